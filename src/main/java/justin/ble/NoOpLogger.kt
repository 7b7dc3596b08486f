/*
 * Meets the Logger interface while discarding every message.
 */
package justin.ble

import logging.Logger

/* A logger that does nothing. */
class NoOpLogger: Logger {
    /**
     * The cause is dropped too, so errors passed here leave no record.
     */
    override fun logError(msg: String, cause: Throwable) {}

    override fun logVerbose(msg: String) {}

    override fun logWarning(msg: String, cause: Throwable) {}

    override fun logInfo(msg: String) {}

    override fun logDebug(msg: String) {}


    override fun logTrace(msg: String) {}
}
