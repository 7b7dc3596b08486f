package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * companyId is a var and can be reassigned, while function defaults to null.
 */
data class CompanyFunction(
    @c_2("company_id") var companyId: String,
    @c_2("function") val function: String? = null
): Serializable
