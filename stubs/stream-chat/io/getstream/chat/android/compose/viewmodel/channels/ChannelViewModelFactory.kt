// Stand-in for io.getstream.chat.android.compose.viewmodel.channels.ChannelViewModelFactory
// (Stream Chat Android v5 compose, not served here): makes the ChannelListViewModel for a query.
package io.getstream.chat.android.compose.viewmodel.channels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.api.models.FilterObject
import io.getstream.chat.android.client.api.models.QuerySorter
import io.getstream.chat.android.client.models.Channel

class ChannelViewModelFactory(
    private val chatClient: ChatClient,
    private val querySort: QuerySorter<Channel>,
    private val filters: FilterObject?,
    private val channelLimit: Int = 30,
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        require(modelClass == ChannelListViewModel::class.java) { "ChannelViewModelFactory can't make $modelClass" }
        return ChannelListViewModel(chatClient, querySort, filters, channelLimit) as T
    }
}
