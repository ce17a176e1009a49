/*
 * A merchant app configures the SDK with its settings, then makes account calls and payment calls.
 * Account calls are register, then confirm with the code sent, then authenticate; for a lost PIN
 * it is forgotPin, then setPin with the new code. Payment calls fetch a request from a link and
 * pay it by id. Each call reports an SDKServiceOutcome to its listener, data calls add a payload,
 * and the SDK's own screens report through onDataUpdated with a wrapper.
 */
package com.valdavo.android.sdk

import android.content.Context

/**
 * The calls a merchant app makes to the SDK; every outcome reaches the given listener on the main thread.
 */
interface SDKServices {

    enum class SDKServiceOutcome {
        Success,
        Fail,
        Unauthorized,
        NoInternetConnection,
        InvalidPhoneNumber,
        InvalidPin,
        InvalidCode,
        UserCancelled
    }

    interface SdkListener {
        fun onUpdated(outcome: SDKServiceOutcome)
    }

    interface SdkDataListener<T> {
        fun onUpdated(outcome: SDKServiceOutcome, data: T?)

        /** Outcome of the SDK's own screens. */
        fun onDataUpdated(wrapper: AnyDataWrapper)
    }

    class AnyDataWrapper(val completed: Boolean, val outcome: SDKServiceOutcome, val data: Any?)

    fun configure(context: Context, settings: SDKSettings)

    /**
     * The tests expect clear to empty the base URL and forget the key, so later calls come back
     * Unauthorized until configure runs again.
     */
    fun clear()

    fun registerAccount(phoneNr: String, pin: String, listener: SdkListener?)

    fun confirmAccount(phoneNr: String, validationCode: String, listener: SdkListener?)

    fun forgotPin(phoneNr: String, listener: SdkListener?)

    fun setPin(phoneNr: String, pin: String, code: String, listener: SdkListener?)

    fun authenticate(phoneNr: String, pin: String, listener: SdkListener?)

    fun registerAccountUsingSDK(context: Context, listener: SdkDataListener<Any>)

    fun paymentRequest(paymentRequest: String, listener: SdkDataListener<Any>)

    fun pay(
        paymentRequestId: String,
        pan: String,
        expiryDate: String,
        pin: String,
        amount: Double,
        accountType: String,
        listener: SdkDataListener<Any>
    )
}
