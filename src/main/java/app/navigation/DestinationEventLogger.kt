/*
 * Maps destination ids to ScreenEvents, each built from two fixed strings, for
 * AnalyticsNavigationListener. Some events also carry parameters read from the destination's
 * arguments. Any destination not listed returns null, so the next logger in the set gets a turn.
 */
package app.navigation

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

/**
 * Creates an event for destinations (Fragments) in the app
 */
class DestinationEventLogger @Inject constructor() : ScreenEventLogger {
    override fun createEvent(controller: NavController, destination: NavDestination, arguments: Bundle?) = when(destination.id) {
        R.id.warnings_FR -> ScreenEvent("warnings", "view_warnings")
        R.id.calendar -> ScreenEvent("calendar", "view_calendar")
        R.id.custom_service_FR -> {
            // The name is view_service_ followed by IxretecService.CUSTOM.value.
            val screenName = "view_service_${IxretecService.CUSTOM.value}"
            // If the arguments bundle or a key is missing, the key is still put in the bundle with
            // a null value instead of being left out.
            val params = bundleOf(
                    FirebaseAnalytics.Param.ORIGIN to arguments?.get("origin"),
                    FirebaseAnalytics.Param.ITEM_ID to arguments?.get("serviceId"),
            )
            ScreenEvent("custom_service", screenName, params)
        }
        // Files and folders share one event, so both show up as the same screen in analytics.
        R.id.files, R.id.folders_FR -> ScreenEvent("files", "view_files")
        R.id.journal -> ScreenEvent("journal", "view_journal")
        R.id.new_notifications_FR -> ScreenEvent("notifications", "view_notifications", bundleOf(FirebaseAnalytics.Param.ORIGIN to arguments?.get("origin")))
        R.id.members -> ScreenEvent("members", "view_members")
        R.id.about -> ScreenEvent("about", "view_about")
        R.id.services -> ScreenEvent("services", "view_services")
        else -> null
    }
}
