/*
 * Shows the empty-bookings placeholder inside the app Theme, using the booking-services icon and
 * the empty-title and subtitle string resources.
 */
package com.ixretec.ixretec.ui.booking

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

@Composable
fun HorizontalPagerEmptyState() {
    Theme {
        EmptyState(
            icon = R.drawable.ic_book_services,
            title = stringResource(R.string.all_my_bookings_empty_title),
            subtitle = stringResource(R.string.isEmpty)
        )
    }
}
