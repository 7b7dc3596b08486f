/*
 * Survey answer that holds a mutable list of row answers, with its answer type set to the rating
 * kind unless another is passed in. Equality and hashing build on the parent's, adding that list.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

class RatingSurveyAnswer(
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: SurveyAnswer.AnswerTypeEnum = SurveyAnswer.AnswerTypeEnum.RATINGSURVEYANSWER,

    @SerializedName("answers")
    var answers: MutableList<RowAnswer> = mutableListOf()
) : SurveyAnswer(id, questionType, questionId, submissionId, answerType), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is RatingSurveyAnswer) return false

        // Parent fields are checked first, so two answers with equal lists but different parent
        // data are unequal.
        if (!super.equals(other)) return false

        if (answers != other.answers) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + answers.hashCode()
        return result
    }

}
