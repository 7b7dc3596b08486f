// Stand-in for the Stream Chat Android v5 offline plugin's ChatClient extensions (not served here):
// watching a channel's state and reading the global state.
package io.getstream.chat.android.offline.extensions

import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.offline.plugin.state.channel.ChannelState
import io.getstream.chat.android.offline.plugin.state.global.GlobalState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.StateFlow

/**
 * Watches the channel [cid] (getting or creating it as the current user) while [coroutineScope] is
 * active; the flow holds its state, which stays empty until a user is connected.
 */
fun ChatClient.watchChannelAsState(
    cid: String,
    messageLimit: Int,
    coroutineScope: CoroutineScope = CoroutineScope(Dispatchers.IO),
): StateFlow<ChannelState> = store.watch(cid, messageLimit, coroutineScope)

val ChatClient.globalState: GlobalState
    get() = store.globalState
