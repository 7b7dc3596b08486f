// Stand-in for io.getstream.chat.android.common.composer.MessageComposerState (Stream Chat Android
// v5 ui-common, not served here): everything the message composer shows.
package io.getstream.chat.android.common.composer

import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.state.MessageAction
import io.getstream.chat.android.common.state.ValidationError

data class MessageComposerState(
    val inputValue: String = "",
    val attachments: List<Attachment> = emptyList(),
    val action: MessageAction? = null,
    val validationErrors: List<ValidationError> = emptyList(),
    val mentionSuggestions: List<User> = emptyList(),
    val commandSuggestions: List<String> = emptyList(),
    val coolDownTime: Int = 0,
    val ownCapabilities: Set<String> = emptySet(),
)
