/*
 * Gson model of a member account and its per-company data. Two lookup methods take a company id
 * and pick the matching entry from the functions or roles lists.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class MemberAccount (
	@SerializedName("id")
	val id: String,

	val companyId: String,

	@SerializedName("name")
	val name: String? = null,

	@SerializedName("email")
	val email: String?,

	@SerializedName("contact")
	val contact: Contact?,

	@SerializedName("function")
	val function: String?,

	@SerializedName("functions")
	val functions: List<CompanyFunction>,

	@SerializedName("image")
	val image: File?,

	@SerializedName("companies")
	val companies: List<Company>,

	@SerializedName("communities")
	val communities: List<CommunityEntity>? = listOf(),

	@SerializedName("roles")
	val roles: List<CompanyRoles>? = listOf(),

	@SerializedName("permissions")
	val permissions: List<String>? = listOf(),
) {
	/**
	 * Returns the function of the first entry whose companyId equals the argument, or null when no
	 * entry matches.
	 */
	fun getFunctionForCompany(companyId: String?): String? {
		return functions.find { it.companyId == companyId }?.function
	}

	/**
	 * Returns an empty list when roles is null or no entry matches.
	 */
	fun getRolesForCompany(companyId: String?): List<Role> {
		return roles?.find { it.companyId == companyId }?.roles ?: emptyList()
	}
}
