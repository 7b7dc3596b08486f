// Stand-in for io.getstream.chat.android.offline.plugin.configuration.Config (Stream Chat Android
// v5 offline plugin, not served here). The stand-in keeps all state in memory whatever is set.
package io.getstream.chat.android.offline.plugin.configuration

import io.getstream.chat.android.client.models.UploadAttachmentsNetworkType

data class Config(
    val backgroundSyncEnabled: Boolean = true,
    val userPresence: Boolean = true,
    val persistenceEnabled: Boolean = true,
    val uploadAttachmentsNetworkType: UploadAttachmentsNetworkType = UploadAttachmentsNetworkType.CONNECTED,
    val useSequentialEventHandler: Boolean = false,
)
