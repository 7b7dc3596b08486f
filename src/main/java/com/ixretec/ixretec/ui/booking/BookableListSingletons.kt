/*
 * Holds the composable shown when the bookable-facility list is empty: an icon with a title and
 * subtitle from string resources, plus the same content wrapped in Theme.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object BookableListSingletons {
    /**
     * The strings are resolved during composition, so they follow the current configuration's
     * resources.
     */
    val emptyState: @Composable () -> Unit = {
        EmptyState(
            R.drawable.ic_baseline_pool_64,
            title = stringResource(
                R.string.facility_bookable_list_empty_title,
            ),
            subtitle = stringResource(
                R.string.facility_bookable_list_empty_subtitle,
            ),
        )
    }

    /**
     * The same empty state, rendered inside Theme.
     */
    val themedEmptyState: @Composable () -> Unit = {
        Theme(
            content = emptyState,
        )
    }
}
