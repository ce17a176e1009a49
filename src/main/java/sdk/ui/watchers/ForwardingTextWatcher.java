/*
 * TextWatcher that hands the full current text to a Kotlin callback after each change and ignores
 * the before-change and on-change events.
 */
package sdk.ui.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

/**
 * Forwards TextChange event into callback lambda
 */
public final class ForwardingTextWatcher implements TextWatcher {
  public final Function1<String, Unit> callback;

  public ForwardingTextWatcher(Function1<String, Unit> callback) {
    this.callback = callback;
  }

  @Override public void afterTextChanged(@Nullable Editable s) {
    // String.valueOf turns the Editable into its whole text, for example "123" after a third digit
    // is typed; a null Editable becomes the four-character string "null".
    callback.invoke(String.valueOf(s));
  }

  @Override
  public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {
  }

  @Override
  public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {
  }
}
