/*
 * Base for GATT action handlers that work with one digital key. start stores the key, re-enables
 * the handler and registers it with BleServiceEventManager. stop marks the shared ConnectionStatus
 * as neither running nor connected and unregisters the handler. Subclasses reach the key and the
 * enabled flag through the protected accessors.
 */
package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.ble.internal.BleServiceEventManager
import com.saltosystems.justinmobile.sdk.ble.internal.GattActionHandler
import com.saltosystems.justinmobile.sdk.model.DigitalKey

internal abstract class BleProcessHandler(
    private val context: Context,
    protected val bleService: JustinBleService,
    protected val processStatus: ConnectionStatus
) : GattActionHandler {

    private var isEventListenerRegistered = false

    // Set by the start method
    private var digitalKey: DigitalKey? = null
    private var isEnabled = true

    /**
     * Unregistering first clears the flag, so the following register always runs and a repeated
     * start leaves one registration.
     */
    open fun start(digitalKey: DigitalKey) {
        this.digitalKey = digitalKey
        isEnabled = true
        unregisterEventListener()
        registerEventListener()
    }

    protected fun setDigitalKey(key: DigitalKey?){
        digitalKey = key
    }

    protected fun getDigitalKeyOrNull(): DigitalKey?{
        return digitalKey
    }

    protected fun setEnabledState(value: Boolean) {
        isEnabled = value
    }

    fun isEnabled() = isEnabled

    /**
     * Stops communication with the lock.
     */
    open fun stop() {
        // stop leaves the stored key and the enabled flag unchanged; the next start overwrites
        // them.
        processStatus.setIsRunning(false)
        processStatus.setIsConnected(false)
        unregisterEventListener()
    }

    private fun registerEventListener() {
        if (!isEventListenerRegistered) {
            isEventListenerRegistered = true
            BleServiceEventManager.register(this)
        }
    }

    protected fun unregisterEventListener() {
        isEventListenerRegistered = false
        BleServiceEventManager.unregister(this)
    }
}
