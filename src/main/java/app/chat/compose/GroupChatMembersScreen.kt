/*
 * Renders a full-screen view of a chat channel's members: a top bar with a back arrow, a
 * member-count title and an optional add button, then a search field above either an empty-state
 * message or the member list. Every value arrives as a parameter and every user action leaves
 * through a callback, so the only state held here is the scroll position. The list is shown
 * exactly as chatMembers is given, and searchQuery is not applied to it here.
 */
package app.chat.compose

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Add
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.AppTextButton
import app.compose.EmptyState
import app.compose.SearchInput
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.User

/**
 * memberCount drives both the pluralised title and the add button's enabled flag, and it is
 * independent of chatMembers.size, so the title can show a total while the list below shows fewer
 * entries.
 */
@Composable
fun GroupChatMembersScreen(
    chatMembers: List<Member>,
    selectedChannel: Channel,
    user: User?,
    memberCount: Int,
    onNavigateBack: () -> Unit,
    searchQuery: String?,
    onSearchQueryChange: (String) -> Unit,
    onNavigateAccount: (String) -> Unit,
    onRemoveMemberClick: (String) -> Unit,
    onAddMembersClick: () -> Unit,
    onEditChannelRoleClick: (Member) -> Unit
) {
    // The add action is composed only when ownCapabilities contains the update-channel-members
    // string, and memberCount then only switches it between enabled and disabled: 75 gives an
    // enabled button and 76 a disabled one.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(pluralStringResource(R.plurals.one_chain_members_header, memberCount, memberCount)) },
                navigationIcon = {
                    IconButton(
                        onClick = { onNavigateBack() },
                        content = { Icon(Icons.Default.ArrowBack, contentDescription = null) },
                    )
                },
                actions = {
                    if (selectedChannel.ownCapabilities.contains("update-channel-members")) {
                        // Adding members is only enabled while the channel has fewer than 76 members
                        AppTextButton(
                            onAddMembersClick,
                            Modifier.padding(4.dp),
                            memberCount < 76,
                            content = { Icon(Icons.Default.Add, contentDescription = null) },
                        )
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
            )
        },
    ) { paddings ->
        Column(
            modifier = Modifier
                .padding(paddings)
                .verticalScroll(rememberScrollState()),
        ) {
            // The Column holding this takes the Scaffold's inner padding so its content starts
            // below the top bar, and it scrolls vertically as one block with a remembered scroll
            // state.
            Box(
                modifier = Modifier.padding(top = 8.dp, bottom = 16.dp),
            ) {
                // searchQuery may be null and is handed to SearchInput unchanged.
                SearchInput(searchQuery, onSearchQueryChange)
            }
            // Emptiness is judged on chatMembers rather than memberCount, so an empty list shows
            // the placeholder even while the title reports a nonzero memberCount.
            if (chatMembers.isEmpty()) {
                EmptyState(
                    R.drawable.dm_ic_placeholder_search_cloud_24, title = null, subtitle = stringResource(
                        R.string.dm_member_list_empty,
                    )
                )
            } else {
                // All member callbacks are forwarded unchanged from this screen's parameters.
                ChannelMembers(
                    members = chatMembers,
                    channel = selectedChannel,
                    user = user,
                    onNavigateAccount = onNavigateAccount,
                    onEditChannelRoleClick = onEditChannelRoleClick,
                    onRemoveMemberClick = onRemoveMemberClick,
                    onViewAllClick = {}
                )
            }
        }
    }
}
