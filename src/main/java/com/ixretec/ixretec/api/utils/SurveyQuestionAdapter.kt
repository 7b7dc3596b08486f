package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyQuestion

/**
 * Picks the SurveyQuestion subclass from "question_type", whose values are the class names. A
 * missing or unknown value gives FallbackSurveyQuestion.
 */
class SurveyQuestionAdapter : PolyTypeAdapter<SurveyQuestion>("question_type", FallbackSurveyQuestion::class.java)
