/*
 * Body that sets a new password using a reset token. reset_type is fixed to reset and excluded
 * from data class equality.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class PasswordResetRequest(
        val token: String,
        @SerializedName("account_id")
        val accountId: String,
        @SerializedName("password_new")
        val newPassword: String
) {
    @SerializedName("reset_type")
    private val resetType = "reset"
}
