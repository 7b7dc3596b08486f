package com.ixretec.ixretec.ui.chat

import Ja.b_2
import android.os.Bundle
import android.view.View
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.compose.MessageListScreen
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.databinding.ChatFragmentMessageListBinding
import dagger.hilt.android.AndroidEntryPoint
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timing.TimingPolicy.PollingPolicy
import viewmodel.ChannelsViewModel
import viewmodel.ChatConfig
import viewmodel.ComposerViewModel
import viewmodel.MessageViewModel

class MessageListFragment : Hilt_MessageListFragment(R.layout.chat_fragment_message_list) {
    @Inject
    lateinit var chatClient: b_2
    private val channelListViewModel: ChannelListArgs by navArgs()

    val binding by viewBinding(ChatFragmentMessageListBinding::bind)

    /**
     * Built lazily because requireContext() and the nav args are only available once the fragment
     * is attached; the one instance then serves as the factory for all three view models below.
     */
    val chatConfigViewModel by lazy {
        ChatConfig(
            requireContext(),
            channelListViewModel.channelId,
            chatClient,
            pollingPolicy = PollingPolicy(TimeUnit.MINUTES.toMillis(1L)),
            timeThresholdMillis = TimeUnit.DAYS.toMillis(1L),
        )
    }

    /**
     * The factory is only used when the view model is first created; later lookups return the
     * stored instance.
     */
    private val messageViewModel: MessageViewModel by viewModels { chatConfigViewModel }

    private val composerViewModel: ComposerViewModel by viewModels { chatConfigViewModel }

    private val channelsViewModel: ChannelsViewModel by viewModels { chatConfigViewModel }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            setContent {
                IxretecChatTheme {
                    // Collected as state so the screen recomposes whenever the current user
                    // changes.
                    val currentUser by messageViewModel.currentUserFlow().collectAsState()

                    val channel = messageViewModel.currentChannel()

                    // Unknown or missing chat types are treated as community management chats
                    val chatType = when (channel.extraData["chat_type"]) {
                        "dm" -> ChatType.DM
                        "group" -> ChatType.GROUP
                        else -> ChatType.COMMUNITY_MANAGEMENT
                    }
                    MessageListScreen(
                        cid = channel,
                        currentUser = currentUser,
                        messageViewModel = messageViewModel,
                        composerViewModel = composerViewModel,
                        channelsViewModel = channelsViewModel,
                        members = messageViewModel.currentMembers(),
                        chatType = chatType,
                        onEditManage = {
                            val action = ScannedDevice.channelAction(channelListViewModel.channelId, it.getChatType())
                            findNavController().navigate(action)
                        },
                        onBackPressClick = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
    }
}
