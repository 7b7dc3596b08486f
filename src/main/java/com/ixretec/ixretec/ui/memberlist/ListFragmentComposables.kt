/*
 * Returns a composable lambda that draws an empty state with the group icon, no title, and the
 * no-search-result member text.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState

fun ListFragmentComposables(): @Composable () -> Unit = {
    EmptyState(
        icon = R.drawable.group_person,
        title = null,
        subtitle = stringResource(id = R.string.no_search_result_members)
    )
}
