// Stand-in for io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
// (Stream Chat Android v5 compose, not served here): one entry of the selected message's menu.
package io.getstream.chat.android.compose.state.messageoptions

import androidx.compose.ui.graphics.vector.ImageVector
import io.getstream.chat.android.common.state.MessageAction

data class MessageOptionItemState(
    val title: String,
    val icon: ImageVector,
    val action: MessageAction,
)
