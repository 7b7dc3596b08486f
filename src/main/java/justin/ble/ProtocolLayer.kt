/*
 * Turns single command packets into one-byte-status responses, and gates them by a two-state
 * machine, READY and CONNECTED, that OPEN and CLOSE move between. processCommand reads the first
 * byte as the command, checks the packet's shape, and then either unlocks a key, reads or writes
 * one of its tags, or records an operation result before building the reply. The state machine,
 * the held key and the read/write flag are shared by every call, so an OPEN has to arrive before
 * tag commands unless construction already connected the layer. Tag access is checked against each
 * element's flags and against whether the caller reports a secure session.
 */
package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey
import logging.Logger
import logging.LoggerFactory
import com.saltosystems.justinmobile.obscured.ProtocolException
import com.saltosystems.justinmobile.obscured.LogicViolationException

/**
 * stateCoordinator is only checked for its type during setup, while outputInstance supplies the
 * key, either at construction or on each OPEN.
 */
internal open class ProtocolLayer(private val stateCoordinator: StackInput, private val outputInstance: StackOutput) {

    /**
     * Holds the key unlocked by OPEN or fetched at construction, and is null when neither worked;
     * every tag read and write goes through it.
     */
    private var keyStore: DigitalKey? = null
    /**
     * When false, writes are refused with NOT_FOUND for every tag except the two audit tags, which
     * are handled on their own.
     */
    private var rwEnabled: Boolean = false
    private lateinit var stateMachine: StateMachine<StateHandler>
    /**
     * Carries the current NfcState for the machine; processCommand reads it before every dispatch.
     */
    private lateinit var stateHandler: StateHandler
    private val logger: Logger = LoggerFactory.getLogger(ProtocolLayer::class.java)

    init {
        logger.debug("Initializing JustIN Mobile Protocol layer")
        setupStateMachine()
        logger.debug("JustIN Mobile Protocol layer initialized")
    }

    /**
     * Returns one status byte, and for a successful READ TAG the tag's bytes after it. A missing
     * key during read or write throws ProtocolException, which the catch below does not handle, so
     * it reaches the caller. Only a LogicViolationException is wrapped there.
     */
    open fun processCommand(input: ByteArray, secureSession: Boolean): ByteArray {
        logger.debug("JustIN Mobile Protocol layer, identifying command for packet: ${input.toHexString()}")
        val commandType = parseCommand(input)
        // The cast holds because the machine is only ever given NfcState values.
        val state = stateHandler.currentState() as NfcState
        var response: ByteArray
        try {
            when (state) {
                NfcState.READY -> {
                    if (commandType == CommandType.Open) {
                        logger.debug("JustIN Mobile Protocol layer, treating OPEN command: ${input.toHexString()}")
                        val validationRes: ResultStatus = validateOpen(input)
                        // An OPEN that passes validation but fails to unlock still yields
                        // NOT_FOUND (0x02). The state moves to CONNECTED in both cases, with
                        // keyStore left null.
                        response = if (validationRes == ResultStatus.SUCCESS) {
                            buildOpenResponse(processOpenCommand(input))
                        } else {
                            // A failed OPEN check is encoded through the read builder, which gives
                            // only the status byte for non-SUCCESS, e.g. [0x01].
                            buildReadResponse(Pair(validationRes, ByteArray(0)))
                        }
                        logger.debug("JustIN Mobile Protocol layer, responding to OPEN command: ${response.toHexString()}")
                        // The transition comes after the reply is built, so a failing event throws
                        // before the response is returned.
                        stateMachine.handleEvent(NfcEvent.OnOpen, stateHandler)
                    } else {
                        // Any tag command before OPEN is answered with [0x01], and the state stays
                        // READY.
                        response = buildOpenResponse(ResultStatus.GENERIC_ERROR)
                        logger.debug("JustIN Mobile Protocol layer, received something aside from OPEN when READY")
                    }
                }
                NfcState.CONNECTED -> {
                    when (commandType) {
                        CommandType.Close -> {
                            logger.debug("JustIN Mobile Protocol layer, treating CLOSE command: ${input.toHexString()}")
                            val validationRes = validateClose(input)
                            response = if (validationRes == ResultStatus.SUCCESS) {
                                // With a valid CLOSE [0x01, r], r is stored as the op result when
                                // a key is held, and the reply is [0x00]; without a key the reply
                                // is [0x01].
                                val resultSet: ResultStatus = handleOpResultPacket(input)
                                buildCloseResponse(resultSet)
                            } else {
                                buildCloseResponse(validationRes)
                            }
                            logger.debug("JustIN Mobile Protocol layer, responding to CLOSE command: ${response.toHexString()}")
                            // The layer returns to READY even when CLOSE failed validation or no
                            // key is held.
                            stateMachine.handleEvent(NfcEvent.OnClose, stateHandler)
                        }
                        CommandType.ReadTag -> {
                            logger.debug("JustIN Mobile Protocol layer, treating READ TAG command: ${input.toHexString()}")
                            val validationRes = validateReadTag(input)
                            response = if (validationRes == ResultStatus.SUCCESS) {
                                // Example: [0x02, 0x05] asks for tag 5, and a readable tag holding
                                // AA BB gives [0x00, 0xAA, 0xBB].
                                val result: Pair<ResultStatus, ByteArray> = readTagFromPacket(input, secureSession)
                                buildReadResponse(result)
                            } else {
                                // The array passed here is dropped, because the read builder adds
                                // tag data only on SUCCESS.
                                buildReadResponse(Pair(validationRes, byteArrayOf(0)))
                            }
                            logger.debug("JustIN Mobile Protocol layer, responding to READ TAG command: ${response.toHexString()}")
                        }
                        CommandType.WriteTag -> {
                            logger.debug("JustIN Mobile Protocol layer, treating WRITE TAG command: ${input.toHexString()}")
                            val validationRes = validateWriteTag(input)
                            response = if (validationRes == ResultStatus.SUCCESS) {
                                buildWriteResponse(writeTagFromPacket(input, secureSession))
                            } else {
                                buildWriteResponse(validationRes)
                            }
                            logger.debug("JustIN Mobile Protocol layer, responding to WRITE TAG command: ${response.toHexString()}")
                        }
                        // A second OPEN while connected is refused with [0x01] and causes no
                        // transition, so the held key stays.
                        CommandType.Open ->
                            response = buildOpenResponse(ResultStatus.GENERIC_ERROR)
                    }
                }
            }
        } catch (exception: LogicViolationException) {
            // Example path: an event the machine has no transition for is expected to raise this,
            // and it is rethrown as ProtocolException.
            logger.error("Invalid event, logic violation: ${exception.localizedMessage}")
            throw ProtocolException(exception.localizedMessage ?: "null")
        }
        return response
    }

    /**
     * Gives tag 2's raw bytes from the held key, and throws when no key is held.
     */
    open fun getKeyNumber(): ByteArray {
        return if (keyStore != null) {
            readKeyNumber()
        } else {
            throw ProtocolException("No key selected, cannot provide kN")
        }
    }

    /**
     * Only one path exists, READY to CONNECTED on OnOpen and back on OnClose, and the handler is
     * started in READY.
     */
    private fun setupStateMachine() {
        val error = ErrorHandler()
        stateMachine = TransitionBuilder.from(NfcState.READY)
            .withTransitions(
                TransitionBuilder.on(NfcEvent.OnOpen)
                    .to(NfcState.CONNECTED)
                    .then(
                        TransitionBuilder.on(NfcEvent.OnClose)
                            .to(NfcState.READY)
                    )
            ).withErrorHandler(error)
        stateHandler = StateHandler()
        stateMachine.start(stateHandler)
        // For any coordinator other than HceStackCoordinator, the layer starts in CONNECTED with a
        // preloaded key and writes enabled, so the first packet may already be a tag command. The
        // HCE path waits for OPEN.
        if (stateCoordinator !is HceStackCoordinator) {
            stateMachine.handleEvent(NfcEvent.OnOpen, stateHandler)
            try {
                // If this throws, the state is still CONNECTED but keyStore is null, so CLOSE
                // answers [0x01] and tag commands throw.
                keyStore = outputInstance.getDigitalKey()
                rwEnabled = true
            } catch (exception: Exception) {
                logger.debug("Failed retrieving Key: ${exception.localizedMessage}")
                keyStore = null
            }
        }
    }

    private fun parseCommand(input: ByteArray): CommandType {
        // An empty packet throws here, before any state is checked, and so do bytes other than 0
        // to 3 below.
        val command = input.elementAtOrElse(0) { throw ProtocolException("Invalid JustIN Mobile Protocol Command size") }
        return when (command) {
            0.toByte() -> {
                logger.debug("JustIN Mobile Protocol layer, identified command OPEN for packet: ${input.toHexString()}")
                CommandType.Open
            }
            1.toByte() -> {
                logger.debug("JustIN Mobile Protocol layer, identified command CLOSE for packet: ${input.toHexString()}")
                CommandType.Close
            }
            2.toByte() -> {
                logger.debug("JustIN Mobile Protocol layer, identified command READ TAG for packet: ${input.toHexString()}")
                CommandType.ReadTag
            }
            3.toByte() -> {
                logger.debug("JustIN Mobile Protocol layer, identified command WRITE TAG for packet: ${input.toHexString()}")
                CommandType.WriteTag
            }
            else -> {
                throw ProtocolException("Invalid JustIN Mobile Protocol Command Tag")
            }
        }
    }

    private fun processOpenCommand(input: ByteArray): ResultStatus {
        return try {
            // The unlock result gives both the key and whether general tag writes are allowed for
            // this connection.
            val (key, keyRwEnabled) = outputInstance.unlock(input)
            keyStore = key
            rwEnabled = keyRwEnabled
            ResultStatus.SUCCESS
        } catch (exception: Exception) {
            logger.debug("Failed processing OPEN Command: ${exception.localizedMessage}")
            keyStore = null
            ResultStatus.NOT_FOUND
        }
    }

    /**
     * Returns GENERIC_ERROR only when no key is held. The op-result byte is optional in the code,
     * but validateClose already requires exactly two bytes.
     */
    private fun handleOpResultPacket(input: ByteArray): ResultStatus {
        if (keyStore == null) return ResultStatus.GENERIC_ERROR
        if (input.size > 1) {
            updateOpResult(input.elementAt(1))
        }
        return ResultStatus.SUCCESS
    }

    /**
     * Overwrites only the first byte of tag 11 and keeps any report bytes after it. Any failure,
     * including a missing tag, is logged and swallowed, so CLOSE still reports SUCCESS.
     */
    private fun updateOpResult(opResult: Byte) {
        val key = keyStore ?: throw ProtocolException("Key wasn't retrieved on initialization")
        try {
            // Tag 11 is the audit tag (op result and report), tag 10 the legacy audit tag; both are
            // always in a key, writable without security (DigitalKeyTags).
            val dataElement = key.getValue(ByteSequence(CommandCodes.getEleven()))!!
            val data = dataElement.rawData
            // An empty element gets a one-byte array. Otherwise the existing array is changed in
            // place and set back.
            if (data.isEmpty()) {
                dataElement.rawData = byteArrayOf(opResult)
            } else {
                data[0] = opResult
                dataElement.rawData = data
            }
            key.addTag(dataElement)
            logger.debug("JustIN Mobile Protocol layer, updateOpResult set as ${opResult.toInt()}")
        } catch (exception: Exception) {
            logger.error("JustIN Mobile Protocol layer," + "updateOpResult: ${exception.localizedMessage}")
        }
    }

    /**
     * OPEN needs at least 9 bytes, and the whole packet goes to unlock. The first-byte check
     * repeats parseCommand's and only guards direct calls.
     */
    private fun validateOpen(input: ByteArray): ResultStatus {
        return if (input.size < 9) {
            logger.debug("Invalid OPEN size")
            ResultStatus.GENERIC_ERROR
        } else if (input[0] != 0.toByte()) {
            logger.debug("Invalid OPEN Command value")
            ResultStatus.GENERIC_ERROR
        } else {
            ResultStatus.SUCCESS
        }
    }

    /**
     * READ TAG is exactly the command byte plus a one-byte tag number.
     */
    private fun validateReadTag(input: ByteArray): ResultStatus {
        return if (input.size != 2) {
            logger.debug("Invalid READ TAG size")
            ResultStatus.GENERIC_ERROR
        } else if (input[0] != 2.toByte()) {
            logger.debug("Invalid READ TAG Command value")
            ResultStatus.GENERIC_ERROR
        } else {
            ResultStatus.SUCCESS
        }
    }

    /**
     * WRITE TAG is the command byte, a tag number, and any payload, which may be empty. Two bytes
     * is the minimum so that index 1 exists.
     */
    private fun validateWriteTag(input: ByteArray): ResultStatus {
        return if (input.size < 2) {
            logger.debug("Invalid WRITE TAG size")
            ResultStatus.GENERIC_ERROR
        } else if (input[0] != 3.toByte()) {
            logger.debug("Invalid WRITE TAG Command value")
            ResultStatus.GENERIC_ERROR
        } else {
            ResultStatus.SUCCESS
        }
    }

    /**
     * CLOSE must be exactly two bytes, so the op-result byte is always present when it passes.
     */
    private fun validateClose(input: ByteArray): ResultStatus {
        return if (input.size != 2) {
            logger.debug("Invalid CLOSE size")
            ResultStatus.GENERIC_ERROR
        } else if (input[0] != 1.toByte()) {
            logger.debug("Invalid CLOSE Command value")
            ResultStatus.GENERIC_ERROR
        } else {
            ResultStatus.SUCCESS
        }
    }

    private fun readKeyNumber(): ByteArray {
        // Tag 2 (16 bytes) is the key number, the SSP layer's AES key.
        val keyNumberId = ByteSequence(CommandCodes.getTwo())
        // Throws both when no key is held and when the key lacks tag 2.
        val cachedKey = keyStore?.getValue(keyNumberId) ?: throw ProtocolException("Key wasn't initialized")
        return cachedKey.rawData
    }

    /**
     * Example: [0x03, 0x07, 0xAA, 0xBB] writes AA BB to tag 7, and [0x03, 0x07] writes an empty
     * array.
     */
    private fun writeTagFromPacket(input: ByteArray, secureSession: Boolean): ResultStatus {
        if (keyStore == null) throw ProtocolException("No key is present or requested tag is not valid")
        val tagNum = ByteSequence(byteArrayOf(input.elementAt(1)))
        val payload = input.sliceArray(2 until input.size)
        return writeTagData(tagNum, payload, secureSession)
    }

    private fun readTagFromPacket(input: ByteArray, secureSession: Boolean): Pair<ResultStatus, ByteArray> {
        if (keyStore == null) throw ProtocolException("No key is present or requested tag is not valid")
        val tagNum = ByteSequence(byteArrayOf(input.elementAt(1)))
        return getTagData(tagNum, secureSession)
    }

    /**
     * Checks run in this order: the tag exists (NOT_FOUND), it is not legacy (GENERIC_ERROR),
     * WRITABLE (NOT_FOUND), then without a session WRITE_WITHOUT_SECURITY (GENERIC_ERROR). After
     * that, audit tag 11 is always accepted, and other tags need rwEnabled unless the tag is 10.
     */
    private fun writeTagData(tagId: ByteSequence, data: ByteArray, secureSession: Boolean): ResultStatus {
        return keyStore?.let { key ->
            logger.debug("JustIN Mobile Protocol layer (writeTagData)")
            val cachedValue = key.getValue(tagId)
            if (cachedValue == null) {
                logger.debug("JustIN Mobile Protocol layer (writeTagData): Invalid tagNum code")
                return ResultStatus.NOT_FOUND
            }
            if (cachedValue.isLegacyTag) {
                logger.debug("JustIN Mobile Protocol layer (writeTagData - ${cachedValue.identifier.getBytes().toHexString()}): Forbidden")
                return ResultStatus.GENERIC_ERROR
            }
            // Non-legacy elements are expected to carry flags; a null here throws
            // NullPointerException, which processCommand does not catch.
            val cachedFlags = cachedValue.flags!!
            if (!cachedFlags.contains(DataElement.AccessFlag.WRITABLE)) {
                logger.debug("JustIN Mobile Protocol layer (writeTagData - ${cachedValue.identifier.getBytes().toHexString()}): Tag not writable")
                return ResultStatus.NOT_FOUND
            }
            if (!secureSession && !cachedValue.flags!!.contains(DataElement.AccessFlag.WRITE_WITHOUT_SECURITY)) {
                logger.debug("JustIN Mobile Protocol layer (writeTagData - ${cachedValue.identifier.getBytes().toHexString()}): WRITE_WITHOUT_SECURITY flag missing while not in a session")
                return ResultStatus.GENERIC_ERROR
            }
            // Tag 11 is compared by the element's own identifier, so audit writes skip the
            // rwEnabled gate.
            if (cachedValue.identifier == ByteSequence(CommandCodes.getEleven())) {
                updateAudit(data)
            } else if (rwEnabled || tagId == ByteSequence(CommandCodes.getTen())) {
                logger.debug("JustIN Mobile Protocol layer (writeTagData - ${cachedValue.identifier.getBytes().toHexString()}): Got ${data.toHexString()}")
                when (cachedValue.identifier) {
                    ByteSequence(CommandCodes.getTen()) -> updateLegacyAudit(data)
                    ByteSequence(CommandCodes.getEleven()) -> updateAudit(data)
                    else -> {
                        cachedValue.rawData = data
                        key.addTag(cachedValue)
                    }
                }
            } else {
                logger.debug("JustIN Mobile Protocol layer (writeTagData - ${cachedValue.identifier.getBytes().toHexString()}): R/W operation not enabled")
                return ResultStatus.NOT_FOUND
            }
            return ResultStatus.SUCCESS
        } ?: run { throw ProtocolException("Key wasn't retrieved on initialization") }
    }

    /**
     * Replaces tag 11's whole content with the data after OpResultReportData has processed it. An
     * empty input throws ProtocolException, and any later failure is only logged, so the write
     * still reports SUCCESS.
     */
    private fun updateAudit(opResultAndReportData: ByteArray) {
        val key = keyStore ?: throw ProtocolException("Key wasn't retrieved on initialization")
        if (opResultAndReportData.size < 1) {
            throw ProtocolException("Invalid audit and opResult size")
        }
        try {
            val dataElement = key.getValue(ByteSequence(CommandCodes.getEleven()))
            val reportData = OpResultReportData(opResultAndReportData)
            dataElement!!.rawData = reportData.getRawData()
            key.addTag(dataElement)
        } catch (exception: Exception) {
            logger.error("JustIN Mobile Protocol layer, " + "updateAudit: ${exception.localizedMessage}")
        }
    }

    private enum class CommandType { Open, Close, ReadTag, WriteTag }

    /**
     * Legacy tags are returned before any flag check, so they can be read without READABLE and
     * outside a session. Every refusal carries a one-byte placeholder that the read builder
     * discards.
     */
    private fun getTagData(tagId: ByteSequence, secureSession: Boolean): Pair<ResultStatus, ByteArray> {
        val key = keyStore ?: throw ProtocolException("Key wasn't initialized")
        logger.debug("JustIN Mobile Protocol layer (getTagData)")
        val cachedValue = key.getValue(tagId)
        return when {
            cachedValue == null -> {
                logger.debug("JustIN Mobile Protocol layer (getTagData): Tag doesn't exist in key")
                Pair(ResultStatus.NOT_FOUND, byteArrayOf(0))
            }
            cachedValue.isLegacyTag -> {
                logger.debug("JustIN Mobile Protocol layer (getTagData - ${cachedValue.identifier.getBytes().toHexString()}): Sending ${cachedValue.getRawDataHex()}")
                Pair(ResultStatus.SUCCESS, cachedValue.rawData)
            }
            !cachedValue.flags!!.contains(DataElement.AccessFlag.READABLE) -> {
                logger.debug("JustIN Mobile Protocol layer (getTagData - ${cachedValue.identifier.getBytes().toHexString()}): Tag not readable")
                Pair(ResultStatus.NOT_FOUND, byteArrayOf(0))
            }
            // A READABLE tag without READ_WITHOUT_SECURITY can be read only when secureSession is
            // true.
            !secureSession && !cachedValue.flags!!.contains(DataElement.AccessFlag.READ_WITHOUT_SECURITY) -> {
                logger.debug("JustIN Mobile Protocol layer (getTagData - ${cachedValue.identifier.getBytes().toHexString()}): READ_WITHOUT_SECURITY flag missing while not in a session")
                Pair(ResultStatus.GENERIC_ERROR, byteArrayOf(0))
            }
            else -> {
                logger.debug("JustIN Mobile Protocol layer (getTagData - ${cachedValue.identifier.getBytes().toHexString()}): Sending ${cachedValue.getRawDataHex()}")
                Pair(ResultStatus.SUCCESS, cachedValue.rawData)
            }
        }
    }

    /**
     * Converts a 29-byte legacy audit into the tag 11 layout. Bytes 0 to 12 become a TLV entry
     * built with 2L, and bytes 13 to 28 (16 bytes) one built with 1L. The encoded TLVs are then
     * prefixed by the op-result byte already stored.
     */
    private fun updateLegacyAudit(auditData: ByteArray) {
        val key = keyStore ?: throw ProtocolException("Key wasn't retrieved on initialization")
        // A legacy write of any other length throws ProtocolException, which leaves processCommand
        // uncaught instead of becoming a status byte.
        if (auditData.size != 29) {
            throw ProtocolException("Invalid legacy audit size")
        }
        try {
            val dataElement = key.getValue(ByteSequence(CommandCodes.getEleven()))!!
            val originalData: ByteArray = dataElement.rawData
            val tlvEntryA: TlvElement = TlvElement(
                2L, auditData.sliceArray(0 until 13)
            )
            val tlvEntryB: TlvElement = TlvElement(
                1L, auditData.sliceArray(13 until auditData.size)
            )
            val tlvArray: ArrayList<TlvElement> = arrayListOf(tlvEntryA, tlvEntryB)
            // With no earlier CLOSE result stored, the op-result byte defaults to 0, e.g. 0x00
            // followed by the TLVs.
            val opResultByte: Byte =
                if (originalData.isNotEmpty()) originalData[0] else 0.toByte() // If there was an op result already
            // Failures here, such as a null from prependByte, are logged and swallowed, so the
            // legacy write still answers SUCCESS.
            val reportData = OpResultReportData(opResultByte.prependByte(tlvArray.encodeTlvs())!!)
            dataElement.rawData = reportData.getRawData()
            key.addTag(dataElement)
        } catch (exception: Exception) {
            logger.error("JustIN Mobile Protocol layer, " + "updateAudit: ${exception.localizedMessage}")
        }
    }

    private fun buildWriteResponse(status: ResultStatus): ByteArray {
        return byteArrayOf(status.code)
    }

    private fun buildCloseResponse(status: ResultStatus): ByteArray {
        return byteArrayOf(status.code)
    }

    /**
     * Only SUCCESS appends data. A successful read of an empty tag therefore gives [0x00], and a
     * failure gives [0x01] or [0x02].
     */
    private fun buildReadResponse(readResult: Pair<ResultStatus, ByteArray>): ByteArray {
        val status = readResult.first
        val tagData = readResult.second
        val statusBuffer = byteArrayOf(status.code)
        return if (status == ResultStatus.SUCCESS) {
            // SUCCESS
            statusBuffer + tagData
        } else {
            // GENERIC_ERROR || NOT_FOUND
            statusBuffer
        }
    }

    private fun buildOpenResponse(status: ResultStatus): ByteArray {
        return byteArrayOf(status.code)
    }

    /**
     * processCommand's when must cover every entry, so adding a state here means adding a branch
     * there too.
     */
    private enum class NfcState : FlowState {
        READY,
        CONNECTED,

        ;

        /**
         * Every state returns the same description text.
         */
        override fun describe(): String = "nfs_state"
    }

    private inner class StateHandler : JustinSessionCore()

    /**
     * OnOpen is valid only from READY and OnClose only from CONNECTED, as set up in
     * setupStateMachine.
     */
    private enum class NfcEvent : FlowEvent {
        OnOpen,
        OnClose,
    }

    // Packet result status
    private enum class ResultStatus(val code: Byte) {
        /**
         * The code is the first and often only byte of every response.
         */
        SUCCESS(0x00),
        GENERIC_ERROR(0x01),
        NOT_FOUND(0x02),
    }

    companion object
}
