package justin.ble

import com.saltosystems.justinmobile.obscured.JustinException
import com.saltosystems.justinmobile.sdk.model.DigitalKey
import logging.LoggerFactory
import com.saltosystems.justinmobile.sdk.model.DigitalKeyParams
import model.UnlockResult
import sdk.CallbackRegistry

/**
 * StackCoordinator is the base protocol layer that holds the available stack
 * It interacts directly a UserCallback using StackInput and StackOutput
 */
internal open class HceStackCoordinator(private val stackVersion : StackVersion,
                                   private val keyRetriever: KeyRetriever)
    : StackOutput, StackInput {

    private var digitalKey: DigitalKey? = null
    private var stackLayer: StackLayer? = null
    private var keyId: String? = null
    private var keyInfo: DigitalKeyParams? = null
    /**
     * Reported by handleResult when the result tag carries no data, unless setErrorCode replaced
     * it.
     */
    private var errorCode: Int = 400

    private val logger = LoggerFactory.getLogger(HceStackCoordinator::class.java)

    init {
        // Boot the selected stack (if any)
        logger.debug("Initializing HceStackCoordinator layer")

        // Both known versions use the same StackLayer; an unknown version leaves stackLayer null,
        // so processApdu throws.
        when(stackVersion) {
            StackVersion.STACK_0100,
            StackVersion.STACK_0200 -> {
                stackLayer = StackLayer(this, this).also {
                    logger.debug("HceStackCoordinator booting JustIN Mobile Protocol v1")
                }
            }
            StackVersion.STACK_UNKNOWN -> {
                logger.error("HceStackCoordinator error: Unknown stack version")
            }
        }
        logger.debug("HceStackCoordinator layer initialized")
    }

    override fun getDigitalKey(): DigitalKey {
        throw UnsupportedOperationException("This version only supports rw keys")
    }


    /**
     * Each early return only logs: with no key, no result tag, no user callback or no keyInfo,
     * neither onResult nor onError is called.
     */
    private fun handleResult() {
        val key = digitalKey ?: run {
            logger.debug("HceStackCoordinator error: Process completed prior to obtaining a key")
            return
        }

        // The result is the audit tag (11) that the protocol layer writes the op result into.
        if (!key.hasTag(ByteSequence(CommandCodes.getEleven()))) {
            logger.error("HceStackCoordinator error: Key doesn't contain no result nor audit data!")
            return
        }

        // First get the user callback
        val userCallback = CallbackRegistry.userCallback
            ?: run {
            logger.error("HceStackCoordinator error: No user callback defined!")
            return
        }

        // Check if the request is finished prior to obtaining a key
        if(keyInfo == null) {
            logger.error("HceStackCoordinator error: Unlocking failed prior to selecting a key!")
            return
        }

        val resultValue = digitalKey!!.getValue(ByteSequence(CommandCodes.getEleven()))

        // Notify the UserCallback if the retrieved key id differs from the key's id
        if(!keyId!!.equals(digitalKey!!.getKeyId(), true) && userCallback is DigitalKeyUpdater){
            userCallback.updateDigitalKey(digitalKey!!, keyInfo!!)
        }

        // If we reached then parse result
        if (resultValue?.rawData?.isNotEmpty() == true) {
            val data = OpResultReportData(resultValue.rawData)
            val status = UnlockResult.statusOf(data.toUnlockResult().resultCode)

            // Here we check finally if the OP is accepted or rejected and call the user callback
            if (status != UnlockResult.Status.ACCEPTED && status != UnlockResult.Status.REJECTED) {
                // If the response is not a supported op, map to correct error an call user defined error handler
                userCallback.onError(FirmwareErrorMapper.fromFirmwareError(data.toUnlockResult().resultCode.toInt()))
                return
            }
            userCallback.onResult(data.toUnlockResult())
            return
        }

        // A missing or empty result value reports the stored errorCode as it is; it is already an
        // SDK error code, not a firmware one.
        userCallback.onError(com.saltosystems.justinmobile.sdk.exceptions.JustinException(errorCode))
    }

    override fun unlock(data: ByteArray): Pair<DigitalKey, Boolean> {
        // Obtains information to retrieve the key
        keyInfo = runCatching {
            when (stackVersion) {
                StackVersion.STACK_0200 -> {
                    // The first byte is skipped before parsing. Version 2 yields installation and
                    // unit ids; version 1 yields only the installation id.
                    val deviceIdentifiers = DeviceIdentifiers(data.drop(1).toByteArray(), ProtocolVersion.VERSION_NFC_2)
                    DigitalKeyParams(deviceIdentifiers.installationId, deviceIdentifiers.unitId)
                }
                StackVersion.STACK_0100 -> {
                    val deviceIdentifiers = DeviceIdentifiers(data.drop(1).toByteArray(), ProtocolVersion.VERSION_NFC_1)
                    DigitalKeyParams(deviceIdentifiers.installationId)
                }
                else -> null
            }
        }.getOrElse {
            // Any parse failure is rethrown as this exception, and the original cause is dropped.
            throw UnsupportedOperationException("This version only supports rw keys")
        }

        // Gets the key from the key retriever defined by the user
        val key = runCatching {
            // An unknown stack leaves keyInfo null; the !! then fails inside runCatching and
            // surfaces as the JustinException below.
            keyRetriever.retrieveKey(keyInfo!!)!!
        }.getOrElse{
            throw JustinException("Cannot retrieve Key: KeyRetriever returned null")
        }

        // Sets the DigitalKey and its Id
        digitalKey = key
        keyId = key!!.getKeyId()

        // The override flag is read from CallbackRegistry at the moment of each unlock.
        val override = CallbackRegistry.overrideLock

        return Pair(digitalKey!!, override)
    }

    // Reports the result of the process to the user callback
    open fun process() {
        handleResult()
    }

    // Sets the error code reported when no result data is available
    open fun setErrorCode(errorCode: Int) {
        this.errorCode = errorCode
    }

    open fun processApdu(value: ByteArray): ByteArray {
        // A missing stack or a null response from the layer falls through to the exception.
        stackLayer?.process(value)?.apply {
            return this
        }

        throw JustinException("HceStackCoordinator error: NO stack initialized")
    }

    /**
     * After this, processApdu always throws for this coordinator.
     */
    open fun clearStack() {
        stackLayer = null
    }
}
