/*
 * Bundles card details and an amount against a payment request id for Gson serialization.
 */
package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * No property has a default, so callers must supply all six.
 */
@Keep
data class Pay(
    @field:SerializedName("paymentRequestId")
    val paymentRequestId: String,

    @field:SerializedName("pan")
    val pan: String,

    @field:SerializedName("expiryDate")
    val expiryDate: String,

    @field:SerializedName("securityCode")
    val securityCode: String,

    @field:SerializedName("amount")
    val amount: Double,

    @field:SerializedName("accountType")
    val accountType: String
)
