/*
 * A device as the server returns it: its server id, an optional name and uid, and its mobile key
 * details.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class Device(
    @SerializedName("id") val id: String,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("device_uid") val deviceUid: String?,
    @SerializedName("mkey") val mKey: MobileKeyData
) : Serializable
