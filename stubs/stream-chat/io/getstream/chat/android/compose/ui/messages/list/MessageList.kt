// Stand-in for io.getstream.chat.android.compose.ui.messages.list.MessageList (Stream Chat Android
// v5 compose, not served here): the view model's messages, newest at the bottom, each drawn by
// itemContent (by default its author and text; a long press opens its menu); scrolls to the
// focused message.
package io.getstream.chat.android.compose.ui.messages.list

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.items
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.compose.state.imagepreview.ImagePreviewResult
import io.getstream.chat.android.compose.state.messages.list.MessageItemState
import io.getstream.chat.android.compose.state.messages.list.MessageListItemState
import io.getstream.chat.android.compose.ui.components.messages.rememberMessageListState
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.MessageListViewModel

/**
 * onImagePreviewResult is never called, and older messages are not loaded when the list is
 * scrolled to its top, unlike the library's list, which pages in older messages from the view
 * model as the user scrolls up.
 */
@Composable
fun MessageList(
    viewModel: MessageListViewModel,
    modifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(vertical = 16.dp),
    messagesLazyListState: LazyListState = rememberMessageListState(parentMessageId = viewModel.currentMessagesState.parentMessageId),
    onImagePreviewResult: (ImagePreviewResult?) -> Unit = {},
    loadingContent: @Composable () -> Unit = {
        Box(modifier = modifier) { CircularProgressIndicator(modifier = Modifier.align(Alignment.Center)) }
    },
    emptyContent: @Composable () -> Unit = {
        Box(modifier = modifier) { Text(text = "No messages", modifier = Modifier.align(Alignment.Center)) }
    },
    itemContent: @Composable (MessageListItemState) -> Unit = { item -> DefaultMessageItem(item, viewModel) },
) {
    val state = viewModel.currentMessagesState
    when {
        state.isLoading -> loadingContent()
        state.messageItems.isEmpty() -> emptyContent()
        else -> {
            LaunchedEffect(state.focusedMessageId) {
                val index = state.messageItems.indexOfFirst { (it as? MessageItemState)?.message?.id == state.focusedMessageId }
                if (state.focusedMessageId != null && index >= 0) messagesLazyListState.animateScrollToItem(index)
            }
            LazyColumn(
                modifier = modifier,
                state = messagesLazyListState,
                reverseLayout = true,
                contentPadding = contentPadding,
            ) {
                items(state.messageItems, key = { (it as? MessageItemState)?.message?.id ?: it.hashCode() }) { item ->
                    itemContent(item)
                }
            }
        }
    }
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun DefaultMessageItem(item: MessageListItemState, viewModel: MessageListViewModel) {
    if (item !is MessageItemState) return
    val message = item.message
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .combinedClickable(onClick = {}, onLongClick = { viewModel.selectMessage(message) })
            .padding(horizontal = 16.dp, vertical = 4.dp),
        horizontalAlignment = if (item.isMine) Alignment.End else Alignment.Start,
    ) {
        Text(text = message.user.name.ifEmpty { message.user.id }, style = ChatTheme.typography.footnoteBold, color = ChatTheme.colors.textLow)
        Text(text = if (message.deletedAt != null) "Message deleted" else message.text, style = ChatTheme.typography.body)
    }
}
