/*
 * Maps a navigation destination to the screen event to log for it, or null when the destination
 * has none. The destination's id picks the case: walkthrough and home copy the "origin" argument
 * into the event's params, while register and unlock carry only a screen name.
 */
package navigation

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.ScreenEvent
import app.navigation.ScreenEventLogger
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import javax.inject.Inject

class DestinationMapper @Inject constructor() : ScreenEventLogger {
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? {
        return when (destination.id) {
            // A null arguments bundle or a missing origin key puts a null origin into params.
            R.id.walkthrough -> ScreenEvent(
                screenName = "elsanix_walkthrough",
                eventName = "elsanix_view_walkthrough",
                params = bundleOf("origin" to arguments?.get("origin"))
            )
            // The event name is built from the service's value, so it changes whenever that value
            // does.
            R.id.home -> ScreenEvent(
                screenName = "elsanix_home",
                eventName = "view_service_${IxretecService.SALTO.value}",
                params = bundleOf("origin" to arguments?.get("origin"))

            )
            R.id.register -> ScreenEvent(
                screenName = "elsanix_register"
            )
            R.id.unlock -> ScreenEvent(
                screenName = "elsanix_unlock"
            )
            else -> null
        }
    }
}
