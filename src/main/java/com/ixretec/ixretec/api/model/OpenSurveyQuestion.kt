/*
 * Open survey question whose Format picks the check that validate applies: numeric answers must
 * parse as non-negative numbers, and text answers must stay under a length cap. validate returns a
 * string resource id for the first failed rule, or null.
 */
package com.ixretec.ixretec.api.model

import android.text.TextUtils

import com.ixretec.ixretec.R
import com.google.gson.annotations.SerializedName

import java.io.Serializable

import org.apache.commons.validator.routines.DoubleValidator

class OpenSurveyQuestion(
    id: String? = null,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String? = null,
    typeExplanation: String? = null,
    isRequired: Boolean = true,
    val format: Format
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired), Serializable {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }

        // Needs the exact same class, and format plays no part, so two questions that differ only
        // in format are equal.
        return other != null && OpenSurveyQuestion::class == other::class && super.equals(other)
    }

    override fun hashCode(): Int {
        return super.hashCode()
    }

    fun validate(answer: OpenSurveyAnswer): Int? {

        if (isRequired && answer.answer.isNullOrBlank()) {
            return R.string.question_required_error
        }

        when (format) {
            Format.NUMERIC -> {
                if (!answer.answer.isNullOrBlank()) {
                    val numericAnswer = answer.answer ?: "0.0"
                    // validate runs only after isValid has passed, so it returns a number for
                    // minValue, which accepts 0.0 or more. "-3" parses but fails here and reuses
                    // the required error.
                    if ((!DoubleValidator.getInstance().isValid(numericAnswer) || !DoubleValidator.getInstance().minValue(DoubleValidator.getInstance().validate(numericAnswer), 0.0))) {
                        return R.string.question_required_error
                    }
                }
            }
            Format.LONG_TEXT -> {
                // Counts the characters left after trimming outer whitespace.
                if (TextUtils.getTrimmedLength(answer.answer ?: "") > LONG_TEXT_INPUT_MAX_LENGTH) {
                    return R.string.character_limit_exceeded_error
                }
            }
            Format.SHORT_TEXT -> {
                if (TextUtils.getTrimmedLength(answer.answer ?: "") > TEXT_INPUT_MAX_LENGTH) {
                    return R.string.character_limit_exceeded_error
                }
            }
        }

        return null
    }

    enum class Format {
        @SerializedName("short_text") SHORT_TEXT,
        @SerializedName("long_text") LONG_TEXT,
        @SerializedName("numeric") NUMERIC
    }
}
