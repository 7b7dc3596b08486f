/*
 * Keeps one entry per device address and treats the device with the lowest path loss as the
 * closest.
 */
package justin.ble

import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter

internal open class DeviceListAdapter : BaseAdapter() {

    private val devices = arrayListOf<JustinDevice>()

    open fun getClosestDevice(): JustinDevice? {
        // Returns null when the list is empty; on ties the earliest entry wins.
        return devices.minByOrNull { it.pathLoss }
    }

    open fun clearDevices() {
        devices.clear()
    }

    open fun addOrUpdateDevice(device: JustinDevice) {
        // A matching address replaces the entry in place, keeping its position.
        val i =devices.indexOfLast { it.address == device.address }
        if (i>= 0) {
            devices[i]=device
        } else {
            devices.add(device)
        }
    }

    override fun getCount() = devices.size

    override fun getItem(position: Int): Any = devices[position]

    override fun getItemId(position: Int): Long = devices[position].pathLoss.toLong()

    override fun getView(position: Int, view: View, viewGroup: ViewGroup): View? = null

}
