/*
 * Holds one QR code URI, which Gson reads from the qr_code_uri key.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class EnrollmentParams(

    @field:SerializedName("qr_code_uri")
    val qrCodeUri: String

) : java.io.Serializable
