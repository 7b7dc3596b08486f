// Stand-in for io.getstream.chat.android.compose.ui.components.messages.rememberMessageListState
// (Stream Chat Android v5 compose, not served here): the scroll state of a message list, kept per
// thread (a new one for each parent message).
package io.getstream.chat.android.compose.ui.components.messages

import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.saveable.rememberSaveable

@Composable
fun rememberMessageListState(
    initialFirstVisibleItemIndex: Int = 0,
    initialFirstVisibleItemScrollOffset: Int = 0,
    parentMessageId: String? = null,
): LazyListState = rememberSaveable(parentMessageId, saver = LazyListState.Saver) {
    LazyListState(initialFirstVisibleItemIndex, initialFirstVisibleItemScrollOffset)
}
