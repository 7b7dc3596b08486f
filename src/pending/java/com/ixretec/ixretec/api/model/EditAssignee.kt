package com.ixretec.ixretec.api.model

import j9.c_2
import java.io.Serializable

/**
 * fromAccountId is always required, while fromCompanyId may be null.
 */
data class EditAssignee(
    @c_2("from_account_id")
    val fromAccountId: String,
    @c_2("from_company_id")
    val fromCompanyId: String?,
): Serializable
