/*
 * One assignee entry: the account id is always required, while the company id may be null.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class EditAssignee(
    @SerializedName("from_account_id")
    val fromAccountId: String,
    @SerializedName("from_company_id")
    val fromCompanyId: String?,
): Serializable
