/*
 * Pairs a company id with an optional function string; only companyId can be reassigned.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class CompanyFunction(
    @SerializedName("company_id") var companyId: String,
    @SerializedName("function") val function: String? = null
): Serializable
