/*
 * Holds an authentication response's tokens, with Gson mapping each PascalCase JSON key onto a
 * camelCase property.
 */
package com.valdavo.android.sdk.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Absent JSON keys leave their property null, and Serializable permits Java serialization.
 */
@Keep
data class Authenticate(
    @field:SerializedName("AccessToken")
    val accessToken: String? = null,

    @field:SerializedName("ExpiresIn")
    val expiresIn: Int? = null,

    @field:SerializedName("IdToken")
    val idToken: String? = null,

    @field:SerializedName("RefreshToken")
    val refreshToken: String? = null,

    @field:SerializedName("TokenType")
    val tokenType: String? = null
) : Serializable
