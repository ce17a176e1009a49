/*
 * Stand-in for the SDK's REST backend, which can't be had here: it is not the real service. It
 * serves, in memory and on a loopback port, exactly the calls that sdk.repository.PaymentApi makes:
 * accounts with their PIN and confirmed state, one-time 6-digit codes (a fresh random one on each
 * register and send, printed, and readable through codeFor), tokens for a correct phone and PIN,
 * payment requests it is given and payments made against them. Every call needs the bearer of the
 * API key it was started with, or of a token it issued.
 */
package stubs

import com.google.gson.Gson
import com.google.gson.JsonObject
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.security.SecureRandom
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

class BackendStub(apiKey: String) : Dispatcher() {

    private class Account(var pin: String, var confirmed: Boolean = false, var code: String? = null)

    private val gson = Gson()
    private val random = SecureRandom()
    private val server = MockWebServer()
    private val keys = ConcurrentHashMap.newKeySet<String>().apply { add(apiKey) }
    private val accounts = ConcurrentHashMap<String, Account>()
    private val payments = ConcurrentHashMap<String, JsonObject>()

    /** The Authorization header of the last call. */
    @Volatile var lastAuthorization: String? = null

    /** Starts listening on a loopback port; answers the base URL to configure the SDK with. */
    fun start(): String {
        server.dispatcher = this
        server.start(InetAddress.getLoopbackAddress(), 0)
        return server.url("/").toString()
    }

    fun stop() = server.shutdown()

    /** The code last sent to the phone and not yet used. */
    fun codeFor(phone: String): String? = accounts[phone]?.code

    /** Keeps a payment request (JSON with amount and lineItems) as open; answers its id. */
    fun addPaymentRequest(json: String): String {
        val id = UUID.randomUUID().toString()
        payments[id] = gson.fromJson(json, JsonObject::class.java).apply {
            addProperty("id", id)
            addProperty("status", "open")
        }
        return id
    }

    override fun dispatch(request: RecordedRequest): MockResponse {
        lastAuthorization = request.getHeader("Authorization")
        if (lastAuthorization?.removePrefix("Bearer ") !in keys) return answer(401)
        val text = request.body.readUtf8()
        val body = if (text.isEmpty()) JsonObject() else gson.fromJson(text, JsonObject::class.java)
        val phone = body.get("phone")?.asString.orEmpty()
        val account = accounts[phone]
        val path = request.path.orEmpty()
        return when {
            path == "/accounts" -> register(phone, body.get("pin").asString)
            path == "/payments" -> pay(body)
            path.startsWith("/payments/") -> payments[path.removePrefix("/payments/")]?.let { answer(200, it) } ?: answer(404)
            account == null -> answer(404)
            path == "/accounts/code" -> answer(200).also { sendCode(phone, account) }
            path == "/auth" -> authenticate(account, body.get("pin").asString)
            account.code == null || account.code != body.get("code")?.asString -> answer(401)
            path == "/accounts/confirm" -> answer(200).also { useCode(account) }
            path == "/accounts/pin" -> answer(200).also { useCode(account); account.pin = body.get("pin").asString }
            else -> answer(404)
        }
    }

    private fun register(phone: String, pin: String): MockResponse {
        if (accounts[phone]?.confirmed == true) return answer(409)
        sendCode(phone, Account(pin).also { accounts[phone] = it })
        return answer(201)
    }

    private fun sendCode(phone: String, account: Account) {
        account.code = "%06d".format(random.nextInt(1_000_000))
        println("backend stand-in: code ${account.code} sent to $phone")
    }

    /** A code is good once; using it proves the phone, so the account is confirmed. */
    private fun useCode(account: Account) {
        account.code = null
        account.confirmed = true
    }

    private fun authenticate(account: Account, pin: String): MockResponse {
        if (!account.confirmed || account.pin != pin) return answer(401)
        val token = UUID.randomUUID().toString().also { keys.add(it) }
        return answer(200, JsonObject().apply {
            addProperty("IdToken", token)
            addProperty("TokenType", "Bearer")
        })
    }

    private fun pay(pay: JsonObject): MockResponse {
        val payment = payments[pay.get("paymentRequestId").asString] ?: return answer(404)
        if (payment.get("status").asString == "paid") return answer(409)
        payment.addProperty("status", "paid")
        return answer(200, payment)
    }

    private fun answer(code: Int, body: JsonObject? = null) =
        MockResponse().setResponseCode(code).setBody(body?.toString().orEmpty())
}
