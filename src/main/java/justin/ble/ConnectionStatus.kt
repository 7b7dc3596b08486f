/*
 * Holds two independent flags, connected and running, in atomic booleans so a write on one thread
 * is seen by reads on another; both start false.
 */
package justin.ble

import java.util.concurrent.atomic.AtomicBoolean

class ConnectionStatus() {
    private val connected = AtomicBoolean()
    private val running = AtomicBoolean()

    fun setIsConnected(connected: Boolean) = this.connected.set(connected)
    fun isConnected(): Boolean = connected.get()

    fun setIsRunning(running: Boolean) = this.running.set(running)
    fun isRunning(): Boolean = running.get()
}
