/*
 * Click listener that sends a view click through the held SdkActivity's onBackPressed, so it takes
 * the same path as a back press.
 */
package sdk.ui.activity;

import android.view.View;

import com.valdavo.android.sdk.feature.main.SdkActivity;

/**
 * Listener for back button.
 */
public final class BackButtonListener implements View.OnClickListener {
  public final SdkActivity activity;

  public BackButtonListener(SdkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onClick(View v) {
    activity.onBackPressed();
  }
}
