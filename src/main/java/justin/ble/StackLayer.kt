package justin.ble

/**
 * The JustIN Mobile stack of a coordinator: SSP packets ([SspLayer]) carrying the commands of the
 * protocol layer ([ProtocolLayer]).
 */
internal class StackLayer(input: StackInput, output: StackOutput) {
    private val sspLayer = SspLayer(ProtocolLayer(input, output))

    /**
     * Handles one SSP packet and gives the packet to answer with.
     */
    fun process(packet: ByteArray): ByteArray = sspLayer.processPacket(packet)
}
