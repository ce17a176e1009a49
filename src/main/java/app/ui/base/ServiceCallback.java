/*
 * Single-method callback taking an SDK service outcome, annotated non-null, plus optional untyped
 * data.
 */
package app.ui.base;

import com.valdavo.android.sdk.SDKServices;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface ServiceCallback {
	void onOutcome(@NotNull SDKServices.SDKServiceOutcome outcome,@Nullable Object data);
}
