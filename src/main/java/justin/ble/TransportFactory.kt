/*
 * Chooses a BLE connection for a device. Devices without manufacturer data get a
 * LegacyBleProtocolConnection, and all others get a BleProtocolConnection. One channel per type is
 * cached in a process-wide ConcurrentHashMap. Each later call reuses the cached channel and tells
 * it to connect to the new device.
 */
package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import java.util.concurrent.ConcurrentHashMap

internal object TransportFactory {

    private enum class TransportType {
        LEGACY,
        BLUENET
    }

    private val ble2Handlers = ConcurrentHashMap<TransportType, BluetoothKeyChannel>()


    fun selectTransport(
        context: Context,
        justinBleService: JustinBleService,
        justinBluetoothDevice: JustinDevice
    ): BluetoothKeyChannel {

        val contextTransport: BluetoothKeyChannel
        if (!justinBluetoothDevice.hasManufacturerData()) {
            // The connection argument is built on every call but stored only the first time, so
            // the cached channel keeps the context, service and device it was first created with.
            ble2Handlers.putIfAbsent(
                TransportType.LEGACY,
                LegacyBleProtocolConnection(context, justinBleService, justinBluetoothDevice)
            )
            contextTransport = ble2Handlers[TransportType.LEGACY]!!
        } else {
            ble2Handlers.putIfAbsent(
                TransportType.BLUENET,
                BleProtocolConnection(context, justinBleService, justinBluetoothDevice)
            )
            contextTransport = ble2Handlers[TransportType.BLUENET]!!
        }
        // Connecting happens on every selection, including for a cached channel, before it is
        // returned.
        contextTransport.connectTo(justinBluetoothDevice)
        return contextTransport
    }
}
