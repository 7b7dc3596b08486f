package com.ixretec.ixretec.util

import android.content.Context
import android.content.res.ColorStateList
import android.widget.TextView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.WorkflowStatus

object StatusColors {

    /**
     * The colour of an issue status label from the theme's notice colours: the fill when
     * background is true, else the text. Open is negative, in progress a warning, resolved
     * positive; closed and no status are neutral.
     */
    fun getStatusColor(context: Context, status: IssueStatus?, background: Boolean): Int = context.resolveColorAttr(
        when (status) {
            IssueStatus.OPEN -> if (background) R.attr.noticeNegativeBackgroundColor else R.attr.noticeNegativeForegroundColor
            IssueStatus.IN_PROGRESS -> if (background) R.attr.noticeWarningBackgroundColor else R.attr.noticeWarningForegroundColor
            IssueStatus.RESOLVED -> if (background) R.attr.noticePositiveBackgroundColor else R.attr.noticePositiveForegroundColor
            IssueStatus.CLOSED, null -> if (background) R.attr.noticeNeutralBackgroundColor else R.attr.noticeNeutralForegroundColor
        }
    )

    /** The label of an issue status. */
    fun getStatusText(context: Context, status: IssueStatus): String = context.getString(
        when (status) {
            IssueStatus.OPEN -> R.string.status_open
            IssueStatus.IN_PROGRESS -> R.string.status_in_progress
            IssueStatus.RESOLVED -> R.string.status_resolved
            IssueStatus.CLOSED -> R.string.status_closed
        }
    )

    /**
     * Shows a workflow status on [view]: its label, coloured by the theme's notice colours.
     * Approved and resolved are positive, declined negative, the states still waiting on someone a
     * warning; cancelled, closed and none are neutral.
     */
    fun applyStatus(view: TextView, status: WorkflowStatus) {
        val (label, colors) = when (status) {
            WorkflowStatus.APPROVED -> R.string.status_approved to POSITIVE
            WorkflowStatus.RESOLVED -> R.string.status_resolved to POSITIVE
            WorkflowStatus.DECLINED -> R.string.status_declined to NEGATIVE
            WorkflowStatus.PENDING -> R.string.status_pending to WARNING
            WorkflowStatus.USER_INPUT -> R.string.status_user_input to WARNING
            WorkflowStatus.OPEN -> R.string.status_open to WARNING
            WorkflowStatus.IN_PROGRESS -> R.string.status_in_progress to WARNING
            WorkflowStatus.CANCELLED -> R.string.status_cancelled to NEUTRAL
            WorkflowStatus.CLOSED -> R.string.status_closed to NEUTRAL
            WorkflowStatus.NONE -> R.string.status_none to NEUTRAL
        }
        view.text = view.context.getString(label)
        view.setTextColor(view.context.resolveColorAttr(colors.second))
        view.backgroundTintList = ColorStateList.valueOf(view.context.resolveColorAttr(colors.first))
    }

    /** The label of a warning's status. */
    fun getLabel(context: Context, status: Status.StatusEnum?): String = context.getString(
        when (status) {
            Status.StatusEnum.PENDING -> R.string.status_pending
            Status.StatusEnum.CLOSED -> R.string.status_closed
            Status.StatusEnum.OPEN, null -> R.string.status_open
        }
    )

    /** The colour of a warning's status label: open as an open issue, pending as one in progress. */
    fun getStatusColor(context: Context, status: Status.StatusEnum?, background: Boolean): Int = getStatusColor(
        context,
        when (status) {
            Status.StatusEnum.OPEN -> IssueStatus.OPEN
            Status.StatusEnum.PENDING -> IssueStatus.IN_PROGRESS
            Status.StatusEnum.CLOSED -> IssueStatus.CLOSED
            null -> null
        },
        background
    )

    /** Shows a booking's approval state as the workflow status of the same name. */
    fun applyApprovalState(view: TextView, state: Booking.ApprovalState) =
        applyStatus(view, WorkflowStatus.valueOf(state.name))

    // Pairs of (background, foreground) colour attributes.
    private val POSITIVE = R.attr.noticePositiveBackgroundColor to R.attr.noticePositiveForegroundColor
    private val NEGATIVE = R.attr.noticeNegativeBackgroundColor to R.attr.noticeNegativeForegroundColor
    private val WARNING = R.attr.noticeWarningBackgroundColor to R.attr.noticeWarningForegroundColor
    private val NEUTRAL = R.attr.noticeNeutralBackgroundColor to R.attr.noticeNeutralForegroundColor
}
