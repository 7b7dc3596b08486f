/*
 * Shows the signed-in user's chat channels with the Stream Compose ChannelList and a button that
 * opens channel creation for a direct message. The list's view model is built lazily from
 * channelQuery, and its filter reads the current user's id. For that reason onViewCreated waits
 * until the chat client's global user is non-null before touching the view model, then publishes
 * it through connectedViewModel. Until then only the button is shown. A tapped channel opens its
 * message list with the origin tag "channel_list".
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Button
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.unit.dp
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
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
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

class ChannelListFragment : Hilt_ChannelListFragment() {

    @Inject lateinit var chatClient: ChatClient

    /**
     * Built on first use, once the chat user is connected: it matches the "cc" channels (the
     * app's chats) that include that user as a member, most recently updated first.
     */
    val channelQuery: ChannelViewModelFactory by lazy {
        val filter = Filters.and(
            Filters.eq("type", "cc"),
            Filters.`in`("members", chatClient.getCurrentUser()?.id.orEmpty()),
        )
        ChannelViewModelFactory(chatClient, QuerySortByField.descending("last_updated"), filter)
    }

    /**
     * Creating this view model forces channelQuery to be built, so it must first be read only
     * after the user is connected.
     */
    private val channelViewModel: ChannelListViewModel by viewModels { channelQuery }

    // Set once the chat user is connected, so the query is built for that user.
    private val connectedViewModel = mutableStateOf<ChannelListViewModel?>(null)

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ) = ComposeView(requireContext()).apply {
        // Disposes the composition when the view's lifecycle is destroyed, which ties it to the
        // fragment's view rather than to the fragment.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        setContent { IxretecChatTheme {
            // Reading the state here recomposes the column once the view model is set.
            val viewModel by connectedViewModel
            Column {
                viewModel?.let {
                    // The list takes the remaining height, so the button stays at the bottom.
                    ChannelList(
                        viewModel = it,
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

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Suspends until a user is set, then publishes the view model once. If the view is
            // destroyed first, the coroutine is cancelled along with it.
            chatClient.globalState.user.filterNotNull().first()
            connectedViewModel.value = channelViewModel
        }
    }
}
