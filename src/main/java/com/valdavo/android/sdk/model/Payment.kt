package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * A payment request, as fetched by its id, embedded in a direct link or answered once paid.
 */
@Keep
data class Payment(
    @field:SerializedName("id")
    val id: String? = null,

    @field:SerializedName("amount")
    val amount: Double? = null,

    @field:SerializedName("status")
    val status: String? = null,

    @field:SerializedName("lineItems")
    val lineItems: List<LineItem>? = null
)
