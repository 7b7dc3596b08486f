package com.ixretec.ixretec.ui.turnover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object TurnoverHomeComposables {

    /**
     * Same icon and history strings as the history empty state; themedEmptyState wraps this content in
     * Theme.
     */
    val emptyState = @Composable {
        EmptyState(
            icon = R.drawable.ic_menu_history,
            title = stringResource(id = R.string.turnover_history_empty_title),
            subtitle = stringResource(id = R.string.turnover_history_empty_description),
        )
    }
    val themedEmptyState = @Composable {
        Theme {
            emptyState()
        }
    }
}
