/*
 * Bridges ISO-7816-4 APDUs to HceStackCoordinator: processCommand collects command data, which may
 * arrive over several MULTI_REQ fragments, passes it to the stack, and returns the reply in chunks
 * of at most expectedLength bytes with a status word. A state machine tracks the exchange:
 * SELECTED takes a new request, MULTI_RECV gathers fragments until a SIMPLE_REQ closes them,
 * PROCESS calls the stack, and MULTI_SEND hands out what the stack returned beyond the first
 * chunk. The buffers and expectedLength persist between calls and are cleared by reset. A
 * StackRuntimeException or LogicViolationException clears the stack, returns to SELECTED and
 * answers 6F 00.
 */
package justin.ble

import com.saltosystems.justinmobile.obscured.LogicViolationException
import com.saltosystems.justinmobile.obscured.StackRuntimeException
import logging.Logger
import logging.LoggerFactory
import services.ServiceLocator

internal open class Iso7816Layer(stackVersion: StackVersion?) : SecureChannel {
    /**
     * Obtained from ServiceLocator in init and handed to HceStackCoordinator; a null value makes
     * construction fail on the !! there.
     */
    private val keyRetriever: KeyRetriever?
    private var classByte: Byte = 0
    private val logger: Logger
    /**
     * Assigned inside initStateMachine, which init runs before reset() first uses it.
     */
    private lateinit var stateMachine: DefaultStateMachine
    /**
     * Bytes the caller accepts per response, taken from Le and capped at maxChunkSize; -1 after
     * reset until a request sets it.
     */
    private var expectedLength = -1
    private val maxChunkSize = 196
    /**
     * Holds fragment data while in MULTI_RECV; the closing SIMPLE_REQ moves it into commandData
     * and nulls it.
     */
    private var multiRequestBuffer: ByteArray? = null
    /**
     * Part of the stack's reply not yet sent; each call in MULTI_SEND takes the next chunk from
     * it.
     */
    private var multiResponseBuffer: ByteArray? = null
    /**
     * Complete command payload that PROCESS passes to stack.processApdu.
     */
    private var commandData: ByteArray? = null
    /**
     * Sent in the 61 xx status word in place of remaining counts above maxLength.
     */
    private val emptyLengthByte = 0xFF.toByte()
    private val stack: HceStackCoordinator
    /**
     * CLA that marks a MULTI_REQ fragment; its INS must equal multiReqIns.
     */
    private val multiReqClass = 0x10.toByte()
    private val multiReqIns = 0xc2.toByte()
    /**
     * INS of a GET RESPONSE command sent under classByte.
     */
    private val getRespIns = 0xc0.toByte()
    private val maxLength = 0xff

    /**
     * Result of classifyRequest; picks the branch taken within each state.
     */
    private enum class RequestType {
        GET_RESP, SIMPLE_REQ, MULTI_REQ
    }

    /**
     * Handles one command APDU and returns the response APDU with its status word. The loop
     * normally runs once; a SIMPLE_REQ leaves done at 0 after moving to PROCESS, so the next pass
     * calls the stack within the same call.
     */
    override fun processCommand(input: ByteArray): ByteArray {
        var done = 0

        // Stays 6F 00 unless a branch replaces it.
        var response = errorResponse()

        // Repeats while a transition requires handling the same command in the new state
        while (done == 0) {
            val state = stateMachine.currentState() as LayerState

            try {
                // Runs on every pass and in every state, so a malformed APDU is rejected and
                // resets the layer even while a reply is being paged out in MULTI_SEND.
                val type = classifyRequest(input)
                if (state == LayerState.SELECTED) {
                    logger.debug("ISO-7816-4 layer (SELECTED), treating data: ${ByteArrayUtils.toHexString(input)}")

                    when (type) {
                        RequestType.SIMPLE_REQ -> {
                            logger.debug("ISO-7816-4 layer (SELECTED), got SIMPLE_REQ")

                            // Le is the last byte, read unsigned. Le 0x00 is rejected; Le 0xFF
                            // gives 255, which is capped to 196.
                            val size = input[input.size - 1].toInt() and 0xFF
                            if (size < 1) {
                                throw StackRuntimeException("Invalid Le size!")
                            }
                            expectedLength = size.coerceAtMost(maxChunkSize)

                            commandData = extractData(input)
                            // done stays 0, so the loop runs again in PROCESS and hands commandData
                            // to the stack in this same call.
                            stateMachine.sendEvent(LayerEvent.onSimpleReq)
                        }

                        RequestType.GET_RESP -> {
                            logger.debug("ISO-7816-4 layer (SELECTED), got GET_RESP")
                            // Nothing is pending in SELECTED, so GET_RESP fails here and the catch
                            // below resets the layer.
                            throw StackRuntimeException("Invalid command!")
                        }

                        RequestType.MULTI_REQ -> {
                            logger.debug("ISO-7816-4 layer (SELECTED), got MULTI_REQ")

                            // classifyRequest already required input.size == 5 + Lc, so copying Lc
                            // bytes from offset 5 stays in bounds.
                            val size = input[4].toInt() and 0xFF
                            if (size < 1) {
                                throw StackRuntimeException("Invalid Lc size!")
                            }

                            // Starts a fresh buffer, discarding any earlier fragment data.
                            multiRequestBuffer = ByteArray(size)
                            System.arraycopy(input, 5, multiRequestBuffer!!, 0, size)

                            // Fragments are only acknowledged with 90 00; the stack is not called
                            // until the closing SIMPLE_REQ arrives.
                            response = successResponse()
                            stateMachine.sendEvent(LayerEvent.onMultiReq)
                            done = 1
                        }
                    }
                } else if (state == LayerState.MULTI_RECV) {
                    logger.debug("ISO-7816-4 layer (MULTI_RECV), treating data: ${ByteArrayUtils.toHexString(input)}")

                    when (type) {
                        RequestType.SIMPLE_REQ -> {
                            // A SIMPLE_REQ in MULTI_RECV is the last fragment: its data is
                            // appended and its Le sets the chunk size for the reply.
                            logger.debug("ISO-7816-4 layer (MULTI_WRITE), got MULTI_WRITE")

                            val lc = input[4].toInt() and 0xFF
                            if (lc < 1) {
                                throw StackRuntimeException("Invalid Lc size!")
                            }

                            val le = input[input.size - 1].toInt() and 0xFF
                            if (le < 1) {
                                throw StackRuntimeException("Invalid Le size!")
                            }
                            expectedLength = le.coerceAtMost(maxChunkSize)

                            // Set when SELECTED moved to MULTI_RECV. Example: fragments of 100 and
                            // 60 bytes followed by a closing 40 give 200 bytes of commandData.
                            val received = multiRequestBuffer!!
                            val combined = ByteArray(received.size + lc)
                            System.arraycopy(received, 0, combined, 0, received.size)
                            System.arraycopy(input, 5, combined, received.size, lc)

                            commandData = combined
                            multiRequestBuffer = null

                            stateMachine.sendEvent(LayerEvent.onSimpleReq)
                        }

                        RequestType.GET_RESP -> {
                            logger.debug("ISO-7816-4 layer (MULTI_RECV), got GET_RESP")
                            throw StackRuntimeException("Invalid command!")
                        }

                        // Further fragments extend the buffer without sending an event, so the
                        // state stays MULTI_RECV.
                        RequestType.MULTI_REQ -> {
                            logger.debug("ISO-7816-4 layer (MULTI_REQ), got MULTI_REQ")

                            val lc = input[4].toInt() and 0xFF
                            if (lc < 1) {
                                throw StackRuntimeException("Invalid Lc size!")
                            }

                            val received = multiRequestBuffer!!
                            val updated = ByteArray(received.size + lc)
                            System.arraycopy(received, 0, updated, 0, received.size)
                            System.arraycopy(input, 5, updated, received.size, lc)

                            response = successResponse()
                            multiRequestBuffer = updated
                            done = 1
                        }
                    }
                } else if (state == LayerState.PROCESS) {
                    logger.debug("ISO-7816-4 layer (PROCESS), treating data: ${ByteArrayUtils.toHexString(input)}")

                    val rawResponse = stack.processApdu(commandData!!)
                    // Example: a 300-byte reply with expectedLength 196 sends 196 bytes plus 61 68
                    // (104 left), keeps 104 bytes and moves to MULTI_SEND. A reply of exactly
                    // expectedLength bytes is sent whole with 90 00.
                    if (rawResponse.size > expectedLength) {
                        val chunk = ByteArray(expectedLength)
                        System.arraycopy(rawResponse, 0, chunk, 0, chunk.size)

                        multiResponseBuffer = ByteArray(rawResponse.size - expectedLength)
                        System.arraycopy(rawResponse, chunk.size, multiResponseBuffer!!, 0, multiResponseBuffer!!.size)

                        response = buildChunk(chunk,rawResponse.size - expectedLength)
                        stateMachine.sendEvent(LayerEvent.onMultiRsp)
                    } else {
                        response = appendSuccess(rawResponse)
                        stateMachine.sendEvent(LayerEvent.onSimpleRsp)
                    }

                    logger.debug("ISO-7816-4 layer (PROCESS), responding data: ${ByteArrayUtils.toHexString(response)}")
                    done = 1
                } else if (state == LayerState.MULTI_SEND) {
                    logger.debug("ISO-7816-4 layer (MULTI_SEND), treating data: ${ByteArrayUtils.toHexString(input)}")
                    // The input's content is ignored beyond classification; each valid APDU
                    // returns the next chunk, sized by the expectedLength of the original request.
                    val pending = multiResponseBuffer!!
                    // Example: 304 bytes pending with expectedLength 196 sends 196 bytes plus 61
                    // 6C and keeps 108; the next call sends those 108 with 90 00 and returns to
                    // SELECTED.
                    if (pending.size > expectedLength) {
                        val chunk = ByteArray(expectedLength)
                        System.arraycopy(pending, 0, chunk, 0, expectedLength)

                        val remaining = ByteArray(pending.size - expectedLength)
                        System.arraycopy(pending, expectedLength, remaining, 0, pending.size - expectedLength)

                        multiResponseBuffer = remaining
                        response = buildChunk(chunk, pending.size - expectedLength)
                    } else {
                        response = appendSuccess(multiResponseBuffer!!)
                        stateMachine.sendEvent(LayerEvent.onSimpleRsp)
                    }

                    logger.debug("ISO-7816-4 layer (MULTI_SEND), responding data: ${ByteArrayUtils.toHexString(response)}")
                    done = 1
                }
            } catch (e: LogicViolationException) {
                logger.error("ISO-7816-4 layer, event logic violation: " + e.localizedMessage)
                stack.clearStack()
                reset()
                response = errorResponse()
                done = 1
            } catch (e: StackRuntimeException) {
                logger.error("ISO-7816-4 layer, runtime exception: " + e.localizedMessage)
                stack.clearStack()
                reset()
                response = errorResponse()
                done = 1
            }
        }

        return response
    }

    /**
     * Sets SELECTED directly rather than through an event, so it applies from any state; buffers
     * are not cleared, but each is overwritten before it is next read.
     */
    override fun onConnected() {
        logger.info("ISO-7816-4 layer, performing full-stack cleanUp")
        stack.clearStack()
        stateMachine.setState(LayerState.SELECTED)
    }

    override fun onError(errorCode: Int) {
        stack.setErrorCode(errorCode)
    }

    /**
     * Delegates to stack.process() and leaves this layer's state as it is; no onDisconnected event
     * is sent.
     */
    override fun onDisconnected() {
        stack.process()
    }

    /**
     * Concrete machine instance created in initStateMachine; it adds nothing to JustinSessionCore.
     */
    private inner class DefaultStateMachine : JustinSessionCore()

    /**
     * Reads the 5-byte header CLA INS P1 P2 and Lc or Le. Under classByte, INS C0 with P1 = P2 = 0
     * and a nonzero fifth byte is GET_RESP, with no length check beyond the header; any other INS
     * is a SIMPLE_REQ that must be exactly header, Lc data bytes and one Le byte, e.g. Lc 3 gives
     * 9 bytes. CLA 0x10 must carry INS C2, P1 = P2 = 0 and exactly Lc data bytes with no Le. Every
     * other CLA is rejected.
     */
    private fun classifyRequest(input: ByteArray): RequestType {
        if (input.size < 5) {
            throw StackRuntimeException("Invalid ISO-7816-4 packet length")
        }

        if (input[0] == classByte) {
            if (input[1] == getRespIns) {
                if (input[2].toInt() != 0) {
                    throw StackRuntimeException("Invalid ISO-7816-4 GET_REST P1 byte")
                }
                if (input[3].toInt() != 0) {
                    throw StackRuntimeException("Invalid ISO-7816-4 GET_REST P2 byte")
                }
                if ((input[4].toInt() and 0xFF) < 1) {
                    throw StackRuntimeException("Invalid ISO-7816-4 GET_REST Le byte")
                }
                return RequestType.GET_RESP
            }

            val size = input[4].toInt() and 0xFF
            if (size < 1) {
                throw StackRuntimeException("Invalid ISO-7816-4 SIMPLE_REQ Lc byte")
            }

            if (input.size != 6 + size) {
                throw StackRuntimeException("Unknown ISO-7816-4 command")
            }

            return RequestType.SIMPLE_REQ
        } else if (input[0] == multiReqClass) {
            if (input[1] != multiReqIns) {
                throw StackRuntimeException("Invalid ISO-7816-4 MULTI_REQ INS byte")
            }

            if (input[2].toInt() != 0) {
                throw StackRuntimeException("Invalid ISO-7816-4 MULTI_REQ P1 byte")
            }
            if (input[3].toInt() != 0) {
                throw StackRuntimeException("Invalid ISO-7816-4 MULTI_REQ P2 byte")
            }

            val size = input[4].toInt() and 0xFF
            if (size < 1) {
                throw StackRuntimeException("Invalid ISO-7816-4 MULTI_REQ Lc byte")
            }

            if (input.size != 5 + size) {
                throw StackRuntimeException("Invalid ISO-7816-4 MULTI_REQ packet length")
            }

            return RequestType.MULTI_REQ
        } else {
            throw StackRuntimeException("Invalid ISO-7816-4 packet")
        }
    }

    /**
     * Returns to SELECTED by setState, not by an event, and drops both buffers; commandData is
     * kept until the next request replaces it.
     */
    private fun reset() {
        stateMachine.setState(LayerState.SELECTED)
        multiRequestBuffer = null
        multiResponseBuffer = null
        expectedLength = -1
    }

    /**
     * Adds 90 00 after the data; e.g. 3 data bytes give a 5-byte APDU.
     */
    private fun appendSuccess(input: ByteArray): ByteArray {
        val successBytes = successResponse()
        val result = ByteArray(input.size + successBytes.size)
        System.arraycopy(input, 0, result, 0, input.size)
        System.arraycopy(successBytes, 0, result, input.size, successBytes.size)
        return result
    }

    // Appends 0x61 and the count of remaining bytes (0xFF when more than 255)
    private fun buildChunk(input: ByteArray, bytesLeftInData: Int): ByteArray {
        var len = bytesLeftInData
        // Example: 104 bytes left gives 61 68; 304 left gives 61 FF.
        if (len > maxLength) {
            len = emptyLengthByte.toInt()
        }
        var statusWord = buildList {
            add(0x61.toByte())
            add(len.toByte())
        }

        val output = ByteArray(input.size+ 2)
        System.arraycopy(input, 0, output, 0, input.size)
        System.arraycopy(statusWord.toByteArray(), 0, output, input.size, 2)
        return output
    }

    /**
     * Declares the transitions: SELECTED goes to MULTI_RECV on onMultiReq and to PROCESS on
     * onSimpleReq; MULTI_RECV goes to PROCESS on onSimpleReq; PROCESS returns to SELECTED on
     * onSimpleRsp or moves to MULTI_SEND on onMultiRsp, which returns to SELECTED on onSimpleRsp.
     * The machine it starts is stored in stateMachine.
     */
    private fun initStateMachine() {
        TransitionBuilder.from(LayerState.SELECTED).withTransitions(
            TransitionBuilder.on(LayerEvent.onMultiReq).to(LayerState.MULTI_RECV).then(
                TransitionBuilder.on(LayerEvent.onSimpleReq).to(LayerState.PROCESS),
                TransitionBuilder.on(LayerEvent.onDisconnected).to(LayerState.SELECTED)
            ),
            TransitionBuilder.on(LayerEvent.onSimpleReq).to(LayerState.PROCESS).then(
                TransitionBuilder.on(LayerEvent.onSimpleRsp).to(LayerState.SELECTED),
                TransitionBuilder.on(LayerEvent.onMultiRsp).to(LayerState.MULTI_SEND).then(
                    TransitionBuilder.on(LayerEvent.onSimpleRsp).to(LayerState.SELECTED),
                    TransitionBuilder.on(LayerEvent.onDisconnected).to(LayerState.SELECTED)
                ),
                TransitionBuilder.on(LayerEvent.onDisconnected).to(LayerState.SELECTED)
            )
        ).withErrorHandler<DefaultStateMachine>(ErrorHandler()).start(DefaultStateMachine().also { stateMachine = it })
    }

    private enum class LayerState : FlowState {
        SELECTED,
        MULTI_RECV,
        PROCESS,
        MULTI_SEND;

        override fun describe() = ""
    }

    /**
     * processCommand sends onMultiReq, onSimpleReq, onMultiRsp and onSimpleRsp.
     */
    private enum class LayerEvent : FlowEvent {
        onDisconnected,
        onSelect,
        onMultiReq,
        onSimpleReq,
        onMultiRsp,
        onSimpleRsp
    }

    companion object {
        /**
         * Answer for every caught failure.
         */
        private fun errorResponse(): ByteArray = byteArrayOf(0x6f, 0x00)

        /**
         * Acknowledges a fragment or ends the final chunk of a reply.
         */
        private fun successResponse(): ByteArray = byteArrayOf(0x90.toByte(), 0x00)

        fun unsupportedStatus(): ByteArray = byteArrayOf(0x66, 0x00)
    }

    /**
     * Copies the Lc data bytes starting at offset 5; e.g. a header with Lc 2 followed by Le yields
     * input[5] and input[6].
     */
    private fun extractData(input: ByteArray): ByteArray {
        if (input.size < 6) {
            throw StackRuntimeException("Trying to extract data but it's not long enough to have data!")
        }
        val lc = input[4].toInt() and 0xFF
        if (lc < 1) {
            throw StackRuntimeException("Trying to extract data but size is invalid!")
        }
        val data = ByteArray(lc)
        System.arraycopy(input, 5, data, 0, lc)
        return data
    }

    /**
     * Order matters: initStateMachine must assign stateMachine before reset() uses it, and a null
     * stackVersion or keyRetriever fails on the !! calls.
     */
    init {
        keyRetriever = ServiceLocator.instance.keyRetriever()
        logger = LoggerFactory.getLogger(Iso7816Layer::class.java)
        logger.debug("Initializing ISO-7816-4 layer")
        initStateMachine()
        stack = HceStackCoordinator(stackVersion!!, keyRetriever!!)
        reset()
        logger.debug("ISO-7816-4 layer initialized")
    }
}
