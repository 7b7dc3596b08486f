package app.eventwrite.steps

import androidx.compose.foundation.gestures.PressGestureScope
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.geometry.Offset

class PointerInputCoroutine(
    private val state: FocusManager
) {
    suspend fun handlePointer(scope: PressGestureScope, offset: Offset) {
        // Focus is cleared as soon as any press starts, before the release is awaited.
        state.clearFocus()
        scope.tryAwaitRelease()
    }
}
