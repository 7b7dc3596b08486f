// Stand-in for com.saltosystems.justinmobile.sdk.ble.JustinBleService (Salto JustIN mobile SDK, not
// served here): a bound service wrapping one BluetoothGatt connection. Connection changes, service
// discovery, reads, notifications and finished writes go to BleServiceEventManager as
// com.saltosystems.bluetooth.ACTION_* events; read values are passed as hex text.
package com.saltosystems.justinmobile.sdk.ble

import android.annotation.SuppressLint
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCallback
import android.bluetooth.BluetoothGattCharacteristic
import android.bluetooth.BluetoothGattService
import android.bluetooth.BluetoothManager
import android.bluetooth.BluetoothProfile
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import com.saltosystems.justinmobile.sdk.ble.internal.BleServiceEventManager

@SuppressLint("MissingPermission")
class JustinBleService : Service() {

    inner class ServiceBinder : Binder() {
        fun getService(): JustinBleService = this@JustinBleService
    }

    private val binder = ServiceBinder()
    private var bluetoothAdapter: BluetoothAdapter? = null
    private var bluetoothGatt: BluetoothGatt? = null

    private val gattCallback = object : BluetoothGattCallback() {
        override fun onConnectionStateChange(gatt: BluetoothGatt, status: Int, newState: Int) {
            if (newState == BluetoothProfile.STATE_CONNECTED) {
                BleServiceEventManager.notify(BleServiceEventManager.ACTION_GATT_CONNECTED, null)
                gatt.discoverServices()
            } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                BleServiceEventManager.notify(BleServiceEventManager.ACTION_GATT_DISCONNECTED, null)
            }
        }

        override fun onServicesDiscovered(gatt: BluetoothGatt, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleServiceEventManager.notify(BleServiceEventManager.ACTION_GATT_SERVICES_DISCOVERED, null)
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicRead(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                BleServiceEventManager.notify(BleServiceEventManager.ACTION_DATA_AVAILABLE, characteristic.value?.toHex())
            }
        }

        @Deprecated("Deprecated in Java")
        override fun onCharacteristicChanged(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic) {
            BleServiceEventManager.notify(BleServiceEventManager.ACTION_DATA_AVAILABLE, characteristic.value?.toHex())
        }

        override fun onCharacteristicWrite(gatt: BluetoothGatt, characteristic: BluetoothGattCharacteristic, status: Int) {
            BleServiceEventManager.notify(BleServiceEventManager.ACTION_DATA_WRITE_FINISHED, null)
        }
    }

    override fun onBind(intent: Intent): IBinder = binder

    override fun onUnbind(intent: Intent): Boolean {
        close()
        return super.onUnbind(intent)
    }

    /** False when the device has no Bluetooth adapter. */
    fun initialize(): Boolean {
        if (bluetoothAdapter == null) {
            val manager = getSystemService(Context.BLUETOOTH_SERVICE) as BluetoothManager?
            bluetoothAdapter = manager?.adapter
        }
        return bluetoothAdapter != null
    }

    /** Opens a GATT connection to the device at [address]; false when that can't be started. */
    fun connect(address: String): Boolean {
        val adapter = bluetoothAdapter ?: return false
        val device = runCatching { adapter.getRemoteDevice(address) }.getOrNull() ?: return false
        bluetoothGatt?.close()
        bluetoothGatt = device.connectGatt(this, false, gattCallback)
        return bluetoothGatt != null
    }

    fun disconnect() {
        bluetoothGatt?.disconnect()
    }

    fun close() {
        bluetoothGatt?.close()
        bluetoothGatt = null
    }

    /** The services found on the connected device; null while not connected. */
    fun getSupportedGattServices(): List<BluetoothGattService>? = bluetoothGatt?.services

    @Suppress("DEPRECATION")
    fun readCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        bluetoothGatt?.readCharacteristic(characteristic) ?: false

    @Suppress("DEPRECATION")
    fun writeCharacteristic(characteristic: BluetoothGattCharacteristic): Boolean =
        bluetoothGatt?.writeCharacteristic(characteristic) ?: false

    private fun ByteArray.toHex(): String = joinToString("") { "%02X".format(it) }
}
