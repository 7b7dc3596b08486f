/*
 * Maps each navigation destination in the forms area to a ScreenEvent for screen analytics,
 * through the ScreenEventLogger interface. The logger passes in the controller, the destination
 * and its argument bundle, and gets back an event, or null for any destination not listed here.
 * Event parameters copy IDs straight out of the navigation arguments under the key "item_id".
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.ScreenEvent
import app.navigation.ScreenEventLogger
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import javax.inject.Inject

class RequestFormsDestinationMapper @Inject constructor() : ScreenEventLogger {
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? {
        // Only the destination id selects the event; the controller is not read.
        return when (destination.id) {

            // When arguments is null or lacks "serviceId", item_id is still put, with a null value.
            R.id.formHomeFragment -> {
                ScreenEvent(
                    "form_overview",
                    "view_service_${IxretecService.FORMS.value}",
                    bundleOf("item_id" to arguments?.get("serviceId"))
                )
            }
            R.id.createSubmissionFragment -> {
                // This event has an empty second name and no parameter bundle, so the formId
                // argument is not logged.
                ScreenEvent("create_submission", "")
            }
            R.id.formsListFragment -> {
                ScreenEvent(
                    "all_manage_submissions",
                    "view_all_manage_submissions",
                    bundleOf("item_id" to arguments?.get("serviceId"))
                )
            }
            R.id.mySubmissionListFragment -> {
                ScreenEvent(
                    "all_my_submissions",
                    "view_all_my_submissions",
                    bundleOf("item_id" to arguments?.get("serviceId"))
                )
            }

            R.id.submissionViewFragment -> {
                ScreenEvent(
                    "view_submission",
                    "view_submission",
                    bundleOf("item_id" to arguments?.get("submissionId"), "origin" to arguments?.get("origin"))
                )
            }
            R.id.nested_reply_fragment -> {
                ScreenEvent(
                    "nested_replies",
                    "view_nested_replies",
                    bundleOf("item_id" to arguments?.get("replyId"))
                )
            }
            else -> null

        }
    }

}
