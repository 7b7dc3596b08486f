package com.ixretec.ixretec.ui.memberlist

import androidx.paging.PagingData
import com.ixretec.ixretec.adapter.ProfileListItem
import kotlinx.coroutines.flow.Flow

class MemberListPagingDelegate : HiltMemberHeaderBase() {
    override fun createLoadStateHandler() = ListFragmentComposables.composableLambda
    /**
     * Paged items for this list come from the view model's search results.
     */
    override fun createItemsSelector(): (MemberListViewModel) -> Flow<PagingData<ProfileListItem>> =
        { it.searchResults }
}
