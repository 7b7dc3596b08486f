/*
 * Holds composable lambdas that show an empty-submissions placeholder, either bare or wrapped in
 * Theme.
 */
package com.ixretec.ixretec.ui.forms

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object AllMySubmissionsComposables {
    val emptyState: @Composable () -> Unit = { EmptyState(icon = R.drawable.ic_submission_24dp, title = stringResource(R.string.empty_submissions_list_view_title), subtitle = stringResource(R.string.empty_submissions_list_view_subtitle))}

    /**
     * Passes emptyState itself as the Theme content, so both variants share one icon and string
     * set.
     */
    val themedEmptyState: @Composable () -> Unit = {
        Theme(content = emptyState)
    }
}
