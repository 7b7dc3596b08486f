/*
 * On each press, clears focus at once and then suspends until the press is released or cancelled.
 * The offset is not used.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

internal suspend fun handlePointerEvent(
    pointerScope: PressGestureScope,
    @Suppress("unused") offset: Offset,
    focusManager: FocusManager
) {
    focusManager.clearFocus()
    pointerScope.tryAwaitRelease()
}
