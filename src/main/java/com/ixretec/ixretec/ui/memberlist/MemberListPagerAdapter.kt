/*
 * Supplies ViewPager2 with one tab fragment per entry in memberTypes. The list's size sets the
 * page count, and the string at each position picks that page's fragment.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

class MemberListPagerAdapter(
	parentFragment: Fragment,
	private val memberTypes: List<String>,
) : FragmentStateAdapter(parentFragment) {
	override fun getItemCount(): Int {
		return memberTypes.size
	}

	override fun createFragment(position: Int): Fragment {
		// Both "company" and any unrecognised type, for example "other", give an
		// InactiveMemberListTab.
		return when (memberTypes[position]) {
			"account" -> ActiveMemberListTab()
			"company" -> InactiveMemberListTab()
			"household" -> HouseholdMemberListFragment()

			else -> InactiveMemberListTab()
		}
	}
}
