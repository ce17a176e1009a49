package app.auth.session

import android.os.Looper
import org.robolectric.RuntimeEnvironment
import com.valdavo.android.sdk.SDKServices
import com.valdavo.android.sdk.SDKSettings
import okhttp3.OkHttpClient
import org.robolectric.Shadows.shadowOf
import stubs.BackendStub

/**
 * The backend stand-in on a loopback port, with the SDK configured against it.
 */
class TestSdk(val apiKey: String = "merchant-key") {
    val backend = BackendStub(apiKey)
    /**
     * Property initializers and init run in order, so start has already run and baseUrl is set
     * when init configures.
     */
    val baseUrl = backend.start()

    init {
        configure(apiKey)
    }

    fun configure(key: String) = SdkServicesImpl.configure(
        RuntimeEnvironment.getApplication(), SDKSettings(key, baseUrl, OkHttpClient.Builder(), "")
    )
}

/** Runs the main looper until the condition holds, for 10 s at the most. */
fun waitUntil(condition: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 10_000
    do {
        // Listeners are called through the main looper, which Robolectric runs only when it is
        // idled, so without this the wait would never end.
        shadowOf(Looper.getMainLooper()).idle()
        if (condition()) return
        Thread.sleep(10)
    } while (System.currentTimeMillis() < deadline)
    throw AssertionError("timed out")
}

fun outcome(call: (SDKServices.SdkListener) -> Unit): SDKServices.SDKServiceOutcome {
    var result: SDKServices.SDKServiceOutcome? = null
    call(object : SDKServices.SdkListener {
        override fun onUpdated(outcome: SDKServices.SDKServiceOutcome) {
            result = outcome
        }
    })
    waitUntil { result != null }
    return result!!
}

/** Records what a data listener is given. */
class DataListener : SDKServices.SdkDataListener<Any> {
    var outcome: SDKServices.SDKServiceOutcome? = null
    var data: Any? = null

    override fun onUpdated(outcome: SDKServices.SDKServiceOutcome, data: Any?) {
        this.data = data
        this.outcome = outcome
    }

    /**
     * Screen outcomes are recorded like call outcomes, so one listener serves both the calls and
     * the sign-up screens; completed is not kept.
     */
    override fun onDataUpdated(wrapper: SDKServices.AnyDataWrapper) = onUpdated(wrapper.outcome, wrapper.data)
}

fun dataOutcome(call: (DataListener) -> Unit): DataListener =
    DataListener().also { listener -> call(listener); waitUntil { listener.outcome != null } }
