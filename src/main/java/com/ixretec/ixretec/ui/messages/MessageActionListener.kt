package com.ixretec.ixretec.ui.messages

import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog

/**
 * Adds mesage specific actions, siuch as [onWorkflowTransition], [onQuickReply] and [onRatingSubmitted] to the [EventActionListener]
 */
interface MessageActionListener : EventActionListener {

    /**
     * Action when performing a workflow transition.
     *
     * @param issue The issue on which to perform the transition.
     * @param transition The transition to perform.
     */
    fun onWorkflowTransition(issue: IssueV2, transition: WorkflowTransition)

    /**
     * Action when selecting a multiple choice quick reply.
     *
     * @param issue The issue on which to perform the reply action.
     * @param reason The reason for the action.
     */
    fun onQuickReply(
        issue: IssueV2,
        reason: QuickReplyDialog.QuickReplyAnswer
    )

    /**
     * Action when submiting a rating.
     *
     * @param issue The issue on which to submit the rating.
     * @param rating The rating score submitted.
     */
    fun onRatingSubmitted(
        issue: IssueV2,
        rating: Int
    )
}
