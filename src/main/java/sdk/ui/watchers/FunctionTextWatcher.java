/*
 * TextWatcher that passes the whole text to a Kotlin function after each edit and leaves the other
 * two events empty.
 */
package sdk.ui.watchers;

import android.text.Editable;
import android.text.TextWatcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import org.jetbrains.annotations.Nullable;

public final class FunctionTextWatcher implements TextWatcher {
  /**
   * The wildcard accepts any function whose parameter type is String or a supertype, such as
   * CharSequence or Object.
   */
  public final Function1<? super String, Unit> callback;

  public FunctionTextWatcher(Function1<? super String, Unit> callback) {
    this.callback = callback;
  }

  @Override
  public void beforeTextChanged(@Nullable CharSequence s, int start, int count, int after) {}

  @Override
  public void onTextChanged(@Nullable CharSequence s, int start, int before, int count) {}

  @Override
  public void afterTextChanged(@Nullable Editable s) {
    // The callback gets the full text, not the changed range; a null Editable arrives as the
    // string "null".
    callback.invoke(String.valueOf(s));
  }
}
