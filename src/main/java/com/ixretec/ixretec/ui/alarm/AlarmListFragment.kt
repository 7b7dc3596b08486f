/*
 * Shows the alarm chat channels in a swipe-to-refresh list, using AlarmListFragmentBase for the
 * shared list screen behaviour. The base class gets the adapter, view binding, recycler view and
 * refresh layout from this class's overrides. The graph-scoped AlarmViewModel publishes
 * channelList as Resource values. Each value passes through onResourceChanged, which refreshes the
 * items and the spinner and calls the base's status hooks. A swipe calls triggerReload, and
 * tapping a channel opens its chat by id.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatChannelListItem
import com.ixretec.ixretec.databinding.RefreshListBinding
import com.ixretec.ixretec.mvp.Resource
import app.ui.setupActionBar

/**
 * Lists the alarm chat channels and opens the selected one.
 */
class AlarmListFragment : AlarmListFragmentBase<ChatChannelListAdapter, RefreshListBinding, List<ChatChannelListItem>>(R.layout.fragment_refresh_list), ChatChannelItemListener {
    private val alarmViewModel by hiltNavGraphViewModels<AlarmViewModel>(R.id.alarm_graph)
    /**
     * Replaces the adapter's whole item list rather than merging, so channels missing from the new
     * data disappear.
     */
    override fun showData(data: List<ChatChannelListItem>) {
        adapter.replaceItems(data)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater)
    }

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun createAdapter(): ChatChannelListAdapter {
        return ChatChannelListAdapter(requireContext(), this)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.includedBar.toolbar
        setupActionBar(toolbar)
        // A reload is requested only on a fresh creation; on recreation from saved state the view
        // model's current list is reused.
        alarmViewModel.setReload(savedInstanceState == null)

        // observe the channel list
        alarmViewModel.channelList.observe(viewLifecycleOwner) { resource -> onResourceChanged(resource) }
    }

    override fun onChatChannelItem(chatChannel: ChatChannelListItem) {
        // open the channel in the chat view
        findNavController().navigate(AlarmListFragmentDirections.actionToAlarmChatFragment(chatChannel.id))
    }

    override fun onRefresh() {
        alarmViewModel.triggerReload()
    }

    private fun onResourceChanged(resource: Resource<List<ChatChannelListItem>>) {
        // Data is shown whatever the status, so a list already loaded stays visible during loading
        // or after an error.
        resource.data?.let { data ->
            showData(data)
        }
        // The spinner is recomputed on every emission, so it stops on both SUCCESS and ERROR.
        swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
        // Status holds a single value, so at most one of these three hooks runs per emission, and
        // always after the data has been shown.
        if (resource.status == Resource.Status.ERROR) {
            onResourceError(resource)
        }
        if (resource.status == Resource.Status.SUCCESS) {
            onResourceSuccess(resource)
        }
        if (resource.status == Resource.Status.LOADING) {
            onResourceLoading(resource)
        }
    }
}
