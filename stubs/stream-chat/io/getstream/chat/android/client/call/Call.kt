// Stand-in for io.getstream.chat.android.client.call.Call (Stream Chat Android v5, not served
// here): a chat request run now (execute), with its result handed to a callback on the main thread
// (enqueue), or from a coroutine on the IO dispatcher (await). The in-process service answers at
// once, so enqueue does the work on the calling thread and only the callback is moved.
package io.getstream.chat.android.client.call

import android.os.Handler
import android.os.Looper
import io.getstream.chat.android.client.utils.Result
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

interface Call<T : Any> {
    fun execute(): Result<T>

    fun enqueue(callback: Callback<T>)

    fun enqueue() {
        enqueue { }
    }

    fun cancel()

    fun interface Callback<T : Any> {
        fun onResult(result: Result<T>)
    }
}

/** Runs [Call.execute] off the calling coroutine's thread and returns its result. */
suspend fun <T : Any> Call<T>.await(): Result<T> = withContext(Dispatchers.IO) { execute() }

/** A Call whose work is [task]; a cancelled call delivers nothing to its callback. */
internal class TaskCall<T : Any>(private val task: () -> Result<T>) : Call<T> {
    private val cancelled = AtomicBoolean(false)

    override fun execute(): Result<T> = task()

    override fun enqueue(callback: Call.Callback<T>) {
        val result = task()
        if (Looper.myLooper() == Looper.getMainLooper()) {
            if (!cancelled.get()) callback.onResult(result)
        } else {
            Handler(Looper.getMainLooper()).post { if (!cancelled.get()) callback.onResult(result) }
        }
    }

    override fun cancel() {
        cancelled.set(true)
    }
}
