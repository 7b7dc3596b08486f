/*
 * Feeds a ViewPager2 one DeviceInfoFragment per slide, built lazily from the slide at each
 * position, while FragmentStateAdapter keeps and restores those fragments.
 */
package com.ixretec.ixretec.elsanix.ui.login

import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.fragment.app.Fragment

class SettingsPagerAdapter(
    fragment: Fragment,
    private val items: List<SaltoWalkthroughSlide>
) : FragmentStateAdapter(fragment) {

    override fun getItemCount(): Int = items.size

    override fun createFragment(position: Int): Fragment {
        return DeviceInfoFragment.newInstance(items[position])
    }
}
