package app.auth.session

import android.util.Base64
import app.ui.base.SdkConfig
import com.valdavo.android.sdk.SDKServices.SDKServiceOutcome
import com.valdavo.android.sdk.model.Payment
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.ByteArrayOutputStream
import java.net.URLEncoder
import java.util.zip.GZIPOutputStream

@RunWith(RobolectricTestRunner::class)
class SdkServicesImplTest {
    private val sdk = TestSdk()
    private val backend = sdk.backend
    private val phone = "+61412345678"
    private val request = """{"amount":12.5,"lineItems":[{"productName":"Tea","qty":2,"price":6.25}]}"""

    @After
    fun stop() = backend.stop()

    private fun register(pin: String = "123456", number: String = phone) =
        outcome { SdkServicesImpl.registerAccount(number, pin, it) }

    private fun confirm(code: String = backend.codeFor(phone)!!) = outcome { SdkServicesImpl.confirmAccount(phone, code, it) }

    private fun authenticate(pin: String = "123456") = outcome { SdkServicesImpl.authenticate(phone, pin, it) }

    private fun paymentRequest(link: String) = dataOutcome { SdkServicesImpl.paymentRequest(link, it) }

    /**
     * The payload parameter carries URL-encoded JSON holding only the request id.
     */
    private fun qrLink(id: String) = "https://pay.test/?v=1&payload=" + URLEncoder.encode("""{"id":"$id"}""", "UTF-8")

    @Test
    fun configureSendsTheApiKeyOfTheLatestSettings() {
        register()
        assertEquals("Bearer merchant-key", backend.lastAuthorization)
        sdk.configure("other-key")
        assertEquals(SDKServiceOutcome.Unauthorized, register())
        assertEquals("Bearer other-key", backend.lastAuthorization)
    }

    @Test
    fun clearForgetsTheApiKey() {
        SdkServicesImpl.clear()
        assertEquals("", SdkConfig.baseUrl)
        assertEquals(SDKServiceOutcome.Unauthorized, register())
    }

    @Test
    fun registerAccountSendsACode() {
        // Spaces in the PIN and the number are expected to be stripped, so the code is found under
        // the compact number.
        assertEquals(SDKServiceOutcome.Success, register("123 456", "+61 412 345 678"))
        assertNotNull(backend.codeFor(phone))
    }

    @Test
    fun confirmAccountWithTheCodeSent() {
        register()
        assertEquals(SDKServiceOutcome.Success, confirm())
        // Confirmation is expected to use up the code, leaving none pending for the number.
        assertNull(backend.codeFor(phone))
    }

    @Test
    fun forgotPinSendsANewCode() {
        register()
        confirm()
        assertEquals(SDKServiceOutcome.Success, outcome { SdkServicesImpl.forgotPin(phone, it) })
        assertNotNull(backend.codeFor(phone))
    }

    @Test
    fun setPinWithTheCodeReplacesThePin() {
        register()
        confirm()
        outcome { SdkServicesImpl.forgotPin(phone, it) }
        val code = backend.codeFor(phone)!!
        assertEquals(SDKServiceOutcome.Success, outcome { SdkServicesImpl.setPin(phone, "654321", code, it) })
        assertEquals(SDKServiceOutcome.Unauthorized, authenticate("123456"))
        assertEquals(SDKServiceOutcome.Success, authenticate("654321"))
    }

    @Test
    fun authenticateMakesTheIdTokenTheApiKey() {
        register()
        confirm()
        assertEquals(SDKServiceOutcome.Success, authenticate())
        // Success is expected to replace SdkConfig.apiKey with the returned id token, and the next
        // request must carry that token as its bearer key.
        assertNotEquals("merchant-key", SdkConfig.apiKey)
        paymentRequest(qrLink(backend.addPaymentRequest(request)))
        assertEquals("Bearer ${SdkConfig.apiKey}", backend.lastAuthorization)
    }

    @Test
    fun paymentRequestFromAQrLink() {
        val id = backend.addPaymentRequest(request)
        val answer = paymentRequest(qrLink(id))
        assertEquals(SDKServiceOutcome.Success, answer.outcome)
        assertEquals(id, (answer.data as Payment).id)
        assertEquals(12.5, (answer.data as Payment).amount!!, 0.0)
    }

    @Test
    fun paymentRequestFromADirectLink() {
        val zipped = ByteArrayOutputStream().also { out -> GZIPOutputStream(out).use { it.write(request.toByteArray()) } }
        val answer = paymentRequest("https://pay.test/?v=1&direct=" + Base64.encodeToString(zipped.toByteArray(), Base64.NO_WRAP))
        assertEquals(SDKServiceOutcome.Success, answer.outcome)
        assertEquals("Tea", (answer.data as Payment).lineItems!![0].productName)
        assertNull(backend.lastAuthorization)
    }

    @Test
    fun payPaysTheRequestOnce() {
        val id = backend.addPaymentRequest(request)
        val pay = { dataOutcome { SdkServicesImpl.pay(id, "4111111111111111", "12/30", "123", 12.5, "credit", it) } }
        val paid = pay()
        assertEquals(SDKServiceOutcome.Success, paid.outcome)
        assertEquals("paid", (paid.data as Payment).status)
        // Paying the same id a second time, after the first payment marked it paid, is expected to
        // give Fail.
        assertEquals(SDKServiceOutcome.Fail, pay().outcome)
    }

    @Test
    fun invalidInputIsReportedWithoutACall() {
        assertEquals(SDKServiceOutcome.InvalidPhoneNumber, register(number = "0412345678"))
        assertEquals(SDKServiceOutcome.InvalidPin, register(pin = "12345"))
        assertEquals(SDKServiceOutcome.InvalidCode, confirm("12a456"))
        assertEquals(SDKServiceOutcome.InvalidCode, outcome { SdkServicesImpl.setPin(phone, "123456", "1", it) })
        assertNull(backend.lastAuthorization)
    }

    @Test
    fun wrongCodeOrPinIsUnauthorized() {
        register()
        val code = backend.codeFor(phone)!!
        // Any code but the real one: 000000, or 111111 if 000000 happens to be the code sent.
        assertEquals(SDKServiceOutcome.Unauthorized, confirm(if (code == "000000") "111111" else "000000"))
        // Before confirmation, even the right PIN is expected to be Unauthorized.
        assertEquals(SDKServiceOutcome.Unauthorized, authenticate())
        confirm(code)
        assertEquals(SDKServiceOutcome.Unauthorized, authenticate("999999"))
    }

    @Test
    fun anExistingAccountIsNotRegisteredAgain() {
        register()
        confirm()
        assertEquals(SDKServiceOutcome.Fail, register())
    }

    @Test
    fun unknownOrMalformedRequestFailsAndADownServerIsNoInternetConnection() {
        assertEquals(SDKServiceOutcome.Fail, paymentRequest("https://pay.test/?v=1&direct=not-a-payment").outcome)
        assertEquals(SDKServiceOutcome.Fail, paymentRequest("https://pay.test/?v=1&payload=not-json").outcome)
        assertEquals(SDKServiceOutcome.Fail, paymentRequest(qrLink("nothing")).outcome)
        backend.stop()
        assertEquals(SDKServiceOutcome.NoInternetConnection, paymentRequest(qrLink("nothing")).outcome)
    }
}
