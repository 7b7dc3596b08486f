package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey

/**
 * Bluetooth channel to send a key or interoperate with Justin via bluetooth.
 */
internal interface BluetoothKeyChannel {
    /**
     * Connect to specific device.
     * @param justinBluetoothDevice device to connect to.
     */
    fun connectTo(justinBluetoothDevice: JustinDevice)

    /**
     * Provide a digital key to be sent with specific retry amount and provide results to a callback.
     * @param digitalKey digital key to send (null: the callback is asked for it).
     * @param retryCount number of retries.
     * @param callback callback with results (sent or failure).
     */
    fun sendDigitalKey(digitalKey: DigitalKey?, retryCount: Int, callback: DigitalKeyCallback)

    /**
     * Disconnect from any active channel.
     */
    fun disconnect()
}
