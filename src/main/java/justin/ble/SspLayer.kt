package justin.ble

import com.saltosystems.justinmobile.obscured.ProtocolException
import logging.Logger
import logging.LoggerFactory
import java.security.SecureRandom

/**
 * Layer implementing the SSP protocol. Packets are handled through
 * [processPacket]; data payloads are passed on to the [ProtocolLayer].
 */
internal class SspLayer(justinManager: ProtocolLayer) {

    companion object

    private val log: Logger = LoggerFactory.getLogger(SspLayer::class.java)

    private enum class SspState : FlowState {
        READY,
        AUTH_STEP_1,
        IN_SESSION;

        override fun describe(): String {
            return this.toString()
        }
    }

    private enum class SspStep : FlowEvent {
        OpenSessStep1, OpenSessCompleted, OpenSessError
    }

    private inner class SspContext() : JustinSessionCore()

    private var manager: ProtocolLayer = justinManager
    private lateinit var fsm: StateMachine<SspContext>
    private lateinit var fsmContext: SspContext

    private val iv = ByteArray(16)
    private lateinit var sessionKey: ByteArray
    private var random = SecureRandom()
    private lateinit var randomA : ByteArray
    private lateinit var randomB : ByteArray

    init {
        log.debug("Initializing Acme Security Protocol layer")
        initStateMachine()
        iv.fill(0)
        log.debug("Acme Security Protocol layer initialized")
    }

    private fun initStateMachine() {
        val initialState = SspState.READY

        val openStep1 = TransitionBuilder.on(SspStep.OpenSessStep1)
            .to(SspState.AUTH_STEP_1)
        val afterStep1 = arrayOf(
            TransitionBuilder.on(SspStep.OpenSessError)
                .to(SspState.READY),
            TransitionBuilder.on(SspStep.OpenSessCompleted)
                .to(SspState.IN_SESSION)
        )
        val transitions = arrayOf(openStep1.then(*afterStep1))

        fsm = TransitionBuilder.from(initialState)
            .withTransitions(*transitions)
            .withErrorHandler(ErrorHandler())
        fsmContext = SspContext()
        fsm.start(fsmContext)
    }

    /**
     * Checks the control bit (lowest bit of the first byte). For control
     * packets the second byte holds the OpCode.
     * @param input byte array containing the SSP packet
     * @return true if the packet is classified as control packet
     */
    private fun isControlPacket(input: ByteArray): Boolean {
        return input[0].toInt().and(0x01) == 1
    }

    /**
     * Calculates the CRC of an SSP packet, processing each byte one nibble
     * at a time. The calculation is performed against the byte sequence in
     * the same order as passed as parameter.
     * @param content the byte array to calculate crc against
     * @return the calculated CRC in a byte array, low byte first
     */
    private fun crc16(content: ByteArray): ByteArray {
        var crc = 0x6363

        for (element in content) {
            val value = element.toInt()
            val tmp = (crc shr 4) xor (((crc xor value) and 0x0F) * 0x1081)
            crc = (tmp shr 4) xor ((((value shr 4) xor tmp) and 0x0F) * 0x1081)
        }

        return byteArrayOf((crc and 0x00FF).toByte(), ((crc and 0xFFFF) shr 8 and 0x00FF).toByte())
    }

    /**
     * Handles an SSP control packet.
     * @param contentWithHeader control packet that starts with the first
     * header byte followed by the second header byte (OpCode).
     * @param encrypted boolean flag indicating if the packet arrived
     * encrypted or not.
     * @return the response control packet for this OpCode
     * @throws ProtocolException if any of the following
     * errors happen while processing the packet:
     *  * a packet with error opcode arrives
     *  * the state machine is not in the state expected for the opcode
     *  * the open session step 1 packet arrives encrypted
     *  * the open session step 2 or set key value packet is not encrypted
     *  * the received RandomB' does not match
     *  * control packet with an opCode that is not supported arrives
     */
    private fun handleControl(contentWithHeader: ByteArray, encrypted: Boolean): ByteArray {

        if (contentWithHeader.size < 2) {
            throw ProtocolException("SSP Error - Invalid SSP packet size")
        }
        val op = contentWithHeader[1]
        val outcome: ByteArray
        if (op.toInt() == 0x00) {
            throw ProtocolException("SSP Error - Received SSPError Control packet")
        } else if (op.toInt() == 0x01) {
            // Open session, step 1
            if ((fsmContext.currentState() as SspState) != SspState.READY) {
                throw ProtocolException("SSP Error - Inconsistent machine state")
            }
            if (encrypted) {
                throw ProtocolException("SSP Error - SSPOpenSessionStep1 shouldn't have been encrypted")
            }

            sessionKey = manager.getKeyNumber()

            //generate randomB
            randomB = ByteArray(16)
            random.nextBytes(randomB)

            log.debug("SSP layer, Step 1, key number loaded")
            log.debug("SSP layer, Step 1, RandomB generated")

            // Build the outcome
            val packetBody = ByteArray(17)
            packetBody[0] = (0x01).toByte()
            randomB.copyInto(packetBody, 1)

            val packetBodyCrc = crc16(packetBody)
            log.debug("SSP layer, Step 1, crc: " + ByteArrayUtils.toHexString(packetBodyCrc))
            val fullPacket = ByteArray(19)
            packetBody.copyInto(fullPacket, 0, 0, 17)
            packetBodyCrc.copyInto(fullPacket, 17)

            val out = encrypt(padToBlock(fullPacket))
            out.copyInto(iv, 0, out.size - 16, out.size)
            log.debug("SSP layer, Step 1, IV is now: " + ByteArrayUtils.toHexString(iv))

            outcome = ByteArray(33)
            outcome[0] = (0x03).toByte()
            out.copyInto(outcome, 1)

            try {
                fsm.handleEvent(SspStep.OpenSessStep1, fsmContext)
            } catch (ignored: Exception) {
                throw ProtocolException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
            }

        } else if (op.toInt() == 0x02) {
            // Open session, step 2
            if ((fsmContext.currentState() as SspState) != SspState.AUTH_STEP_1) {
                throw ProtocolException("SSP Error - Inconsistent machine state")
            }
            if (!encrypted) {
                throw ProtocolException("SSP Error - SSPOpenSessionStep2 should've been encrypted")
            }
            if (contentWithHeader.size < 34) {
                throw ProtocolException("SSP Error - Invalid SSP packet size")
            }

            randomA = contentWithHeader.copyOfRange(2, 18)
            log.debug("SSP layer, Step 2, RandomA received")

            // Fetch data from the received SSP packet
            val randomBp = contentWithHeader.copyOfRange(18, 34)

            log.debug("SSP layer, Step 2, RandomB' received")

            val randomBCompare = ByteArrayUtils.rotate(randomB, Direction.RIGHT)!!
            for (i in 0..15) {
                if (randomBCompare[i] != randomBp[i]) {
                    runCatching { fsm.handleEvent(SspStep.OpenSessError, fsmContext) }
                    throw ProtocolException("SSP Error - RandomB' mismatch")
                }
            }

            // Build the outcome
            val randomApRotated = ByteArrayUtils.rotate(randomA, Direction.RIGHT)!!
            log.debug("SSP layer, Step 2, built RandomA'")

            val packetBody = ByteArray(17)
            packetBody[0] = (0x02).toByte()
            randomApRotated.copyInto(packetBody, 1)

            val packetBodyCrc = crc16(packetBody)
            log.debug("SSP layer, Step 2, crc: " + ByteArrayUtils.toHexString(packetBodyCrc))

            val fullPacket = ByteArray(19)
            packetBody.copyInto(fullPacket, 0, 0, 17)
            packetBodyCrc.copyInto(fullPacket, 17)

            val out = encrypt(padToBlock(fullPacket))
            out.copyInto(iv, 0, out.size - 16, out.size)
            log.debug("SSP layer, Step 2, IV is now: " + ByteArrayUtils.toHexString(iv))

            // Final result will consist of ctrl column + op + encrypted data
            outcome = ByteArray(33)
            outcome[0] = (0x03).toByte()
            out.copyInto(outcome, 1)

            try {
                fsm.handleEvent(SspStep.OpenSessCompleted, fsmContext)
            } catch (ignored: Exception) {
                throw ProtocolException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
            }

            sessionKey = ByteArray(16)
            randomA.copyInto(sessionKey, 0, 0, 4)
            randomB.copyInto(sessionKey, 4, 0, 4)
            randomA.copyInto(sessionKey, 8, 12, 16)
            randomB.copyInto(sessionKey, 12, 12, 16)

            log.debug("SSP layer, Step 2, SessionKey derived")

        } else if (op.toInt() == 0x03) {
            // Establish a new KeyK
            if ((fsmContext.currentState() as SspState) != SspState.IN_SESSION) {
                throw ProtocolException("SSP Error - Inconsistent machine state")
            }
            if (!encrypted) {
                throw ProtocolException("SSP Error - SSPSetKeyValue should've been encrypted")
            }
            if (contentWithHeader.size < 0x13) {
                throw ProtocolException("SSP Error - Invalid SSP packet size")
            }

            // New key starts at offset 3 of the packet
            contentWithHeader.copyInto(sessionKey, 0, 0x03, 0x13)
            log.debug("SSP layer, SetKeyValue, key updated")

            // Calculate the CRC for the opCode
            val opCodeRaw = byteArrayOf(0x03)
            val opCodeCrc = crc16(opCodeRaw)

            // Build the packet body to encrypt
            val packetToEncrypt = ByteArray(3)
            opCodeRaw.copyInto(packetToEncrypt, 0, 0, 1)
            opCodeCrc.copyInto(packetToEncrypt, 1, 0, opCodeCrc.size)

            val out = encrypt(padToBlock(packetToEncrypt))
            out.copyInto(iv, 0, out.size - 16, out.size)
            log.debug("SSP layer, SetKeyValue, IV is now: " + ByteArrayUtils.toHexString(iv))

            // Final result will consist of ctrl column + op + encrypted data
            outcome = ByteArray(out.size + 1)
            outcome[0] = (0x03).toByte()
            out.copyInto(outcome, 1)

        } else if (op.toInt() == 0x04) {
            if (encrypted) {
                throw ProtocolException("SSP Error - SSPSetKeyValue shouldn't have been encrypted")
            }
            outcome = byteArrayOf(0x01, 0x04, 0x01, 0x02)
        } else {
            throw ProtocolException("SSP Error - Unknown Control OpCode 0x" + ByteArrayUtils.toHexByte(op))
        }

        return outcome
    }

    // Returns true when bit 1 (0x02) of the first header byte is clear
    private fun isPlain(input: ByteArray): Boolean {
        return (input[0].toInt().and(0x02) != 0x02)
    }

    private fun decrypt(data: ByteArray): ByteArray {
        try {
            return AesCipher.decrypt(
                data,
                sessionKey,
                iv,
                AesCipher.CipherMode.CBC,
                AesCipher.Padding.NoPadding
            )
        } catch (e: Exception) {
            throw ProtocolException("SSP Error - decrypt error")
        }
    }

    // Must handle both encrypted and unencrypted data packets
    private fun handleData(input: ByteArray, encrypted: Boolean): ByteArray {

        if (encrypted) {
            if (fsmContext.currentState() != SspState.IN_SESSION) {
                throw ProtocolException("SSP Error - Encrypted data received without a session in progress")
            }
        }

        val result: ByteArray
        if (encrypted) {
            val controlCode = input[0]
            val payloadInput = input.copyOfRange(1, input.size)

            val payloadOutput = manager.processCommand(payloadInput, true)

            val fullPacket = ByteArray(payloadOutput.size + 2)
            payloadOutput.copyInto(fullPacket, 0, 0, payloadOutput.size)
            val crc = crc16(payloadOutput)
            crc.copyInto(fullPacket, payloadOutput.size, 0, crc.size)

            val encryptedPacket = encrypt(padToBlock(fullPacket))
            encryptedPacket.copyInto(iv, 0, encryptedPacket.size - 16, encryptedPacket.size)
            log.debug("SSP layer, encrypted data processing, IV is now: " + ByteArrayUtils.toHexString(iv))

            result = ByteArray(encryptedPacket.size + 1)
            result[0] = controlCode
            encryptedPacket.copyInto(result, 1, 0, encryptedPacket.size)
        } else {
            val controlCode = input[0]
            val payloadInput = input.copyOfRange(1, input.size)
            val payloadOutput = manager.processCommand(payloadInput, false)
            result = ByteArray(payloadOutput.size + 1)
            result[0] = controlCode
            payloadOutput.copyInto(result, 1, 0, payloadOutput.size)
        }
        return result
    }

    /**
     * Checks the CRC in the last two bytes of the decrypted packet against
     * the content between the first header byte and the CRC.
     * @param data byte array containing the decrypted content to check
     * @return true if the CRC matches, false if not
     */
    private fun verifyCrc(data: ByteArray): Boolean {
        if (data.size < 3) {
            log.error("SSP layer, packet too short for CRC check")
            return false
        }
        val receivedCrc = data.copyOfRange(data.size - 2, data.size)
        val receivedContent = data.copyOfRange(1, data.size - 2)

        val calculatedCRC: ByteArray = crc16(receivedContent)

        for (i in 0..1) {
            if (receivedCrc[i] != calculatedCRC[i]) {
                log.error(
                    "SSP layer, incorrect CRC: ReceivedCrc " +
                        ByteArrayUtils.toHexString(receivedCrc) +
                        ", - calculatedCRC: " +
                        ByteArrayUtils.toHexString(calculatedCRC) +
                        " - receivedContent: " +
                        ByteArrayUtils.toHexString(receivedContent)
                )
                return false
            }
        }
        return true
    }

    private fun decryptPackage(raw: ByteArray): ByteArray {
        if (raw.size < 17) {
            throw ProtocolException("SSP Error - Cannot decrypt package")
        }
        val rawWithoutControl = raw.copyOfRange(1, raw.size)
        val rawDecryptedMaybePadded: ByteArray
        rawDecryptedMaybePadded = try {
            val tmp = decrypt(rawWithoutControl)
            val bytes = ByteArray(raw.size)
            bytes[0] = raw[0]
            tmp.copyInto(bytes, 1, 0, tmp.size)
            bytes
        } catch (e: Exception) {
            throw ProtocolException("SSP Error - Cannot decrypt package")
        }
        // Perform always, independent of the crc verification
        raw.copyInto(iv, 0, raw.size - 16, raw.size)
        return rawDecryptedMaybePadded
    }

    private fun encrypt(data: ByteArray): ByteArray {
        try {
            return AesCipher.encrypt(
                data,
                sessionKey,
                iv,
                AesCipher.CipherMode.CBC,
                AesCipher.Padding.NoPadding
            )
        } catch (e: Exception) {
            throw ProtocolException("SSP Error - encrypt error")
        }
    }

    private fun padToBlock(originalData: ByteArray): ByteArray {
        val outcome: ByteArray
        if ((originalData.size % 16) != 0) {
            val fillSize = (originalData.size % 16)
            outcome = ByteArray(originalData.size + (16 - fillSize))
            outcome.fill(0)
            originalData.copyInto(outcome, 0, 0, originalData.size)
            outcome[originalData.size] = 0x80.toByte()
        } else {
            val added = ByteArray(16) // Block size (AES)
            added.fill(0)
            added[0] = 0x80.toByte()
            outcome = ByteArrayUtils.concat(originalData, added)!!
        }
        return outcome
    }

    private fun stripCrc(data: ByteArray): ByteArray {
        return data.copyOfRange(0, data.size - 2)
    }

    private fun removePadding(originalData: ByteArray): ByteArray {
        var index = originalData.size - 1
        while (index >= 0 && originalData[index].toInt() == 0) {
            index--
        }
        if (index >= 0 && originalData[index] == 0x80.toByte()) {
            index--
        }
        return originalData.copyOf(index + 1)
    }

    // =================================================================
    // Public methods
    // =================================================================

    /**
     * Process an SSP packet.
     * @param input SSP packet as a byte array
     * @return [ByteArray] containing the processed SSP packet
     * or the SSP response packet if applicable.
     * @throws ProtocolException if the packet is too short, cannot be
     * decrypted, has an invalid CRC or cannot be processed
     */
    fun processPacket(input: ByteArray): ByteArray {
        log.debug("SSP layer, treating packet: " + ByteArrayUtils.toHexString(input))
        if (input.size < 2) {
            throw ProtocolException("SSP Error - Invalid SSP packet size")
        }

        val encrypted = !isPlain(input)
        var outputPacket = input

        if (encrypted) {
            // The last block is the new IV
            val rawDecrypted = decryptPackage(input)

            val unpaddedRawDecrypted = removePadding(rawDecrypted)

            // Everything is decrypted. Now, let's check the CRC
            if (!verifyCrc(unpaddedRawDecrypted)) {
                throw ProtocolException("SSP Error - Invalid CRC")
            }
            outputPacket = stripCrc(unpaddedRawDecrypted)
        }

        val outcome: ByteArray
        if (isControlPacket(outputPacket)) {
            outcome = handleControl(outputPacket, encrypted)
        } else {
            outcome = handleData(outputPacket, encrypted)
        }

        log.debug("SSP layer, responding packet: " + ByteArrayUtils.toHexString(outcome))
        return outcome
    }
}
