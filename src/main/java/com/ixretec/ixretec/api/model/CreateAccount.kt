/*
 * Holds a new account's registration fields; Gson writes annotated properties under snake_case
 * keys and the rest under their Kotlin names.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * Only contact and function are nullable, and each privacy entry is an untyped key-value map.
 */
data class CreateAccount(
    @SerializedName("community_id")
    val communityId: String,
    @SerializedName("company_id")
    val companyId: String,
    val email: String,
    @SerializedName("first_name")
    val firstName: String,
    @SerializedName("last_name")
    val lastName: String,
    val password: String,
    @SerializedName("accept_terms")
    val acceptTerms: Boolean,
    val visibility: ProfileVisibility,
    val contact: Contact?,
    val function: String?,
    val privacy: List<Map<String, Any>>,
)
