/*
 * Completion callback that cancels the wrapped future without interrupting it, whatever throwable
 * it gets.
 */
package util.concurrent

import com.google.common.util.concurrent.ListenableFuture

internal class FutureCancelHandler(private val future: ListenableFuture<Any?>) : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        future.cancel(false)
    }
}
