// Stand-in for io.getstream.chat.android.compose.ui.components.suggestions.mentions
// .MentionSuggestionList (Stream Chat Android v5 compose, not served here): the users that can be
// mentioned, one row each.
package io.getstream.chat.android.compose.ui.components.suggestions.mentions

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.User

@Composable
fun MentionSuggestionList(
    users: List<User>,
    modifier: Modifier = Modifier,
    onMentionSelected: (User) -> Unit = {},
    itemContent: @Composable (User) -> Unit = { user ->
        Text(
            text = user.name.ifEmpty { user.id },
            modifier = Modifier.fillMaxWidth().clickable { onMentionSelected(user) }.padding(horizontal = 16.dp, vertical = 8.dp),
        )
    },
) {
    Column(modifier = modifier) {
        users.forEach { itemContent(it) }
    }
}
