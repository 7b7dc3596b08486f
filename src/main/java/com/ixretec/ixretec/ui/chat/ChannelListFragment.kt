package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import app.chat.compose.ChannelListSingletons
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.querysort.QuerySortByField
import io.getstream.chat.android.client.models.Filters
import io.getstream.chat.android.compose.ui.channels.list.ChannelList
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel
import io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
import io.getstream.chat.android.offline.extensions.globalState
import javax.inject.Inject

class ChannelListFragment : Hilt_ChannelListFragment() {

    @Inject lateinit var chatClient: ChatClient

    /**
     * Built on first use, once the chat user is connected: it matches the channels that include
     * that user as a member, most recently updated first.
     */
    val channelQuery: ChannelViewModelFactory by lazy {
        val filter = Filters.`in`("members", chatClient.getCurrentUser()?.id.orEmpty())
        ChannelViewModelFactory(chatClient, QuerySortByField.descending("last_updated"), filter)
    }

    private val channelViewModel: ChannelListViewModel by viewModels { channelQuery }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { IxretecChatTheme {
            // The list waits for the chat connection, so the query is built for the connected user.
            val user by chatClient.globalState.user.collectAsState()
            Column {
                if (user != null) {
                    ChannelList(
                        viewModel = channelViewModel,
                        modifier = Modifier.weight(1f),
                        onChannelClick = { channel ->
                            findNavController().navigate(ChannelListDirections.toMessageList(channel.cid, "channel_list"))
                        },
                    )
                }
                Button(
                    onClick = { findNavController().navigate(ChannelListDirections.toChannelCreation(ChatType.DM)) },
                    modifier = Modifier.fillMaxWidth().padding(16.dp),
                    content = ChannelListSingletons.buttonLambda,
                )
            }
        } }
    }
}
