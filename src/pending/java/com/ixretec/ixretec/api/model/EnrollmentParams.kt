package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Holds only qrCodeUri. It has no default, so it must always be supplied.
 */
data class EnrollmentParams(

    @field:c_2("qr_code_uri")
    val qrCodeUri: String

) : java.io.Serializable
