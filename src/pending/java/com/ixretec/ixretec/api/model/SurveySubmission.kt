package com.ixretec.ixretec.api.model

import j9.c_2

import java.io.Serializable
import java.util.Date

/**
 * Equality and copy cover only the five constructor fields, so submissions with different answers
 * can compare equal.
 */
data class SurveySubmission(
    @c_2("id")
    val id: String,
    @c_2("created_at")
    val createdAt: Date,
    @c_2("message_id")
    val messageId: String,
    @c_2("company")
    val company: Company,
    @c_2("account")
    val account: Account
) : Serializable {
    // Not part of the constructor, so left out of equals, hashCode, toString and copy
    @c_2("answers")
    val answers: List<SurveyAnswer> = arrayListOf()
}
