/*
 * Holds a survey answer whose value is a single nullable Date, with the answer type defaulting to
 * DATE_TIME_ANSWER.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

class DateTimeAnswer (
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: AnswerTypeEnum = AnswerTypeEnum.DATE_TIME_ANSWER,
    @SerializedName("answer")
    var answer: Date? = null): SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateTimeAnswer) return false
        // Two answers are equal only when the inherited SurveyAnswer fields match and both dates
        // are equal.
        if (!super.equals(other)) return false

        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null answer hashes as 0, consistent with two null answers being equal.
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }
}
