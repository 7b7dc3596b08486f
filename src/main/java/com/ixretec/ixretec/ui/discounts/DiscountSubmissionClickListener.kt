/*
 * Callback for discount submission items, receiving the submission and the clicked View.
 */
package com.ixretec.ixretec.ui.discounts

import android.view.View
import com.ixretec.ixretec.api.model.DiscountSubmission

interface DiscountSubmissionClickListener {
    fun onSubmissionClick(discount: DiscountSubmission, view: View)
}
