/*
 * Declares payment, authentication, account, OTP and passcode operations as Kotlin suspend
 * functions in their Java shape. Each method takes a Continuation as its last argument and returns
 * Object, which is either the result or the coroutine-suspended marker. fetchPayment,
 * createPayment and authenticate resume with an Either that pairs a Failure type with the model.
 * registerAccount, confirmOtp, sendOtp and changePasscode resume with a Failure alone.
 */
package sdk.repository;

import app.ui.base.Either;
import app.ui.base.Failure;

import com.valdavo.android.sdk.model.Authenticate;
import com.valdavo.android.sdk.model.Pay;
import com.valdavo.android.sdk.model.Payment;

import kotlin.coroutines.Continuation;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PaymentRepository {
  @Nullable
  Object fetchPayment(@NotNull String id,
                               @NotNull Continuation<? super @NotNull Either<? extends Failure, Payment>> cont);

  @Nullable
  Object createPayment(@NotNull Pay data,
                                @NotNull Continuation<? super @NotNull Either<? extends Failure, Payment>> cont);

  @Nullable
  Object authenticate(@NotNull String phone, @NotNull String passcode,
                               @NotNull Continuation<? super @NotNull Either<? extends Failure, Authenticate>> cont);

  /**
   * Only a Failure comes back here, with no model value.
   */
  @Nullable
  Object registerAccount(@NotNull String phone, @NotNull String passcode,
                              @NotNull Continuation<? super @NotNull Failure> cont);

  @Nullable Object confirmOtp(@NotNull String phone, @NotNull String otp,
                                       @NotNull Continuation<? super @NotNull Failure> cont);

  @Nullable
  Object sendOtp(@NotNull String phone, @NotNull Continuation<? super @NotNull Failure> cont);

  @Nullable
  Object changePasscode(@NotNull String phone, @NotNull String passcode,
                                 @NotNull String code, @NotNull Continuation<? super @NotNull Failure> cont);
}
