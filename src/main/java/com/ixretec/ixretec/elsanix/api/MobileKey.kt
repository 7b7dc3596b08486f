/*
 * Holds the mobile key payload read from the mkey_data field.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class MobileKey(
    @SerializedName("mkey_data") val mobileKey: String
) : Serializable
