/*
 * Supplies the household paging flow of MemberListViewModel to the list logic inherited from
 * HiltMemberEditBase.
 */
package com.ixretec.ixretec.ui.memberlist

import com.ixretec.ixretec.adapter.ProfileListItem
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class HouseholdMemberListFragment : HiltMemberEditBase() {
	override val listFlow: (MemberListViewModel) -> Flow<PagingData<ProfileListItem>> = MemberListViewModel::households
}
