/*
 * Draws the centre of a message header: the channel's display name on one ellipsised line, with an
 * avatar before it for direct messages or a caption under it for group and community-management
 * chats. The whole row is a single click target that passes the channel to onChannelClick. The
 * avatar image comes from the first user that getOtherUsers returns for the channel and user. The
 * name is shown as text and also passed to the thumbnail, and it comes from the chat theme's
 * channel name formatter applied to those same two values.
 */
package app.chat.compose

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.pluralStringResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.ui.theme.ChatTheme as AppChatTheme
import io.getstream.chat.android.compose.ui.util.getOtherUsers
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.util.Profile
import app.compose.AppTheme
import app.compose.ImageThumbnail
import app.compose.PlaceholderThumbnail
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.User
import kotlin.collections.firstOrNull

/**
 * Any chatType other than DM, GROUP and COMMUNITY_MANAGEMENT gets only the name, with no avatar
 * and no caption, and onChannelClick defaults to doing nothing.
 */
@Composable
internal fun MessageHeaderCenterContent(
    channel: Channel,
    chatType: ChatType,
    user: User?,
    onChannelClick: (Channel) -> Unit = {},
) {
    // firstOrNull keeps an empty user list from throwing, and the safe call makes image null when
    // there is no other user or that user has no image.
    val image = getOtherUsers(channel, user).firstOrNull()?.image

    // fillMaxWidth followed by wrapContentWidth lets the row measure at its content's width and
    // centres it within the full width. The click handler uses a remembered interaction source and
    // no indication, so taps show no ripple.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentWidth()
            .clickable(
                interactionSource = remember { MutableInteractionSource() },
                indication = null,
            ) {
                onChannelClick(channel)
            },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
        content = {
            if (chatType == ChatType.DM) {
                // The image thumbnail is used only when image is neither null nor empty. Otherwise
                // the placeholder thumbnail is built from the formatted name alone.
                Box(
                    modifier = Modifier.padding(end = 12.dp),
                    content = {
                        if (!image.isNullOrEmpty()) {
                            ImageThumbnail(
                                type = Profile.ProfileThumbType.USER,
                                name = AppChatTheme.channelNameFormatter.formatChannelName(channel, user),
                                imageUrl = image,
                                size = Profile.Size.SMALL,
                            )
                        } else {
                            PlaceholderThumbnail(
                                type = Profile.ProfileThumbType.USER,
                                name = AppChatTheme.channelNameFormatter.formatChannelName(channel, user),
                                size = Profile.Size.SMALL,
                            )
                        }
                    },
                )
            }
            Column(
                content = {
                    Text(
                        text = AppChatTheme.channelNameFormatter.formatChannelName(channel, user),
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                    )
                    if (chatType == ChatType.GROUP) {
                        // channel.memberCount is passed twice, once to pick the plural form and
                        // once as the format argument; a count of 3 selects the locale's form for
                        // 3 and fills in 3.
                        Text(
                            text =
                            pluralStringResource(
                                R.plurals.one_chain_members_header,
                                channel.memberCount,
                                channel.memberCount,
                            ),
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.caption,
                        )
                    } else if (chatType == ChatType.COMMUNITY_MANAGEMENT) {
                        Text(
                            text =
                            stringResource(
                                R.string.base_ui_admin,
                            ),
                            color = AppTheme.colors.textSecondary,
                            style = MaterialTheme.typography.caption,
                        )
                    }
                },
            )
        },
    )
}
