package sdk.ui.otp;

import org.jetbrains.annotations.NotNull;

/**
 * Callback for OTP entry interactions.
 */
public interface EntryCallback {
  /**
   * Called on any change to text entered.
   */
  void onEntryChange();

  /**
   * Called when the entry is complete.
   *
   * @param text full entry
   */
  void onEntryComplete(@NotNull String text);

  /**
   * Called when the resend view is clicked.
   */
  void onResend();
}
