/*
 * Holds a survey answer whose value is a start and end date pair, with the answer type defaulting
 * to DATE_RANGE_ANSWER.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class DateRangeAnswer (
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: AnswerTypeEnum = AnswerTypeEnum.DATE_RANGE_ANSWER,
    @SerializedName("answer")
    var answer: DateRangeAnswerValue? = null): SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DateRangeAnswer) return false
        // Two answers are equal only when the inherited SurveyAnswer fields match and the date
        // pair values are equal.
        if (!super.equals(other)) return false

        if (answer != other.answer) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null answer adds 0, which matches equals treating two null answers as equal.
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }
}
