/*
 * Click listener that forwards each click on its view to the EntryCallback's onResend.
 */
package sdk.ui.otp;

import android.view.View;

/**
 * Invoked when resend view is clicked.
 */
public final class ResendClickListener implements View.OnClickListener {
  /**
   * Called once per click; a null callback makes onClick throw a NullPointerException.
   */
  public final EntryCallback listener;

  public ResendClickListener(String defaultMessage, boolean showTimer,
                             EntryCallback listener) {
    this.listener = listener;
  }

  @Override
  public void onClick(View v) {
    listener.onResend();
  }
}
