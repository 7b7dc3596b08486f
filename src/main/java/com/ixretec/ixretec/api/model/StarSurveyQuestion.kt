/*
 * Models a star-rating survey question that adds numeric options and rows to the shared
 * SurveyQuestion fields. Equality and hashing build on the base class's versions but add only
 * options and rows. validate checks a RatingSurveyAnswer against the row objects.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class StarSurveyQuestion(
    id: String?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String?,
    isRequired: Boolean = true,
    var options: List<Int>,
    @SerializedName("option_objects")
    var optionObjects: List<SurveyRatingOption> = mutableListOf(),
    @SerializedName("rows")
    var rows: List<String>,
    @SerializedName("row_objects")
    var rowObjects: List<SurveyRatingRow> = mutableListOf()
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StarSurveyQuestion) return false
        if (!super.equals(other)) return false

        // optionObjects and rowObjects are left out of equality, so questions differing only there
        // compare equal; hashCode matches this.
        if (options != other.options) return false
        if (rows != other.rows) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + options.hashCode()
        result = 31 * result + rows.hashCode()
        return result
    }

    fun validate(answer: RatingSurveyAnswer): Int? {
        // Only answers above zero count as given. For example, with three row objects and answers
        // 4, 0 and 5, only two count, so a required question fails. The result is a string
        // resource id, or null when valid.
        if (isRequired && answer.answers.filter { it.answer > 0 }.size < rowObjects.size) {
            return R.string.error_answer_required_all
        }
        return null
    }
}
