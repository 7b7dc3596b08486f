package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable
import java.util.ArrayList
import java.util.Date

/**
 * Model of a Survey
 * @property closeDate Date & time that the survey closes (must be submitted before this), null if not closing
 * @property userType Type of who completed the survey
 * @property resultsPublic Boolean stating if the survey results are made public
 * @property questionCount Number of questions in the survey
 * @property questions List the actual questions of the survey
 * @property hasCompleted Boolean that confirms if the user completed this survey before
 * @property submissionCount Total number of times this survey has been answered
 * @property latestSubmissions List of latest SurveySubmission
 * @property isClosed True if the close date had already passed when this object was created
 */
data class Survey(
    @SerializedName("close_date")
    val closeDate: Date? = null,
    @SerializedName("user_type")
    val userType: SurveyUserType,
    @SerializedName("results_public")
    val resultsPublic: Boolean = false,
    @SerializedName("question_count")
    val questionCount: Int = 0,
    @SerializedName("questions")
    val questions: List<SurveyQuestion> = ArrayList(),
    @SerializedName("has_completed")
    val hasCompleted: Boolean = false,
    @SerializedName("submission_count")
    val submissionCount: Int = 0,
    @SerializedName("latest_submissions")
    val latestSubmissions: List<SurveySubmission> = ArrayList()
) : Serializable {

    /**
     * Evaluated once against the device clock when the object is built and never refreshed, so a
     * survey held past its close date still reports false. It is not a constructor property, so it
     * is left out of equals/hashCode, and copy() re-evaluates it. A null closeDate means the
     * survey never closes.
     */
    val isClosed : Boolean = if (closeDate == null) false else (Date().after(closeDate))
}
