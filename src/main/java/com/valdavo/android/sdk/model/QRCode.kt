/*
 * Gson maps the JSON field id onto id by reflection, and @Keep stops shrinking from renaming or
 * removing the field it needs.
 */
package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class QRCode(
    @field:SerializedName("id")
    val id: String? = null
)
