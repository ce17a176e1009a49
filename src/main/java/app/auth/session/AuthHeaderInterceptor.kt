/*
 * Adds an SDK-name header, a JSON content type and a bearer token, read from SdkConfig.apiKey at
 * call time, to every outgoing OkHttp request.
 */
package app.auth.session

import app.ui.base.SdkConfig
import okhttp3.Interceptor

object AuthHeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): okhttp3.Response {
        val newRequest = chain.request().newBuilder()
            .addHeader("X-VALDAVO-SDK-NAME", "Android-SDK")
            .addHeader("Content-Type", "application/json")
            .addHeader("Authorization", "Bearer ${SdkConfig.apiKey}")
            .build()
        return chain.proceed(newRequest)
    }
}
