// Stand-in for io.getstream.chat.android.offline.plugin.factory.StreamOfflinePluginFactory (Stream
// Chat Android v5 offline plugin, not served here): the plugin giving the client its watched
// channel and global state (see extensions).
package io.getstream.chat.android.offline.plugin.factory

import android.content.Context
import io.getstream.chat.android.client.plugin.factory.PluginFactory
import io.getstream.chat.android.offline.plugin.configuration.Config

class StreamOfflinePluginFactory(
    val config: Config,
    val appContext: Context,
) : PluginFactory
