/*
 * Forgotten-password request body; reset_type is always sent as request.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class PasswordForgetRequest(
        val email: String
) {
    @SerializedName("reset_type")
    private val resetType = "request"
}
