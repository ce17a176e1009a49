/*
 * Meant to be posted and run later, it drops one view's focus and then closes the keyboard. The
 * window token comes from keyboardOwner, not from the cleared view, so the two can be different
 * views of one window.
 */
package app.ui.watchers;

import android.view.View;

import app.ui.base.ViewHelpersKt;

/**
 * Clears the view's focus and hides the keyboard shown for the window of keyboardOwner.
 */
public final class ClearFocusRunnable implements Runnable {
  public final View view;
  public final View keyboardOwner;

  public ClearFocusRunnable(View view, View keyboardOwner) {
    this.view = view;
    this.keyboardOwner = keyboardOwner;
  }

  @Override
  public void run() {
    view.clearFocus();
    // Flags of 0 hide the keyboard whether it was opened implicitly or explicitly.
    ViewHelpersKt.inputManager(keyboardOwner.getContext())
        .hideSoftInputFromWindow(keyboardOwner.getWindowToken(), 0);
  }
}
