/*
 * Forwards the isOpen supplier to onOpenChange, but only when that callback is non-null.
 */
package app.eventwrite.steps

internal fun notifyOpenChange(onOpenChange: ((() -> Boolean) -> Unit)?, isOpen: () -> Boolean) {
    if (onOpenChange != null) {
        onOpenChange(isOpen)
    }
}
