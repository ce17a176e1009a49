/*
 * String, keyboard, focus and error-display helpers for SDK screens. The validators strip all
 * whitespace and return the cleaned string on a full match, or null otherwise.
 */
package app.ui.base

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.valdavo.android.sdk.R
import com.google.android.material.snackbar.Snackbar
import java.util.regex.Pattern
import app.ui.watchers.ClearFocusRunnable
import sdk.ui.watchers.SnackbarDismissListener

/**
 * Null input gives an empty string rather than null.
 */
fun String?.removeWhitespace() = this?.replace("\\s".toRegex(), "") ?: ""

fun String.validPhone(): String? {
    val phone = removeWhitespace()

    // Requires a plus sign, 61, then exactly nine digits: "+61 412 345 678" becomes "+61412345678"
    // and matches, while a leading 0 fails.
    val pattern = "^\\+61\\d{9}$"
    return if (Pattern.compile(pattern).matcher(phone).matches()) {
        phone
    } else null
}

fun String.validPin(): String? {
    val pin = removeWhitespace()

    // Exactly six digits after whitespace removal: "12 34 56" returns "123456", and "12345"
    // returns null.
    val pattern = "^\\d{6}$"
    return if (Pattern.compile(pattern).matcher(pin).matches()) {
        pin
    } else null
}

fun String.validCode(): String? {
    val code = removeWhitespace()

    // Same six-digit rule as validPin.
    val pattern = "^\\d{6}$"
    return if (Pattern.compile(pattern).matcher(code).matches()) {
        code
    } else null
}

fun Context.inputManager() = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager

fun clearFocusDelayed(view: View?) {
    view ?: return

    // Posted to the main looper 300 ms later; a null view does nothing.
    Handler(Looper.getMainLooper()).postDelayed(ClearFocusRunnable(view, view), 300)
}

fun showKeyboard(view: View) {
    view.requestFocus()
    view.context.inputManager().showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

/**
 * A null TextView is ignored; color is a resource id resolved through the view's context.
 */
fun TextView?.setColorAndText(@ColorRes color: Int, text: String?) {
    this ?: return

    setTextColor(ContextCompat.getColor(context, color))
    this.text = text
}

fun Fragment.snackError(view: View, error: String?, longer: Boolean = false): Any? {
    // Without an attached context or activity, nothing is shown and null is returned.
    context ?: return null

    return if (longer) {
        this.activity?.let { activity ->
            val message = error ?: "No error message"
            // Indefinite length, with an OK action and an error background; this branch returns
            // the snackbar.
            val snack =
                    Snackbar.make(view, message, Snackbar.LENGTH_INDEFINITE)

            with(snack) {
                setActionTextColor(ContextCompat.getColor(activity, R.color.white))
                setAction("OK", SnackbarDismissListener(snack))
                this.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.errorColor))
                show()
            }
            snack
        }
    } else {
        this.activity?.let { activity ->
            val message = error ?: "Unknown Error"
            val snack =
                    Snackbar.make(view, message, Snackbar.LENGTH_LONG)

            with(snack) {
                this.view.setBackgroundColor(ContextCompat.getColor(activity, R.color.errorColor))
                show()
            }
        }
    }

}
