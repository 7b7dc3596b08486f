package app.navigation

import analytics.ScreenEvent
import android.os.Bundle
import androidx.navigation.NavController
import androidx.navigation.NavDestination

/**
 * A null event passes the destination to the next logger, in the set's iteration order.
 */
interface ScreenEventLogger {

    /**
     * Function to create an event for the screen
     * @param controller: the nav controller managing the activity
     * @param destination: the destination/screen currently visiting
     * @param arguments: the arguments parsed to the screen
     *
     * when the function returns null, the next event creator will get resolved which is chosen by order of the set
     */
    fun createEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): ScreenEvent?
}
