package justin.ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

/**
 * Base class for all types of JustinSessions.
 */
abstract class JustinSessionBase() : JustinSessionCore() {
    /**
     * Last error that occurred in this session (if any).
     */
    @JvmField
    var lastError: JustinException? = null

    /**
     * Holds no members, but still exists as the Companion instance for Java callers.
     */
    companion object {
    }
}
