/*
 * Reports whether a key transport backend is enabled. The first call creates one shared instance
 * and an empty enum map under a lock, and a transport with no entry in the map counts as enabled.
 */
package justin.ble

import java.util.EnumMap

class BackendStateRegistry private constructor() {
    companion object {
        @Volatile
        private var instance: BackendStateRegistry? = null
        private lateinit var mStateMap: MutableMap<KeyTransport, Boolean>

        /**
         * Double-checked: the volatile instance is tested again inside the lock, so only one
         * thread creates the instance and the map.
         */
        private fun ensureInitialized() {
            if (instance == null) {
                synchronized(BackendStateRegistry::class.java) {
                    if (instance == null) {
                        instance = BackendStateRegistry()
                        mStateMap = EnumMap(KeyTransport::class.java)
                    }
                }
            }
        }

        fun isBackendEnabled(backend: KeyTransport): Boolean {
            ensureInitialized()
            return if (mStateMap.containsKey(backend)) mStateMap[backend]!! else true

        }
    }
}
