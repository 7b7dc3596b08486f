/*
 * Request body pairing a community and a company with an email, written by Gson with snake_case
 * keys.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class SignupValidationRequest(
    @SerializedName("community_id") val communityId: String,
    @SerializedName("company_id") val companyId: String,
    val email: String
)
