package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Holds the answer list alone; an empty list is not rejected here.
 */
data class SurveySubmissionRequest(
    @c_2("answers")
    val answers: List<SurveyAnswer>
)
