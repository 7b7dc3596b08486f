package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The body of a vote: the index of the chosen poll answer.
 */
class VoteRequest {
    @SerializedName("choice")
    var choice: Int? = null
}
