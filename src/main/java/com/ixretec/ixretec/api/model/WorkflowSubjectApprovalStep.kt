/*
 * Describes one approval step with its assignees and approvals; ContentComparable matches steps by
 * id, and by full data-class equality for contents.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable
import java.io.Serializable

data class WorkflowSubjectApprovalStep(
    val id: Int,
    val name: String,
    val status: ApprovalStepStatus,
    val assignees: List<Assignee>,
    val approvals: List<WorkflowApproval>
):Serializable, ContentComparable{

    override fun areContentsEqual(o: ContentComparable): Boolean = o == this

    override fun areIdsEqual(o: ContentComparable): Boolean = o is WorkflowSubjectApprovalStep && o.id == this.id
    /**
     * True only while the step is PENDING yet already has an approval, so an empty approvals list
     * gives false.
     */
    fun isPartiallyApproved() = this.approvals.isNotEmpty() && this.status == ApprovalStepStatus.PENDING
}
