/*
 * Collects fixed pieces of composable UI as lambda values on a singleton object: text labels,
 * icons, icon-plus-label rows and three sample screens built from placeholder members. Each lambda
 * is a val of an object, so it is created once when the object initializes and the same instance
 * is returned on every use. String resources and theme values are read only when a lambda runs
 * inside a composition, so they follow the current locale and theme. Lambdas with a RowScope
 * receiver can only be invoked where a RowScope is in scope, such as a Material button's content
 * slot.
 */
package app.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MoreVert
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Member
import io.getstream.chat.android.client.models.User

// Reusable composable content for the channel info screen and its previews.
object ChannelInfoComposables {
    val lambda1Text: @Composable () -> Unit = {
        Text(text = stringResource(id = R.string.close_channel_info))
    }

    /**
     * The contentDescription is a fixed literal rather than a string resource, so it is not
     * localized.
     */
    val lambda2BackIcon: @Composable () -> Unit = {
        Icon(painter = painterResource(id = R.drawable.back_button_icon), contentDescription = "backIcon")
    }

    /**
     * The tint comes from MaterialTheme.colors.onSurface at composition time, so the icon takes
     * whatever palette the enclosing theme supplies.
     */
    val lambda3MoreIcon: @Composable () -> Unit = {
        Icon(
            imageVector = Icons.Default.MoreVert,
            contentDescription = "More",
            tint = MaterialTheme.colors.onSurface
        )
    }

    /**
     * Uses body1 typography, so the label matches the theme's body text size.
     */
    val lambda4DropdownItem: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(id = R.string.leave),
            style = MaterialTheme.typography.body1
        )
    }

    /**
     * Uses h6 typography, which makes this label heading-sized, unlike the body-sized labels here.
     */
    val lambda5Text: @Composable () -> Unit = {
        Text(
            text = stringResource(id = R.string.delete_conversation),
            style = MaterialTheme.typography.h6
        )
    }

    val lambda6OutlinedButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.chat_reject))
    }

    val lambda7TextButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.cancel))
    }

    val lambda8Button: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.submit))
    }

    val lambda9DropdownItem: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.make_moderator))
    }

    val lambda10DropdownItem: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.remove_channel_participant))
    }

    /**
     * Lays out an icon, a spacer and a label in a row. ButtonDefaults.IconSize and IconSpacing
     * give the standard Material button icon size and gap, and maxLines = 1 keeps the label on a
     * single line.
     */
    val lambda11OutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.delete_icon),
            contentDescription = "option icon",
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = MaterialTheme.colors.primary
        )

        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

        Text(
            text = stringResource(id = R.string.delete_conversation_confirmation),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Uses the same layout as lambda11OutlinedButton, but with a person icon and the moderator
     * confirmation label.
     */
    val lambda12OutlinedButton: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_person),
            contentDescription = "option icon",
            modifier = Modifier.size(ButtonDefaults.IconSize),
            tint = MaterialTheme.colors.primary
        )

        Spacer(modifier = Modifier.size(ButtonDefaults.IconSpacing))

        Text(
            text = stringResource(id = R.string.make_moderator_confirmation),
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
            style = MaterialTheme.typography.button
        )
    }

    /**
     * Renders the same label as lambda8Button.
     */
    val lambda13Button: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.submit))
    }

    val lambda14TextButton: @Composable RowScope.() -> Unit = {
        Text(text = stringResource(id = R.string.cancel))
    }

    /**
     * Sample dialog with a hard-coded member and empty callbacks, so confirming or dismissing it
     * does nothing.
     */
    val lambda15Member: @Composable () -> Unit = {
        ConfirmRemoveMemberDialog(
            member = Member(user = User(id = "cid", role = "user", name = "Jane Doe")),
            onConfirmClick = {},
            onDismissClick = {}
        )
    }

    /**
     * The menu receives isFromCurrentUser = true, a default Channel and a default User, and all
     * four callbacks are no-ops.
     */
    val lambda16Member: @Composable () -> Unit = {
        ChannelMemberDropdownMenu(
            isFromCurrentUser = true,
            member = Member(user = User(id = "cid", role = "community manager", name = "Jane Doe")),
            channel = Channel(),
            currentUser = User(),
            onChangeRoleClick = {},
            onRemoveFromChannelClick = {},
            onSelectMemberClick = {},
            onDismiss = {}
        )
    }

    /**
     * Wraps the member content in a column that is aligned to the top and centered horizontally.
     */
    val lambda17Scaffold: @Composable () -> Unit = {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // Passes a default Channel(), so the content is drawn with no channel data beyond the
            // sample member.
            ChannelMemberContent(
                member = Member(user = User(id = "cid", role = "user", name = "Jane Doe")),
                channel = Channel()
            )
        }
    }
}
