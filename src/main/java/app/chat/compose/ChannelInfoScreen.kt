/*
 * Renders a channel's info screen in Jetpack Compose: a top bar with an optional edit menu, the
 * channel name for group chats, a member count, an add-member row, a capped member list, warning
 * notices and the mute, leave and delete buttons. Every change to the channel is handed out
 * through callbacks. The composables here hold only UI state, such as which menu or confirmation
 * dialog is open. Each action is shown only when its capability string is in the channel's
 * ownCapabilities set. Removing a member, leaving, deleting and muting (but not unmuting) pass
 * through a confirmation dialog before their callback fires.
 */
package app.chat.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.AlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.DropdownMenu
import androidx.compose.material.DropdownMenuItem
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import app.compose.AppTheme
import app.components.HtmlText
import app.compose.Label
import app.compose.NoticeView
import app.compose.OutlinedAppButton
import app.compose.AppTextButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.ui.chat.IxretecChatTheme
import com.ixretec.ixretec.ui.chat.getChatType
import com.ixretec.ixretec.ui.chat.isAdmin
import com.ixretec.ixretec.ui.chat.isOwner
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.ixretec.ixretec.view.NoticeView.NoticeColor
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.User

/**
 * The caller owns the channel, the mute state and the warning flag, and every user action leaves
 * through one of the callbacks. The only local state is the top-bar menu flag. showWarning adds a
 * clickable report-issue notice, and isMuted sets the label and behaviour of the mute button in
 * ChannelOptions.
 */
@Composable
fun ChannelInfoScreen(
    selectedChannel: Channel,
    user: User?,
    onNavigateBack: () -> Unit,
    onNavigateIssueReporting: () -> Unit,
    onChannelOptionClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
    showWarning: Boolean,
    isMuted: Boolean,
    onNavigateAccount: (String) -> Unit,
    onEditChannelRoleClick: (Member) -> Unit,
    onChannelEditClick: () -> Unit,
    onAddMemberClick: () -> Unit,
    onRemoveMemberClick: (String) -> Unit,
) {
    // The member rows come from this list, while the plural caption and the add-member limit use
    // selectedChannel.memberCount, a separate field of the same channel.
    val channelMembers = selectedChannel.members
    val chatType = selectedChannel.getChatType()
    // remember keeps the overflow menu's open flag across recompositions. Dismissing the menu or
    // choosing its edit item sets it back to false.
    var expanded by remember { mutableStateOf(false) }
    // Requires both the update-channel capability and isGroupChat. When isGroupChat is false, the
    // overflow icon is hidden even if the capability is granted.
    val hasUpdateCapability =
        selectedChannel.ownCapabilities.contains("update-channel") && chatType.isGroupChat()

    // The Scaffold reports the space its top bar takes as paddingValues, and the content Column
    // applies it so nothing is drawn under the bar.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.channel_title)) },
                navigationIcon = {
                    Icon(
                        painter = painterResource(id = R.drawable.close),
                        contentDescription = stringResource(R.string.close_channel_info),
                        modifier = Modifier
                            .clickable { onNavigateBack() }
                    )
                },
                actions = {
                    if (hasUpdateCapability) {
                        // Tapping the icon only sets expanded to true. The DropdownMenu composed
                        // next to it reads that flag to open.
                        IconButton(
                            onClick = { expanded = true },
                            content = {
                                Icon(
                                    imageVector = Icons.Default.MoreVert,
                                    contentDescription = stringResource(R.string.abc_action_menu_overflow_description)
                                )
                            }
                        )
                        // The edit item closes the menu before calling onChannelEditClick, so the
                        // menu is already shut whatever the callback does next.
                        DropdownMenu(
                            expanded = expanded,
                            onDismissRequest = { expanded = false },
                            content = {
                                DropdownMenuItem(
                                    onClick = {
                                        expanded = false
                                        onChannelEditClick()
                                    },
                                    content = {
                                        Row {
                                            // contentDescription is null because the Text beside
                                            // it already labels the item for accessibility.
                                            Icon(
                                                painter = painterResource(id = R.drawable.pencil),
                                                contentDescription = null,
                                                modifier = Modifier
                                                    .size(24.dp)
                                                    .align(Alignment.CenterVertically)
                                            )
                                            Spacer(modifier = Modifier.size(8.dp))
                                            Text(
                                                text = stringResource(R.string.edit_channel),
                                                modifier = Modifier.align(Alignment.CenterVertically)
                                            )
                                        }
                                    }

                                )
                            }
                        )
                    }
                },
                backgroundColor = MaterialTheme.colors.surface
            )
        }
    ) { paddingValues ->
        Column(
            modifier = Modifier
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
        ) {
            // The channel name is shown only when isGroupChat is true, wrapped in
            // IxretecChatTheme.
            if (chatType.isGroupChat()) {
                IxretecChatTheme {
                    Text(
                        text = selectedChannel.name
                    )
                }
            }
            // getQuantityString uses memberCount twice: once to pick the plural form and once as
            // the format argument. For example, in English a count of 1 selects the singular entry
            // and 3 selects the other form, each with the number filled in.
            Text(
                text = LocalContext.current.resources.getQuantityString(
                    R.plurals.channel_members,
                    selectedChannel.memberCount,
                    selectedChannel.memberCount
                ),
                modifier = Modifier.padding(
                    start = dimensionResource(id = R.dimen.spacing_normal),
                    top = 16.dp,
                    end = dimensionResource(id = R.dimen.spacing_normal),
                    bottom = 8.dp
                ),
                color = AppTheme.colors.textSecondary,
                style = MaterialTheme.typography.caption
            )
            // Adding members is only offered while the group has fewer than 76 members
            if (selectedChannel.ownCapabilities.contains("update-channel-members") &&
                (chatType.isGroupChat() && (selectedChannel.memberCount < 76))
            ) {
                // Shown only when the three checks above all pass. For a group chat with the
                // capability, memberCount 75 shows the row and 76 hides it. The trailing lambda
                // just forwards to onAddMemberClick.
                AddChatMembersButton {
                    onAddMemberClick()
                }
            }
            // Passing showAll = true turns on the row cap and the view-all button inside
            // ChannelMembers. A false value would list every member with no button.
            ChannelMembers(
                members = channelMembers,
                channel = selectedChannel,
                user = user,
                onNavigateAccount = onNavigateAccount,
                onEditChannelRoleClick = onEditChannelRoleClick,
                onRemoveMemberClick = onRemoveMemberClick,
                onViewAllClick = onViewAllClick,
                showAll = true
            )

            Spacer(modifier = Modifier.height(16.dp))

            // The horizontal spacing_normal padding lines up the notices and option buttons with
            // the padded member rows above.
            Column(
                modifier = Modifier.padding(horizontal = dimensionResource(id = R.dimen.spacing_normal))
            ) {
                // The Spacer sits inside the condition so no extra 16.dp gap is left when the
                // notice is hidden.
                if (showWarning) {
                    NoticeView(
                        color = NoticeColor.WARNING,
                        content = {
                            Text(
                                text = stringResource(R.string.report_issue),
                                modifier = Modifier.clickable { onNavigateIssueReporting() }
                            )
                        }
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                }

                NoticeView(
                    color = NoticeColor.WARNING,
                    content = { }
                )
                Spacer(modifier = Modifier.height(16.dp))
                // ChannelOptions keeps its own dialog state, so this screen only passes in the
                // mute flag, the channel and the option callback.
                ChannelOptions(
                    isMuted = isMuted,
                    selectedChannel = selectedChannel,
                    onChannelOptionClick = onChannelOptionClick
                )
            }
        }
    }
}

/**
 * Lists members as clickable rows. Each row keeps its own menu-open and dialog-open flags. A tap
 * opens the row's menu when the channel grants update-channel-members; otherwise it calls
 * onNavigateAccount with the member's user id. The view-all button appears only in showAll mode
 * and only when there are more than five members.
 */
@Composable
fun ChannelMembers(
    members: List<Member>,
    channel: Channel,
    user: User?,
    modifier: Modifier = Modifier,
    onNavigateAccount: (String) -> Unit,
    onEditChannelRoleClick: (Member) -> Unit,
    onRemoveMemberClick: (String) -> Unit,
    onViewAllClick: () -> Unit,
    showAll: Boolean = false,
) {
    // With showAll set, only the first five members are listed
    val memberCount = if (showAll) 5 else members.size
    Column(
        modifier = modifier.fillMaxWidth(),
    ) {
        // The local memberCount is a row limit, not the channel's member total. take never throws
        // on a short list: with showAll and 3 members, all 3 rows render.
        members.take(memberCount).forEach { member ->
            var expanded by remember { mutableStateOf(false) }
            // This flag is kept apart from expanded so the menu can close while the remove dialog
            // opens in its place.
            var isDialogVisible by remember { mutableStateOf(false) }
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // The capability is checked when the row is tapped, so the same row either
                        // opens the action menu or goes straight to the account screen.
                        if (channel.ownCapabilities.contains("update-channel-members")) {
                            expanded = true
                        } else {
                            onNavigateAccount(member.user.id)
                        }
                    }
                    .padding(
                        horizontal = dimensionResource(id = R.dimen.spacing_normal),
                        vertical = 8.dp
                    ),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // ChannelMemberContent has no outer layout of its own, so its thumbnail and text
                // column become direct children of this Row.
                ChannelMemberContent(
                    member = member,
                    channel = channel
                )

                // The menu gets setters rather than the flags themselves. It can then close itself
                // and open this row's dialog by writing back into the row's remembered state.
                ChannelMemberDropdownMenu(
                    expanded = expanded,
                    member = member,
                    channel = channel,
                    user = user,
                    onNavigateAccount = onNavigateAccount,
                    onEditChannelRoleClick = onEditChannelRoleClick,
                    setDropdownMenuVisibility = { visible -> expanded = visible },
                    setDialogVisibility = { visible -> isDialogVisible = visible }
                )
                // The dialog exists only while the flag is true. It clears the flag through the
                // same setter on cancel, on dismissal and after a removal.
                if (isDialogVisible) {
                    ConfirmRemoveMemberDialog(member, { visible -> isDialogVisible = visible }, onRemoveMemberClick)
                }
            }
        }

        // With showAll, 8 members give 5 rows plus this button, while exactly 5 members give 5
        // rows and no button.
        if (showAll && members.size > 5) {
            Spacer(modifier = Modifier.height(8.dp))
            // The button only calls onViewAllClick. It does not itself expand the list.
            OutlinedAppButton(
                onClick = onViewAllClick,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = dimensionResource(id = R.dimen.spacing_normal))
            ) {
                Text(text = stringResource(R.string.see_all_remaining_members))
            }
        }
    }
}

/**
 * Per-member action menu driven entirely by its parameters. expanded comes from the row, and every
 * close goes back through setDropdownMenuVisibility. The profile item is always listed, while the
 * role-edit and remove items depend on the creator and current-user check. Remove does not act
 * directly: it closes the menu and asks the row to show ConfirmRemoveMemberDialog.
 */
@Composable
fun ChannelMemberDropdownMenu(
    expanded: Boolean,
    member: Member,
    channel: Channel,
    user: User?,
    onNavigateAccount: (String) -> Unit,
    onEditChannelRoleClick: (Member) -> Unit,
    setDropdownMenuVisibility: (Boolean) -> Unit,
    setDialogVisibility: (Boolean) -> Unit
) {
    // fillMaxSize followed by wrapContentSize(TopEnd) puts the menu anchor at the top end of the
    // space this Box gets in the row. The menu therefore opens toward the row's end rather than
    // over the avatar.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .wrapContentSize(Alignment.TopEnd)
    ) {
        DropdownMenu(
            expanded = expanded,
            onDismissRequest = { setDropdownMenuVisibility(false) },
            content = {
                DropdownMenuItem(
                    onClick = {
                        setDropdownMenuVisibility(false)
                        onNavigateAccount(member.user.id)
                    },
                    content = { Text(text = "Chat/Profile") }
                )
                // The channel creator and the current user can't be edited or removed
                if (channel.createdBy.id != member.user.id && user?.id != member.user.id) {
                    // The whole Member object goes to the callback, not just the user id as with
                    // the other actions.
                    DropdownMenuItem(
                        onClick = {
                            setDropdownMenuVisibility(false)
                            onEditChannelRoleClick(member)
                        },
                        content = { Text(text = stringResource(R.string.channel_edit_role)) }
                    )
                }
                if (channel.createdBy.id != member.user.id && user?.id != member.user.id) {
                    // The menu is closed before the dialog flag is set, so the two are never shown
                    // together after this click.
                    DropdownMenuItem(
                        onClick = {
                            setDropdownMenuVisibility(false)
                            setDialogVisibility(true)
                        },
                        content = { Text(text = stringResource(R.string.channel_remove_member)) }
                    )
                }
            }
        )
    }
}

/**
 * Draws a member's thumbnail, name and, for owners and admins, a role label. Whether a member is
 * owner or admin is decided by isOwner and isAdmin against the given channel.
 */
@Composable
fun ChannelMemberContent(
    member: Member,
    channel: Channel,
) {
    // Owner is tested before admin. A member for whom both checks are true is labelled owner and
    // gets the PRIMARY label type.
    val role = when {
        member.isOwner(channel) -> stringResource(R.string.channel_role_owner)
        member.isAdmin(channel) -> stringResource(R.string.channel_role_admin)
        else -> ""
    }
    val roleType = when {
        member.isOwner(channel) -> TYPE.PRIMARY
        else -> TYPE.NEUTRAL
    }

    userThumbnail(
        user = member.user
    )

    Column(
        modifier = Modifier.padding(start = 12.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp)
    ) {
        // maxLines = 1 keeps each row one line high however long the user name is.
        Text(
            modifier = Modifier.padding(start = 4.dp),
            text = member.user.name,
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.subtitle1
        )

        // The label is drawn only in the two cases where role was set from a string resource, so a
        // plain member shows the name alone.
        if (member.isOwner(channel) || member.isAdmin(channel)) {
            Label(title = role, type = roleType, size = SIZE.NORMAL)
        }
    }
}

/**
 * Shows up to three buttons, each gated by its own capability, and tracks which confirmation
 * dialog is open as a nullable action string, with null meaning none. That string is both the
 * dialog key and the value sent to onChannelOptionClick, so ChatAlertDialog and the caller must
 * use the same identifiers.
 */
@Composable
fun ChannelOptions(
    isMuted: Boolean,
    selectedChannel: Channel,
    onChannelOptionClick: (String) -> Unit
) {
    // Holds one of the three capability strings while its dialog is open. Because there is only
    // one slot, at most one confirmation can be open at a time.
    var showAlertDialog: String? by remember { mutableStateOf(null) }

    Column(
        modifier = Modifier.padding(bottom = 16.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp)
    ) {
        if (selectedChannel.ownCapabilities.contains("mute-channel")) {
            // The same capability key is sent to onChannelOptionClick for both muting and
            // unmuting, so the caller must use its own isMuted state to tell the two apart.
            OutlinedAppButton(
                onClick = {
                    // Muting asks for confirmation first, unmuting happens right away
                    if (!isMuted) showAlertDialog = "mute-channel"
                    else onChannelOptionClick("mute-channel")
                }
            ) {
                // When muted, the button shows the bell icon with the unmute text. Otherwise it
                // shows the bell-off icon with the mute title, matching what a press will do.
                if (isMuted) {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bell),
                        contentDescription = "option icon",
                        modifier = Modifier.size(ButtonDefaults.IconSize),
                        tint = MaterialTheme.colors.onSurface
                    )
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    Text(
                        text = stringResource(R.string.unmute),
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                } else {
                    Icon(
                        painter = painterResource(id = R.drawable.ic_bell_off),
                        contentDescription = "option icon",
                        modifier = Modifier.size(ButtonDefaults.IconSize),
                        tint = MaterialTheme.colors.onSurface
                    )
                    Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))
                    Text(
                        text = stringResource(R.string.title_mute_channel),
                        color = MaterialTheme.colors.onSurface,
                        maxLines = 1,
                        style = MaterialTheme.typography.body1
                    )
                }
            }
        }

        // Leaving always goes through the confirmation dialog before the callback runs.
        if (selectedChannel.ownCapabilities.contains("leave-channel")) {
            OutlinedAppButton(
                onClick = { showAlertDialog = "leave-channel" },
                content = { Text(text = stringResource(R.string.leave_chat)) }
            )
        }

        // Delete is the only option drawn in the error colour.
        if (selectedChannel.ownCapabilities.contains("delete-channel")) {
            OutlinedAppButton(
                onClick = { showAlertDialog = "delete-channel" },
                content = {
                    Text(
                        text = stringResource(R.string.delete_chat),
                        color = MaterialTheme.colors.error
                    )
                }
            )
        }

        // The dialog is composed only while an action is set. Dismissing resets the slot to null,
        // and confirming forwards the captured action string.
        showAlertDialog?.let { action ->
            ChatAlertDialog(
                action = action,
                onDismiss = { showAlertDialog = null },
                onConfirm = { onChannelOptionClick(action) }
            )
        }
    }
}

/**
 * Maps an action string to a title and message resource and shows an OK/Cancel dialog. OK calls
 * onDismiss(false) and then onConfirm, so the caller's dialog state is cleared before the action
 * runs. Cancel and taps outside the dialog call only onDismiss.
 */
@Composable
fun ChatAlertDialog(
    action: String,
    onDismiss: (Boolean) -> Unit,
    onConfirm: () -> Unit
) {
    // The three keys here match the strings ChannelOptions stores in showAlertDialog. Each selects
    // a title resource paired with its explanatory message.
    val (title, message) = when (action) {
        "mute-channel" -> stringResource(R.string.title_mute_channel) to stringResource(R.string.mute_info)
        "delete-channel" -> stringResource(R.string.delete_chat) to stringResource(R.string.delete_info)
        "leave-channel" -> stringResource(R.string.leave_chat) to stringResource(R.string.leave_info)
        else -> "" to ""
    }

    AlertDialog(
        onDismissRequest = { onDismiss(false) },
        confirmButton = {
            AppButton(
                onClick = {
                    onDismiss(false)
                    onConfirm()
                },
                modifier = Modifier.padding(end = 16.dp, bottom = 16.dp)
            ) {
                Text(text = stringResource(R.string.ok))
            }
        },
        modifier = Modifier.padding(horizontal = 16.dp),
        dismissButton = {
            AppTextButton(
                onClick = { onDismiss(false) },
                modifier = Modifier.padding(end = 8.dp, bottom = 16.dp)
            ) {
                Text(text = stringResource(R.string.cancel))
            }
        },
        title = { Text(text = title, style = MaterialTheme.typography.h6) },
        text = { Text(text = message) }

    )
}

/**
 * The whole row is the touch target, not just the icon or the text, and its padding sits inside
 * the clickable area.
 */
@Composable
fun AddChatMembersButton(onAddMemberClick: () -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable { onAddMemberClick() }
            .padding(
                horizontal = dimensionResource(id = R.dimen.spacing_normal),
                vertical = 10.dp
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // clip comes before background in the modifier chain, so the primary-colour fill is drawn
        // as a 40.dp circle rather than a square.
        Image(
            painter = painterResource(id = R.drawable.add_rounded),
            contentDescription = stringResource(id = R.string.menu_option_add_member),
            modifier = Modifier
                .size(40.dp)
                .clip(CircleShape)
                .background(MaterialTheme.colors.primary),
            contentScale = ContentScale.Crop
        )
        Text(
            text = stringResource(id = R.string.menu_option_add_member),
            modifier = Modifier.padding(start = 16.dp),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.subtitle1.copy(fontWeight = FontWeight.SemiBold)
        )
    }
}

/**
 * Asks before a member is removed. Remove sends member.user.id to onRemoveMemberClick and then
 * hides the dialog, while Cancel and dismissal only hide it. The question passes a string resource
 * and the member's name to getFormattedHtmlText and renders the result with HtmlText.
 */
@Composable
fun ConfirmRemoveMemberDialog(member: Member, isDialogVisible: (Boolean) -> Unit, onRemoveMemberClick: (channeMemberId: String) -> Unit) {
    AlertDialog(
        onDismissRequest = { isDialogVisible(false) },
        buttons = {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.End
            ) {
                // Cancel only clears the row's dialog flag; nothing is sent to the removal
                // callback.
                AppTextButton(
                    onClick = { isDialogVisible(false) },
                    modifier = Modifier.padding(end = 2.dp, bottom = 16.dp)
                ) {
                    Text(text = stringResource(R.string.cancel))
                }
                // The callback fires before the dialog hides, the reverse of the order
                // ChatAlertDialog uses for its OK button.
                AppButton(
                    onClick = {
                        onRemoveMemberClick(member.user.id)
                        isDialogVisible(false)
                    },
                    modifier = Modifier.padding(start = 2.dp, end = 16.dp, bottom = 16.dp)
                ) {
                    Text(text = stringResource(R.string.remove))
                }
            }
        },
        modifier = Modifier.padding(16.dp),
        text = {
            HtmlText(
                text = LocalContext.current.getFormattedHtmlText(
                    R.string.remove_member_question,
                    member.user.name
                )
            )
        }

    )
}
