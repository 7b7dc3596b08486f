package justin.ble

import com.saltosystems.justinmobile.sdk.model.DigitalKey

/**
 * What the protocol stack asks of its coordinator.
 */
internal interface StackOutput {
    /**
     * The key the stack works on, where the coordinator holds it up front.
     */
    fun getDigitalKey(): DigitalKey

    /**
     * The key for an OPEN command's [data], and whether its tags may be read and written.
     */
    fun unlock(data: ByteArray): Pair<DigitalKey, Boolean>
}
