/*
 * Request body carrying the survey answers, which Gson writes under the answers key.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class SurveySubmissionRequest(
    @SerializedName("answers")
    val answers: List<SurveyAnswer>
)
