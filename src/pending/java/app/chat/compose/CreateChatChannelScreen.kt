package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType

class NoArgCallbackInvoker(private val callback: () -> Unit) {
    fun invokeCallback() {
        callback()
    }
}
class BooleanCallbackAdapter(private val callback: () -> Unit) {
    /**
     * The Boolean is discarded, so every value triggers the same callback.
     */
    fun invokeCallback(value: Boolean) {
        callback()
    }
}

class ProfileItemCallbackAdapter(private val onMemberSelected: (ProfileListItem) -> Unit) {
    fun invokeCallback(member: ProfileListItem) {
        onMemberSelected(member)
    }
}

class ChatTypeSelectionAdapter(private val onTypeSelected: (ChatType) -> Unit) {
    fun invokeCallback(type: ChatType) {
        onTypeSelected(type)
    }
}

class ChatTypeCallbackAdapter(private val onTypeSelected: (ChatType) -> Unit) {
    fun invokeCallback(type: ChatType) {
        onTypeSelected(type)
    }
}

object EmptyBooleanHandler {
    fun ignoreChecked(value: Boolean) {
    }
}

class FalseResultInvoker(private val onResult: (Boolean) -> Unit) {
    fun invokeWithFalse() {
        // Always reports false, whatever the caller's state.
        onResult(false)
    }
}

class ConfirmSelectionAction(
    private val isEditing: Boolean,
    private val isMemberMode: Boolean,
    private val onMembersConfirmed: (List<ProfileListItem>) -> Unit,
    private val members: List<ProfileListItem>,
    private val onTypeConfirmed: (ChatType) -> Unit,
    private val chatType: ChatType
) {
    /**
     * Nothing fires while editing. Otherwise exactly one callback runs, chosen by isMemberMode.
     */
    fun confirmSelection() {
        if (!isEditing) {
            if (isMemberMode) {
                onMembersConfirmed(members)
            } else {
                onTypeConfirmed(chatType)
            }
        }
    }
}

class ButtonLabelContent(private val isEditing: Boolean) {

    @Composable
    fun RowScope.renderLabel() {
        if (isEditing) {
            Text(text = stringResource(id = R.string.confirm).uppercase())
        } else {
            Text(text = stringResource(id = R.string.create).uppercase())
        }
    }
}

object EmptyChatTypeHandler {
    fun ignoreChatType(type: ChatType) {
    }
}

class MemberListLazyColumn(
    private val items: LazyPagingItems<ProfileListItem>,
    private val onItemSelected: (ProfileListItem) -> Unit,
    private val showCheckbox: Boolean
) {

    object MemberListItemContent {
        @Composable
        fun renderItem(
            items: LazyPagingItems<ProfileListItem>,
            index: Int,
            onItemSelected: (ProfileListItem) -> Unit,
            showCheckbox: Boolean
        ) {
            // Reading through get also tells the pager this index is in use, which can trigger
            // loading nearby pages. A null result means the item is not loaded yet.
            val item = items[index]
            if (item != null) {
                MemberListItem(
                    user = item,
                    onClick = remember(onItemSelected) {
                        { selectedItem: ProfileListItem -> onItemSelected(selectedItem) }
                    },
                    onCheckedChange = { _ -> onItemSelected(item) },
                    checkbox = showCheckbox
                )
            } else {
                // Placeholder row while the paged item is not loaded yet
                MemberListItem(
                    user = ProfileListItem(
                        id = "id",
                        account = "Alex Sample",
                        name = "Community manager",
                        avatar = null,
                        type = ProfileListItem.TYPE.ACCOUNT
                    ),
                    onClick = {},
                    onCheckedChange = {},
                    isEnabled = true
                )
            }
        }
    }

    fun buildList(scope: LazyListScope) {
        scope.items(
            count = items.itemCount,
            key = items.itemKey(ProfileListKeyFunction::invoke),
            itemContent = { index ->
                MemberListItemContent.renderItem(items, index, onItemSelected, showCheckbox)
            }
        )
    }
}

object ProfileListKeyFunction {
    fun invoke(item: ProfileListItem): Any {
        return item.id
    }
}

object NullItemTypeFunction {
    /**
     * Every item gets a null content type, so all rows share one type.
     */
    fun invoke(item: Any?): Nothing? = null
}

class ProfileListItemClick(
    private val onItemSelected: (ProfileListItem) -> Unit,
    private val item: ProfileListItem
) {
    /**
     * The argument is ignored and the item captured at construction is reported.
     */
    fun invokeWithItem(it: ProfileListItem) {
        onItemSelected(item)
    }
}

class ListItemMapper(
    private val mapper: (ProfileListItem) -> Any,
    private val list: List<ProfileListItem>
) {
    /**
     * The index must be within the list bounds, otherwise list access throws.
     */
    fun getItem(index: Int): Any {
        return mapper(list[index])
    }
}

class ListItemContentType(
    private val contentType: (ProfileListItem) -> Any,
    private val list: List<ProfileListItem>
) {
    fun getContentType(index: Int): Any {
        return contentType(list[index])
    }
}

class ProfileListItemsContent(
    private val list: List<ProfileListItem>,
    private val onItemSelected: (ProfileListItem) -> Unit
) {

    @Composable
    fun renderItems(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must be valid for the list passed in at construction.
        val item = list[index]
        UserChip(
            user = item,
            onClick = { onItemSelected(item) }
        )
    }
}
