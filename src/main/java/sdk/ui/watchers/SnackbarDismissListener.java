/*
 * Click listener that dismisses the Snackbar given at construction whenever the view it is
 * attached to is clicked.
 */
package sdk.ui.watchers;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * Listener to dismiss snackbar.
 */
public final class SnackbarDismissListener implements View.OnClickListener {
  public final Snackbar snackbar;

  public SnackbarDismissListener(Snackbar snackbar) {
    this.snackbar = snackbar;
  }

  @Override
  public void onClick(View v) {
    snackbar.dismiss();
  }
}
