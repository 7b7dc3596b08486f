/*
 * Listens to the date field's interactions and, on a press release, raises the flag that shows the
 * date dialog, then clears focus from the field.
 */
package app.compose

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import kotlinx.coroutines.flow.FlowCollector

internal class DatePickerPressCollector(
    private val focusManager: FocusManager,
    private val isOpen: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(interaction: Interaction) {
        // Only a release counts, so a press cancelled by dragging away opens nothing.
        if (interaction is PressInteraction.Release) {
            isOpen.value = true
            focusManager.clearFocus()
        }
    }
}
