/*
 * Answer to a multiple-choice question: the chosen option ids plus free text for the other option.
 * Answers are compared by the parent's fields, the id list and that text.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MultiChoiceSurveyAnswer(
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: AnswerTypeEnum = AnswerTypeEnum.MULTICHOICESURVEYANSWER,
    @SerializedName("answers") var answers: MutableList<Int> = mutableListOf(),
    @SerializedName("other_option_value") var otherOptionValue: String? = null
) : SurveyAnswer(id = id, questionType = questionType, questionId = questionId, submissionId = submissionId, answerType = answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MultiChoiceSurveyAnswer) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        // List equality is ordered, so [1, 2] and [2, 1] are different answers.
        return this.answers == other.answers && other.otherOptionValue == this.otherOptionValue
    }

    override fun hashCode(): Int {
        // Leaves out otherOptionValue, but equal answers still share a hash because equal objects
        // always have equal lists.
        var result = super.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }
}
