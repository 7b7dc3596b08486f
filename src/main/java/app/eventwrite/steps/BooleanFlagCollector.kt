/*
 * Collects interaction events and sets a shared Compose boolean state to true when a press is
 * released, ignoring every other interaction.
 */
package app.eventwrite.steps

import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.flow.FlowCollector

class BooleanFlagCollector<T>(
    private val flag: MutableState<Boolean>
) : FlowCollector<Interaction> {
    override suspend fun emit(value: Interaction) {
        // Nothing in this collector sets the flag back to false.
        if (value is PressInteraction.Release) {
            flag.value = true
        }
    }
}
