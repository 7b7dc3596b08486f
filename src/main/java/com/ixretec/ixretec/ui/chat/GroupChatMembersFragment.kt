/*
 * Shows a group chat's members in a searchable Compose screen and turns the screen's callbacks
 * into navigation, analytics events and view-model calls. The view model supplies the member flow,
 * the search query, the channel and the current user, and the fragment resets the query before
 * composing. Removing a member sends an edit request and observes a LiveData result. Changing a
 * role collects a flow in the view lifecycle scope. Both report errors with a Snackbar, and the
 * chat id used throughout comes from the navigation arguments.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.compose.GroupChatMembersScreen
import app.compose.Theme
import app.di.GlobalDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChannelRole
import com.ixretec.ixretec.api.model.EditChannelRequest
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch

/**
 * Keeps no UI state of its own. The injected analytics, the lazily created view model and the
 * navigation arguments are all read inside the Compose callbacks.
 */
class GroupChatMembersFragment: Hilt_GroupChatMembersFragment() {

    /**
     * Must be injected before any callback fires, because reading an unset lateinit throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext())

        // Ties disposal of the composition to the fragment's view lifecycle rather than to window
        // detachment, so the composition ends when the view is destroyed while the fragment sits
        // on the back stack.
        view.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )

        // The view model is fragment-scoped and outlives the view, so this clears a query left
        // over from an earlier view before the flows are first collected.
        memberViewModel.setSearchQuery("")

        view.setContent {
            Theme(requireContext()) {
                // Both flows start from the given initial values until their first emission, so
                // the list renders empty at first instead of waiting.
                val members by memberViewModel.members.collectAsState(emptyList())
                val query by memberViewModel.getSearchQuery().collectAsState("")

                GroupChatMembersScreen(
                    chatMembers = members,
                    selectedChannel = memberViewModel.getChannel(),
                    user = memberViewModel.getCurrentUser(),
                    memberCount = memberViewModel.getChannel().memberCount,
                    onNavigateBack = { findNavController().navigateUp() },
                    searchQuery = query,
                    onSearchQueryChange = { query ->
                        analytics.logEvent("query_chat_member", bundleOf(
                            "item_id" to args.cid
                        ))

                        memberViewModel.setSearchQuery(query)
                    },
                    onNavigateAccount = {
                        findNavController().navigate(GlobalDirections.account(it))
                    },
                    onRemoveMemberClick = {
                        //remove the member
                        analytics.logEvent("screen_view", bundleOf(
                            "screen_name" to "chat_remove_member",
                            "item_id" to args.cid,
                            "chat_type" to memberViewModel.getChannel().getChatType()
                        ))

                        val request = EditChannelRequest(null, null, listOf(it))
                        memberViewModel.editChannel(args.cid, request).observe(viewLifecycleOwner) {result ->
                            when(result.status) {
                                Resource.Status.SUCCESS -> {
                                    // Anchors on the ComposeView captured above, which is the
                                    // fragment's root view.
                                    Snackbar.make(view, R.string.success_removed_member, Snackbar.LENGTH_SHORT).show()
                                }

                                Resource.Status.ERROR -> {
                                    Snackbar.make(view, R.string.err_generic, Snackbar.LENGTH_SHORT).show()
                                }

                                else -> {}
                            }
                        }
                    },
                    onAddMembersClick = {
                        findNavController().navigate(
                            GroupChatMembersFragmentDirections.actionToAddMember(
                                args.cid,
                                memberViewModel.getChannel().getChatType()
                            )
                        )
                    },
                    onEditChannelRoleClick = {
                        analytics.logEvent("chat_edit_member_role", bundleOf(
                            "item_id" to args.cid
                        ))

                        var role = if(it.channelRole == ChannelRole.CHANNEL_MEMBER.value)
                            ChannelRole.CHANNEL_MODERATOR
                        else
                            ChannelRole.CHANNEL_MEMBER

                        viewLifecycleOwner.lifecycleScope.launch {
                            // A member whose role equals the CHANNEL_MEMBER value is sent as
                            // moderator, and any other role becomes member, so the click toggles
                            // between the two. Collection runs in the view lifecycle scope and
                            // stops when the view is destroyed. Only ERROR results give feedback.
                            memberViewModel.editChannelRole(it.user.id, role)
                                .collect { result ->
                                    when(result.status) {
                                        Resource.Status.ERROR -> {
                                            Snackbar.make(
                                                requireView(),
                                                R.string.err_generic,
                                                Snackbar.LENGTH_SHORT
                                            ).show()
                                        }

                                        else -> {}
                                    }
                                }
                        }
                    }
                )
            }
        }

        // The ComposeView returned here is the fragment's root, which requireView() later returns.
        return view
    }

    /**
     * Created lazily on first access inside onCreateView and kept across configuration changes for
     * as long as the fragment lives.
     */
    private val memberViewModel: GroupChatMembersViewModel by viewModels()

    /**
     * Read lazily from the fragment arguments. Its cid keys the analytics events, the member edit
     * and the add-member navigation.
     */
    private val args: LinkData by navArgs()

}
