package justin.ble

import com.saltosystems.justinmobile.sdk.exceptions.JustinException

internal object FirmwareErrorMapper {
    /**
     * Converts a firmware error into a corresponding [JustinException].
     *
     * @param firmwareError error code reported by the firmware, may be null
     * @return the corresponding [JustinException]
     */
    fun fromFirmwareError(firmwareError: Int?): JustinException {
        val error = when (firmwareError) {
            1 -> 414
            5 -> 402
            else -> 400
        }
        return JustinException(error)
    }
}
