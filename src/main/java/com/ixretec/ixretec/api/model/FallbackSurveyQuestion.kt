/*
 * Adds nothing to SurveyQuestion and forwards all six arguments to its constructor; a question
 * counts as required unless isRequired is false.
 */
package com.ixretec.ixretec.api.model

class FallbackSurveyQuestion(
    id: String?,
    questionType: SurveyQuestionType,
    question: String,
    explanation: String?,
    typeExplanation: String?,
    isRequired: Boolean = true
) : SurveyQuestion(id, questionType, question, explanation, typeExplanation, isRequired)
