/*
 * Supplies the ViewPager2 pages for the discounts screen: two list pages filtered by "all" and
 * "favorites", plus a third page only when canCreateDiscount is true.
 */
package com.ixretec.ixretec.ui.discounts

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class DiscountsPagerAdapter(fragment: Fragment, private val canCreateDiscount: Boolean) : FragmentStateAdapter(fragment) {
    override fun getItemCount(): Int = if (canCreateDiscount) 3 else 2

    override fun createFragment(position: Int): Fragment = when (position) {
        0 -> DiscountListFragment.newInstance("all")
        1 -> DiscountListFragment.newInstance("favorites")
        2 -> AllDiscountsFragment()
        else -> AllDiscountsFragment()
    }

}
