/*
 * Callbacks for discount items: clicks also pass the View, long clicks do not.
 */
package com.ixretec.ixretec.ui.discounts

import android.view.View
import com.ixretec.ixretec.api.model.Discount

interface DiscountClickListener {
    fun onDiscountClick(discount: Discount, view: View)
    fun onDiscountLongClick(discount: Discount)
}
