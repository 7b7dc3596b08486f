package justin.ble

import android.content.Context
import com.saltosystems.justinmobile.sdk.ble.JustinBleService
import com.saltosystems.justinmobile.sdk.ble.internal.BleServiceEventManager
import com.saltosystems.justinmobile.sdk.exceptions.JustinException
import com.saltosystems.justinmobile.sdk.model.DigitalKey
import logging.LoggerFactory
import java.util.UUID

/**
 * The BLE counterpart of [HceStackCoordinator]: the same [StackLayer] (SSP over the protocol layer)
 * with the BLE connection as transport. Each packet the lock sends is processed by the stack and
 * its answer written back; when the lock disconnects, the key's audit tag (11) carries the result.
 */
internal open class BleStackCoordinator(
    context: Context,
    justinBleService: JustinBleService,
    private val processCallback: DigitalKeyCallback,
    justinProcessStatus: ConnectionStatus
) : BleProcessHandler(context, justinBleService, justinProcessStatus), StackOutput, StackInput {

    private val logger = LoggerFactory.getLogger(BleStackCoordinator::class.java)

    private var stackLayer: StackLayer? = null

    override fun start(digitalKey: DigitalKey) {
        stackLayer = StackLayer(this, this)
        super.start(digitalKey)
    }

    override fun getDigitalKey(): DigitalKey =
        getDigitalKeyOrNull() ?: throw JustinException("BleStackCoordinator error: no key")

    // The key was handed over by start, so its tags may be read and written.
    override fun unlock(data: ByteArray): Pair<DigitalKey, Boolean> = Pair(getDigitalKey(), true)

    override fun onAction(action: String, data: String?) {
        when (action) {
            BleServiceEventManager.ACTION_DATA_AVAILABLE -> {
                if (data.isNullOrEmpty()) return
                val response = runCatching {
                    stackLayer!!.process(HexCodec.hexToBytes(data))
                }.getOrElse {
                    logger.error("BleStackCoordinator error: ${it.localizedMessage}")
                    finish(JustinException(400))
                    return
                }
                writePacket(response)
            }
            BleServiceEventManager.ACTION_GATT_DISCONNECTED -> {
                processStatus.setIsConnected(false)
                reportResult()
            }
            else -> {}
        }
    }

    private fun writePacket(packet: ByteArray) {
        val characteristic = bleService.getSupportedGattServices()?.singleOrNull()
            ?.getCharacteristic(UUID.fromString("B6E60003-E2E3-BC82-4C72-929D0D29CA17"))
        if (characteristic == null) {
            finish(JustinException(409))
            return
        }
        characteristic.value = packet
        if (!bleService.writeCharacteristic(characteristic)) {
            logger.debug("Write failed")
            finish(JustinException(406))
        }
    }

    /**
     * A result in the audit tag is reported; without one the exchange broke off, and the key is
     * passed back for a retry.
     */
    private fun reportResult() {
        val key = getDigitalKeyOrNull() ?: return
        val result = key.getValue(ByteSequence(CommandCodes.getEleven()))?.rawData
        // Reported before stop, which clears the running flag the flow's callback forwards on.
        if (result != null && result.isNotEmpty()) {
            processCallback.reportResult(OpResultReportData(result))
        } else {
            processCallback.onFailure(JustinException(406), key)
        }
        stop()
    }

    private fun finish(error: JustinException) {
        setEnabledState(false)
        processCallback.onFailure(error)
        stop()
    }

    override fun stop() {
        stackLayer = null
        super.stop()
    }
}
