/*
 * Turns navigation destination changes into screen analytics events. The new issue, message detail
 * and reply list destinations each map to a named event that carries selected navigation
 * arguments, and every other destination yields null.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import analytics.ScreenEvent
import app.navigation.ScreenEventLogger
import com.ixretec.ixretec.R
import javax.inject.Inject

class IssueReportingDestinationMapper @Inject constructor() : ScreenEventLogger {
    override fun createEvent(controller: NavController, destination: NavDestination, arguments: Bundle?): ScreenEvent? {
        return when (destination.id) {
            // Arguments are read untyped and may be missing, and then the bundle holds null under
            // that key. For example, opening messageDetailFragment with a messageId and no origin
            // gives a set item_id and a null origin, and null arguments make every value null.
            R.id.newIssueFragment -> ScreenEvent(
                    "issue_reporting",
                    "",
                    bundleOf(
                            "origin" to arguments?.get("origin"),
                            "item_id" to arguments?.get("serviceId")
                    )
            )
            R.id.messageDetailFragment -> ScreenEvent(
                    "issue_detail",
                    "view_issue",
                    bundleOf(
                            "item_id" to arguments?.get("messageId"),
                            "origin" to arguments?.get("origin")
                    )
            )
            R.id.replyListFragment -> ScreenEvent(
                    "nested_replies",
                    "view_nested_replies",
                    bundleOf("item_id" to arguments?.get("replyId"))
            )
            else -> null
        }
    }
}
