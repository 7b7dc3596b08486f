/*
 * Turns navigation to the footfall report screen into an analytics screen event in the "footfall"
 * category, named after the footfall service value and carrying the origin and serviceId
 * arguments; every other destination yields null.
 */
package com.ixretec.ixretec.ui.footfall

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import app.navigation.ScreenEventLogger
import javax.inject.Inject

class FootfallNavigationHandler @Inject constructor() : ScreenEventLogger {
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? {
        return when (destination.id) {
            R.id.nav_footfall_report -> ScreenEvent(
                "footfall",
                "view_service_${IxretecService.FOOTFALL.value}",
                bundleOf(
                    "origin" to arguments?.get("origin"),
                    "item_id" to arguments?.get("serviceId")
                )
            )
            else -> null
        }
    }
}
