/*
 * Pointer-input block that watches for taps and, on every press, has a PointerInputCoroutine clear
 * keyboard focus and then wait for the press to end.
 */
package app.eventwrite.steps

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.input.pointer.PointerInputScope

class WarningPointerCoroutine(
    private val state: FocusManager
) : suspend (PointerInputScope) -> Unit {
    override suspend fun invoke(scope: PointerInputScope) {
        scope.detectTapGestures(
            onPress = PointerInputCoroutine(state)::handlePointer
        )
    }
}
