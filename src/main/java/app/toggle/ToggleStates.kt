/*
 * Maps true to On and false to Off.
 */
package app.toggle

import androidx.compose.ui.state.ToggleableState as ToggleState

fun toToggleState(value: Boolean): ToggleState {
    return if (value) ToggleState.On else ToggleState.Off
}
