/*
 * Models an authentication challenge for an account using one factor, with creation and expiry
 * dates and a status.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class AuthChallenge(
        val id: String,
        @SerializedName("created_at") val createdAt: Date,
        @SerializedName("expire_date") val expireDate: Date,
        val status: Status,
        val factor: AuthFactor,
        val account: Account
) : Serializable {
    enum class Status(val value: String) : Serializable {
        @SerializedName("approved") APPROVED("approved"),
        @SerializedName("pending") PENDING("pending"),
        @SerializedName("rejected") REJECTED("rejected"),
        /**
         * Gson writes ERROR but accepts both ERROR and error when reading, while value stays
         * lowercase.
         */
        @SerializedName(value = "ERROR", alternate = ["error"]) ERROR("error"),
        @SerializedName("expired") EXPIRED("expired")
    }
}
