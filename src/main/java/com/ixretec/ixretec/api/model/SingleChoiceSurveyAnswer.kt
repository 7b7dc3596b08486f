/*
 * Survey answer that holds the chosen option and, for the other option, its free text. answerType
 * defaults to SINGLECHOICESURVEYANSWER. equals adds both fields to the base SurveyAnswer
 * comparison.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SingleChoiceSurveyAnswer(id: String? = null, questionType: SurveyQuestionType, questionId: String,
                               submissionId: String? = null,
                               answerType: AnswerTypeEnum = AnswerTypeEnum.SINGLECHOICESURVEYANSWER,
                               @SerializedName("answer") var answer: Int? = null,
                               @SerializedName("other_option_value") var otherOptionValue: String? = null) :
    SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleChoiceSurveyAnswer) return false
        if (!super.equals(other)) return false

        if (answer != other.answer) return false
        if (otherOptionValue != other.otherOptionValue) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        // otherOptionValue is left out of the hash. This still agrees with equals, because equal
        // answers always share answer. A null answer hashes the same as answer 0.
        result = 31 * result + (answer ?: 0)
        return result
    }
}
