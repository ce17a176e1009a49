/*
 * Wraps a device identifier that Gson reads from and writes to the JSON key valdavoDeviceId.
 */
package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class Device(
    @field:SerializedName("valdavoDeviceId")
    val id: String
)
