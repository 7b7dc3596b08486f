/*
 * Gives member-list fragments a shared base that inflates the swipe-refresh layout, hands its
 * compose, recycler and refresh views to the profile-list base, and ties them to
 * MemberListViewModel.
 */
package com.ixretec.ixretec.ui.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixretec.ixretec.R
import app.ui.binding.SwipeRefreshBinding

abstract class MemberListBaseFragment :
    BaseProfileListFragment<MemberListViewModel, SwipeRefreshBinding>(
        R.layout.swipe_refresh
    ) {

    override val composeView get() = binding.composeView
    override val recyclerView get() = binding.recyclerView
    override val swipeRefreshLayout get() = binding.swipeRefresh

    override val viewModelClass get() = MemberListViewModel::class.java

    /**
     * The view is not attached to the container here, because the fragment host attaches it.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRefreshBinding {
        return SwipeRefreshBinding.inflate(inflater, container, false)
    }
}
