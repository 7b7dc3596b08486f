package com.ixretec.ixretec.util

import android.content.Context
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueStatus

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
}
