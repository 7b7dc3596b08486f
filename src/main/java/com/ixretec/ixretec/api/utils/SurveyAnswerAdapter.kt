package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.FallbackSurveyAnswer
import com.ixretec.ixretec.api.model.SurveyAnswer

/**
 * Picks the SurveyAnswer subclass from "answer_type", whose values are the class names. A missing
 * or unknown value gives FallbackSurveyAnswer.
 */
class SurveyAnswerAdapter : PolyTypeAdapter<SurveyAnswer>("answer_type", FallbackSurveyAnswer::class.java)
