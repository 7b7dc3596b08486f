package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import j9.c_2
import java.io.Serializable
import java.util.Date

/**
 * isMySubmission is the only mutable field and defaults to true, so code may change it after
 * construction.
 */
data class RequestSubmission(val id: String,
                             @c_2("community_id") val communityId: String,
                             @c_2("service_id") val serviceId: String,
                             @c_2("request_form") val requestForm: RequestForm,
                             @c_2("submission_number") val submissionNumber: Int,
                             @c_2("submission_prefix") val submissionPrefix: String,
                             @c_2("submission_prefix_number") val submissionPrefixNumber: String,
                             @c_2("submission_answers") val submissionAnswers: List<SurveyAnswer>? = listOf(),
                             val status: WorkflowStatus,
                             @c_2("created_at") val createdAt: Date,
                             @c_2("from_account") val account: Account,
                             @c_2("from_entity") val company: Company,
                             @c_2("filled_in_by_account") val filledInByAccount: Account?,
                             @c_2("filled_in_by_entity") val filledInByCompany: Company?,
                             @c_2("permissions") val permissions: List<String> = listOf(),
                             val transitions: List<WorkflowTransition> = listOf(),
                             @c_2("is_assigned") val isAssigned: Boolean,
                             @c_2("approval_flow") val approvalFlow: List<WorkflowSubjectApprovalStep>? = null,
                             var isMySubmission: Boolean = true): Serializable, ContentComparable {

    // Only id, form contents, status, transitions and prefix number count here. Changes to
    // answers, permissions, isAssigned, approvalFlow or isMySubmission are not seen as a content
    // change.
    override fun areContentsEqual(other: ContentComparable): Boolean {
        return if (other is RequestSubmission)  {
            // The form is compared through its own content check rather than ==.
            other.id == id &&
            other.requestForm.areContentsEqual(requestForm) &&
            other.status == status &&
            other.transitions == transitions &&
            other.submissionPrefixNumber == submissionPrefixNumber } else { false }
    }

    // Two submissions with the same id are the same item even when their contents differ.
    override fun areIdsEqual(other: ContentComparable): Boolean {
        return (other is RequestSubmission) && other.id == id
    }
}
