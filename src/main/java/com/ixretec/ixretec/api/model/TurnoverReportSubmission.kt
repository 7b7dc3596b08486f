/*
 * Wraps a survey submission request under a single submission key.
 */
package com.ixretec.ixretec.api.model

data class TurnoverReportSubmission(val submission: SurveySubmissionRequest)
