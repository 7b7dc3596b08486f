package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Booking payload: a survey submission plus a start and an end period key, both required.
 */
data class CreateBooking(
    val submission: SurveySubmissionRequest,
    @c_2("start_period")
    val startPeriodKey: String,
    @c_2("end_period")
    val endPeriodKey: String,
)
