/*
 * Pairs a survey submission with start and end period keys, which Gson writes as start_period and
 * end_period.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class CreateBooking(
    val submission: SurveySubmissionRequest,
    @SerializedName("start_period")
    val startPeriodKey: String,
    @SerializedName("end_period")
    val endPeriodKey: String,
)
