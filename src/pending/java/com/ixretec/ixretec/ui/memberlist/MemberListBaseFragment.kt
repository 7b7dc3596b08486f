package com.ixretec.ixretec.ui.memberlist

import android.view.LayoutInflater
import android.view.ViewGroup
import com.ixretec.ixretec.R
import app.ui.binding.SwipeRefreshBinding

abstract class MemberListBaseFragment :
    BaseProfileListFragment<MemberListViewModel, SwipeRefreshBinding>(
        R.layout.swipe_refresh
    ) {

    /**
     * Custom getters read binding on each access instead of capturing it at construction.
     */
    override val emptyStateView get() = binding.emptyStateView
    override val recyclerView get() = binding.recyclerView
    override val swipeRefresh get() = binding.swipeRefreshLayout

    override fun getViewModelClass() = MemberListViewModel::class.java

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRefreshBinding {
        // false: the fragment host attaches the returned view itself.
        return SwipeRefreshBinding.inflate(inflater, container, false)
    }
}
