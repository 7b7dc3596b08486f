/*
 * Multiple-choice survey question with plain option texts, option objects and an optional other
 * option. validate checks a MultiChoiceSurveyAnswer against it and returns a string resource id
 * for the first error, or null when the answer passes.
 */
package com.ixretec.ixretec.api.model

import android.text.TextUtils

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName

import java.io.Serializable

class MultiChoiceSurveyQuestion(
    id: String?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String? = null,
    isRequired: Boolean = true,
    var options: MutableList<String>,
    @SerializedName("option_objects")
    var optionObjects: MutableList<SurveyOption> = mutableListOf(),
    @SerializedName("other_option_enabled")
    var otherOptionEnabled: Boolean,
    @SerializedName("other_option")
    val otherOption: SurveyOption? = null
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        if (other !is MultiChoiceSurveyQuestion) {
            return false
        }

        if (!super.equals(other)) {
            return false
        }

        // Only the parent fields and the options texts take part.
        return this.options == other.options
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    // 9999 marks the "other" option, whose text is held in otherOptionValue
    fun validate(answer: MultiChoiceSurveyAnswer): Int? {
        // A required question fails when nothing is chosen, or when the other option is chosen
        // with blank text.
        if (isRequired && (answer.answers.isEmpty() || (answer.answers.contains(SurveyOption.OTHER_OPTION_ID) && answer.otherOptionValue.isNullOrBlank()))) {
            return R.string.question_required_error
        }

        if (answer.answers.contains(SurveyOption.OTHER_OPTION_ID)) {
            // Applies even when the question is not required. Null text counts as 0, and outer
            // whitespace is not counted, so 121 letters fail but 120 letters padded with spaces
            // pass.
            if ((answer.otherOptionValue?.let { TextUtils.getTrimmedLength(it) } ?: 0) > 120) {
                return R.string.character_limit_exceeded_error
            }
        }

        return null
    }
}
