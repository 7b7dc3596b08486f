package com.ixretec.ixretec.ui.issuereporting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.EmptyState
import app.compose.Theme
import com.ixretec.ixretec.R

object IssueListComposables {

    /**
     * Empty state for an issue list with no reports.
     */
    val lambda1: @Composable (() -> Unit) = @Composable {
        EmptyState(
            icon = R.drawable.vector_drawables__ic_no_report_24dp,
            title = stringResource(R.string.issue_reporting_empty_state_title),
            subtitle = stringResource(R.string.issue_reporting_empty_state_description)
        )
    }

    /**
     * Renders lambda1 inside the app Theme.
     */
    val lambda2: @Composable () -> Unit = {
        Theme(content = lambda1)
    }

    @Composable
    fun EmptyListMessage() = lambda2()
}
