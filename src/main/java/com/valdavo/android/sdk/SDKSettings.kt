package com.valdavo.android.sdk

import okhttp3.OkHttpClient

/**
 * What a merchant app hands to [SDKServices.configure].
 */
data class SDKSettings(
    val apiKey: String,
    val baseUrl: String,
    val okHttpBuilder: OkHttpClient.Builder,
    val organisationLogoUrl: String
)
