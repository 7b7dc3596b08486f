/*
 * Keeps one process-wide running flag per KeyTransport backend. The map is created once, on the
 * first setRunning or isRunning call, under a lock with a double-checked instance test; the
 * instance is used only as that marker. isRunning answers false for a backend never set and for
 * null.
 */
package justin.ble

import java.util.EnumMap

internal class BackendStateHolder private constructor() {
    companion object {
        @Volatile
        private var instance: BackendStateHolder? = null
        private lateinit var mStateMap: MutableMap<KeyTransport, Boolean>

        private fun ensureInitialized() {
            if (instance == null) {
                synchronized(BackendStateHolder::class.java) {
                    if (instance == null) {
                        instance = BackendStateHolder()
                        mStateMap = EnumMap(KeyTransport::class.java)
                    }
                }
            }
        }

        fun setRunning(backend: KeyTransport, running: Boolean) {
            ensureInitialized()
            mStateMap[backend] = running
        }

        fun isRunning(backend: KeyTransport?): Boolean {
            ensureInitialized()
            return if (mStateMap.containsKey(backend)) mStateMap[backend]!! else false
        }
    }
}
