package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.Date

/**
 * Equality and copy cover only the five constructor fields, so submissions with different answers
 * can compare equal.
 */
data class SurveySubmission(
    @SerializedName("id")
    val id: String,
    @SerializedName("created_at")
    val createdAt: Date,
    @SerializedName("message_id")
    val messageId: String,
    @SerializedName("company")
    val company: Company,
    @SerializedName("account")
    val account: Account
) : Serializable {
    // Not part of the constructor, so left out of equals, hashCode, toString and copy
    @SerializedName("answers")
    val answers: List<SurveyAnswer> = arrayListOf()
}
