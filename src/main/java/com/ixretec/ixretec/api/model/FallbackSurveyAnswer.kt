/*
 * Adds nothing to SurveyAnswer and passes each argument straight to its constructor; id and
 * submissionId default to null.
 */
package com.ixretec.ixretec.api.model

class FallbackSurveyAnswer(
    id: String? = null,
    questionType: SurveyQuestionType,
    questionId: String,
    submissionId: String? = null,
    answerType: SurveyAnswer.AnswerTypeEnum
) : SurveyAnswer(id, questionType, questionId, submissionId, answerType)
