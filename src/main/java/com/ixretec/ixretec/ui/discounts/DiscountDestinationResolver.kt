/*
 * Maps discounts-area navigation destinations to analytics screen events. createEvent switches on
 * the destination id. The overview gets a bare event, while the full discount view and nested
 * replies add item identifiers taken from the navigation arguments. Any other destination returns
 * null, so no event is produced.
 */
package com.ixretec.ixretec.ui.discounts

import analytics.ScreenEvent
import android.os.Bundle
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavDestination
import com.ixretec.ixretec.R
import app.navigation.ScreenEventLogger
import javax.inject.Inject

/** Resolves discounts-related destination logging. */
class DiscountDestinationResolver @Inject constructor() : ScreenEventLogger {
    override fun createEvent(
        controller: NavController,
        destination: NavDestination,
        arguments: Bundle?
    ): ScreenEvent? {
        return when (destination.id) {
            R.id.discounts ->
                ScreenEvent(
                    "discounts_overview",
                    "view_discounts_overview"
                )
            R.id.view_discount ->
                ScreenEvent(
                    "discount_full_view",
                    "view_discount_full",
                    bundleOf(
                        "item_id" to arguments?.get("discountId"),
                        "origin" to arguments?.get("origin")
                    )
                )
            R.id.nested_reply_discount_submission ->
                ScreenEvent(
                    "nested_replies",
                    "view_nested_replies",
                    bundleOf("item_id" to arguments?.get("replyId"))
                )
            else -> null
        }
    }
}
