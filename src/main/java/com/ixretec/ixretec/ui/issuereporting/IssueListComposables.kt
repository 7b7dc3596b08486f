/*
 * Holds the issue list empty state, with a no-report icon and a localized title and subtitle, and
 * a version of it wrapped in the app Theme. EmptyListMessage is the composable entry point that
 * renders the themed version.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.compose.EmptyState
import app.compose.Theme
import com.ixretec.ixretec.R

object IssueListComposables {

    val emptyState: @Composable (() -> Unit) = @Composable {
        EmptyState(
            icon = R.drawable.vector_drawables__ic_no_report_24dp,
            title = stringResource(R.string.issue_reporting_empty_state_title),
            subtitle = stringResource(R.string.issue_reporting_empty_state_description)
        )
    }

    /**
     * Renders emptyState inside the app Theme.
     */
    val themedEmptyState: @Composable () -> Unit = {
        Theme(content = emptyState)
    }

    @Composable
    fun EmptyListMessage() = themedEmptyState()
}
