/*
 * Supplies executors for disk, network and main-thread work. The injected no-argument constructor
 * builds the real pools, while the primary constructor accepts any executors. ioExecutor and
 * background return the same network pool.
 */
package app.di

import android.os.Handler
import android.os.Looper
import java.util.concurrent.Executor
import java.util.concurrent.Executors
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The app's thread pools: disk reads and writes, network calls, and the main thread.
 */
@Singleton
open class AppExecutors(
    private val diskIO: Executor,
    private val networkIO: Executor,
    private val mainThread: Executor
) {

    /**
     * Disk tasks run one at a time in submission order. Network and background tasks share three
     * threads.
     */
    @Inject
    constructor() : this(
        Executors.newSingleThreadExecutor(),
        Executors.newFixedThreadPool(3),
        MainThreadExecutor()
    )

    fun diskIO(): Executor = diskIO

    fun ioExecutor(): Executor = networkIO

    fun background(): Executor = networkIO

    fun mainThread(): Executor = mainThread

    private class MainThreadExecutor : Executor {
        private val mainThreadHandler = Handler(Looper.getMainLooper())

        /**
         * Posts to the main looper, so the command runs later even when execute is called from the
         * main thread.
         */
        override fun execute(command: Runnable) {
            mainThreadHandler.post(command)
        }
    }
}
