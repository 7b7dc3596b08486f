/*
 * Single-choice survey question with plain option texts, optional option objects and an optional
 * other option that takes free text. equals and hashCode add only options to the base
 * SurveyQuestion comparison, so optionObjects, otherOptionEnabled and otherOption never affect
 * equality. validate checks a SingleChoiceSurveyAnswer against the rules in order and returns the
 * string resource id of the first rule that fails, or null when the answer passes.
 */
package com.ixretec.ixretec.api.model

import android.text.TextUtils
import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class SingleChoiceSurveyQuestion(id: String? = null, questionType: SurveyQuestionType, question: String,
                                 explanation: String? = null, typeExplanation: String? = null,
                                 isRequired: Boolean = true,
                                 var options: List<String>,
                                 @SerializedName("option_objects")
                                 var optionObjects: MutableList<SurveyOption>? = null,
                                 @SerializedName("other_option_enabled")
                                 var otherOptionEnabled: Boolean = false,
                                 @SerializedName("other_option")
                                 val otherOption: SurveyOption? = null) :
    SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SingleChoiceSurveyQuestion) return false
        if (!super.equals(other)) return false

        if (options != other.options) return false

        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode()
        result = 31 * result + options.hashCode()
        return result
    }

    // 9999 marks the "other" option, whose free text may be at most 120 characters
    fun validate(answer: SingleChoiceSurveyAnswer): Int? {
        // A required question fails when no option is chosen. It also fails when the other option
        // is chosen but its text is null, empty or only whitespace, such as "  ".
        if (isRequired && (answer.answer == null || (answer.answer == SurveyOption.OTHER_OPTION_ID && (answer.otherOptionValue == null || answer.otherOptionValue.isNullOrBlank()))))
            return R.string.required_question
        // This rule also applies to optional questions. Length is counted after trimming, and null
        // counts as 0. So 121 non-space characters fail, while 120 characters padded with spaces
        // pass.
        if (answer.answer == SurveyOption.OTHER_OPTION_ID && (TextUtils.getTrimmedLength(answer.otherOptionValue ?: "") > 120))
            return R.string.other_option_too_long
        return null
    }
}
