/*
 * Supplies a pager with one targeting page per entity kind in a quick list. Pages are kept as
 * factories, so each fragment is built only when the pager requests it.
 */
package com.ixretec.ixretec.ui.targeting

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment
import com.ixretec.ixretec.api.model.QuickList

class QuickListPagerAdapter(fragment: Fragment, private val quickList: QuickList) :
    FragmentStateAdapter(fragment) {

    private val fragmentFactories: MutableList<() -> Fragment> = ArrayList()

    init {
        // The page order is company, household, then account; with only a company count, position
        // 0 is company and position 1 is account.
        if (quickList.entityCounts.company != null) {
            fragmentFactories.add { TargetingFragment.newInstance("company", quickList) }
        }
        if (quickList.entityCounts.household != null) {
            fragmentFactories.add { TargetingFragment.newInstance("household", quickList) }
        }
        // Account is always available
        fragmentFactories.add { TargetingFragment.newInstance("account", quickList) }
    }

    override fun getItemCount(): Int = fragmentFactories.size

    override fun createFragment(position: Int): Fragment {
        return fragmentFactories[position].invoke()
    }
}
