package inputmode

/**
 * An input mode.
 */
@JvmInline
public value class InputMode private constructor(private val value: Int) {
    public companion object {
        /**
         * Input mode indicating that the user is interacting using a touch device.
         */
        public val Touch: InputMode = InputMode(1)

        /**
         * Input mode indicating that the user is interacting using some sort of keyboard.
         */
        public val Keyboard: InputMode = InputMode(2)
    }

    /**
     * Only Touch (1) and Keyboard (2) can be built through the private constructor; any other
     * wrapped value prints as "Error".
     */
    override fun toString(): String {
        return when (this) {
            Touch -> "Touch"
            Keyboard -> "Keyboard"
            else -> "Error"
        }
    }
}
