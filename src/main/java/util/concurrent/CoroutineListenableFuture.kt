/*
 * Exposes a coroutine Job as a Guava ListenableFuture by delegating to a SettableFuture. The value
 * has to be supplied through setResult before the job completes normally. Cancellation and failure
 * of the job are copied onto the future.
 */
package util.concurrent

import androidx.work.impl.utils.futures.SettableFuture
import com.google.common.util.concurrent.ListenableFuture
import kotlinx.coroutines.Job
import java.util.concurrent.CancellationException

class CoroutineListenableFuture<R>(private val job: Job, private val underlying: SettableFuture<R> = SettableFuture.create()) : ListenableFuture<R> by underlying {
    init {
        job.invokeOnCompletion {
            when (it) {
                // Normal completion without an earlier setResult fails this require inside the
                // completion handler.
                null -> require(underlying.isDone)
                is CancellationException -> underlying.cancel(true)
                else -> underlying.setException(it.cause ?: it)
            }
        }
    }

    fun setResult(result: R) {
        underlying.set(result)
    }
}
