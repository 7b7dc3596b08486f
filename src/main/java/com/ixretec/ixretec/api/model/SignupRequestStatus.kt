/*
 * The five states of a sign-up request. Each constant holds its wire string twice: in
 * @SerializedName, which Gson reads, and in value, which toString and fromValue use.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

enum class SignupRequestStatus(val value: String) : Serializable {
    @SerializedName("awaiting_email_confirm")
    AWAITING_EMAIL_CONFIRM("awaiting_email_confirm"),

    @SerializedName("awaiting_request_accept")
    AWAITING_REQUEST_ACCEPT("awaiting_request_accept"),

    @SerializedName("signup_completed")
    SIGNUP_COMPLETED("signup_completed"),

    @SerializedName("signup_rejected")
    SIGNUP_REJECTED("signup_rejected"),

    @SerializedName("signup_canceled")
    SIGNUP_CANCELED("signup_canceled");

    /**
     * Returns the wire string instead of the constant name, so interpolating
     * AWAITING_EMAIL_CONFIRM yields awaiting_email_confirm.
     */
    override fun toString(): String {
        return this.value
    }

    companion object {

        /**
         * Scans the constants for an exact, case-sensitive match. Unknown or differently cased
         * text, such as SIGNUP_COMPLETED, yields null.
         */
        fun fromValue(text: String): SignupRequestStatus? {
            for (status in values()) {
                if (status.value == text) {
                    return status
                }
            }
            return null
        }
    }
}
