package justin.ble

/**
 * Designed to contain state for tracking the session of a Justin device.
 */
class ActiveJustinSession : JustinSessionBase() {
    /**
     * The protocol information the lock gave in this session.
     */
    var protocolInfo : SessionState? = null

    /**
     * Reset the session.
     */
    fun reset() {
        // Clears both fields so the same session object can be reused from its initial state.
        lastError = null
        protocolInfo = null
    }
}
