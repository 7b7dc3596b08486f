package app.eventwrite.steps

/**
 * Accepts any string, including an empty one, and has no effect.
 */
object EmptyStringAction : (String) -> Unit {
    override fun invoke(value: String) {
        // Intentionally does nothing.
    }
}
