/*
 * Shows one chat channel's messages in a Compose view hosted by a fragment. The channel id from
 * the navigation arguments and the injected chat client go into a single lazily built factory,
 * which creates the message list, composer and attachment picker view models. onViewCreated then
 * reads the current user and the channel's chat type and passes everything to MessageListScreen.
 * Its callbacks open channel info or pop the back stack. The factory must not be read before the
 * fragment is attached, because building it calls requireContext and reads the arguments.
 */
package com.ixretec.ixretec.ui.chat

import io.getstream.chat.android.client.ChatClient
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
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessagesViewModelFactory
import java.util.concurrent.TimeUnit
import javax.inject.Inject
import timing.TimingPolicy.PollingPolicy

class MessageListFragment : Hilt_MessageListFragment(R.layout.chat_fragment_message_list) {
    /**
     * Set by Hilt injection before onViewCreated runs, so the factory can use it when it is first
     * built.
     */
    @Inject
    lateinit var chatClient: ChatClient
    private val args: MessageListFragmentArgs by navArgs()

    val binding by viewBinding(ChatFragmentMessageListBinding::bind)

    /**
     * Built only when a view model is first requested, which is after attachment. The polling
     * interval is 1 minute (60,000 ms) and the time threshold is 1 day (86,400,000 ms).
     */
    val viewModelFactory by lazy {
        MessagesViewModelFactory(
            requireContext(),
            args.cid,
            chatClient,
            pollingPolicy = PollingPolicy(TimeUnit.MINUTES.toMillis(1L)),
            timeThresholdMillis = TimeUnit.DAYS.toMillis(1L),
        )
    }

    /**
     * All three view models come from the same factory, so they share one channel id. They are
     * scoped to this fragment.
     */
    private val messageViewModel: MessageListViewModel by viewModels { viewModelFactory }

    private val composerViewModel: MessageComposerViewModel by viewModels { viewModelFactory }

    private val attachmentsPickerViewModel: AttachmentsPickerViewModel by viewModels { viewModelFactory }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.composeView.apply {
            setContent {
                IxretecChatTheme {
                    // The user flow is collected as Compose state, so a change to the user
                    // recomposes the screen.
                    val currentUser by messageViewModel.user.collectAsState()

                    val channel = messageViewModel.channel

                    // Unknown or missing chat types are treated as community management chats
                    val chatType = when (channel.extraData["chat_type"]) {
                        "dm" -> ChatType.DM
                        "group" -> ChatType.GROUP
                        else -> ChatType.COMMUNITY_MANAGEMENT
                    }
                    // The channel click builds its navigation action from the clicked channel's
                    // own getChatType(), not from the chatType computed above.
                    MessageListScreen(
                        channel = channel,
                        user = currentUser,
                        listViewModel = messageViewModel,
                        composerViewModel = composerViewModel,
                        attachmentsPickerViewModel = attachmentsPickerViewModel,
                        currentState = messageViewModel.currentMessagesState,
                        chatType = chatType,
                        onChannelClick = {
                            val action = MessageListFragmentDirections.actionMessageListFragmentToChannelInfoFragment(args.cid, it.getChatType())
                            findNavController().navigate(action)
                        },
                        onBackClick = {
                            findNavController().navigateUp()
                        },
                    )
                }
            }
        }
    }
}
