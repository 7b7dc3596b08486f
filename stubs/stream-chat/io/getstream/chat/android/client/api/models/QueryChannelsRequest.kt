// Stand-in for io.getstream.chat.android.client.api.models.QueryChannelsRequest (Stream Chat
// Android v5, not served here): which channels to list, in which order, and which page.
package io.getstream.chat.android.client.api.models

import io.getstream.chat.android.client.models.Channel

data class QueryChannelsRequest(
    val filter: FilterObject,
    val offset: Int = 0,
    val limit: Int = 30,
    val querySort: QuerySorter<Channel> = QuerySort(),
)
