/*
 * Lets a user reset their passcode with a six-digit SMS code and a new six-digit passcode, then
 * sends both to the view model. onCreateView looks up the views one by one and builds the binding.
 * setup then configures both entry widgets and the confirm button. The two listeners store
 * finished entries in confirmationCode and pin, and they re-check whether the button may be
 * enabled. A click observes the LiveData returned by resetPasscode through passcodeObserver, which
 * either finishes the flow with a success outcome or shows the error. The binding exists only
 * between onCreateView and onDestroyView.
 */
package com.valdavo.android.sdk.feature.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.Keep
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseSdkFragment
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.base.snackError
import app.ui.binding.VerificationPinBinding
import app.ui.model.ResponseData
import sdk.ui.passcode.PasscodeViewModel
import sdk.ui.watchers.ImageLoader
import sdk.ui.otp.EntryCallback
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKServices
import com.valdavo.android.sdk.widgets.VerificationWidget
import javax.inject.Inject

@Keep
class PasscodeForgotFragment @Inject constructor(viewModelFactory: ViewModelProvider.Factory) :
    BaseSdkFragment(viewModelFactory) {

    /**
     * Non-null only while the view exists; reading binding outside that window throws, so
     * listeners and observers must only fire while the view is alive.
     */
    private var _binding: VerificationPinBinding? = null
    private val binding get() = _binding!!

    private val viewModel: PasscodeViewModel by viewModels { viewModelFactory }

    /**
     * Reads the live text of both widgets, not the stored fields: six and six enables the button,
     * while six and five disables it again.
     */
    private fun enableButton() {
        binding.forgotConfirmBtn.isEnabled =
            binding.forgotSmsVerificationWdt.code.count() == 6
                    && binding.forgotPinVerificationWdt.code.count() == 6
    }

    /**
     * Callbacks of the SMS code widget; resend is not used in this fragment.
     */
    private val smsListener: EntryCallback = object : EntryCallback {
        override fun onEntryComplete(code: String) {
            // Kept for the click handler; if the code is later edited, this keeps the old value
            // until the next complete entry, while enableButton still tracks the live text.
            this@PasscodeForgotFragment.confirmationCode = code
            enableButton()
        }

        override fun onEntryChange() {
            enableButton()
        }

        override fun onResend() {
        }
    }

    private val pinListener: EntryCallback = object : EntryCallback {

        override fun onEntryComplete(pin: String) {
            this@PasscodeForgotFragment.pin = pin
            enableButton()
        }

        override fun onEntryChange() {
            enableButton()
            // Any edit to the new passcode clears the status message shown on its widget.
            binding.forgotPinVerificationWdt.setStatus("")
        }

        override fun onResend() {
        }
    }

    /**
     * Both start empty and are filled only by onEntryComplete of the matching widget.
     */
    private var confirmationCode: String = ""
    private var pin: String = ""

    /**
     * handleResponse runs first, so the progress bar is updated even for loading responses.
     * Those responses stop here.
     */
    private val passcodeObserver = Observer<ResponseData> {
        handleResponse(binding.generalLoadingPrb, it)
        when {
            it.loading ->
                return@Observer

            // Success ends the flow through completed, reporting a successful outcome.
            it.result == Failure.Success -> {
                completed(SDKServices.SDKServiceOutcome.Success)
            }

            else -> {
                // Every other result shows its message as an error, and the button stays available
                // for another attempt.
                snackError(binding.generalLoadingPrb, it.result.message)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_passcode_forgot, container, false)
        // run makes the inflated view the receiver, so findViewById and resources resolve against
        // it.
        view.run {
            val forgotConfirmBtn = findViewById<AppCompatButton>(R.id.forgotConfirmBtn)
            val forgotPinVerificationWdt = findViewById<VerificationWidget>(R.id.forgotPinVerificationWdt)
            val forgotSmsVerificationWdt = findViewById<VerificationWidget>(R.id.forgotSmsVerificationWdt)
            val generalLoadingPrb = findViewById<ContentLoadingProgressBar>(R.id.generalLoadingPrb)
            val organisationImg = findViewById<ImageView>(R.id.organisationImg)
            // All five views must exist, and the root must be a ConstraintLayout, for the binding
            // to be built.
            if (forgotConfirmBtn != null && forgotPinVerificationWdt != null && forgotSmsVerificationWdt != null && generalLoadingPrb != null && organisationImg != null) {
                _binding = VerificationPinBinding(
                    this as ConstraintLayout,
                    forgotConfirmBtn,
                    forgotPinVerificationWdt,
                    forgotSmsVerificationWdt,
                    generalLoadingPrb,
                    organisationImg
                )
                return binding.root
            }
            // Report the first view that could not be found
            val missingViewId = when {
                forgotConfirmBtn == null -> R.id.forgotConfirmBtn
                forgotPinVerificationWdt == null -> R.id.forgotPinVerificationWdt
                forgotSmsVerificationWdt == null -> R.id.forgotSmsVerificationWdt
                generalLoadingPrb == null -> R.id.generalLoadingPrb
                else -> R.id.organisationImg
            }
            // Turns the numeric id into its resource name so the exception identifies the missing
            // view.
            val missingId = resources.getResourceName(missingViewId)
            throw NullPointerException("Missing required view with ID: $missingId")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the binding releases the views once they are destroyed.
        _binding = null
    }

    override fun setup() {
        ImageLoader.load(binding.organisationImg, SdkConfig.organisationLogoUrl)
        binding.forgotSmsVerificationWdt.setup(
            getString(R.string.notification_card_sent, viewModel.getPhoneNumber()),
            resendButtonEnabled = false,
            codeLength = 6,
            entryCallback = smsListener
        )
        binding.forgotPinVerificationWdt.setup(
            getString(R.string.enter_new_passcode),
            resendButtonEnabled = false,
            codeLength = 6,
            entryCallback = pinListener
        )
        binding.forgotConfirmBtn.run {
            // Starts disabled because both widgets are empty; only enableButton turns it on.
            isEnabled = false
            setOnClickListener {
                // Each click starts a new request and attaches the observer to its LiveData under
                // the view lifecycle, so several clicks each observe their own result.
                viewModel.resetPasscode(
                    confirmationCode,
                    pin,
                ).observe(viewLifecycleOwner, passcodeObserver)
            }
        }
        handleOnBackPressed()
    }
}
