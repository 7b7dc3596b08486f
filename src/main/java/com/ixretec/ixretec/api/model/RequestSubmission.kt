/*
 * Holds one submitted request form as Gson maps it from JSON, with its numbering, answers,
 * workflow status, sender and permitted transitions. Through ContentComparable it offers two
 * checks: areIdsEqual matches on id alone, while areContentsEqual also compares form contents,
 * status, transitions and the prefixed number, so a caller can tell a changed copy of the same
 * submission apart.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.Date

data class RequestSubmission(val id: String,
                             @SerializedName("community_id") val communityId: String,
                             @SerializedName("service_id") val serviceId: String,
                             @SerializedName("request_form") val requestForm: RequestForm,
                             @SerializedName("submission_number") val submissionNumber: Int,
                             @SerializedName("submission_prefix") val submissionPrefix: String,
                             @SerializedName("submission_prefix_number") val submissionPrefixNumber: String,
                             @SerializedName("submission_answers") val submissionAnswers: List<SurveyAnswer>? = listOf(),
                             val status: WorkflowStatus,
                             @SerializedName("created_at") val createdAt: Date,
                             @SerializedName("from_account") val account: Account,
                             @SerializedName("from_entity") val company: Company,
                             @SerializedName("filled_in_by_account") val filledInByAccount: Account?,
                             @SerializedName("filled_in_by_entity") val filledInByCompany: Company?,
                             @SerializedName("permissions") val permissions: List<String> = listOf(),
                             val transitions: List<WorkflowTransition> = listOf(),
                             @SerializedName("is_assigned") val isAssigned: Boolean,
                             @SerializedName("approval_flow") val approvalFlow: List<WorkflowSubjectApprovalStep>? = null,
                             var isMySubmission: Boolean = true): Serializable, ContentComparable {

    // Checks only id, the form (through its own areContentsEqual), status, transitions and
    // submissionPrefixNumber; answers, permissions, isAssigned and approvalFlow are ignored, so a
    // change only there still counts as equal. Any other ContentComparable type gives false.
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return if (other is RequestSubmission)  {
            other.id == id &&
            other.requestForm.areContentsEqual(requestForm) &&
            other.status == status &&
            other.transitions == transitions &&
            other.submissionPrefixNumber == submissionPrefixNumber } else { false }
    }

    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other is RequestSubmission) && other.id == id
    }
}
