/*
 * Declares a contract for session reporters that report their type and enabled state and record a
 * session by its identifier.
 */
package diagnostics

interface SessionReporter {

    val reporterType: ReporterType

    val isEnabled: Boolean

    data class SessionDetails(val sessionId:String)

    fun recordSession(sessionDetails: SessionDetails)

    enum class ReporterType {
        CRASHLYTICS,
        PERFORMANCE,
        MATT_SAYS_HI
    }
}
