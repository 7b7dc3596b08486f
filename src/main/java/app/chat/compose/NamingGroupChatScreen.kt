/*
 * Shows the step where a group chat is named and its chosen members are reviewed before creation.
 * NamingGroupChatScreen puts a top bar above a name field, a label and the member list, and hands
 * the selected users to the top bar as a list along with the create callback. Typed names flow up
 * through onChatNameChange, while GroupNameInput keeps its own text state capped at 32 characters.
 * GroupChatList shows the members as rows that do nothing when tapped.
 */
package app.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import app.compose.TextInput

@Composable
fun NamingGroupChatScreen(
    chatType: ChatType,
    selectedUsers: Map<String, ProfileListItem>,
    chatName: String?,
    onClickBack: () -> Unit,
    isLoading: Boolean,
    onChatNameChange: (String) -> Unit,
    onClickCreateGroup: (users: List<ProfileListItem>) -> Unit
) {
    // True for GROUP and COMMUNITY_MANAGEMENT; it reaches the top bar as isGroupChat.
    val group = chatType == ChatType.GROUP || chatType == ChatType.COMMUNITY_MANAGEMENT
    // Only GROUP shows a chat name, using the default title while chatName is null; every other
    // type, COMMUNITY_MANAGEMENT included, shows the members text.
    val chatLabel = if (chatType == ChatType.GROUP) {
        chatName ?: stringResource(id = R.string.default_group_chat_title)
    } else {
        stringResource(id = R.string.text_members)
    }

    // The top bar's group mode change leads back like the back button, and its naming navigation
    // does nothing. The selected count is the map's size.
    Scaffold(modifier = Modifier.fillMaxSize(), topBar = {
        CreateChatChannelTopAppBar(
            onNavigateBack = onClickBack,
            onNavigateGroupChat = onClickCreateGroup,
            selectedUsers = selectedUsers.values.toList(),
            isGroupChat = group,
            isAddingMembers = true,
            chatType = chatType,
            isLoading = isLoading,
            selectedCount = selectedUsers.size,
            onGroupModeChange = {
                onClickBack.invoke()
            },
            onNavigateNamingChat = {}
        )
    }) { padding ->
        Column(
            modifier = Modifier
                .padding(paddingValues = padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // No chatName is passed, so the field starts empty, and each reported name is
            // forwarded to the caller.
            GroupNameInput(onChatNameChange = {onChatNameChange.invoke(it)}, isLoading = false)
            Text(
                text = chatLabel,
                modifier = Modifier.padding(start = 20.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.body1
            )
            // Rows follow the iteration order of the map's values.
            GroupChatList(selectedUsers.values.toList())
        }
    }
}

@Composable
fun GroupNameInput(
    onChatNameChange: (String) -> Unit,
    chatName: String? = null,
    isLoading: Boolean = false
) {
    // The Done action uses this to clear focus.
    val focusManager = LocalFocusManager.current
    // remember has no keys, so chatName is read only on first composition; a later chatName does
    // not reset the text.
    var textGroupName by remember { mutableStateOf(chatName.orEmpty()) }
    Column(
        modifier = Modifier
            .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        TextInput(
            label = stringResource(id = R.string.group_form_name),
            value = textGroupName,
            onValueChange = {
                // Input longer than 32 characters is not taken over
                if (it.length <= 32) {
                    // The callback after this if runs on every edit, so a rejected 33-character
                    // entry reports the previous accepted name again.
                    textGroupName = it
                }
                onChatNameChange.invoke(textGroupName)
            },
            placeholder = null,
            errorText = null,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                capitalization = KeyboardCapitalization.Words,
                imeAction = ImeAction.Done
            ),
            keyboardActions = KeyboardActions(
                onDone = {
                    focusManager.clearFocus()
                }
            ),
            enabled = !isLoading,
            maxLength = 32,
            trailingIcon = {},
            singleLine = true
        )
    }
}

@Composable
fun GroupChatList(selectedUsers: List<ProfileListItem>) {
    LazyColumn(
        modifier = Modifier.padding(top = 16.dp)
    ) {
        // Each ProfileListItem becomes one MemberListItem with no-op click and check handlers and
        // loading off.
        items(selectedUsers) {
            MemberListItem(
                item = it,
                onClick = {},
                onCheckedChange = {},
                isLoading = false,
            )
        }
    }
}
