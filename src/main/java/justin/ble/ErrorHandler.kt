package justin.ble

import logging.LoggerFactory

/**
 * Receives what a [StateMachine]'s state or event handler throws, so that the caller of the event
 * carries on; the error is logged.
 */
class ErrorHandler {
    private val log = LoggerFactory.getLogger(ErrorHandler::class.java)

    fun onError(error: Exception, context: JustinSessionCore) {
        log.error("Error handling state ${context.currentState()?.describe()}", error)
    }
}
