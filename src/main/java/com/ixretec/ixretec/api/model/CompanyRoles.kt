/*
 * Holds the Role list attached to one company id, serializable as a whole.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CompanyRoles(
    @SerializedName("company_id") val companyId: String,
    val roles: List<Role>
) : Serializable
