/*
 * Builds one page factory per tab at construction from the quick list's entity counts, and
 * ViewPager2 calls the factory at a position whenever it needs that page. For example, with a
 * company count but no household count, position 0 is followers and position 1 is members.
 */
package com.ixretec.ixretec.ui.group

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.ixretec.ixretec.api.model.QuickList

class GroupPagerAdapter(fragment: Fragment, quickList: QuickList): FragmentStateAdapter(fragment) {

    private val fragmentFactories = ArrayList<() -> Fragment>()

    override fun createFragment(position: Int): Fragment {
        return fragmentFactories[position]()
    }

    override fun getItemCount(): Int {
        return fragmentFactories.size
    }

    /**
     * This runs after fragmentFactories is initialised, because that property is declared above
     * it.
     */
    init {
        if (quickList.entityCounts.company != null) {
            fragmentFactories.add { FollowersListFragment() }
        }
        if (quickList.entityCounts.household != null) {
            fragmentFactories.add { AdminsListFragment() }
        }
        fragmentFactories.add { MembersListFragment() }
    }
}
