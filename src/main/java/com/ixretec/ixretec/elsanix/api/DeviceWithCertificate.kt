/*
 * The server's reply when a device is registered or its certificate is updated: the same fields as
 * Device, plus the certificate string.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class DeviceWithCertificate(
    @SerializedName("id") val id: String,
    @SerializedName("certificate") val certificate: String,
    @SerializedName("device_name") val deviceName: String?,
    @SerializedName("device_uid") val deviceUid: String?,
    @SerializedName("mkey") val mKey: MobileKeyData
) : Serializable
