/*
 * Bridges an SDKServices API to an AuthViewModel. Each account method first checks its inputs with
 * the validPhone, validPin and validCode helpers. It reports the first failed check at once.
 * Otherwise it runs the view model call on a background coroutine and sends the returned outcome
 * to the listener on the main thread. configure must run first: it fills the shared SdkConfig
 * object and creates the view model that every network method reads.
 */
package app.auth.session

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent

import com.valdavo.android.sdk.SDKServices
import com.valdavo.android.sdk.SDKSettings
import com.valdavo.android.sdk.feature.main.SdkActivity
import com.valdavo.android.sdk.model.Pay

import dagger.internal.Preconditions

import app.di.NetworkComponent
import app.di.modules.AppModule
import app.di.modules.FragmentModule
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.base.validCode
import app.ui.base.validPhone
import app.ui.base.validPin

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

object SdkServicesImpl: SDKServices {

    /**
     * Work runs on defaultScope and results are handed to mainScope, so no public method blocks
     * its caller while the view model call runs.
     */
    private val mainScope = CoroutineScope(Job() + Dispatchers.Main)
    private val defaultScope = CoroutineScope(Job() + Dispatchers.Default)

    /**
     * Assigned only in configure. Every method that uses it reads it inside its background
     * coroutine, so a call made before configure fails there with
     * UninitializedPropertyAccessException rather than in the caller.
     */
    @SuppressLint("StaticFieldLeak")
    private lateinit var serviceViewModel: AuthViewModel

    // Listener callbacks are always delivered on the main thread.
    fun notifyListener(listener: SDKServices.SdkListener?, status: SDKServices.SDKServiceOutcome) {
        // A coroutine is posted even when listener is null, and the null check runs on the main
        // thread.
        mainScope.launch {
            listener?.onUpdated(status)
        }
    }
    /**
     * data defaults to null, so only the calls that pass a result payload deliver one; every
     * failure outcome arrives with no data.
     */
    private fun <T : Any> notifyListener(listener: SDKServices.SdkDataListener<T>, status: SDKServices.SDKServiceOutcome, data: T? = null) {
        mainScope.launch {
            listener.onUpdated(status, data)
        }
    }

    override fun configure(context: Context, settings: SDKSettings) {
        SdkConfig.apiKey = settings.apiKey
        SdkConfig.baseUrl = settings.baseUrl

        SdkConfig.httpClient = settings.okHttpBuilder.addInterceptor(AuthHeaderInterceptor).build()
        SdkConfig.organisationLogoUrl = settings.organisationLogoUrl
        // The repository comes from a new NetworkComponent built on each call. Calling configure
        // again replaces the view model used by coroutines that read it afterwards.
        serviceViewModel = AuthViewModel(NetworkComponent(
            Preconditions.checkNotNull(FragmentModule()),
            Preconditions.checkNotNull(AppModule()))
                                                 .repositoryProvider.get())
    }

    /**
     * Only these five strings are reset. The HTTP client, logo URL, data listener and view model
     * stay as they were, so later calls still run with the last configured client and view model.
     */
    override fun clear() {
        SdkConfig.baseUrl = ""
        SdkConfig.apiKey = ""
        SdkConfig.clientId = ""
        SdkConfig.clientSecret = ""
        SdkConfig.phoneNumber = ""
    }

    override fun registerAccount(phoneNr: String, pin: String, listener: SDKServices.SdkListener?) {
        // Each validator returns null for rejected input and otherwise the value that is passed
        // on. Phone is checked before pin, so if both are bad, only InvalidPhoneNumber is
        // reported.
        val validPhoneNr = phoneNr.validPhone()
        if (validPhoneNr == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPhoneNumber)
            return
        }
        val validPin = pin.validPin()
        if (validPin == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPin)
            return
        }
        // The view model returns an SDKServiceOutcome directly, so no status mapping is needed
        // here, unlike paymentRequest and pay.
        defaultScope.launch {
            notifyListener(listener, serviceViewModel.registerAccount(validPhoneNr, validPin))
        }
    }

    override fun confirmAccount(phoneNr: String, validationCode: String, listener: SDKServices.SdkListener?) {
        val validPhoneNr = phoneNr.validPhone()
        if (validPhoneNr == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPhoneNumber)
            return
        }
        // The code is checked only after the phone number passes, so a bad number hides a bad
        // code.
        val validCode = validationCode.validCode()
        if (validCode == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidCode)
            return
        }
        defaultScope.launch {
            notifyListener(listener, serviceViewModel.submitCode(validPhoneNr, validCode))
        }
    }

    override fun forgotPin(phoneNr: String, listener: SDKServices.SdkListener?) {
        val validPhoneNr = phoneNr.validPhone()
        if (validPhoneNr == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPhoneNumber)
            return
        }
        defaultScope.launch {
            notifyListener(listener, serviceViewModel.forgotPin(validPhoneNr))
        }
    }

    /**
     * There are three checks in a fixed order: phone, then pin, then code. With a valid phone, an
     * invalid pin and an invalid code, the listener gets InvalidPin alone.
     */
    override fun setPin(phoneNr: String, pin: String, code: String, listener: SDKServices.SdkListener?) {
        val validPhoneNr = phoneNr.validPhone()
        if (validPhoneNr == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPhoneNumber)
            return
        }
        val validPin = pin.validPin()
        if (validPin == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPin)
            return
        }
        val validCode = code.validCode()
        if (validCode == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidCode)
            return
        }
        defaultScope.launch {
            notifyListener(listener, serviceViewModel.setPin(validPhoneNr, validPin, validCode))
        }
    }

    override fun authenticate(phoneNr: String, pin: String, listener: SDKServices.SdkListener?) {
        val validPhoneNr = phoneNr.validPhone()
        if (validPhoneNr == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPhoneNumber)
            return
        }
        val validPin = pin.validPin()
        if (validPin == null) {
            notifyListener(listener, SDKServices.SDKServiceOutcome.InvalidPin)
            return
        }
        defaultScope.launch {
            notifyListener(listener, serviceViewModel.authenticate(validPhoneNr, validPin))
        }
    }

    override fun registerAccountUsingSDK(context: Context, listener: SDKServices.SdkDataListener<Any>) {
        // The listener is kept in the shared SdkConfig instead of the Intent, so it outlives this
        // call. A later call replaces it.
        SdkConfig.dataListener = listener

        val intent = Intent(context, SdkActivity::class.java)
        intent.putExtra("sdk_action", "action_create_account")
        context.startActivity(intent)
    }

    /**
     * Nothing is validated locally; the raw string goes to parsePayload.
     */
    override fun paymentRequest(paymentRequest: String, listener: SDKServices.SdkDataListener<Any>)  {
        defaultScope.launch {
            val result = serviceViewModel.parsePayload(paymentRequest)
            // Success forwards result.data. NoInternetConnection and Unauthorized map one to one.
            // Every other Failure value becomes Fail with no data.
            when (result.status) {
                Failure.Success -> notifyListener(listener, SDKServices.SDKServiceOutcome.Success, result.data)
                Failure.NoInternetConnection -> notifyListener(listener, SDKServices.SDKServiceOutcome.NoInternetConnection)
                Failure.Unauthorized -> notifyListener(listener, SDKServices.SDKServiceOutcome.Unauthorized)
                else ->  notifyListener(listener, SDKServices.SDKServiceOutcome.Fail)
            }
        }
    }

    override fun pay(
        paymentRequestId: String,
        pan: String,
        expiryDate: String,
        pin: String,
        amount: Double,
        accountType: String,
        listener: SDKServices.SdkDataListener<Any>
    ) {
        // Card fields go into Pay unchecked, in parameter order. The result status is mapped
        // exactly as in paymentRequest.
        defaultScope.launch {
            val result = serviceViewModel.createPayment(
                Pay(paymentRequestId, pan, expiryDate, pin, amount, accountType)
            )
            when (result.status) {
                Failure.Success -> notifyListener(listener, SDKServices.SDKServiceOutcome.Success, result.data)
                Failure.NoInternetConnection -> notifyListener(listener, SDKServices.SDKServiceOutcome.NoInternetConnection)
                Failure.Unauthorized -> notifyListener(listener, SDKServices.SDKServiceOutcome.Unauthorized)
                else ->  notifyListener(listener, SDKServices.SDKServiceOutcome.Fail)
            }
        }
    }
}
