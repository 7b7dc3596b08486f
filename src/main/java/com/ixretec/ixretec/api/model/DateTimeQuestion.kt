/*
 * Describes a date or date-time survey question and validates a DateTimeAnswer, giving a string
 * resource id on failure or null.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DateTimeQuestion (
    id: String? = null,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    typeExplanation: String? = null,
    isRequired: Boolean = true,
    @SerializedName("include_time")
    val includeTime: Boolean): SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable
{

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires an exact class match, then uses SurveyQuestion equality, so includeTime is not
        // compared.
        return if (other == null || DateTimeQuestion::class.java != other.javaClass) false else super.equals(other)

    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    // Adds HH:mm to the pattern only when includeTime is true.
    val dateFormat: String
        get() = if (includeTime) "dd-MM-yyyy HH:mm" else "dd-MM-yyyy"

    fun validate(answer: DateTimeAnswer): Int? {
        // Only a missing answer on a required question fails.
        if (isRequired && answer.answer == null) {
            return R.string.question_validation_is_required
        }
        return null
    }
}
