/*
 * Example host: it does the host's part and no more. A merchant app, here on Android under
 * Robolectric, starts the backend stand-in from stubs/, configures the SDK against it, makes each
 * call once and prints what comes back, then opens the sign-up screens. It asserts nothing: the
 * jobs' tests are in src/test. Run it with `mvn -B test -Dtest=ExampleHost`.
 */
package example

import android.app.Activity
import android.widget.TextView
import app.auth.session.DataListener
import app.auth.session.SdkServicesImpl
import app.auth.session.dataOutcome
import app.auth.session.outcome
import com.valdavo.android.sdk.R
import com.valdavo.android.sdk.SDKSettings
import com.valdavo.android.sdk.feature.main.SdkActivity
import okhttp3.OkHttpClient
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub
import java.net.URLEncoder

@RunWith(RobolectricTestRunner::class)
class ExampleHost {

    @Test
    fun run() {
        val backend = BackendStub("merchant-key")
        val settings = SDKSettings("merchant-key", backend.start(), OkHttpClient.Builder(), "")
        SdkServicesImpl.configure(RuntimeEnvironment.getApplication(), settings)
        val phone = "+61400111222"

        println("registerAccount: " + outcome { SdkServicesImpl.registerAccount(phone, "135790", it) })
        // The !! stops the run if the registration above left no code for this number.
        println("confirmAccount: " + outcome { SdkServicesImpl.confirmAccount(phone, backend.codeFor(phone)!!, it) })
        println("authenticate: " + outcome { SdkServicesImpl.authenticate(phone, "135790", it) })

        val id = backend.addPaymentRequest("""{"amount":20.0,"lineItems":[{"productName":"Coffee","qty":1,"price":20.0}]}""")
        val link = "https://pay.test/?v=1&payload=" + URLEncoder.encode("""{"id":"$id"}""", "UTF-8")
        val request = dataOutcome { SdkServicesImpl.paymentRequest(link, it) }
        println("paymentRequest: ${request.outcome} ${request.data}")
        val paid = dataOutcome { SdkServicesImpl.pay(id, "4111111111111111", "12/30", "123", 20.0, "credit", it) }
        println("pay: ${paid.outcome} ${paid.data}")

        val merchantActivity = Robolectric.buildActivity(Activity::class.java).setup().get()
        SdkServicesImpl.registerAccountUsingSDK(merchantActivity, DataListener())
        // Robolectric records started activities instead of launching them, so the intent the SDK
        // fired from the bare host is taken and built into the sign-up activity by hand.
        val screens = Robolectric.buildActivity(SdkActivity::class.java, shadowOf(merchantActivity).nextStartedActivity).setup().get()
        println("sign-up screen: " + screens.findViewById<TextView>(R.id.toolbarTitleTxt).text)
        backend.stop()
    }
}
