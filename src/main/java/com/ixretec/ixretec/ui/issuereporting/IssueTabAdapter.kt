/*
 * Supplies two pages to the ViewPager2: position 0 gets an IssueListFragment for "allIssues" and
 * any other position one for "myIssues", each newly created.
 */
package com.ixretec.ixretec.ui.issuereporting

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class IssueTabAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment = if (position == 0) { IssueListFragment.newInstance("allIssues") } else { IssueListFragment.newInstance("myIssues") }

    override fun getItemCount(): Int = 2
}
