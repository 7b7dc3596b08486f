package com.ixretec.ixretec.ui.group

import com.ixretec.ixretec.adapter.ProfileListItem
import dagger.hilt.android.AndroidEntryPoint
import g2.f0_2
import yh.g_2

@AndroidEntryPoint
class MembersListFragment : GroupSelectionFragmentBase() {
    /**
     * Members come from accountResults; resolve always includes this tab last.
     */
    override val selector: (GroupViewModel) -> g_2<f0_2<ProfileListItem>>
        get() = { it.accountResults }
}
