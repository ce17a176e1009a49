/*
 * Drives the SMS code confirmation step. setup fills the verification widget with the view model's
 * phone number and a six-digit code length. The widget calls back through EntryCallback: a
 * complete entry enables the confirm button, any change disables it, and a resend request starts
 * the view model's resend task. Pressing the button hides it and observes the confirmation task;
 * confirmObserver either reports success or shows a mismatch and brings the button back.
 */
package com.valdavo.android.sdk.feature.phone

import phone.viewmodel.PhoneViewModel
import app.ui.model.ResponseData
import sdk.ui.watchers.ImageLoader
import sdk.ui.otp.EntryCallback
import app.ui.base.BaseSdkFragment
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.binding.VerificationFormBinding
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKServices
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import javax.inject.Inject
import androidx.lifecycle.ViewModelProvider

@Keep
class PhoneConfirmFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory
) : BaseSdkFragment(viewModelFactory), EntryCallback {

    /**
     * Set in onCreateView and cleared in onDestroyView. The getter below throws outside that
     * window, including from observers that fire after the view is gone.
     */
    private var _binding: VerificationFormBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<PhoneViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /** Sets up the views **/
    override fun setup() {
        // set logo
        ImageLoader.load(binding.organisationImg, SdkConfig.organisationLogoUrl)

        // The widget reports back through this fragment's EntryCallback methods, and the resend
        // button starts disabled.
        binding.smsConfirmVerificationWdt.setup(
            getString(R.string.notification_card_sent, viewModel.getPhoneNumber()),
            resendText = getString(R.string.resend_code),
            resendButtonEnabled = false,
            forceCodeLength = true,
            verifyOnEntryComplete = true,
            codeLength = 6,
            entryCallback = this
        )

        // Stays disabled until onEntryComplete enables it.
        binding.smsConfirmBtn.isEnabled = false
        binding.smsConfirmBtn.setOnClickListener {
            val code = binding.smsConfirmVerificationWdt.code
            viewModel.getSmsConfirmTask(code).observe(viewLifecycleOwner, confirmObserver)
            // Hidden while the request runs; confirmObserver shows it again only on failure.
            binding.smsConfirmBtn.visibility = View.GONE
        }
    }

    /** Handles the response from the confirmation **/
    private val confirmObserver = Observer<ResponseData> { value ->
        handleResponse(binding.generalLoadingPrb, value)
        // Clears any earlier status on every emission, loading ones included.
        binding.smsConfirmVerificationWdt.setStatus("")

        // The negated test makes the false branch the still-loading case, which does nothing, so
        // only a finished response is acted on.
        when(!value.loading) {
            false -> {}
            true -> when(value.result) {
                Failure.Success -> completed(SDKServices.SDKServiceOutcome.Success)

                // show mismatch error and reshow button
                else -> {
                    binding.smsConfirmVerificationWdt.showError(getString(R.string.sms_do_not_match))
                    binding.smsConfirmBtn.also {
                        it.visibility = View.VISIBLE
                        // Shown again but disabled: the user must change and complete the code,
                        // which fires onEntryComplete, before retrying.
                        it.isEnabled = false
                    }
                }
            }
        }
    }

    private val resendObserver = Observer<ResponseData> { value ->
        handleResponse(binding.generalLoadingPrb, value)
        // Cleared first so that a finished response can set its own status or error below.
        binding.smsConfirmVerificationWdt.setStatus("")

        when(!value.loading) {
            false -> {}
            true -> when(value.result) {
                // show resend confirmation
                Failure.Success ->
                    binding.smsConfirmVerificationWdt.setStatus(R.color.successColor, R.string.sms_resend_success)

                // show alert
                else ->
                    binding.smsConfirmVerificationWdt.showError(value.result.message)
            }
        }
    }

    private fun resendSMS() {
        // Each resend registers resendObserver on the view model's resendTask against the view
        // lifecycle owner.
        viewModel.resendTask.observe(viewLifecycleOwner, resendObserver)
    }

    /** Setup Views**/
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = VerificationFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding once the view is destroyed; any later binding access throws.
        _binding = null
    }

    override fun onEntryComplete(code: String) {
        binding.smsConfirmBtn.isEnabled = true
    }

    override fun onEntryChange() {
        binding.smsConfirmBtn.isEnabled = false
    }

    override fun onResend() {
        resendSMS()
    }

}
