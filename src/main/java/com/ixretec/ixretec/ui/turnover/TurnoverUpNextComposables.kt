package com.ixretec.ixretec.ui.turnover

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.ixretec.ixretec.R
import app.compose.EmptyState
import app.compose.Theme

object TurnoverUpNextComposables {

    /**
     * Up-next empty state with its own icon and strings; themedEmptyState supplies the Theme around
     * it.
     */
    val emptyState = @Composable {
        EmptyState(
            icon = R.drawable.ic_currency,
            title = stringResource(id = R.string.turnover_upnext_empty_title),
            subtitle = stringResource(id = R.string.turnover_upnext_empty_description),
        )
    }
    val themedEmptyState = @Composable {
        Theme {
            emptyState()
        }
    }
}
