/*
 * Collects a phone number, parsed with "AU" as the default region, and registers it through the
 * view model. setup adds two text watchers to the input: one formats the text as the user types,
 * and the other parses it and enables the confirm button only for a number the library judges
 * valid. The last parsed number is held in a local that the watcher writes and the click listener
 * reads. registerObserver moves on to code confirmation on success or to passcode entry if the
 * account exists; otherwise it resets the form and shows the error message.
 */
package com.valdavo.android.sdk.feature.phone

import phone.viewmodel.PhoneViewModel
import app.ui.model.ResponseData
import sdk.ui.watchers.FunctionTextWatcher
import sdk.ui.watchers.ImageLoader
import app.ui.base.BaseSdkFragment
import app.ui.base.Failure
import app.ui.base.SdkConfig
import app.ui.base.clearFocusDelayed
import app.ui.base.inputManager
import app.ui.base.setColorAndText
import app.ui.binding.FormBinding
import com.valdavo.android.sdk.R
import io.michaelrocks.libphonenumber.android.Phonenumber.PhoneNumber
import io.michaelrocks.libphonenumber.android.PhoneNumberUtil
import android.os.Bundle
import android.telephony.PhoneNumberFormattingTextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.Keep
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import javax.inject.Inject

@Keep
class PhoneFragment @Inject constructor(
    viewModelFactory: ViewModelProvider.Factory
) : BaseSdkFragment(viewModelFactory) {

    private var _binding: FormBinding? = null
    private val binding get() = _binding!!

    private val viewModel by viewModels<PhoneViewModel>(
        ownerProducer = { this },
        factoryProducer = { viewModelFactory }
    )

    /** Sets up the views **/
    override fun setup() {
        // set logo
        ImageLoader.load(binding.organisationImg, SdkConfig.organisationLogoUrl)

        // setup back button
        handleOnBackPressed()

        // number formatting
        val phoneNumberUtil = PhoneNumberUtil.createInstance(context)
        // Region used both for formatting and for parsing numbers typed without a country prefix.
        val country = "AU"
        // Captured by both lambdas below. It is not reset when the text shrinks, so it is the
        // disabled button, not this value, that keeps stale input from being submitted.
        var parsedNumber: PhoneNumber? = null

        // setup button to register the number
        binding.phoneNumberConfirmBtn.run {
            isEnabled = false

            setOnClickListener {
                // Hides the keyboard before the button disappears and the request starts.
                it.context.inputManager().hideSoftInputFromWindow(it.windowToken, 0)
                it.visibility = View.GONE
                viewModel.getRegisterTask(parsedNumber).observe(viewLifecycleOwner, registerObserver)
            }
        }

        // clear phone field
        clearFocusDelayed(binding.phoneNumberEdt)

        binding.phoneNumberEdt.run {
            // formatting number
            addTextChangedListener(PhoneNumberFormattingTextWatcher(country))

            // textwatcher
            addTextChangedListener( FunctionTextWatcher { number ->
                try {
                    binding.phoneNumberStatusTxt.text = ""
                    // Length is that of the displayed text, including any separators the
                    // formatting watcher inserted, so text of ten characters or fewer never
                    // enables the button.
                    if (number.length > 10 ) {
                        // A successful parse replaces parsedNumber even when isValidNumber then
                        // leaves the button disabled.
                        phoneNumberUtil.parse(number, country)?.let {
                            parsedNumber = it
                            binding.phoneNumberConfirmBtn.isEnabled = phoneNumberUtil.isValidNumber(it)
                        }
                    } else {
                        // Too short for a number: the last parsed one no longer matches the text.
                        binding.phoneNumberConfirmBtn.isEnabled = false
                    }

                } catch (e: Exception) {
                    // parse throws for text it cannot read as a number; the button is disabled and
                    // the error is not shown.
                    binding.phoneNumberConfirmBtn.isEnabled = false
                }
            })
        }
    }

    private val registerObserver = Observer<ResponseData> { value ->
        handleResponse(binding.generalLoadingPrb, value)
        // As on the confirm screen, false means still loading and is ignored.
        when(!value.loading) {
            false -> {}
            true -> when(value.result) {
                Failure.Success -> {
                    binding.phoneNumberStatusTxt.setColorAndText(R.color.successColor, getString(R.string.phone_registered))
                    navigate(R.id.action_register_phone_to_confirm_phone)
                }
                Failure.AccountExists -> {
                    navigate(R.id.action_register_phone_to_passcode)
                }
                else -> {
                    // clear field and reshow button
                    binding.phoneNumberEdt.setText("")
                    // Emptying the text also runs the watcher's short-text branch, which disables
                    // the button too; the button is then shown again for another attempt.
                    binding.phoneNumberConfirmBtn.isEnabled = false
                    binding.phoneNumberConfirmBtn.visibility = View.VISIBLE
                    // show alert
                    binding.phoneNumberStatusTxt.setColorAndText(R.color.errorColor, value.result.message)
                }
            }
        }
    }

    /** Setup Views**/
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = FormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding so that the destroyed view is not held; later binding access
        // throws.
        _binding = null
    }
}
