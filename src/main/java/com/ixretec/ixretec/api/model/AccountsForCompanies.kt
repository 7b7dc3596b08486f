/*
 * Groups the accounts belonging to one company, keyed by the company_id JSON field.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class AccountsForCompanies (
    @SerializedName("company_id")
    val companyId: String,
    @SerializedName("accounts")
    val accounts: List<Account>,
)
