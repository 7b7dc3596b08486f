/*
 * Hosts a Compose channel-info screen inside a Fragment and turns the screen's callbacks into
 * navigation, channel actions and analytics events. Channel details come from
 * ChannelInfoViewModel, while mute, unmute, delete and leave go through a ChannelListViewModel
 * whose factory queries "cc" channels that contain the signed-in account. The mute list is
 * collected during composition and handed back to handleOption, so a toggle reads the same list
 * the screen is showing. Role changes use a coroutine flow and member removal uses LiveData; both
 * are tied to the view lifecycle and report errors with a Snackbar.
 */
package com.ixretec.ixretec.ui.chat

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.compose.ChannelInfoScreen
import app.compose.Theme
import app.di.GlobalDirections
import app.navigation.navigateToService
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
import io.getstream.chat.android.client.ChatClient
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import io.getstream.chat.android.client.models.ChannelMute
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.client.models.Member
import javax.inject.Inject
import kotlinx.coroutines.launch
import io.getstream.chat.android.client.api.models.querysort.QuerySortByField

class ChannelInfoFragment : Hilt_ChannelInfoFragment() {

    @Inject lateinit var chatClient: ChatClient
    @Inject lateinit var analytics: FirebaseAnalytics

    private val authViewModel: AccountViewModel by activityViewModels()

    /**
     * Built lazily the first time channelViewModel is created, so the account id is read only at
     * that moment; if no account is loaded yet, orEmpty puts an empty id in the members filter
     * instead of throwing, and the filter is not rebuilt later.
     */
    val channelQuery: ChannelViewModelFactory by lazy {
        val filter = Filters.and(
            Filters.eq("type", "cc"),
            Filters.`in`("members", authViewModel.account.value?.id.orEmpty()),
        )
        // Query results are ordered by last_updated, most recently updated channel first.
        ChannelViewModelFactory(chatClient, QuerySortByField.descending("last_updated"), filter)
    }

    private val args: ChannelInfoFragmentArgs by navArgs()
    private val channelViewModel: ChannelListViewModel by viewModels { channelQuery }
    private val viewModel: ChannelInfoViewModel by viewModels()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition together with the fragment's view rather than the fragment
        // itself, so a recreated view gets a fresh composition.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { Theme {
            // observeAsState yields null until the LiveData emits, which keeps the service action
            // disabled and makes its callback do nothing.
            val service by viewModel.service.observeAsState()
            // Recomposition on each new mutes value rebuilds the handleOption lambda, so it always
            // receives the latest list.
            val mutes by channelViewModel.mutes.collectAsState()
            ChannelInfoScreen(
                viewModel.getChannel(),
                viewModel.currentUser,
                { findNavController().popBackStack() },
                { service?.let { findNavController().navigateToService(it, "chat") } },
                { handleOption(mutes, it) },
                { openMembers() },
                service != null,
                mutes.any { it.channel.cid == args.cid },
                ::openAccount,
                ::editMemberRole,
                ::openChannelDetails,
                ::openSettings,
                { removeMember(it, this) }
            )
        } }
    }

    /**
     * Only the three listed tags do anything; any other tag is ignored. Each action is started
     * without waiting for its outcome, and the analytics event is logged right after it.
     */
    private fun handleOption(mutes: List<ChannelMute>, tag: String) {
        when (tag) {
            "mute-channel" -> {
                // Mute acts as a toggle: a mute entry whose cid equals args.cid means the channel
                // is muted, so it is unmuted, otherwise it is muted.
                if (mutes.any { it.channel.cid == args.cid }) {
                    channelViewModel.unmute(viewModel.getChannel())
                    analytics.logEvent("chat_unmute_channel", bundleOf("item_id" to viewModel.getChannel().cid))
                } else {
                    channelViewModel.mute(viewModel.getChannel())
                    analytics.logEvent("chat_mute_channel", bundleOf("item_id" to viewModel.getChannel().cid))
                }
            }
            "delete-channel" -> {
                channelViewModel.delete(viewModel.getChannel())
                analytics.logEvent("chat_delete_channel", bundleOf("item_id" to viewModel.getChannel().cid))
                // Pops every destination above main_tab while keeping main_tab itself, because
                // this channel screen should not stay reachable after delete or leave.
                findNavController().popBackStack(R.id.main_tab, false)
            }
            "leave-channel" -> {
                channelViewModel.leave(viewModel.getChannel())
                analytics.logEvent("chat_leave_channel", bundleOf("item_id" to viewModel.getChannel().cid))
                findNavController().popBackStack(R.id.main_tab, false)
            }
        }
    }

    private fun openChannelDetails() {
        findNavController().navigate(
            ActionChannelInfoFragmentDirections.actionChannelInfoFragmentToEditNameGroupChatFragment(cid = args.cid)
        )
    }

    private fun openMembers() {
        findNavController().navigate(
            ActionChannelInfoFragmentDirections.actionChannelInfoFragmentToGroupChatMembersFragment(cid = args.cid)
        )
    }

    /**
     * Opens the add-member destination and passes chatType along with cid.
     */
    private fun openSettings() {
        findNavController().navigate(
            ActionChannelInfoFragmentDirections.actionChannelInfoFragmentToAddChatGroupMemberFragment(
                cid = args.cid,
                chatType = args.chatType
            )
        )
    }

    private fun openAccount(id: String) {
        findNavController().navigate(GlobalDirections.account(id))
    }

    /**
     * The event is logged before the request, so it is recorded whether or not the role change
     * succeeds.
     */
    private fun editMemberRole(member: Member) {
        analytics.logEvent(
            "chat_edit_member_role",
            bundleOf("item_id" to args.cid, "chatType" to args.chatType)
        )
        // Members become moderators; everyone else becomes a plain member
        val target = if (member.channelRole == ChannelRole.CHANNEL_MEMBER.value) {
            ChannelRole.CHANNEL_MODERATOR
        } else {
            ChannelRole.CHANNEL_MEMBER
        }
        // Collecting in the view lifecycle scope cancels the collection when the view is
        // destroyed, so requireView is only reached while a view exists. Only ERROR results
        // produce feedback; success and other statuses are silent.
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.editChannelRole(member.user.id, target).collect { result ->
                if (result.status == Resource.Status.ERROR) {
                    Snackbar.make(requireView(), R.string.general_error_message, Snackbar.LENGTH_SHORT).show()
                }
            }
        }
    }

    /**
     * view is the ComposeView built in onCreateView, and Snackbars are anchored to it.
     */
    private fun removeMember(id: String, view: ComposeView) {
        analytics.logEvent(
            "chat_remove_member",
            bundleOf("item_id" to args.cid, "chatType" to args.chatType)
        )
        // Each call observes a new LiveData through viewLifecycleOwner, so the observer is removed
        // with the view. SUCCESS and ERROR each show their own Snackbar, and every other status is
        // ignored.
        viewModel.removeMember(id).observe(viewLifecycleOwner) { result ->
            when(result.status) {
                Resource.Status.SUCCESS -> {
                    Snackbar.make(view, R.string.result_member_removed, Snackbar.LENGTH_SHORT).show()
                }
                Resource.Status.ERROR -> {
                    Snackbar.make(view, R.string.general_error_message, Snackbar.LENGTH_SHORT).show()
                }
                else -> Unit
            }
        }
    }
}
