/*
 * Describes a date range survey question and checks a DateRangeAnswer against it, returning a
 * string resource id for the error or null.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DateRangeQuestion (
    id: String? = null,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    typeExplanation: String? = null,
    isRequired: Boolean = true,
    @SerializedName("include_time")
    val includeTime: Boolean): SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    /**
     * Pattern for showing dates, which adds hours and minutes only when includeTime is set.
     */
    val dateFormat: String
        get() = if (includeTime) "dd-MM-yyyy HH:mm" else "dd-MM-yyyy"

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Requires the exact same class, then defers to SurveyQuestion, so includeTime takes no
        // part.
        return if (other == null || DateRangeQuestion::class.java != other.javaClass) false else super.equals(other)

    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    fun validate(answer: DateRangeAnswer): Int? {
        // Only required questions are checked, and an end equal to the start also fails.
        if (isRequired) {
            if (answer.answer == null) {
                return R.string.question_validation_is_required
            } else if (answer.answer!!.endDate <= answer.answer!!.startDate) {
                return R.string.question_validation_date_range_invalid_range
            }
        }
        return null
    }
}
