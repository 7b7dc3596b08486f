/*
 * Compose building blocks for a chat message composer, driven by the chat SDK's
 * MessageComposerState and the user's capability strings. MessageInputComposer wraps
 * InputFieldComposer, which takes its text from the caller but keeps the cursor in remembered
 * local state, and overlays ComposerLabel while the text is empty. ComposerIntegration and
 * TrailingInputContent sit beside the field and gate the attachment and send buttons on the
 * "send-message" and "upload-file" capabilities and on the current input.
 * MessageComposerHeaderContent sits above it and picks a reply header (QuotedReplyHeader), an
 * editing row or an attachment preview from the state's action and attachments. Apart from that
 * remembered selection, every change flows back out through the callbacks.
 */
package app.chat.compose

import io.getstream.chat.android.common.state.Edit
import io.getstream.chat.android.common.state.MessageAction
import io.getstream.chat.android.common.state.Reply
import io.getstream.chat.android.common.state.ValidationError
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Divider
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.R
import app.compose.AppTheme
import io.getstream.chat.android.compose.ui.util.mirrorRtl
import io.getstream.chat.android.compose.ui.components.composer.CoolDownIndicator
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.composer.MessageComposerState
import io.getstream.chat.android.compose.ui.theme.ChatTheme

/**
 * Shows the attachments button when the user may send messages and upload files.
 */
@Composable
public fun ComposerIntegration(
    messageInputState: MessageComposerState,
    onAttachmentsClick: () -> Unit,
    ownCapabilities: Set<String>,
) {
    // The button is disabled while a command or suggestion is in play. For example, input "/giphy"
    // starts with "/", so isEnabled is false even with no suggestions listed. Any non-empty
    // mention or command suggestion list also disables it.
    val isEnabled =
        !messageInputState.inputValue.startsWith("/")
                && messageInputState.mentionSuggestions
            .isEmpty() && messageInputState.commandSuggestions.isEmpty()

    // Capabilities are matched as exact strings, so a missing entry hides the related control.
    val canSendMessage = ownCapabilities.contains("send-message")
    val canAttachFiles = ownCapabilities.contains("upload-file")

    // Without send permission, a fixed 12dp spacer takes the button's place. With send permission
    // but no upload permission, an empty Row is emitted instead.
    if (canSendMessage) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            if (canAttachFiles) {
                IconButton(
                    onClick = onAttachmentsClick,
                    modifier = Modifier.padding(4.dp),
                    enabled = isEnabled,
                ) {
                    // The tint follows isEnabled, so the icon greys out together with the button's
                    // disabled state.
                    Icon(
                        painter = painterResource(id = R.drawable.`stream_compose_ic_attachment`),
                        contentDescription = stringResource(id = R.string.`stream_compose_composer_attach`),
                        tint = if (isEnabled) {
                            ChatTheme.colors.textLow
                        } else {
                            ChatTheme.colors.disabled
                        }
                    )
                }
            }
        }
    } else {
        Spacer(
            modifier = Modifier.width(12.dp),
        )
    }
}

/**
 * Shows the composer placeholder label, depending on whether the user may send messages.
 */
@Composable
public fun ComposerLabel(ownCapabilities: Set<String>) {
    // Only the send-message capability decides the text, so a user who can send but not upload
    // still sees the normal typing hint.
    val label =
        if (ownCapabilities.contains("send-message")) {
            stringResource(id = R.string.`stream_compose_composer_type_your_message`)
        } else {
            stringResource(id = R.string.`stream_compose_write_channel_not_allowed`)
        }

    Text(
        text = label,
        color = AppTheme.colors.textHint,
        style = MaterialTheme.typography.body1,
    )
}

/**
 * Text field that takes its text from the caller but keeps cursor and selection in remembered
 * local state, so the caller only has to store a String. It draws a BasicTextField inside the
 * given padding and hands all surrounding visuals to decorationBox. The singleLine parameter is a
 * line count: 1 makes the field single-line, and any other value only caps maxLines.
 */
@Composable
public fun InputFieldComposer(
    value: String,
    modifier: Modifier = Modifier,
    onValueChange: (String) -> Unit,
    enabled: Boolean = true,
    singleLine: Int = Int.MAX_VALUE,
    contentPadding: PaddingValues = PaddingValues(
        horizontal = 16.dp,
        vertical = 8.dp,
    ),
    keyboardOptions: KeyboardOptions =
        KeyboardOptions(capitalization = KeyboardCapitalization.Sentences),
    decorationBox: @Composable (innerTextField: @Composable () -> Unit) -> Unit,
) {
    // remember has no key, so this state is created from the first value only. Later values reach
    // the field through the copy below rather than by resetting this state.
    var inputValue by remember {
        mutableStateOf(TextFieldValue(value))
    }
    // Keep the local selection unless the cursor has to move to the end of the text.
    val selection = if (inputValue.isComplete) {
        TextRange(value.length)
    } else {
        inputValue.selection
    }
    // The shown text always comes from value, so a caller that rewrites or clears the input
    // overrides what was typed locally, while the selection chosen above is reused.
    val textFieldValue = inputValue.copy(value, selection)
    val semantics = stringResource(id = R.string.`stream_compose_cd_composer_input`)
    // Only the cursor color is read from these defaults, using the non-error variant.
    val shape = TextFieldDefaults.textFieldColors()

    BasicTextField(
        value = textFieldValue,
        onValueChange = {
            inputValue = it
            if (value != it.text) {
                // The callback fires only when the text differs from the caller's value. A cursor
                // move or selection change only updates inputValue, so the caller sees no event
                // for it.
                onValueChange(it.text)
            }
        },
        modifier = modifier
            .fillMaxWidth()
            .padding(
                contentPadding,
            )
            .semantics {
                // The description is read during composition because stringResource is composable
                // and cannot be called inside the semantics block.
                contentDescription = semantics
            },
        enabled = enabled,
        singleLine = singleLine == 1,
        maxLines = singleLine,
        textStyle = MaterialTheme.typography.body1,
        keyboardOptions = keyboardOptions,
        cursorBrush = SolidColor(shape.cursorColor(false).value),
        decorationBox = { innerTextField ->
            decorationBox(innerTextField)
        },
    )
}

/**
 * One row in the mention suggestion list. Tapping anywhere on the full-width row passes this user
 * to onMentionSelected, and the name is cut to one line beside the userThumbnail content.
 */
@Composable
public fun MentionSuggestionListItem(user: User, onMentionSelected: (User) -> Unit) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clickable {
                onMentionSelected(user)
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        userThumbnail(
            user = user,
        )
        Text(
            text = user.name,
            modifier = Modifier.padding(start = 8.dp),
            style = MaterialTheme.typography.subtitle1,
            color = MaterialTheme.colors.onSurface,
            maxLines = 1,
        )
    }
}

/**
 * Header above the input field, drawn only when the state has an action or pending attachments;
 * otherwise it emits nothing and takes no space. When shown, it always ends with a 1dp divider.
 */
@Composable
public fun MessageComposerHeaderContent(
    messageComposerState: MessageComposerState,
    showUserColor: Boolean,
    onCancelAction: () -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit,
) {
    val messageAction = messageComposerState.action
    val attachments = messageComposerState.attachments

    if (messageAction != null || attachments.isNotEmpty()) {
        Column(modifier = Modifier.fillMaxWidth()) {
            // A Reply gets the quoted-message header, while any other non-null action gets the
            // generic editing row. A null action with attachments skips straight to the preview.
            when (messageAction) {
                is Reply -> {
                    QuotedReplyHeader(
                        messageAction = messageAction,
                        showUserColor = showUserColor,
                        onCancelAction = onCancelAction,
                        onAttachmentRemoved = onAttachmentRemoved,
                    )
                }
                null -> {}
                else -> {
                    // Medium content alpha dims the edit icon, the label and the close icon
                    // together.
                    CompositionLocalProvider(LocalContentAlpha provides ContentAlpha.medium) {
                        Row(
                            modifier = Modifier
                                .fillMaxWidth()
                                .padding(horizontal = 16.dp),
                            horizontalArrangement = Arrangement.SpaceBetween,
                            verticalAlignment = Alignment.CenterVertically,
                        ) {
                            Icon(
                                painter = painterResource(id = R.drawable.`stream_compose_ic_edit`),
                                contentDescription = null,
                            )

                            Text(
                                text = stringResource(id = R.string.`stream_compose_editing`),
                                style = MaterialTheme.typography.subtitle2,
                            )

                            // Cancel uses the same callback as the reply header, so the caller
                            // decides what cancelling means for each action.
                            IconButton(onClick = onCancelAction) {
                                Icon(
                                    painter = painterResource(id = R.drawable.`stream_compose_close`),
                                    contentDescription = null,
                                )
                            }
                        }
                    }
                }
            }

            // While the action is an Edit, pending attachments are not previewed here. For a reply
            // or no action, they are.
            if (attachments.isNotEmpty() && messageAction !is Edit) {
                Box(modifier = Modifier.padding(16.dp)) {
                    // The first attachment factory whose predicate accepts the whole list draws
                    // the preview. If none matches, the padded Box stays empty and the divider
                    // still follows.
                    ChatTheme.attachmentFactories.firstOrNull {
                        it.predicate(
                            attachments,
                        )
                    }
                        ?.content?.invoke(
                        Modifier
                            .fillMaxWidth()
                            .wrapContentHeight(),
                        attachments,
                        onAttachmentRemoved,
                    )
                }
            }

            Divider(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 4.dp),
                color = colorResource(id = R.color.`divider`),
                thickness = 1.dp,
            )
        }
    }
}

/**
 * Shows the header for a message that is being replied to.
 */
@Composable
public fun QuotedReplyHeader(
    messageAction: MessageAction,
    showUserColor: Boolean,
    onCancelAction: () -> Unit,
    onAttachmentRemoved: (Attachment) -> Unit = {},
) {
    // Quoted reply header: a colored bar, a "replying to" line, an optional preview of the quoted
    // message's attachments and its first text line, with a close button on the right.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp)
            .background(MaterialTheme.colors.surface),
        horizontalArrangement = Arrangement.SpaceBetween,
    ) {
        // Weights 2.5 and 0.3 split the row, giving the quoted content about 89 percent (2.5 /
        // 2.8) and the close button about 11 percent. IntrinsicSize.Max lets the 4dp bar's
        // fillMaxHeight match the column's measured height.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .weight(2.5f),
        ) {
            Box(
                modifier = Modifier
                    .width(4.dp)
                    .fillMaxHeight()
                    .then(
                        if (showUserColor) {
                            // With showUserColor, the bar color is taken from getColorForString
                            // applied to the quoted author's name; otherwise the theme's secondary
                            // color is used.
                            Modifier.background(getColorForString(messageAction.message.user.name))
                        } else {
                            Modifier.background(MaterialTheme.colors.secondary)
                        }
                    ),
            )
            Column(
                modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Center,
            ) {
                // The resource string is a format pattern that receives the quoted author's name.
                Text(
                    text = String.format(
                        stringResource(id = R.string.`stream_compose_replying_to_user`),
                        messageAction.message.user.name,
                    ),
                    color = MaterialTheme.colors.secondary,
                    style = MaterialTheme.typography.body2,
                )

                // The quoted message's attachments are previewed at a fixed 200 by 100 dp by the
                // first factory whose predicate accepts them, with onAttachmentRemoved forwarded
                // to it.
                if (messageAction.message.attachments.isNotEmpty() && messageAction !is Edit) {
                    ChatTheme.attachmentFactories.firstOrNull { it.predicate(messageAction.message.attachments) }?.content?.invoke(
                        Modifier
                            .padding(top = 16.dp)
                            .size(200.dp, 100.dp),
                        messageAction.message.attachments,
                        onAttachmentRemoved,
                    )
                }

                // Empty text is skipped, so an attachment-only message adds no blank line; any
                // text is cut to one ellipsized line.
                if (messageAction.message.text.length > 0) {
                    Text(
                        text = messageAction.message.text,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1,
                        style = MaterialTheme.typography.body2,
                    )
                }
            }
        }

        Box(
            modifier = Modifier
                .weight(0.3f, fill = true)
                .align(Alignment.CenterVertically),
        ) {
            IconButton(onClick = onCancelAction) {
                Icon(
                    painter = painterResource(id = R.drawable.`stream_compose_close`),
                    contentDescription = null,
                )
            }
        }
    }
}

/**
 * Handles the trailing content for an input field.
 */
@Composable
public fun TrailingInputContent(
    value: String,
    attachmentCount: Int,
    attachments: List<Attachment>,
    validationErrors: List<ValidationError>,
    ownCapabilities: Set<String>,
    isEnabled: Boolean,
    onSendMessage: (String, List<Attachment>) -> Unit,
) {
    // Send permission is only one condition for enabling the button; canSend also needs content
    // and no validation errors.
    val canSendMessage =
        ownCapabilities.contains("send-message")
    // The condition is evaluated lazily, at most once per composition of this function. For
    // example, "  " with no attachments gives false, "hi" with a validation error gives false, and
    // "" with one attachment gives true.
    val canSend by lazy {
        (value.isNotBlank() || attachments.isNotEmpty()) && validationErrors.isEmpty()
    }

    val semantics = stringResource(id = R.string.`stream_compose_cd_composer_send_message`)

    // When attachmentCount is positive and isEnabled is false, CoolDownIndicator replaces the send
    // button and receives attachmentCount. In every other case the button is shown.
    if (attachmentCount > 0 && !isEnabled) {
        CoolDownIndicator(attachmentCount)
    } else {
        IconButton(
            onClick = {
                if (canSend) {
                    // onClick checks canSend again, so a click sends the current value and
                    // attachments only when the content rules hold.
                    onSendMessage(value, attachments)
                }
            },
            modifier = Modifier
                .semantics {
                    contentDescription = semantics
                }
                .padding(4.dp),
            enabled = canSendMessage && canSend,
        ) {
            // The icon is flipped by mirrorRtl according to the current layout direction and
            // rotated 90 degrees.
            val layoutDirection = LocalLayoutDirection.current

            Icon(
                painter = painterResource(id = R.drawable.`stream_compose_ic_send_reply`),
                contentDescription = stringResource(id = R.string.`stream_compose_send_message`),
                modifier = Modifier
                    .mirrorRtl(layoutDirection)
                    .rotate(90f),
                tint = if (canSend) {
                    // The tint depends on canSend alone, not on the send capability.
                    MaterialTheme.colors.primary
                } else {
                    ChatTheme.colors.textLow
                },
            )
        }
    }
}

/**
 * Builds the composer layout.
 *
 * @param messageComposerState The composer state the input is built from.
 * @param onValueChange A variable that handles the change of the input text.
 * @param label Content shown while the text input is empty.
 */
@Composable
public fun RowScope.MessageInputComposer(
    messageComposerState: MessageComposerState,
    onValueChange: (String) -> Unit,
    label: @Composable (MessageComposerState) -> Unit = {
        ComposerLabel(ownCapabilities = messageComposerState.ownCapabilities)
    },
) {
    // The field's editability depends only on the send-message capability, and text changes go
    // straight to onValueChange.
    val value = messageComposerState.inputValue
    val isEnabled = messageComposerState.ownCapabilities.contains("send-message")

    // weight(1f) lets the field take the Row width left after the side buttons. singleLine = 8
    // caps the field at eight lines rather than making it single-line.
    InputFieldComposer(
        value = value,
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                vertical = 8.dp,
            )
            .weight(1f),
        onValueChange = onValueChange,
        enabled = isEnabled,
        singleLine = 8,
        decorationBox = { innerTextField ->
            Column {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    Box(modifier = Modifier.weight(1f)) {
                        innerTextField()

                        // The label is drawn in the same Box as the text field only while value is
                        // empty, so it overlays the empty field and disappears with the first
                        // character.
                        if (value.isEmpty()) {
                            label(messageComposerState)
                        }
                    }
                }
            }
        },
    )
}
