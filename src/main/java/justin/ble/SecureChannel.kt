package justin.ble

/* Secure channel used to exchange data with the door. */

interface SecureChannel
{
    /* Pass raw bytes received from the door; returns the bytes to answer with. */
    fun processCommand(input: ByteArray): ByteArray

    /* Inform the secure channel that the connection to the door is established. */
    fun onConnected()

    /* Inform the secure channel that an error was encountered. */
    fun onError(errorCode: Int)

    /* Inform the secure channel that the connection to the door was closed. */
    fun onDisconnected()


}
