/*
 * Passes a future's outcome to a suspended coroutine: a value resumes the continuation,
 * cancellation cancels it, and any other failure resumes it with that exception.
 */
package util.concurrent

import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.CancellableContinuation
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException

internal class FutureResumeRunnable(private val continuation: CancellableContinuation<Any?>, private val future: ListenableFuture<Any?>) : Runnable {
    override fun run() {
        try {
            continuation.resume(future.get())
        } catch (t: Throwable) {
            // Unwraps the ExecutionException that get() puts around a failure, so the coroutine
            // sees the original exception.
            val cause = t.cause ?: t
            when (t) {
                is CancellationException -> continuation.cancel(cause)
                else -> continuation.resumeWithException(cause)
            }
        }
    }
}
