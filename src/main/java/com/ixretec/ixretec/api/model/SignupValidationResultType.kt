/*
 * The three outcomes of a sign-up email check. Each holds its wire string in @SerializedName for
 * Gson and in value, which toString returns.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

enum class SignupValidationResultType(val value: String) {
    @SerializedName("new_email")
    NEW_EMAIL("new_email"),

    @SerializedName("request_exists")
    REQUEST_EXISTS("request_exists"),

    @SerializedName("account_exists")
    ACCOUNT_EXISTS("account_exists");

    override fun toString(): String {
        return this.value
    }

}
