/*
 * Wraps the payment repository's account and payment calls. Account calls report only Success,
 * Unauthorized or Fail, and payment calls report a PaymentResult. Successful registration and
 * authentication store the phone and passcode in SdkConfig. Authentication also stores the
 * returned id token as SdkConfig.apiKey, which AuthHeaderInterceptor then sends as the bearer
 * token. parsePayload turns a link payload into a payment, either by fetching it by QR id or by
 * unpacking a gzip payment embedded in the link.
 */
package app.auth.session

import app.payment.PaymentResult
import app.ui.base.Either
import app.ui.base.Failure.ServerError
import app.ui.base.Failure.Success
import app.ui.base.Failure.Unauthorized
import app.ui.base.SdkConfig
import android.util.Base64
import androidx.lifecycle.ViewModel
import com.valdavo.android.sdk.SDKServices.SDKServiceOutcome
import com.valdavo.android.sdk.model.Pay
import com.valdavo.android.sdk.model.Payment
import com.valdavo.android.sdk.model.QRCode
import com.google.gson.Gson
import sdk.repository.PaymentRepository
import java.io.ByteArrayInputStream
import java.net.URLDecoder
import java.util.zip.GZIPInputStream
import javax.inject.Inject

class AuthViewModel @Inject constructor(private val remoteDataSource: PaymentRepository): ViewModel() {

    suspend fun registerAccount(phone: String, passcode: String): SDKServiceOutcome {
        val e = remoteDataSource.registerAccount(phone, passcode)
        // Credentials are saved only on Success, so a failed registration leaves earlier SdkConfig
        // values in place.
        if (e == Success) {
            SdkConfig.phoneNumber = phone
            SdkConfig.passcode = passcode
        }
        // Any failure other than Unauthorized, ServerError included, collapses to Fail, as in the
        // methods below.
        return when (e){
            Success -> SDKServiceOutcome.Success
            Unauthorized -> SDKServiceOutcome.Unauthorized
            else -> SDKServiceOutcome.Fail
        }
    }
    suspend fun submitCode(phone:String, code:String):SDKServiceOutcome{
        return when (remoteDataSource.confirmOtp(phone, code)){
            Success -> SDKServiceOutcome.Success
            Unauthorized -> SDKServiceOutcome.Unauthorized
            else -> SDKServiceOutcome.Fail
        }
    }

    suspend fun authenticate(phone:String, passcode:String):SDKServiceOutcome{
        // Left carries a failure, and Right carries a response whose idToken may still be null.
        return when (val response = remoteDataSource.authenticate(phone, passcode)){
            is Either.Left -> {
                when (response.error){
                    Unauthorized -> SDKServiceOutcome.Unauthorized
                    else -> SDKServiceOutcome.Fail
                }
            }
            is Either.Right -> {
                val idToken = response.value.idToken
                // A successful response without an id token counts as Unauthorized, and nothing is
                // written to SdkConfig then.
                if(idToken != null){
                    SdkConfig.phoneNumber = phone
                    SdkConfig.passcode = passcode
                    // Requests made after this point carry the token through
                    // AuthHeaderInterceptor's Authorization header.
                    SdkConfig.apiKey = idToken
                    SDKServiceOutcome.Success
                }
                else SDKServiceOutcome.Unauthorized
            }
        }
    }

    suspend fun forgotPin(phone: String):SDKServiceOutcome{
        return when (remoteDataSource.sendOtp(phone)){
            Success -> SDKServiceOutcome.Success
            Unauthorized -> SDKServiceOutcome.Unauthorized
            else -> SDKServiceOutcome.Fail
        }
    }

    suspend fun setPin(phone: String, newPasscode:String, code:String): SDKServiceOutcome {
        return when (remoteDataSource.changePasscode(phone, newPasscode, code)){
            Success -> SDKServiceOutcome.Success
            Unauthorized -> SDKServiceOutcome.Unauthorized
            else -> SDKServiceOutcome.Fail
        }
    }

    suspend fun parsePayload(payload: String?): PaymentResult {
        // A null payload fails this check, skips the direct branch's let, and ends at the final
        // ServerError return.
        if (payload?.contains("&payload=", ignoreCase = true) == true) {
            // QR code payload: the payment is fetched by its id
            // A payload that is not URL-encoded JSON is reported as a failure.
            val qr = try {
                // Everything after the first "&payload=" is URL-decoded and read as QRCode JSON,
                // e.g. "%7B%22id%22%3A%227%22%7D" becomes {"id":"7"}.
                val decoded = URLDecoder.decode(payload.substringAfter("&payload="), "UTF-8")
                Gson().fromJson<QRCode>(decoded, QrCodeTypeToken().type)
            } catch (e: Exception) {
                return PaymentResult(false, ServerError)
            }
            // With a null id this block is skipped and control falls through to the final
            // ServerError return.
            qr.id?.let {
                return when (val e = remoteDataSource.fetchPayment(it)) {
                    is Either.Left -> PaymentResult(false, e.error)
                    is Either.Right -> PaymentResult(false, Success, e.value)
                }
            }
        } else {
            // direct payload: the payment itself is embedded in the link
            payload?.let {
                try {
                    // 1. Decode from Base64
                    val compressedBytes = Base64.decode(it.substringAfter("&direct="), Base64.DEFAULT)

                    // 2. Decompress using GZIP
                    fun gunzipToString(bytes: ByteArray): String =
                        GZIPInputStream(ByteArrayInputStream(bytes)).bufferedReader(Charsets.UTF_8).use { it.readText() }

                   val jsonString = gunzipToString(compressedBytes)

                   // The gunzipped text must be a Payment's JSON, and any parse error goes to the
                   // catch below.
                   val payment = Gson().fromJson<Payment>(jsonString, PaymentTypeToken().type)
                    return PaymentResult(false, Success, payment)
                } catch (e: Exception) {
                    // not Base64, gzip or a payment's JSON: reported as a failure
                    return PaymentResult(false, ServerError)
                }
            }
        }
        // Reached only for a null payload or a QR code without an id.
        return PaymentResult(false, ServerError)
    }

    suspend fun createPayment(pay: Pay): PaymentResult {
        // A repository failure passes through as the result's failure, and success carries the
        // created payment.
        return when (val result = remoteDataSource.createPayment(pay)) {
            is Either.Left -> PaymentResult(false, result.error)
            is Either.Right -> PaymentResult(false, Success, result.value)
        }
    }
}
