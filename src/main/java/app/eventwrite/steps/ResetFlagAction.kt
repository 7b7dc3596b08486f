/*
 * Callback that sets the shared boolean state back to false.
 */
package app.eventwrite.steps

import androidx.compose.runtime.MutableState

class ResetFlagAction(private val flag: MutableState<Boolean>) : () -> Unit {
    override fun invoke() {
        flag.value = false
    }
}
