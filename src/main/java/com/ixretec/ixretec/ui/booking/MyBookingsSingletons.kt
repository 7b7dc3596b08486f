/*
 * Holds the composable shown when the user's booking list is empty, with its own icon and the
 * all-my-bookings title and subtitle strings. It also hands that same lambda to Theme for callers
 * that need the themed form.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object MyBookingsSingletons {
    val emptyState: @Composable () -> Unit = {
        EmptyState(
            R.drawable.ic_no_pending_frame,
            title = stringResource(
                R.string.all_my_bookings_empty_title,
            ),
            subtitle = stringResource(
                R.string.all_my_bookings_empty_subtitle,
            ),
        )
    }

    /**
     * Renders emptyState inside Theme. The empty-state content is defined only in
     * emptyState.
     */
    val themedEmptyState: @Composable () -> Unit = {
        Theme(
            content = emptyState,
        )
    }
}
