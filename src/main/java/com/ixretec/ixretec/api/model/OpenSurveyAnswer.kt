/*
 * Free-text answer to an open question, stored under the JSON key answer and compared by the
 * parent's fields plus that text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class OpenSurveyAnswer(
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: AnswerTypeEnum = AnswerTypeEnum.OPENSURVEYANSWER,
    @SerializedName("answer") var answer: String? = null
) : SurveyAnswer(id = id, questionType = questionType, questionId = questionId, submissionId = submissionId, answerType = answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is OpenSurveyAnswer) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        // Two answers with different texts are unequal even for the same question.
        return this.answer == other.answer
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // A null answer hashes as 0, matching equals, which treats two null answers as equal.
        result = 31 * result + (answer?.hashCode() ?: 0)
        return result
    }
}
