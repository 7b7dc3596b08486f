package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import logging.LoggerFactory

internal object ProtocolFactory {
    private val SUPPORTED_VERSIONS = arrayOf("0100", "0200")
    private val LOG = LoggerFactory.getLogger(ProtocolFactory::class.java)

    fun isSupportedVersion(deviceVersion: String): Boolean {
        // Case is ignored here, so "0100" and any casing of it count as supported.
        return SUPPORTED_VERSIONS.any { version -> version.equals(deviceVersion, ignoreCase = true) }
    }

    /**
     * Needs an exact match of "0100" or "0200". Any other version gives null, so callers must
     * handle a missing handler.
     */
    fun createProtocol(
        version: String,
        context: Context,
        justinBleService: JustinBleService,
        processCallback: DigitalKeyCallback,
        justinProcessStatus: ConnectionStatus
    ): BleProcessHandler? {
        return when (version) {
            "0100" -> {
                LOG.debug("Acme Bluetooth version 0100")
                BleKeyExchangeSession(context, justinBleService, processCallback, justinProcessStatus)
            }
            "0200" -> {
                LOG.debug("Acme Bluetooth version 0200")
                BleStackCoordinator(context, justinBleService, processCallback, justinProcessStatus)
            }
            else -> null
        }
    }
}
