/*
 * Serializable device record whose app_id and device_name JSON keys may be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Device(
        val device: String,
        @SerializedName("app_id")
        val appId: String?,
        @SerializedName("device_name")
        val deviceName: String?
): Serializable
