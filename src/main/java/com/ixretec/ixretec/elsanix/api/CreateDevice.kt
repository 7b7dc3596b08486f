/*
 * Request body for registering a device: an optional name, the device's unique id and its public
 * key.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CreateDevice(
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("device_uid") val deviceUid: String,
    @SerializedName("public_key") val publicKey: String
) : Serializable
