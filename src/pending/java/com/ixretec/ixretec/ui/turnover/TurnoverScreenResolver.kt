package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import screenevents.ScreenEvent
import app.navigation.ScreenEventLogger

/** Maps destinations of the turnover navigation graph to screen events. */
class TurnoverScreenResolver : ScreenEventLogger {

    /**
     * Destinations outside this turnover graph get null, so no screen event is produced for them.
     */
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? = when (destination.id) {
        R.id.information_up_next ->
            ScreenEvent(
                screen = "turnover_up_next",
                event = "view_turnover_up_next"
            )
        R.id.information_history ->
            ScreenEvent(
                screen = "turnover_history",
                event = "view_turnover_history"
            )
        R.id.information_revisions ->
            ScreenEvent(
                screen = "turnover_report_revisions",
                event = "view_turnover_revisions"
            )
        // Without arguments the "origin" value is null, and the key is still put in the metadata.
        R.id.information_reporters ->
            ScreenEvent(
                screen = "turnover_reporters",
                event = "view_turnover_reporters",
                metadata = bundleOf("origin" to arguments?.get("origin"))
            )
        R.id.overview ->
            ScreenEvent(
                screen = "turnover_overview",
                event = "view_service_${IxretecService.TURNOVER.value}",
                metadata = bundleOf("origin" to arguments?.get("origin"))
            )
        R.id.report ->
            ScreenEvent(
                screen = "turnover_report",
                event = "view_turnover_report",
                metadata = bundleOf(
                    "origin" to arguments?.get("origin"),
                    "item_id" to arguments?.get("reportId")
                )
            )
        R.id.contacts_management ->
            ScreenEvent(
                screen = "turnover_contact_management",
                event = "view_turnover_contact",
                metadata = bundleOf("origin" to arguments?.get("origin"))
            )
        R.id.report_turnover ->
            ScreenEvent(
                screen = "turnover_report_form",
                event = "report_turnover",
                metadata = bundleOf("origin" to arguments?.get("origin"))
            )
        else ->
            null
    }
}
