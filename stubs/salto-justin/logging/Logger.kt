// Stand-in for the Salto JustIN mobile SDK's logger (not served here; the app imports it as
// logging.Logger): an implementation writes each level, and the SDK's own classes log through
// debug/info/warn/error.
package logging

interface Logger {
    fun logError(msg: String, cause: Throwable)

    fun logVerbose(msg: String)

    fun logWarning(msg: String, cause: Throwable)

    fun logInfo(msg: String)

    fun logDebug(msg: String)

    fun logTrace(msg: String)

    fun debug(msg: String) = logDebug(msg)

    fun info(msg: String) = logInfo(msg)

    /** Without a cause, the place the warning was logged from stands as its cause. */
    fun warn(msg: String) = logWarning(msg, Throwable(msg))

    fun error(msg: String) = logError(msg, Throwable(msg))

    fun error(msg: String, cause: Throwable) = logError(msg, cause)
}
