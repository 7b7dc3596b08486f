/*
 * Gives the member list base class its Compose content and picks the view model's searchResults
 * flow as the paged data source.
 */
package com.ixretec.ixretec.ui.memberlist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow

class MemberListPagingDelegate : HiltMemberHeaderBase() {
    override val composeContent get() = ListFragmentComposables()
    override val listFlow: (MemberListViewModel) -> Flow<PagingData<ProfileListItem>> get() =
        { it.searchResults }
}
