/*
 * Details of a device's mobile key, including when it expires.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

data class MobileKeyData(
    val id: String,
    @SerializedName("key_id") val keyId: String,
    @SerializedName("expiry_date") val expiryDate: Date,
    @SerializedName("registration_date") var registrationDate: String
) : Serializable {
    /**
     * True once the expiry instant has passed; for example, a key that expired one second ago
     * counts as expired.
     */
    val isExpired get() = expiryDate.time < System.currentTimeMillis()
}
