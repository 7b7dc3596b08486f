// Stand-in for the Salto JustIN mobile SDK's GATT event listener (not served here): receives the
// BLE service's broadcast actions (com.saltosystems.bluetooth.ACTION_*) with their data.
package com.saltosystems.justinmobile.sdk.ble.internal

interface GattActionHandler {
    fun onAction(action: String, data: String?)
}
