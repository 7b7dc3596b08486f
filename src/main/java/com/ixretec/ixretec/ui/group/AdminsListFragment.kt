/*
 * Supplies GroupViewModel's householdResults paging flow to GroupSettingsFragmentBase as the list
 * this fragment displays.
 */
package com.ixretec.ixretec.ui.group

import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import androidx.paging.PagingData
import kotlinx.coroutines.flow.Flow

class AdminsListFragment : GroupSettingsFragmentBase() {
    override val listFlow: (GroupViewModel) -> Flow<PagingData<ProfileListItem>>
        get() = { it.householdResults }
}
