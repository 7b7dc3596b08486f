/*
 * Lets the user name a group chat and confirm its creation through the ChannelCreationViewModel
 * shared across the chat graph. Chat type, selected members, community and creating state are read
 * from that view model as Compose state, while the typed name lives only in this composition.
 * Creation returns LiveData observed with the view lifecycle. A success with a non-empty id opens
 * the new chat's message list and clears the stored members; an error shows a Snackbar.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import app.chat.compose.NamingGroupChatScreen
import app.compose.Theme
import app.di.MessageDirections
import app.navigation.navigateToDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

class NamingGroupChatFragment: Hilt_NamingGroupChatFragment() {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    // Shared with the other screens of the group chat creation graph
    private val viewModel by hiltNavGraphViewModels<ChannelCreationViewModel>(R.id.chat_graph)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {

        // Disposes the composition when the view tree's lifecycle is destroyed, so the Compose
        // content follows the fragment's view rather than the fragment itself.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent {
            Theme(requireContext()) {
                val community by viewModel.communityLiveData.observeAsState()
                val chatType by viewModel.chatType.collectAsState()
                // The typed name is held with remember, so it is lost when the view is recreated
                // and is never stored in the view model; only the create callback reads it.
                val name = remember { mutableStateOf("") }
                val isLoading by viewModel.creatingState.collectAsState()

                NamingGroupChatScreen(
                    chatType = chatType,
                    selectedUsers = viewModel.selectedMembers,
                    chatName = community?.name,
                    onClickBack = {
                        findNavController().navigateUp()
                    },
                    isLoading = isLoading,
                    onChatNameChange = {
                        name.value = it
                    },
                    onClickCreateGroup = { users ->
                        analytics.logEvent("chat_create_chat", bundleOf("chat_type" to chatType.value))
                        val memberIds = users.map { it.id }
                        viewModel.createChannel(memberIds, chatType, name.value.ifEmpty { null })
                            .observe(viewLifecycleOwner) {
                                // Each tap starts a new createChannel call with its own observer,
                                // and an empty name is passed to it as null.
                                when (it.status) {
                                    Resource.Status.SUCCESS -> {
                                        // The !! throws if SUCCESS arrives without data; an empty
                                        // id skips navigation and leaves the members selected.
                                        if (it.data?.id!!.isNotEmpty()) {
                                            navigateToDirections(
                                                MessageDirections
                                                    .messageList(
                                                        cid = it.data!!.id,
                                                        origin = "chat_creation"
                                                    )
                                            )
                                            // The shared selection is cleared only after
                                            // navigation has been requested, so an error or an
                                            // empty id keeps the chosen members in the view model.
                                            viewModel.clearMembers()
                                        }
                                    }
                                    // Any other status is ignored here; the loading indicator is
                                    // driven by creatingState instead.
                                    Resource.Status.ERROR -> {
                                        Snackbar.make(this@apply, R.string.group_create_chat_failed, Snackbar.LENGTH_SHORT).show()
                                    }
                                    else -> {}
                                }
                            }
                    }
                )
            }
        }
    }
}
