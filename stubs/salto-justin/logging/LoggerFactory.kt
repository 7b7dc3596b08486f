// Stand-in for the Salto JustIN mobile SDK's logger factory (not served here; the app imports it as
// logging.LoggerFactory): a logger per class that writes to the Android log, tagged with the
// class's simple name.
package logging

import android.util.Log

object LoggerFactory {
    @JvmStatic
    fun getLogger(type: Class<*>): Logger = AndroidLogger(type.simpleName)

    @JvmStatic
    fun create(type: Class<*>): Logger = getLogger(type)

    private class AndroidLogger(private val tag: String) : Logger {
        override fun logError(msg: String, cause: Throwable) {
            Log.e(tag, msg, cause)
        }

        override fun logVerbose(msg: String) {
            Log.v(tag, msg)
        }

        override fun logWarning(msg: String, cause: Throwable) {
            Log.w(tag, msg, cause)
        }

        override fun logInfo(msg: String) {
            Log.i(tag, msg)
        }

        override fun logDebug(msg: String) {
            Log.d(tag, msg)
        }

        override fun logTrace(msg: String) {
            Log.v(tag, msg)
        }
    }
}
