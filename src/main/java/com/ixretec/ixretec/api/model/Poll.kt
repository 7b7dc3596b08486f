package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The poll of a Question: its answers with their vote counts, and whether the user has voted.
 */
data class Poll(
    @SerializedName("answers")
    val answers: List<Answer> = listOf(),
    @SerializedName("has_voted")
    val hasVoted: Boolean? = null
) : Serializable
