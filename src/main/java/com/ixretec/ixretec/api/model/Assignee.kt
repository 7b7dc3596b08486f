/*
 * Pairs an account with its company, which Gson reads from the from_account and from_company keys.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class Assignee(
        @SerializedName("from_account") val account: Account,
        @SerializedName("from_company") val company: Company
) : Serializable
