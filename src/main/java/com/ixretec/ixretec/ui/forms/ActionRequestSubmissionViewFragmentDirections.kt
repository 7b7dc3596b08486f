/*
 * Builds the navigation actions that lead from the request submission view to four destinations: a
 * workflow status confirmation dialog, the submission creation screen, a nested reply screen and
 * an approval status bottom sheet. Callers reach them only through the companion factories, which
 * return each action typed as NavDirections. A navigation controller then reads actionId and
 * arguments from it. Each action packs its constructor values into a Bundle under fixed keys,
 * which the destination reads back under the same names.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.WorkflowTransition
import java.io.Serializable

/**
 * The private constructor leaves the companion object as the only entry point, and the outer class
 * holds no state.
 */
class ActionRequestSubmissionViewFragmentDirections private constructor() {
    /**
     * As a data class, two actions with equal transition and submission id compare equal.
     */
    private data class ActionRequestSubmissionViewFragmentToConfirmWorkflowStatusDialog(
            private val workflowTransition: WorkflowTransition,
            private val submissionId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_requestSubmissionViewFragment_to_confirmWorkflowStatusDialog

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                // A fresh Bundle is built on every read of arguments.
                val result = Bundle()
                // Chooses the Bundle method by checking WorkflowTransition at runtime. Parcelable
                // is tested first, so a type implementing both interfaces is stored as a
                // Parcelable.
                if (Parcelable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
                    result.putParcelable("workflowTransition", this.workflowTransition as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(WorkflowTransition::class.java)) {
                    result.putSerializable("workflowTransition", this.workflowTransition as Serializable)
                } else {
                    // This branch is reached only when WorkflowTransition implements neither
                    // interface, and it throws on each read of arguments rather than when the
                    // action is created.
                    throw UnsupportedOperationException(WorkflowTransition::class.java.name +
                            " must implement Parcelable or Serializable or must be an Enum.")
                }
                result.putString("submissionId", this.submissionId)
                return result
            }
    }

    private data class ActionRequestSubmissionViewFragmentToCreateSubmissionFragment(
            private val formId: String,
            private val submissionId: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_requestSubmissionViewFragment_to_createSubmissionFragment

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                result.putString("formId", this.formId)
                // A null submissionId is still written, so the destination finds the key present
                // with a null value instead of missing.
                result.putString("submissionId", this.submissionId)
                return result
            }
    }

    private data class ActionRequestSubmissionViewFragmentToNestedReplyFragmentRequestSubmission(
            private val replyId: String,
            private val focusReplyField: Boolean,
            private val submissionId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_requestSubmissionViewFragment_to_nestedReplyFragment_RequestSubmission

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                result.putString("replyId", this.replyId)
                result.putBoolean("focusReplyField", this.focusReplyField)
                result.putString("submissionId", this.submissionId)
                return result
            }
    }

    private data class ActionRequestSubmissionViewFragmentToRequestSubmissionApprovalStatusBottomSheet(private val submissionId: String) :
            NavDirections {
        override val actionId: Int =
                R.id.action_requestSubmissionViewFragment_to_requestSubmissionApprovalStatusBottomSheet

        override val arguments: Bundle
            @Suppress("UNCHECKED_CAST")
            get() {
                val result = Bundle()
                result.putString("submissionId", this.submissionId)
                return result
            }
    }

    companion object {
        /**
         * Each factory just wraps its parameters in the matching private action class.
         */
        fun actionToConfirmWorkflowStatusDialog(workflowTransition: WorkflowTransition, submissionId: String):
                NavDirections = ActionRequestSubmissionViewFragmentToConfirmWorkflowStatusDialog(workflowTransition, submissionId)

        fun actionToCreateSubmissionFragment(formId: String, submissionId: String?): NavDirections =
                ActionRequestSubmissionViewFragmentToCreateSubmissionFragment(formId, submissionId)

        fun actionToNestedReplyFragment(
            replyId: String,
            focusReplyField: Boolean,
            submissionId: String
        ): NavDirections =
                ActionRequestSubmissionViewFragmentToNestedReplyFragmentRequestSubmission(replyId, focusReplyField, submissionId)

        fun actionToRequestSubmissionApprovalStatusBottomSheet(submissionId: String): NavDirections =
                ActionRequestSubmissionViewFragmentToRequestSubmissionApprovalStatusBottomSheet(submissionId)
    }
}
