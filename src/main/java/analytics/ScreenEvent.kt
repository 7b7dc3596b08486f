package analytics

import android.os.Bundle

/**
 * A screen view for analytics: the screen name, and the event logged with it (if any) with its
 * parameters.
 */
data class ScreenEvent(
    val screenName: String,
    val eventName: String? = null,
    val params: Bundle? = null,
)
