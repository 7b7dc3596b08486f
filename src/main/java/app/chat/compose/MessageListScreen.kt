/*
 * Builds a chat conversation screen from Stream's Compose components: a scaffold with a top bar, a
 * message list and a composer, stacked in a Box under an attachment picker, a message options menu
 * and confirmation dialogs. Three view models are passed down. The list view model drives
 * selection, focusing, threads and delete or flag actions. The composer view model builds and
 * sends messages and holds reply or edit actions, and the picker view model toggles the picker. A
 * blur radius owned by MessageListScreen is raised and cleared through callbacks handed to the
 * menu, and Box children drawn later sit above earlier ones.
 */
package app.chat.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.blur
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.ixretec.ixretec.api.model.ChatType
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.client.models.Channel
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import io.getstream.chat.android.common.state.Delete
import io.getstream.chat.android.common.state.Edit
import io.getstream.chat.android.common.state.Flag
import io.getstream.chat.android.common.state.Reply
import io.getstream.chat.android.compose.R
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResult
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResultType
import io.getstream.chat.android.compose.state.messageoptions.MessageOptionItemState
import io.getstream.chat.android.compose.state.messages.MessagesState
import io.getstream.chat.android.compose.state.messages.SelectedMessageOptionsState
import io.getstream.chat.android.compose.state.messages.SelectedMessageState
import io.getstream.chat.android.compose.ui.components.SimpleDialog
import io.getstream.chat.android.compose.ui.components.messageoptions.defaultMessageOptionsState
import io.getstream.chat.android.compose.ui.components.messages.rememberMessageListState
import io.getstream.chat.android.compose.ui.components.selectedmessage.SelectedMessageMenu
import io.getstream.chat.android.compose.ui.components.suggestions.mentions.MentionSuggestionList
import io.getstream.chat.android.compose.ui.messages.attachments.AttachmentsPicker
import io.getstream.chat.android.compose.ui.messages.composer.MessageComposer
import io.getstream.chat.android.compose.ui.messages.list.MessageList
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageComposerViewModel
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel
import app.compose.AppTheme

/**
 * Default callbacks refer to parameters declared before them, such as composerViewModel, which
 * Kotlin allows. chatType has no default yet follows defaulted parameters, so a caller that skips
 * the earlier callbacks must pass it by name. A caller-supplied onImagePreviewResult is used only
 * by each MessageItem; the MessageList below has its own handler.
 */
@Composable
fun MessageListScreen(
    channel: Channel,
    user: User?,
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    currentState: MessagesState,
    onSendMessage: (Message) -> Unit = { message ->
        composerViewModel.sendMessage(message)
    },
    onMessageReply: (Message) -> Unit = { message ->
        listViewModel.selectMessage(message)
    },
    onImagePreviewResult: (ImagePreviewResult?) -> Unit = { result ->
        if (result?.resultType == ImagePreviewResultType.SHOW_IN_CHAT) {
            // Reached only for a non-null result, because a null result gives a null type that
            // never equals SHOW_IN_CHAT; other result types, including QUOTE, are ignored by this
            // default.
            listViewModel.focusMessage(result.messageId)
        }
    },
    onMessageThread: (Message) -> Unit = { message ->
        listViewModel.openMessageThread(message)
    },
    chatType: ChatType,
    onChannelClick: (Channel) -> Unit = {},
    onBackClick: () -> Unit = {},
    onCancelAction: () -> Unit = {
        composerViewModel.dismissMessageActions()
    },
    onAttachmentRemoved: (Attachment) -> Unit = { attachment ->
        composerViewModel.removeSelectedAttachment(attachment)
    }
) {
    var isDialogOpen by remember { mutableStateOf(false) }
    // Both values are remembered so they survive recomposition. blurRadius feeds the Scaffold blur
    // modifier, so changing it recomposes the blurred content.
    var blurRadius by remember { mutableStateOf(0.dp) }

    // Blurs the screen content while the message menu is shown
    val onDialogOpen = remember {
        {
            isDialogOpen = true
            // A 10.dp blur is applied while the menu is open; onDialogClose resets it to 0.dp,
            // which turns the blur off.
            blurRadius = 10.dp
        }
    }
    // Remembering both lambdas hands MessageMenus the same instances on every recomposition
    // instead of new ones.
    val onDialogClose = remember {
        {
            isDialogOpen = false
            blurRadius = 0.dp
        }
    }

    // Child order sets stacking: scaffold first, then the attachment picker, the options menu, and
    // finally the dialogs on top.
    Box(
        modifier = Modifier.fillMaxSize()
    ) {
        // The blur is applied to the Scaffold alone, so the picker, menu and dialogs drawn later
        // in the Box stay sharp.
        Scaffold(
            modifier = Modifier
                .fillMaxSize()
                .blur(blurRadius),
            topBar = {
                TopAppBar(
                    title = {
                        MessageHeaderCenterContent(channel, chatType, user, onChannelClick)
                    },
                    navigationIcon = {
                        IconButton(onClick = onBackClick) {
                            Icon(imageVector = Icons.Default.ArrowBack, contentDescription = null)
                        }
                    },
                    backgroundColor = MaterialTheme.colors.surface
                )
            },
            bottomBar = {
                MessageComposer(
                    composerViewModel,
                    modifier = Modifier
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    headerContent = {
                        MessageComposerHeaderContent(it, chatType.isGroupChat(), onCancelAction, onAttachmentRemoved)
                    },
                    mentionPopupContent = { users ->
                        MentionSuggestionList(
                            users,
                            itemContent = { user ->
                                MentionSuggestionListItem(user, { composerViewModel.selectMention(it) })
                            }
                        )
                    },
                    integrations = { messageComposerState ->
                        ComposerIntegration(
                            messageComposerState,
                            { attachmentsPickerViewModel.changeAttachmentState(true) },
                            messageComposerState.ownCapabilities
                        )
                    },
                    input = { inputState ->
                        MessageInputComposer(inputState, { composerViewModel.setMessageInput(it) })
                    },
                    trailingContent = { messageComposerState ->
                        TrailingInputContent(
                            messageComposerState.inputValue,
                            messageComposerState.coolDownTime,
                            messageComposerState.attachments,
                            messageComposerState.validationErrors,
                            messageComposerState.ownCapabilities,
                            messageComposerState.action is Edit
                        ) { input, attachments ->
                            val message = composerViewModel.buildNewMessage(input, attachments)
                            // The message is built from the current input and attachments before
                            // the callback runs. The default callback sends it through the
                            // composer view model, while a supplied onSendMessage replaces that
                            // sending step.
                            onSendMessage(message)
                        }
                    }
                )
            }
        ) { paddingValues ->
            MessageList(
                viewModel = listViewModel,
                modifier = Modifier
                    .fillMaxSize()
                    .background(AppTheme.colors.background)
                    .padding(paddingValues),
                messagesLazyListState = rememberMessageListState(parentMessageId = currentState.parentMessageId),
                onImagePreviewResult = { result ->
                    when (result?.resultType) {
                        // Quoting looks the message up by id in the list view model. If it is not
                        // found (null) nothing happens; otherwise the composer enters a Reply
                        // action for it.
                        ImagePreviewResultType.QUOTE -> {
                            val message = listViewModel.getMessageWithId(result.messageId)
                            if (message != null) {
                                composerViewModel.performMessageAction(Reply(message))
                            }
                        }
                        // Scrolls the list to the previewed message and highlights it through the
                        // list view model.
                        ImagePreviewResultType.SHOW_IN_CHAT -> {
                            listViewModel.focusMessage(result.messageId)
                        }
                        else -> {
                        }
                    }
                },
                emptyContent = {},
                itemContent = { item ->
                    MessageItem(item, chatType.isGroupChat(), onMessageReply, onMessageThread, onImagePreviewResult)
                }
            )
        }

        // Drawn after the scaffold so the sliding picker covers the composer area.
        AttachmentPicker(
            attachmentsPickerViewModel = attachmentsPickerViewModel,
            composerViewModel = composerViewModel
        )

        // Receives the blur callbacks so that showing the menu blurs the scaffold and acting on or
        // dismissing it clears the blur.
        MessageMenus(
            listViewModel = listViewModel,
            composerViewModel = composerViewModel,
            openDialog = onDialogOpen,
            closeDialog = onDialogClose
        )

        // Added last so the confirmation dialogs appear above the menu and the picker.
        MessageDialog(listViewModel = listViewModel)
    }
}

/**
 * Shows confirmation dialogs for pending delete and flag actions found in the list view model's
 * messageActions. Only the first action of each kind is used, and both dialogs can appear
 * together, with the flag dialog drawn above. Confirming deletes or flags the action's message,
 * while dismissing removes that action from the view model.
 */
@Composable
fun MessageDialog(
    listViewModel: MessageListViewModel
) {
    val dialogs = listViewModel.messageActions
    // firstOrNull yields null when no Delete is pending, which keeps the delete dialog out of the
    // composition.
    val deleteMsg = dialogs.firstOrNull { it is Delete }

    Box(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxSize(),
    ) {
        if (deleteMsg != null) {
            SimpleDialog(
                title = stringResource(R.string.stream_compose_delete_message_title),
                message = stringResource(R.string.stream_compose_delete_message_text),
                onPositiveAction = {
                    listViewModel.deleteMessage(deleteMsg.message)
                },
                onDismiss = {
                    listViewModel.dismissMessageAction(deleteMsg)
                },
                modifier = Modifier.padding(16.dp)
            )
        }
        val flagDialog = dialogs.firstOrNull {
            it is Flag
        }


        // Checked independently of the delete dialog, so a pending Flag and Delete produce two
        // stacked dialogs.
        if (flagDialog != null) {
            SimpleDialog(
                title = stringResource(R.string.stream_compose_flag_message_title),
                message = stringResource(R.string.stream_compose_flag_message_text),
                onPositiveAction = {
                    listViewModel.flagMessage(flagDialog.message)
                },
                onDismiss = {
                    listViewModel.dismissMessageAction(flagDialog)
                },
                modifier = Modifier.padding(16.dp)
            )
        }
    }


}

/**
 * Reads the selected message state and falls back to a fresh Message() when nothing is selected,
 * so the menu always receives a non-null message. Visibility is still decided in MessageScreenMenu
 * from the state type and the message id.
 */
@Composable
fun BoxScope.MessageMenus(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    openDialog: () -> Unit,
    closeDialog: () -> Unit,
) {
    val menuState = listViewModel.currentMessagesState.selectedMessageState
    val selectedMessage = menuState?.message ?: Message()

    MessageScreenMenu(
        listViewModel = listViewModel,
        composerViewModel = composerViewModel,
        menuState = menuState,
        selectedMessage = selectedMessage,
        openDialog = openDialog,
        closeDialog = closeDialog
    )
}

@Composable
fun BoxScope.MessageScreenMenu(
    listViewModel: MessageListViewModel,
    composerViewModel: MessageComposerViewModel,
    menuState: SelectedMessageState?,
    selectedMessage: Message,
    openDialog: () -> Unit,
    closeDialog: () -> Unit
) {
    // collectAsState turns the user flow into Compose state, so a change of user recomputes the
    // option list below.
    val currentUser by listViewModel.user.collectAsState()
    val flags = menuState?.ownCapabilities ?: emptySet()
    val isInThread = listViewModel.isInThread
    // Option items are recomputed on each recomposition from the message, the current user,
    // whether the list is in a thread, and the granted capabilities, which are empty when nothing
    // is selected.
    val newMenuItems = defaultMessageOptionsState(
        selectedMessage,
        currentUser,
        isInThread,
        flags
    )
    // Remembered across recompositions and only overwritten with a non-empty list.
    var menuItems by remember { mutableStateOf<List<MessageOptionItemState>>(emptyList()) }

    // Keeps the last non-empty options so the menu does not empty out while it animates away
    if (newMenuItems.isNotEmpty()) {
        menuItems = newMenuItems
    }

    // Shown only for the options state, not other selection states, and only for a message with a
    // non-empty id. Exit fades out over 150 ms.
    AnimatedVisibility(
        menuState is SelectedMessageOptionsState && selectedMessage.id.isNotEmpty(),
        enter = fadeIn(),
        exit = fadeOut(animationSpec = tween(150))
    ) {

        // AnimatedVisibility keeps composing this content during the exit fade. Repeating the
        // condition stops openDialog from blurring the screen again while the menu is leaving.
        // When the condition holds, it runs on every recomposition and sets the same values each
        // time.
        if (menuState is SelectedMessageOptionsState && selectedMessage.id.isNotEmpty()) {
            openDialog()
        }

        SelectedMessageMenu(
            selectedMessage,
            menuItems,
            flags,
            {
                // The chosen action goes to both view models, so each can act on the kinds it
                // handles, for example a Reply entering the composer. The blur is then cleared.
                composerViewModel.performMessageAction(it)
                listViewModel.performMessageAction(it)
                closeDialog()
            },
            {
                // Asks the list view model to show the extended reaction picker for the same
                // message; the blur is not changed here.
                listViewModel.selectExtendedReactions(
                    selectedMessage
                )
            },
            Modifier.align(Alignment.BottomCenter),
            onDismiss = {
                listViewModel.removeOverlay()
                closeDialog()
            }
        )
    }
}

/**
 * Slides the attachment picker up from the bottom of the enclosing Box while the picker view model
 * reports it as showing. Selecting attachments hides the picker and adds them to the composer,
 * while dismissing hides it and clears the picker's state.
 */
@Composable
fun BoxScope.AttachmentPicker(
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    composerViewModel: MessageComposerViewModel
) {
    val isShowingAttachments = attachmentsPickerViewModel.isShowingAttachments

    // Offsets of the full height (it) start the picker just below its bounds and return it there
    // on exit.
    AnimatedVisibility(
        visible = isShowingAttachments,
        modifier = Modifier.background(Color.Transparent),
        enter = slideInVertically(initialOffsetY = { it }),
        exit = slideOutVertically(targetOffsetY = { it })
    ) {
        // Pinned to the bottom of the Box at a fixed 350.dp height, overlaying the composer rather
        // than pushing it up.
        AttachmentsPicker(
            attachmentsPickerViewModel = attachmentsPickerViewModel,
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .height(350.dp),
            onAttachmentsSelected = {
                attachmentsPickerViewModel.changeAttachmentState(false)
                composerViewModel.addSelectedAttachments(it)
            },
            onDismiss = {
                attachmentsPickerViewModel.changeAttachmentState(false)
                attachmentsPickerViewModel.dismissAttachments()
            }
        )
    }
}
