/*
 * Registers a new six-digit passcode. The fragment is itself the widget's EntryCallback, so each
 * complete entry is passed to setPasscode and its LiveData is observed. A UserNotRegistered result
 * clears the input and asks for the passcode once more. Success marks isPinSet, then moves on to
 * phone setup if the terms checkbox is checked, or else asks for the terms to be accepted. Any
 * other result shows a mismatch error.
 */
package com.valdavo.android.sdk.feature.passcode

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import app.ui.base.BaseSdkFragment
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.base.showKeyboard
import app.ui.binding.PasscodeBinding
import app.ui.model.ResponseData
import sdk.ui.passcode.PasscodeViewModel
import sdk.ui.watchers.ImageLoader
import sdk.ui.otp.EntryCallback
import com.valdavo.android.sdk.R
import javax.inject.Inject
import kotlinx.coroutines.launch

@Keep
class PasscodeSetupFragment @Inject constructor(viewModelFactory: ViewModelProvider.Factory) :
    BaseSdkFragment(viewModelFactory), EntryCallback {

    private val viewModel: PasscodeViewModel by viewModels { viewModelFactory }
    private var _binding: PasscodeBinding? = null
    private val binding get() = _binding!!

    /**
     * Set only on a Success result; once true, any click on the terms checkbox navigates to phone
     * setup.
     */
    private var isPinSet = false

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        _binding = PasscodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun setup() {

        ImageLoader.load(binding.organisationImg, SdkConfig.organisationLogoUrl)

        binding.pinTermsCbx.run {
            visibility = View.VISIBLE
            setOnClickListener {
                if (isPinSet) navigate(
                    R.id.action_register_passcode_to_setup_phone
                )
            }
        }

        // Passing this routes onEntryComplete, onEntryChange and onResend of the widget to this
        // fragment.
        binding.verificationWidget.setup(
            getString(R.string.passcode_setup_title), codeLength = 6, entryCallback = this
        )
        handleOnBackPressed()
    }

    private val passcodeObserver = Observer<ResponseData> {
        handleResponse(binding.generalLoadingPrb, it)
        if (it.loading) return@Observer
        when (it.result) {
            // Here this result is the prompt for the confirming entry: the input is cleared, a
            // success-coloured status asks for the passcode again, and the keyboard reopens.
            Failure.UserNotRegistered -> {
                binding.verificationWidget.run {
                    this.binding.codeInput.setText("")
                    setStatus(R.color.successColor, R.string.enter_passcode_once_more)
                    showKeyboard(this.binding.codeInput)
                }
            }

            Failure.Success -> {
                isPinSet = true
                // With the terms unchecked, the user stays here; checking the box later navigates,
                // because isPinSet is already true.
                if (!binding.pinTermsCbx.isChecked) {
                    binding.verificationWidget.run {
                        setStatus(R.color.errorColor, R.string.accept_terms_conditions)
                    }
                } else if (isPinSet) {
                    navigate(
                        R.id.action_register_passcode_to_setup_phone
                    )
                }
            }

            else -> binding.verificationWidget.showError(getString(R.string.passcodes_do_not_match))
        }
    }

    override fun onEntryComplete(pin: String) {
        // Each complete entry starts a new request, and its result is observed under the view
        // lifecycle.
        launch {
            viewModel.setPasscode(pin).observe(viewLifecycleOwner, passcodeObserver)
        }
    }

    override fun onEntryChange() {
        // Typing clears any earlier status or error shown on the widget.
        binding.verificationWidget.setStatus("")
    }

    override fun onResend() {
    }
}
