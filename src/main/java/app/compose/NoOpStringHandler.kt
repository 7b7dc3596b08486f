/*
 * Ignores edits; serves as onValueChange for the read-only date field.
 */
package app.compose

internal object NoOpStringHandler {
    fun onString(it: String) {}
}
