package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * A vote on a poll: who chose which answer.
 */
data class Vote(
    @SerializedName("account")
    val account: Account? = null,
    @SerializedName("company")
    val company: Company? = null,
    @SerializedName("choice")
    val choice: Int? = null
) : Serializable
