/*
 * Turns a navigation destination in the turnover flow into a screen event with a screen name and
 * an event name. Matching is done on the destination id alone. Most destinations also copy the
 * "origin" navigation argument into the event parameters, and the report screen adds the
 * "reportId" argument as "item_id". Any destination not listed returns null, so no event is
 * produced for it.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import analytics.ScreenEvent
import app.navigation.ScreenEventLogger
import javax.inject.Inject

/** Maps destinations of the turnover navigation graph to screen events. */
class TurnoverScreenResolver @Inject constructor() : ScreenEventLogger {

    /**
     * When arguments is null, each "origin" or "item_id" parameter is still added to the bundle,
     * but with a null value.
     */
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? = when (destination.id) {
        // The up-next, history and revisions screens carry no parameters.
        R.id.information_up_next ->
            ScreenEvent(
                screenName = "turnover_up_next",
                eventName = "view_turnover_up_next"
            )
        R.id.information_history ->
            ScreenEvent(
                screenName = "turnover_history",
                eventName = "view_turnover_history"
            )
        R.id.information_revisions ->
            ScreenEvent(
                screenName = "turnover_report_revisions",
                eventName = "view_turnover_revisions"
            )
        R.id.information_reporters ->
            ScreenEvent(
                screenName = "turnover_reporters",
                eventName = "view_turnover_reporters",
                params = bundleOf("origin" to arguments?.get("origin"))
            )
        // The event name is built from the value of the TURNOVER service constant, so it follows
        // that constant rather than a fixed literal.
        R.id.overview ->
            ScreenEvent(
                screenName = "turnover_overview",
                eventName = "view_service_${IxretecService.TURNOVER.value}",
                params = bundleOf("origin" to arguments?.get("origin"))
            )
        // Only this destination sends two parameters, with the report id passed as "item_id".
        R.id.report ->
            ScreenEvent(
                screenName = "turnover_report",
                eventName = "view_turnover_report",
                params = bundleOf(
                    "origin" to arguments?.get("origin"),
                    "item_id" to arguments?.get("reportId")
                )
            )
        R.id.contacts_management ->
            ScreenEvent(
                screenName = "turnover_contact_management",
                eventName = "view_turnover_contact",
                params = bundleOf("origin" to arguments?.get("origin"))
            )
        // The event name here is "report_turnover", without the "view_" prefix that every other
        // destination above uses.
        R.id.report_turnover ->
            ScreenEvent(
                screenName = "turnover_report_form",
                eventName = "report_turnover",
                params = bundleOf("origin" to arguments?.get("origin"))
            )
        else ->
            null
    }
}
