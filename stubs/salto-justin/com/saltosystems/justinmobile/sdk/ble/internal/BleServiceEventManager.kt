// Stand-in for com.saltosystems.justinmobile.sdk.ble.internal.BleServiceEventManager (Salto JustIN
// mobile SDK, not served here): hands the BLE service's GATT events to the registered handlers.
package com.saltosystems.justinmobile.sdk.ble.internal

import java.util.concurrent.CopyOnWriteArrayList

class BleServiceEventManager private constructor() {
    companion object {
        const val ACTION_GATT_CONNECTED = "com.saltosystems.bluetooth.ACTION_GATT_CONNECTED"
        const val ACTION_GATT_DISCONNECTED = "com.saltosystems.bluetooth.ACTION_GATT_DISCONNECTED"
        const val ACTION_GATT_SERVICES_DISCOVERED = "com.saltosystems.bluetooth.ACTION_GATT_SERVICES_DISCOVERED"
        const val ACTION_DATA_AVAILABLE = "com.saltosystems.bluetooth.ACTION_DATA_AVAILABLE"
        const val ACTION_DATA_WRITE_FINISHED = "com.saltosystems.bluetooth.ACTION_DATA_WRITE_FINISHED"

        private val handlers = CopyOnWriteArrayList<GattActionHandler>()

        fun register(handler: GattActionHandler) {
            handlers.addIfAbsent(handler)
        }

        fun unregister(handler: GattActionHandler) {
            handlers.remove(handler)
        }

        /** Sends [action] with [data] to every registered handler. */
        fun notify(action: String, data: String?) {
            handlers.forEach { it.onAction(action, data) }
        }
    }
}
