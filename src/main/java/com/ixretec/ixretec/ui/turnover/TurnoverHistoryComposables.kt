package com.ixretec.ixretec.ui.turnover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object TurnoverHistoryComposables {

    /**
     * Empty-history content with no theme of its own, so it can be placed inside an existing
     * Theme; themedEmptyState adds one.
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
