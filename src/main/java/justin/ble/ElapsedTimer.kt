/*
 * Reports the seconds since the last start() call with two decimals, and reports zero if start()
 * was never called.
 */
package justin.ble

object ElapsedTimer {
    private var startTimeMillis: Long? = null

    fun start() {
        startTimeMillis = System.currentTimeMillis()
    }

    fun formatElapsed(): String {
        val currentTime = System.currentTimeMillis()
        val elapsedTime = startTimeMillis?.let { currentTime - it } ?: 0L
        return String.format("%.2f", elapsedTime / 1000.0)
    }
}
