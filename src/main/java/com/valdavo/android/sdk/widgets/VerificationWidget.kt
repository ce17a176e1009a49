/*
 * Inflating the binding puts the layout's views inside this LinearLayout, and a screen then calls
 * setup to fit the widget to one code step. setup can be called more than once: each call replaces
 * the previous text watcher and resend click listener instead of adding to them. The screen reads
 * the entered value through code and reports results through the status line.
 */
package com.valdavo.android.sdk.widgets

import android.content.Context
import android.text.InputFilter
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.annotation.ColorRes
import androidx.annotation.StringRes
import app.ui.base.setColorAndText
import app.ui.binding.VerificationWidgetBinding
import com.valdavo.android.sdk.R
import sdk.ui.otp.EntryCallback
import sdk.ui.otp.ResendClickListener
import sdk.ui.watchers.ForwardingTextWatcher

/**
 * A title, a code entry, a status line and a resend (or forgot) text.
 */
class VerificationWidget @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    val binding: VerificationWidgetBinding = VerificationWidgetBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Kept so the next setup can remove it; without that, each setup would add one more watcher,
     * and every edit would call the callbacks once per setup.
     */
    private var watcher: ForwardingTextWatcher? = null

    val code: String
        get() = binding.codeInput.text.toString()

    /**
     * Edits call [EntryCallback.onEntryChange]; with verifyOnEntryComplete a code of codeLength calls
     * [EntryCallback.onEntryComplete]. forceCodeLength keeps the entry to codeLength characters.
     */
    fun setup(
        title: String,
        resendText: String = "",
        resendButtonEnabled: Boolean = false,
        forceCodeLength: Boolean = true,
        verifyOnEntryComplete: Boolean = true,
        codeLength: Int,
        entryCallback: EntryCallback
    ) {
        binding.titleText.text = title
        binding.forgotText.text = resendText
        binding.forgotText.visibility = if (resendButtonEnabled) View.VISIBLE else View.GONE
        binding.forgotText.setOnClickListener(ResendClickListener(resendText, false, entryCallback))
        binding.codeInput.itemCount = codeLength
        // This removes every input filter, including any length limit the input had, which is what
        // lets an entry run past codeLength.
        if (!forceCodeLength) binding.codeInput.filters = arrayOf<InputFilter>()
        binding.codeInput.removeTextChangedListener(watcher)
        watcher = ForwardingTextWatcher { text ->
            entryCallback.onEntryChange()
            // Completion is judged by length alone. With codeLength 6 and verification on, typing
            // the sixth character calls onEntryComplete with all six, after onEntryChange. With
            // forceCodeLength off, a seventh character only calls onEntryChange.
            if (verifyOnEntryComplete && text.length == codeLength) entryCallback.onEntryComplete(text)
        }
        binding.codeInput.addTextChangedListener(watcher)
    }

    fun setStatus(text: String) {
        binding.statusText.text = text
    }

    fun setStatus(@ColorRes colorRes: Int, @StringRes textRes: Int) {
        binding.statusText.setColorAndText(colorRes, context.getString(textRes))
    }

    fun showError(text: String?) {
        binding.statusText.setColorAndText(R.color.errorColor, text)
    }
}
