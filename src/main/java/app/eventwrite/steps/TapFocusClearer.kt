/*
 * Pointer-input routine that listens for taps and hands every press to handlePointerEvent, which
 * clears focus.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

internal suspend fun PointerInputScope.clearFocusOnTap(focusManager: FocusManager) {
    detectTapGestures(onPress = { offset ->
        handlePointerEvent(this, offset, focusManager)
    })
}
