/*
 * Wraps one survey submission request in a java.io.Serializable holder.
 */
package com.ixretec.ixretec.api.model

import java.io.Serializable

data class CreateRequestSubmission(
    val submission: SurveySubmissionRequest,
) : Serializable
