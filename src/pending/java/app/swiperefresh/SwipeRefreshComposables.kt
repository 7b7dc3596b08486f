/*
 * Exposes SwipeRefreshIndicator as a function value, passing the refresh state and trigger
 * distance through unchanged.
 */
package app.swiperefresh

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

object SwipeRefreshComposables {
    val indicatorComposable: @Composable (SwipeRefreshState, Dp) -> Unit = { swipeRefreshState, refreshTriggerDistance ->
        SwipeRefreshIndicator(
            swipeRefreshState,
            refreshTriggerDistance
        )
    }
}
