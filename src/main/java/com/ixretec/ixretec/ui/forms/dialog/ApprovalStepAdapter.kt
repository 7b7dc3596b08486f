/*
 * Shows each workflow approval step as a list row with an icon and up to three text lines.
 * `onCreateViewHolder` inflates an `IconThreeTextBinding` row, and `onBindViewHolder` takes the
 * item from `getItem` and passes it to the holder's `bind`. `bind` fills the title from the step
 * name. It fills the subtitle from either the step status or the list of approvals. The icon's
 * enabled and selected flags together encode the step's outcome.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.annotation.NonNull
import androidx.recyclerview.widget.RecyclerView

import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.api.model.WorkflowSubjectApprovalStep
import app.adapter.ContentAdapter
import app.ui.binding.IconThreeTextBinding
import datetime.DateTimeHelper
import com.ixretec.ixretec.util.HtmlUtils

/**
 * An adapter that binds [WorkflowSubjectApprovalStep] items
 * to a list to show the Approval Step status to have been completed.
 */
class ApprovalStepAdapter(context: Context) :
    ContentAdapter<WorkflowSubjectApprovalStep, ApprovalStepAdapter.ApprovalStepViewHolder>(context) {

    /**
     * A null item is skipped, so a recycled holder keeps the text and icon state of whatever row
     * it last showed.
     */
    override fun onBindViewHolder(holder: ApprovalStepViewHolder, position: Int) {
        val item = getItem(position)
        if (item != null) {
            holder.bind(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ApprovalStepViewHolder {
        val bindings = IconThreeTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ApprovalStepViewHolder(bindings)
    }

    class ApprovalStepViewHolder(@NonNull private val binding: IconThreeTextBinding) :
        RecyclerView.ViewHolder(binding.root) {

        fun bind(workflowStepApproval: WorkflowSubjectApprovalStep) {
            binding.titleText.text = HtmlUtils.fromHtml(workflowStepApproval.name)

            // This single format serves every approval time below, and it is rebuilt on every
            // bind.
            val dateFormat = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm")

            // Only PENDING and DECLINED set a status line; any other status clears the subtitle.
            when(workflowStepApproval.status) {
                ApprovalStepStatus.PENDING -> {
                    binding.subtitleText.text = itemView.context.getString(R.string.approval_step_status_pending)
                }
                ApprovalStepStatus.DECLINED -> {
                    binding.subtitleText.text = itemView.context.getString(R.string.approval_step_status_declined)
                }
                else ->  { binding.subtitleText.text = "" }
            }

            // show whoever approved
            if (workflowStepApproval.approvals.isNotEmpty()) {
                // Each approval adds one summary string followed by "<br />", so two approvals
                // give "A<br />B<br />" and show as two lines once parsed as HTML. The result
                // overwrites any pending or declined text set above.
                val approvals = workflowStepApproval.approvals.fold("", { approvalSummary, approval ->
                    approvalSummary + itemView.context.getString(
                        R.string.approval_step_approval_summary,
                        approval.assignee.account.name + " | " + approval.assignee.company.name,
                        dateFormat.format(approval.approvalTime)
                    ) + "<br />"
                })

                binding.subtitleText.text = HtmlUtils.fromHtml(approvals)
            }

            val approvalIcon = binding.iconImage

            // The order of the branches matters. A step that reports partial approval but is not
            // APPROVED takes the disabled-and-selected branch, even when its status is PENDING or
            // DECLINED. Any other status leaves the icon flags as the previous bind left them.
            when {
                workflowStepApproval.status == ApprovalStepStatus.APPROVED -> {
                    approvalIcon.isEnabled = true
                    approvalIcon.isSelected = true
                }
                workflowStepApproval.isPartiallyApproved() -> {
                    approvalIcon.isEnabled = false
                    approvalIcon.isSelected = true
                }
                workflowStepApproval.status == ApprovalStepStatus.PENDING -> {
                    approvalIcon.isEnabled = false
                    approvalIcon.isSelected = false
                }
                workflowStepApproval.status == ApprovalStepStatus.DECLINED -> {
                    approvalIcon.isEnabled = true
                    approvalIcon.isSelected = false
                }
                else -> {  }
            }
        }
    }
}
