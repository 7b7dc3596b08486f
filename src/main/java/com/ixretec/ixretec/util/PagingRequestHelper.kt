package com.ixretec.ixretec.util

import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Runs at most one request of each [RequestType] at a time for a paged list's boundary callback,
 * keeps the last failure of each type and reports the state of all types to its listeners. The
 * executor is the one the boundary callback handles its responses on.
 */
class PagingRequestHelper(@Suppress("unused") private val executor: Executor) {

    enum class RequestType { INITIAL, BEFORE, AFTER }

    fun interface Request {
        fun run(callback: Callback)

        /** Each request reports its end once: success or failure. */
        class Callback internal constructor(
            private val type: RequestType,
            private val helper: PagingRequestHelper
        ) {
            private val called = AtomicBoolean()

            fun recordSuccess() = finish(null)

            fun recordFailure(throwable: Throwable) = finish(throwable)

            private fun finish(throwable: Throwable?) {
                check(called.compareAndSet(false, true)) { "already called recordSuccess or recordFailure" }
                helper.finish(type, throwable)
            }
        }
    }

    class StatusReport internal constructor(
        private val running: Set<RequestType>,
        private val errors: Map<RequestType, Throwable>
    ) {
        fun hasRunning() = running.isNotEmpty()

        fun hasError() = errors.isNotEmpty()

        fun getErrorFor(type: RequestType): Throwable? = errors[type]
    }

    private val running = mutableSetOf<RequestType>()
    private val errors = mutableMapOf<RequestType, Throwable>()
    private val requests = mutableMapOf<RequestType, Request>()
    private val failed = mutableMapOf<RequestType, Request>()
    private val listeners = CopyOnWriteArrayList<(StatusReport) -> Unit>()

    fun addListener(listener: (StatusReport) -> Unit): Boolean = listeners.add(listener)

    /** Runs [request] on the calling thread unless one of the same type is running. */
    fun runIfNotRunning(type: RequestType, request: Request): Boolean {
        val report = synchronized(this) {
            if (!running.add(type)) return false
            errors.remove(type)
            requests[type] = request
            StatusReport(running.toSet(), errors.toMap())
        }
        dispatch(report)
        request.run(Request.Callback(type, this))
        return true
    }

    private fun finish(type: RequestType, throwable: Throwable?) {
        val report = synchronized(this) {
            running.remove(type)
            if (throwable != null) {
                errors[type] = throwable
                requests[type]?.let { failed[type] = it }
            } else {
                failed.remove(type)
            }
            StatusReport(running.toSet(), errors.toMap())
        }
        dispatch(report)
    }

    /** Runs again each request whose last run failed; true when there was one. */
    fun retryAllFailed(): Boolean {
        val toRetry = synchronized(this) { failed.toMap().also { failed.clear() } }
        toRetry.forEach { (type, request) -> runIfNotRunning(type, request) }
        return toRetry.isNotEmpty()
    }

    private fun dispatch(report: StatusReport) = listeners.forEach { it(report) }
}
