/*
 * The passcode screens' tasks all use the phone number stored in SdkConfig. setPasscode is a
 * two-entry check whose first entry is kept in this view model, and verifyPin authenticates the
 * stored number. forgotPin sends a code, and resetPasscode then sets the new passcode with it.
 * Each task runs its block only when its LiveData is observed, so firstEntry changes then and not
 * when setPasscode is called.
 */
package sdk.ui.passcode

import androidx.lifecycle.ViewModel
import app.ui.base.Either
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.model.task
import sdk.repository.PaymentRepository

/**
 * Passcode screens: the number is the one the phone screen kept in SdkConfig.phoneNumber.
 */
class PasscodeViewModel(private val repository: PaymentRepository) : ViewModel() {

    /** The first entry of a new passcode, until the second one is checked against it. */
    private var firstEntry: String? = null

    fun getPhoneNumber(): String = SdkConfig.phoneNumber

    /**
     * The first entry answers UserNotRegistered; a matching second one keeps the passcode for the
     * phone step and answers Success; a different one starts over.
     */
    fun setPasscode(pin: String) = task {
        when (firstEntry) {
            null -> {
                firstEntry = pin
                Failure.UserNotRegistered
            }
            // Entering 123456 then 123456 stores the passcode and answers Success. Entering 123456
            // then 654321 clears the first entry and answers Unspecified, so the next entry counts
            // as a first one again.
            pin -> {
                SdkConfig.passcode = pin
                Failure.Success
            }
            else -> {
                firstEntry = null
                Failure.Unspecified
            }
        }
    }

    fun verifyPin(pin: String) = task {
        when (val response = repository.authenticate(getPhoneNumber(), pin)) {
            is Either.Left -> response.error
            is Either.Right -> if (response.value.idToken != null) Failure.Success else Failure.Unauthorized
        }
    }

    fun forgotPin() = task {
        // A blank stored number answers NoData without calling the backend.
        if (getPhoneNumber().isBlank()) Failure.NoData else repository.sendOtp(getPhoneNumber())
    }

    fun resetPasscode(code: String, pin: String) = task {
        repository.changePasscode(getPhoneNumber(), pin, code)
    }
}
