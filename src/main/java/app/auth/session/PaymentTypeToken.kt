/*
 * Gives Gson the Payment type for parsing embedded direct payloads.
 */
package app.auth.session

import com.valdavo.android.sdk.model.Payment
import com.google.gson.reflect.TypeToken

class PaymentTypeToken : TypeToken<Payment>()
