// Stand-in for io.getstream.chat.android.compose.ui.channels.list.ChannelList (Stream Chat Android
// v5 compose, not served here): the view model's channels, one row each (its name, last message
// and unread count); a tap hands the channel to onChannelClick.
package io.getstream.chat.android.compose.ui.channels.list

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.channels.ChannelListViewModel

@Composable
fun ChannelList(
    viewModel: ChannelListViewModel,
    modifier: Modifier = Modifier,
    onChannelClick: (Channel) -> Unit = {},
    loadingContent: @Composable () -> Unit = {
        Box(modifier = modifier) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
    },
    emptyContent: @Composable () -> Unit = {
        Box(modifier = modifier) { Text(text = "No channels", modifier = Modifier.align(Alignment.Center)) }
    },
) {
    val state = viewModel.channelsState
    val currentUser = viewModel.chatClient.getCurrentUser()
    when {
        state.isLoading -> loadingContent()
        state.channels.isEmpty() -> emptyContent()
        else -> LazyColumn(modifier = modifier) {
            // No more channels are requested when the last row is reached, unlike the library's
            // ChannelList, which by default calls the view model's loadMore; long presses do
            // nothing here either.
            items(state.channels, key = { it.cid }) { channel ->
                Row(
                    modifier = Modifier.fillMaxWidth().clickable { onChannelClick(channel) }.padding(16.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Column(modifier = Modifier.weight(1f)) {
                        Text(text = ChatTheme.channelNameFormatter.formatChannelName(channel, currentUser), style = ChatTheme.typography.bodyBold)
                        channel.messages.lastOrNull { it.deletedAt == null }?.let { Text(text = it.text, maxLines = 1) }
                    }
                    val unread = channel.unreadCount ?: 0
                    if (unread > 0) Text(text = unread.toString())
                }
            }
        }
    }
}
