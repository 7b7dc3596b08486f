/*
 * Two factor kinds; Gson reads and writes each by the same string stored in value.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

enum class FactorType(val value: String) : Serializable {
    @SerializedName("totp")
    TOTP("totp"),

    @SerializedName("recovery")
    RECOVERY("recovery");
}
