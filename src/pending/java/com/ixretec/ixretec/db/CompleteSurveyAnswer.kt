package com.ixretec.ixretec.db

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.RowAnswer
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestionType
import j9.c_2

@Keep
data class CompleteSurveyAnswer(
    @c_2("id") var id: String,
    @c_2("question_type") var questionType: SurveyQuestionType? =null,
    @c_2("answer_type") var answerType: SurveyAnswer.AnswerTypeEnum? =null,
    @c_2("question_id") var questionId: String?=null,
    @c_2("submission_id") var submissionId: String?=null,
    @c_2("answer") var open_answer: String?= null,
    @c_2("answers") var multi_answer: List<Int>? = null,
    @c_2("answers") var rating_answer: List<RowAnswer>? = null,
    @c_2("answer") var single_answer: Int? = null,
    @c_2("answers") var upload_answer: List<File>? = null,
    @c_2("other_option_value") var other_answer: String? = null

)
