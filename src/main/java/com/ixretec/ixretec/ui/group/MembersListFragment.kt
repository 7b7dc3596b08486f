/*
 * Supplies GroupViewModel's accountResults paging flow to GroupSelectionFragmentBase as the list
 * this fragment displays.
 */
package com.ixretec.ixretec.ui.group

import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class MembersListFragment : GroupSelectionFragmentBase() {
    override val listFlow: (GroupViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { it.accountResults }
}
