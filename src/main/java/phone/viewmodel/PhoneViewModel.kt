/*
 * The phone screens share SdkConfig with the passcode screens. Registering stores the number there
 * and pairs it with the passcode stored earlier; confirming or resending the code reads the number
 * back, so registration must have run first.
 */
package phone.viewmodel

import androidx.lifecycle.ViewModel
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.model.task
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import sdk.repository.PaymentRepository

/**
 * Phone screens: the number is kept in SdkConfig.phoneNumber for the screens after them.
 */
class PhoneViewModel(private val repository: PaymentRepository) : ViewModel() {

    fun getPhoneNumber(): String = SdkConfig.phoneNumber

    /**
     * Registers the number, in E.164, with the passcode kept by the passcode screen.
     */
    fun getRegisterTask(number: PhoneNumber?) = task {
        if (number == null) {
            // With no parsed number, nothing is stored and the backend is not called.
            Failure.NoData
        } else {
            // E.164 form: countryCode 61 with nationalNumber 412345678 gives "+61412345678".
            SdkConfig.phoneNumber = "+${number.countryCode}${number.nationalNumber}"
            repository.registerAccount(SdkConfig.phoneNumber, SdkConfig.passcode)
        }
    }

    fun getSmsConfirmTask(code: String) = task { repository.confirmOtp(getPhoneNumber(), code) }

    val resendTask get() = task { repository.sendOtp(getPhoneNumber()) }
}
