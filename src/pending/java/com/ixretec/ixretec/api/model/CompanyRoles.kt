package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable

/**
 * Lists the roles held within the one company named by company_id.
 */
data class CompanyRoles(
    @c_2("company_id") val companyId: String,
    val roles: List<Role>
) : Serializable
