/*
 * Coroutine block that, when launched, hands the flag supplier to an optional callback.
 */
package app.eventwrite.steps

import kotlinx.coroutines.CoroutineScope

class ActionInvokeCoroutine(
    private val action: ((() -> Boolean) -> Unit)?,
    private val flag: () -> Boolean
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null action makes the block do nothing.
        action?.invoke(flag)
    }
}
