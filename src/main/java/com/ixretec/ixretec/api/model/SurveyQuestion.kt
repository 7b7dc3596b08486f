package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Model of a Question in a Survey
 * @property id Id of the question
 * @property questionType Type of the question (text, multichoice,...)
 * @property question Question
 * @property explanation Optional explanation to answer the question
 * @property typeExplanation Optional explanation of the type of answer
 * @property isRequired Boolean if the question is required or not
 */
abstract class SurveyQuestion(
    @SerializedName("id")
    val id: String? = null,
    @SerializedName("question_type")
    val questionType: SurveyQuestionType,
    @SerializedName("question")
    val question: String,
    @SerializedName("explanation")
    val explanation: String? = null,
    @SerializedName("type_explanation")
    val typeExplanation: String? = null,
    @SerializedName("is_required")
    val isRequired: Boolean = true
) : Serializable, ContentComparable{

    /**
     * Always true, so two questions with matching ids are treated as unchanged even when their
     * text differs.
     */
    override fun areContentsEqual(other: ContentComparable): Boolean = true

    /**
     * Two questions that both have a null id count as the same item.
     */
    override fun areIdsEqual(other: ContentComparable): Boolean = other is SurveyQuestion && other.id == id

    /**
     * typeExplanation and isRequired are not compared, so questions differing only in those are
     * equal. hashCode uses the same four fields.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyQuestion) return false

        if (id != other.id) return false
        if (questionType != other.questionType) return false
        if (question != other.question) return false
        return explanation == other.explanation
    }

    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + questionType.hashCode()
        result = 31 * result + question.hashCode()
        result = 31 * result + (explanation?.hashCode() ?: 0)
        return result
    }
}

/**
 * Shared input length limits. The long limit, 600, is four times the short one.
 */
const val TEXT_INPUT_MAX_LENGTH = 150

const val LONG_TEXT_INPUT_MAX_LENGTH = 600
