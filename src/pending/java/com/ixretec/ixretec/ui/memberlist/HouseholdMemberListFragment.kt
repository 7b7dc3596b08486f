package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import g2.f0_2
import yh.g_2

class HouseholdMemberListFragment : HiltMemberEditBase() {
	/**
	 * This tab differs from its base only in reading households from the view model.
	 */
	override val memberFlow: (MemberListViewModel) -> g_2<f0_2<ProfileListItem>> = MemberListViewModel::getHouseholds
}
