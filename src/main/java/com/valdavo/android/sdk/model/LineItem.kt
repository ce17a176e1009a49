/*
 * Carries one product line's price, quantity and identifiers, with Gson mapping each property to
 * its annotated JSON key.
 */
package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * Mutable, nullable properties that default to null let an instance start empty and be filled
 * field by field.
 */
@Keep
data class LineItem(
    @field:SerializedName("gstIncluded")
    var gstIncluded: Boolean? = null,

    @field:SerializedName("price")
    var price: Double? = null,

    @field:SerializedName("productDescription")
    var productDescription: String? = null,

    @field:SerializedName("productName")
    var productName: String? = null,

    @field:SerializedName("qty")
    var qty: Int? = null,

    @field:SerializedName("sku")
    var sku: String? = null,

    @field:SerializedName("upc")
    var upc: String? = null,

    @field:SerializedName("productImageUrl")
    var productImageUrl: String? = null
)
