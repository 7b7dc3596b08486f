/*
 * Focus-properties block that sets the forward (next) focus target to the given requester. A
 * forward focus move from the decorated element then lands on that requester.
 */
package app.eventwrite.steps

import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

internal class FocusPropertiesApplier(private val nextFocus: FocusRequester) :
    (FocusProperties) -> Unit {
    private fun applyFocusProperties(focusProperties: FocusProperties) {
        focusProperties.next = nextFocus
    }

    override fun invoke(focusProperties: FocusProperties) {
        applyFocusProperties(focusProperties)
    }
}
