/*
 * Models an authentication factor with its type, name, creation date and verification status.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

/**
 * Because recoveryCodes is nullable, a factor may come without any recovery codes.
 */
data class AuthFactor(
        val id: String,
        @SerializedName("created_at")val createdAt: Date,
        val status: Status,
        @SerializedName("factor_type")val factorType: FactorType,
        val name: String,
        @SerializedName("recovery_codes") val recoveryCodes: List<String>?
) : Serializable {
    /**
     * Lowercase JSON names map to the two verification states.
     */
    enum class Status(val value: String) : Serializable {
        @SerializedName("verified") VERIFIED("verified"),
        @SerializedName("unverified") UNVERIFIED("unverified")
    }
}
