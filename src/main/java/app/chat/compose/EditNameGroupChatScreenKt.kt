package app.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.AppTextButton
import io.getstream.chat.android.client.models.Channel

/**
 * Shows a screen for editing a group chat's name, handing the edited text to onSave and leaving
 * navigation to onNavigateBack.
 */
@Composable
fun EditNameGroupChatScreen(
    selectedChannel: Channel,
    onNavigateBack: () -> Unit,
    onSave: (String) -> Unit,
) {
    // The original name is kept as the baseline for deciding whether the save action is enabled;
    // an empty name gives "".
    val channelName = if (selectedChannel.name.length > 0) {
        selectedChannel.name
    } else {
        ""
    }
    // remember keeps the edited text across recompositions, so a later change to selectedChannel
    // does not reset what was typed.
    val nameState = remember { mutableStateOf(channelName) }

    // The save button is enabled only while the edited text differs from the original: with
    // original "Team", typing "Team2" enables it, and typing back to "Team" disables it again.
    Scaffold(
        modifier = Modifier.fillMaxWidth(),
        topBar = {
            TopAppBar(
                title = EditNameGroupChatSingletons.titleComposable,
                backgroundColor = MaterialTheme.colors.surface,
                navigationIcon = {
                    IconButton(
                        onClick = onNavigateBack,
                        content = EditNameGroupChatSingletons.backIconComposable
                    )
                },
                actions = {
                    AppTextButton(
                        onClick = { onSave(nameState.value) },
                        modifier = Modifier
                            .padding(4.dp), enabled = nameState.value != channelName,
                        content = EditNameGroupChatSingletons.confirmComposable
                    )
                },
            )
        }
    ) { padding ->
        Column(
            modifier = Modifier.padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Each edit is written into nameState through the callback, while the input itself is
            // given the original channelName.
            GroupNameInput(
                onChatNameChange = { nameState.value = it },
                chatName = channelName,
                false
            )
        }
    }
}
