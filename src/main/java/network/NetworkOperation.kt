package network

import android.net.TrafficStats

/** Tags the network traffic of the calling thread between [begin] and [end] (Pinger). */
object NetworkOperation {
    @JvmStatic
    fun begin(tag: Int) = TrafficStats.setThreadStatsTag(tag)

    @JvmStatic
    fun end() = TrafficStats.clearThreadStatsTag()
}
