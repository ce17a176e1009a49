/*
 * Holds one payment step's loading flag, its Failure status and the payment, if one came back.
 */
package app.payment

import app.ui.base.Failure
import com.valdavo.android.sdk.model.Payment

data class PaymentResult(val loading: Boolean, val status: Failure, val data: Payment? = null)
