/*
 * Renders the maximum-attendees part of an event form: a switch choosing between no capacity and a
 * selected capacity and, while a capacity is selected, a numeric text input. Both the switch state
 * and the text come from scope.value, and every change goes back through scope.onValueChange, so
 * no state is kept here. One FocusRequester is shared by the launched effect and the input's
 * modifier, so the input takes focus when it appears. The FocusManager is used only to clear focus
 * on the keyboard's Done action.
 */
package app.eventwrite.steps

import androidx.compose.ui.res.stringResource
import app.compose.SwitchButton
import app.compose.TextInput
import androidx.compose.material.Text
import app.message.form.CapacityChoice
import app.message.form.EventFormFields
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.unit.dp
import validation.FieldScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.focus.FocusManager
import com.ixretec.ixretec.R

internal class MaxAttendeesFieldContent(
    private val focusRequester: FocusRequester,
    private val focusController: FocusManager,
) {
    @Composable
    fun content(scope: FieldScope<EventFormFields, CapacityChoice>) {
        SwitchButton(
            stringResource(R.string.event_action_max_attendees),
            scope.value is CapacityChoice.SelectedCapacity,
        ) { enabled ->
            if (enabled) {
                // Turning the switch on stores a SelectedCapacity built with its default
                // arguments, which makes the input below appear.
                scope.onValueChange(CapacityChoice.SelectedCapacity())
            } else {
                scope.onValueChange(CapacityChoice.NoCapacity)
            }
        }
        val selectedCapacity = scope.value as? CapacityChoice.SelectedCapacity
        if (selectedCapacity != null) {
            // Keyed on Unit, the effect runs once each time the input enters composition, such as
            // each time the switch is turned on, not on every keystroke.
            LaunchedEffect(Unit) { focusRequester.requestFocus() }
            // A null capacity is shown as an empty field.
            val displayValue = selectedCapacity.maxCapacity?.toString() ?: ""
            // Input that toIntOrNull cannot parse, such as "", "12a" or "3000000000" (beyond Int
            // range), is stored as a null capacity, and the field then shows empty.
            TextInput(
                value = displayValue,
                onValueChange = { input ->
                    scope.onValueChange(CapacityChoice.SelectedCapacity(input.toIntOrNull()))
                },
                modifier = Modifier.padding(0.dp).focusRequester(focusRequester),
                errorText = scope.error.message(),
                label = null,
                placeholder = { Text(stringResource(R.string.event_input_max_attendees)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                keyboardActions = KeyboardActions(onDone = { focusController.clearFocus() }),
                singleLine = true,
            )
        }
    }
}
