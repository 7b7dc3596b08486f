package justin.ble

import android.annotation.SuppressLint
import android.bluetooth.BluetoothDevice

/**
 * Wrapper for a Justin BLE device.
 */
open class JustinDevice(private val device: BluetoothDevice, open val pathLoss: Int, private val advManufacturerData: CommandPacket?) {
    /**
     * The BLE MAC address.
     */
    open val address: String
        get() = device.address ?: ""

    /**
     * Since not all modes provide a name, an empty string is the default.
     */
    open val name: String
        /**
         * On newer Android versions, reading the name needs the Bluetooth connect permission. The
         * lint check is suppressed here, so callers must already hold that permission.
         */
        @SuppressLint("MissingPermission") get() {
            return device.name ?: ""
        }

    /**
     * Checks whether Digital Key advertisement structure was found in the scan.
     * @return boolean value to indicate whether the digital key advertisement structure is available.
     */
    open fun hasManufacturerData(): Boolean {
        // False both when no advertisement data was found and when its signature is not valid.
        // isEligible relies on this before it dereferences the data.
        return advManufacturerData?.isValidSignature() ?: false
    }

    /**
     * Checks if a given Justin device has the correct status of the Digital Key fields.
     * @return isEligible boolean value to indicate whether current Justin device can be interacted.
     */
    open fun isEligible(): Boolean {
        // Without manufacturer data the device is always eligible; otherwise the status must be 1 or 2 and the extended mode flag set.
        return !(hasManufacturerData()) || (advManufacturerData!!.statusByte == (0x01.toByte()) || advManufacturerData.statusByte == (0x02.toByte())) && advManufacturerData.header.isExtendedMode()
    }
}
