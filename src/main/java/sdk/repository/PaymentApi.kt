/*
 * Retrofit turns each suspending method into an HTTP call relative to the configured base URL. The
 * account methods send a JSON map as the body, and fetchPayment puts the id in the path. Every
 * method returns the raw Response, so an error status comes back as a value for the caller to read
 * rather than as a thrown exception.
 */
package sdk.repository

import com.valdavo.android.sdk.model.Authenticate
import com.valdavo.android.sdk.model.Pay
import com.valdavo.android.sdk.model.Payment
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/**
 * The backend's calls. Account bodies carry "phone", "pin" and "code".
 */
interface PaymentApi {
    @POST("accounts")
    suspend fun register(@Body body: Map<String, String>): Response<Unit>

    @POST("accounts/confirm")
    suspend fun confirm(@Body body: Map<String, String>): Response<Unit>

    @POST("accounts/code")
    suspend fun sendCode(@Body body: Map<String, String>): Response<Unit>

    @POST("accounts/pin")
    suspend fun setPin(@Body body: Map<String, String>): Response<Unit>

    @POST("auth")
    suspend fun authenticate(@Body body: Map<String, String>): Response<Authenticate>

    @GET("payments/{id}")
    suspend fun fetchPayment(@Path("id") id: String): Response<Payment>

    @POST("payments")
    suspend fun createPayment(@Body pay: Pay): Response<Payment>
}
