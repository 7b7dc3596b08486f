/*
 * Supplies GroupViewModel's companyResults paging flow to GroupMemberFragmentBase as the list this
 * fragment displays.
 */
package com.ixretec.ixretec.ui.group

import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class FollowersListFragment : GroupMemberFragmentBase() {
    override val listFlow: (GroupViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { it.companyResults }
}
