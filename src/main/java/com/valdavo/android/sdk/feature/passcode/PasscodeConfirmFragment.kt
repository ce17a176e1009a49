package com.valdavo.android.sdk.feature.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKServices
import javax.inject.Inject
import app.ui.base.BaseSdkFragment
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.base.snackError
import app.ui.binding.PasscodeBinding
import app.ui.model.ResponseData
import sdk.ui.otp.EntryCallback
import sdk.ui.passcode.PasscodeViewModel
import sdk.ui.watchers.ImageLoader

/**
 * Displays a pin entry screen for confirming user identification
 *
 */
@Keep
internal class PasscodeConfirmFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory
) : BaseSdkFragment(viewModelFactory), EntryCallback {


    private val viewModel by viewModels<PasscodeViewModel> { viewModelFactory }

    private var _binding: PasscodeBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView. Reading it outside that window throws.
     */
    private val binding get() = _binding!!

    private val forgotPinObserver = Observer<ResponseData> { response ->
        handleResponse(binding.generalLoadingPrb, response)

        // Loading responses only update the loading indicator. The outcome is read from
        // result, including Failure.Success.
        if (!response.loading) {
            when (response.result) {
                Failure.Success -> {
                    navigate(R.id.nav_register_passcode_forgot)
                }
                // NoData means no phone number was found for the forgot-passcode request.
                Failure.NoData -> {
                    //No data was returned, did not find a phone number
                    snackError(binding.generalLoadingPrb, getString(R.string.no_phonenumber_register_reinstall_app))

                }
                else -> {
                    //Show error from service response
                    snackError(binding.generalLoadingPrb, response.result.message)
                }
            }
        }
    }

    private val pinObserver = Observer<ResponseData> { response ->
        handleResponse(binding.generalLoadingPrb, response)

        // As above, only finished responses are acted on. Failure.Success here means the
        // PIN was verified.
        if (!response.loading) {
            when (response.result) {
                Failure.Success -> {
                    //PIN Verified
                    completed(SDKServices.SDKServiceOutcome.Success)
                }
                // Only a missing connection gets its own message. Every other failure is shown as
                // an incorrect passcode.
                Failure.NoInternetConnection -> {
                    binding.verificationWidget.showError(getString(R.string.no_internet_connection))
                }
                else -> {
                    binding.verificationWidget.showError(getString(R.string.passcode_incorrect))
                }
            }
        }
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = PasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops view references so the fragment does not hold views after they are destroyed.
        _binding = null
    }


    override fun onResume() {
        super.onResume()
        // The widget is reconfigured on every resume. With codeLength 6, onEntryComplete receives a
        // six-character entry.
        binding.verificationWidget.setup(getString(R.string.enter_passcode_to_confirm_phone), resendText = getString(R.string.forgotten_my_pin), resendButtonEnabled = true, codeLength = 6, entryCallback = this)
    }


    override fun setup() {

        ImageLoader.load(binding.organisationImg, SdkConfig.organisationLogoUrl)

        handleOnBackPressed()
    }


    /**
     * Entry widget has been completed with full entry
     *
     * @param pin the full passcode entered by the user
     */
    override fun onEntryComplete(pin: String) {
        // Each call adds another observer. It is tied to viewLifecycleOwner, so it stops before
        // binding is cleared.
        viewModel.verifyPin(pin).observe(viewLifecycleOwner, pinObserver)
    }

    /**
     * User selects resend
     */
    override fun onResend() {
        // The widget's resend action starts the forgot-PIN request.
        viewModel.forgotPin().observe(viewLifecycleOwner, forgotPinObserver)
    }

    /**
     * Entry widget change
     */
    override fun onEntryChange() {
    }
}
