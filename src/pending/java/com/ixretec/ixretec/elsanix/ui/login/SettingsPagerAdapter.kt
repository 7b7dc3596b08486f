package com.ixretec.ixretec.elsanix.ui.login

import D2.a_2
import androidx.fragment.app.Fragment

class SettingsPagerAdapter(
    fragment: Fragment,
    private val items: List<WalkthroughSlide>
) : a_2(fragment) {

    override fun l(): Int = items.size

    override fun P(position: Int): Fragment {
        // Each position gets a fresh fragment built from the slide at that index.
        return DeviceInfoFragment.newInstance(items[position])
    }
}
