package com.ixretec.ixretec.util

import android.content.Context
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.QuickList

object TargetsFormatter {

    /**
     * Who a message went to. A public list shows its name. A private list shows its name, or the
     * number of people in it, only to the sending company's own users; everyone else reads that
     * it went to others.
     */
    fun format(context: Context, account: Account?, targets: QuickList, companyId: String): CharSequence =
        when {
            !targets.isPrivate -> targets.name ?: ""
            account?.activeCompany == companyId -> targets.name
                ?: context.resources.getQuantityString(R.plurals.person_plural, targets.accountCount, targets.accountCount)
            else -> context.getString(R.string.title_other)
        }
}
