package inputmode

/** What reads the current [InputMode] (InputModeHolder). */
internal interface InputModeSource {
    val currentInputMode: InputMode
}
