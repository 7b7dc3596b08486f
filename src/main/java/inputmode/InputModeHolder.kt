package inputmode

import androidx.compose.runtime.mutableStateOf

/**
 * Holder of the current [InputMode]
 */
internal class InputModeHolder(
    initialInputMode: InputMode,
    private val onRequestInputModeChange: (InputMode) -> Boolean
) : InputModeSource {
    /**
     * Compose state, so readers of currentInputMode recompose when setInputMode replaces the
     * value.
     */
    private val inputMode = mutableStateOf(initialInputMode)
    override val currentInputMode: InputMode
        get() = inputMode.value

    /**
     * Replaces the current input mode with [inputMode].
     */
    fun setInputMode(inputMode: InputMode) {
        this.inputMode.value = inputMode
    }
}
