/*
 * Carries a public key, which Gson serializes as the field "public_key".
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UpdateCertificate(
    @SerializedName("public_key") val publicKey: String
) : Serializable
