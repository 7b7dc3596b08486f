/*
 * Holds one answer to a survey question: which question it answers, what kind of question that is,
 * and what kind of answer it is. Gson reads and writes it through SurveyAnswerAdapter.
 * createInstance looks at a question's type and builds the matching answer subclass, passing only
 * the question's type and id. Equality and hashing look only at the shared identifying fields,
 * never at the answer's content.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.model.SurveyQuestionType.*
import com.ixretec.ixretec.api.utils.SurveyAnswerAdapter

import com.google.gson.annotations.JsonAdapter
import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson handles this type through SurveyAnswerAdapter instead of its default reflective handling.
 */
@JsonAdapter(SurveyAnswerAdapter::class)
abstract class SurveyAnswer(
    @SerializedName("id")
    var id: String? = null,
    @SerializedName("question_type")
    val questionType: SurveyQuestionType,
    @SerializedName("question_id")
    val questionId: String,
    @SerializedName("submission_id")
    val submissionId: String? = null,
    @SerializedName("answer_type")
    val answerType: AnswerTypeEnum
) : Serializable {

    /**
     * SerializedName makes Gson read and write each constant as its value string rather than its
     * name, so DATE_TIME_ANSWER appears as "DateTimeAnswer".
     */
    enum class AnswerTypeEnum(val value: String) {
        @SerializedName("OpenSurveyAnswer")
        OPENSURVEYANSWER("OpenSurveyAnswer"),
        @SerializedName("SingleChoiceSurveyAnswer")
        SINGLECHOICESURVEYANSWER("SingleChoiceSurveyAnswer"),
        @SerializedName("MultiChoiceSurveyAnswer")
        MULTICHOICESURVEYANSWER("MultiChoiceSurveyAnswer"),
        @SerializedName("UploadSurveyAnswer")
        UPLOADSURVEYANSWER("UploadSurveyAnswer"),
        @SerializedName("RatingSurveyAnswer")
        RATINGSURVEYANSWER("RatingSurveyAnswer"),
        @SerializedName("MoneyAnswer")
        MONEYANSWER("MoneyAnswer"),
        @SerializedName("DateTimeAnswer")
        DATE_TIME_ANSWER("DateTimeAnswer"),
        @SerializedName("DateRangeAnswer")
        DATE_RANGE_ANSWER("DateRangeAnswer"), ;

        /**
         * Returns the same string that is sent over the wire, not the constant name.
         */
        override fun toString(): String {
            return this.value
        }
    }

    /**
     * submissionId and any subclass fields are ignored, so two answers with the same id, question
     * type, question id and answer type are equal even when their answered content differs.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SurveyAnswer) return false

        if (id != other.id) return false
        if (questionType != other.questionType) return false
        if (questionId != other.questionId) return false
        return answerType == other.answerType
    }

    /**
     * Combines the same four fields as equals, so equal answers always get equal hashes; a null id
     * adds 0.
     */
    override fun hashCode(): Int {
        var result = id?.hashCode() ?: 0
        result = 31 * result + questionType.hashCode()
        result = 31 * result + questionId.hashCode()
        result = 31 * result + answerType.hashCode()
        return result
    }

    companion object {

        /**
         * question.id!! throws NullPointerException when the question has no id. The when covers
         * every constant of the enum, so adding a new question type will not compile until a
         * branch is added here.
         */
        fun createInstance(question: SurveyQuestion): SurveyAnswer {
            return when (question.questionType) {
                OPENSURVEYQUESTION -> OpenSurveyAnswer(questionType = question.questionType, questionId = question.id!!)
                SINGLECHOICESURVEYQUESTION -> SingleChoiceSurveyAnswer(questionType = question.questionType, questionId = question.id!!)
                MULTICHOICESURVEYQUESTION -> MultiChoiceSurveyAnswer(questionType = question.questionType, questionId = question.id!!)
                UPLOADSURVEYQUESTION -> UploadSurveyAnswer(questionType = question.questionType, questionId = question.id!!)
                STARSURVEYQUESTION -> RatingSurveyAnswer(questionType = question.questionType, questionId = question.id!!)
                // Two question types share one answer type: both money and turnover questions are
                // answered with a MoneyAnswer.
                MONEYQUESTION,
                TURNOVERFIELD -> MoneyAnswer(questionType = question.questionType, questionId = question.id!!)
                DATE_TIME_QUESTION -> DateTimeAnswer(questionType = question.questionType, questionId = question.id!!)
                DATE_RANGE_QUESTION -> DateRangeAnswer(questionType = question.questionType, questionId = question.id!!)
            }
        }
    }
}
