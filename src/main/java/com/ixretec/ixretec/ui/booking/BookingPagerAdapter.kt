/*
 * Supplies two booking tabs: position 1 creates MyBookingsFragment, and any other position, which
 * is 0 given the count of 2, creates BookingListFragment.
 */
package com.ixretec.ixretec.ui.booking

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class BookingPagerAdapter(
    fragment: Fragment,
) : FragmentStateAdapter(fragment) {
    override fun createFragment(position: Int): Fragment =
        if (position == 1) MyBookingsFragment() else BookingListFragment()

    override fun getItemCount(): Int = 2
}
