/*
 * Turns each navigation destination change into Firebase Analytics events. The injected loggers
 * are asked in the set's iteration order, and the first non-null event is used. If no logger
 * returns an event, nothing is logged at all.
 */
package app.navigation

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class AnalyticsNavigationListener @Inject constructor(private val loggers: Set<@JvmSuppressWildcards ScreenEventLogger>, private val analytics: FirebaseAnalytics) : NavController.OnDestinationChangedListener {

    override fun onDestinationChanged(controller: NavController, destination: NavDestination, arguments: Bundle?) {
        var event: ScreenEvent? = null

        // use the event of the first logger that creates one
        for (logger in loggers) {
            event = logger.createEvent(controller, destination, arguments)
            if (event != null) break
        }

        // log event if not null
        event?.let {
            // A null eventName skips only this named event. The standard screen-view event below
            // is still logged with the event's screenName.
            it.eventName?.run {
                analytics.logEvent(this, it.params)
            }
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to it.screenName))
        }
    }

}
