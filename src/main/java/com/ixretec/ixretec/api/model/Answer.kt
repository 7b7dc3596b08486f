package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * One answer of a Poll.
 */
data class Answer(
    @SerializedName("label")
    val label: String,
    @SerializedName("vote_count")
    val voteCount: Int? = null,
    @SerializedName("is_my_choice")
    val isMyChoice: Boolean? = null
) : Serializable
