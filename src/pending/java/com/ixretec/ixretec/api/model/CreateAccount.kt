package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Account creation payload. Contact and function may be null, and each privacy entry is an untyped
 * key-value map.
 */
data class CreateAccount(
    @c_2("community_id")
    val communityId: String,
    @c_2("company_id")
    val companyId: String,
    val email: String,
    @c_2("first_name")
    val firstName: String,
    @c_2("last_name")
    val lastName: String,
    val password: String,
    @c_2("accept_terms")
    val acceptTerms: Boolean,
    val visibility: ProfileVisibility,
    val contact: Contact?,
    val function: String?,
    val privacy: List<Map<String, Any>>,
)
