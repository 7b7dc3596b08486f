/*
 * Supplies the three pages of the issue-writing form in order: category, details, then contact.
 * Position 0, or any position other than 1 and 2, yields the category page.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.content.Context
import androidx.fragment.app.FragmentManager
import survey.adapter.FormPagerAdapter
import survey.adapter.ValidatedPage
import app.ui.ItemSource

class IssueWritePagerAdapter(fragmentManager: FragmentManager, context: Context) : FormPagerAdapter(fragmentManager, context), ItemSource {

    override fun createPage(position: Int): ValidatedPage {
        return when (position) {
            1 -> IssueWriteStepDetailsFragment.newInstance()
            2 -> IssueContactStepFragment.create()
            else -> IssueCategoryFragment.newInstance()
        }
    }

    override fun getCount(): Int {
        return 3
    }
}
