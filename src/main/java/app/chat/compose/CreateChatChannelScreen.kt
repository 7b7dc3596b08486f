/*
 * Builds the screen where a user picks members or a chat type before a new chat is created.
 * CreateChatChannelScreen collects the paged member flow once and passes the resulting
 * LazyPagingItems to MemberList. The chosen users come in as a map owned by the caller and change
 * only through the removeMember, onMemberSelected and navigation callbacks. Group-style chats show
 * the selected users as removable chips and a checkbox on each row. Other chat types show
 * HeaderChatType instead, whose rows pick the next chat type. Several small classes and objects
 * near the top either wrap a stored callback or list behind one method, or do nothing.
 */
package app.chat.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.itemKey
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.util.fromHtml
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
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Checkbox
import androidx.compose.material.ChipDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.FilterChip
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.material.icons.filled.Close
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.view.NoticeView
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.material.placeholder
import com.google.accompanist.placeholder.material.shimmer
import kotlinx.coroutines.flow.Flow
import app.compose.AppTheme
import app.compose.LinkText
import app.compose.NoticeView
import app.compose.Thumbnail
import app.compose.SearchInput
import app.compose.AppTextButton

/**
 * Each call to invokeCallback runs the stored callback with no arguments.
 */
class NoArgCallbackInvoker(private val callback: () -> Unit) {
    fun invokeCallback() {
        callback()
    }
}
/**
 * The Boolean given to invokeCallback is dropped and only the no-arg callback runs, so true and
 * false lead to the same result.
 */
class BooleanCallbackAdapter(private val callback: () -> Unit) {
    fun invokeCallback(value: Boolean) {
        callback()
    }
}

/**
 * Forwards the given member unchanged to onMemberSelected.
 */
class ProfileItemCallbackAdapter(private val onMemberSelected: (ProfileListItem) -> Unit) {
    fun invokeCallback(member: ProfileListItem) {
        onMemberSelected(member)
    }
}

/**
 * Forwards the chosen ChatType unchanged. ChatTypeCallbackAdapter below behaves the same way.
 */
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

/**
 * Accepts a checked value and discards it, giving a (Boolean) -> Unit that has no effect.
 */
object EmptyBooleanHandler {
    fun ignoreChecked(value: Boolean) {
    }
}

/**
 * Always reports false to onResult, whatever state the caller is in.
 */
class FalseResultInvoker(private val onResult: (Boolean) -> Unit) {
    fun invokeWithFalse() {
        onResult(false)
    }
}

/**
 * The two flags captured at construction decide which confirm callback fires, if any.
 */
class ConfirmSelectionAction(
    private val isEditing: Boolean,
    private val isMemberMode: Boolean,
    private val onMembersConfirmed: (List<ProfileListItem>) -> Unit,
    private val members: List<ProfileListItem>,
    private val onTypeConfirmed: (ChatType) -> Unit,
    private val chatType: ChatType
) {
    fun confirmSelection() {
        // While editing, confirmSelection does nothing. Otherwise member mode hands over the
        // stored members list and any other mode hands over chatType. For example, isEditing=false
        // with isMemberMode=false sends chatType to onTypeConfirmed and ignores members.
        if (!isEditing) {
            if (isMemberMode) {
                onMembersConfirmed(members)
            } else {
                onTypeConfirmed(chatType)
            }
        }
    }
}

/**
 * Shows the upper-cased confirm text while editing and the upper-cased create text otherwise.
 * renderLabel is a RowScope extension, so it can only be called inside a Row-based content slot.
 */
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

/**
 * Discards any ChatType it receives.
 */
object EmptyChatTypeHandler {
    fun ignoreChatType(type: ChatType) {
    }
}

/**
 * Fills a LazyListScope with one row per paged member, keyed by profile id. buildList has to be
 * called from inside a lazy list content block that supplies the scope.
 */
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
            // Reading items[index] on LazyPagingItems also tells Paging which position is on
            // screen, and that can start loading the next page. A null result means that position
            // has not loaded yet.
            val item = items[index]
            if (item != null) {
                // A click and a checkbox change both report the item. The remember keyed on
                // onItemSelected keeps the same click lambda across recompositions until a
                // different callback arrives.
                MemberListItem(
                    item = item,
                    onClick = remember(onItemSelected) {
                        { selectedItem: ProfileListItem -> onItemSelected(selectedItem) }
                    },
                    onCheckedChange = { _ -> onItemSelected(item) },
                    showCheckbox = showCheckbox
                )
            } else {
                // Placeholder row while the paged item is not loaded yet
                MemberListItem(
                    item = ProfileListItem(
                        id = "id",
                        title = "Alex Sample",
                        subtitle = "Community manager",
                        image = null,
                        profileType = ProfileListItem.TYPE.ACCOUNT
                    ),
                    onClick = {},
                    onCheckedChange = {},
                    isLoading = true
                )
            }
        }
    }

    /**
     * Keys come from ProfileListKeyFunction, so loaded rows are keyed by their id. Lazy lists need
     * unique keys, so two loaded items must not share an id.
     */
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

/**
 * Returns the profile id, which serves as the list key for paged rows.
 */
object ProfileListKeyFunction {
    fun invoke(item: ProfileListItem): Any {
        return item.id
    }
}

/**
 * Ignores its argument and returns null.
 */
object NullItemTypeFunction {
    fun invoke(item: Any?): Nothing? = null
}

/**
 * invokeWithItem ignores its argument and always reports the item given at construction.
 */
class ProfileListItemClick(
    private val onItemSelected: (ProfileListItem) -> Unit,
    private val item: ProfileListItem
) {
    fun invokeWithItem(it: ProfileListItem) {
        onItemSelected(item)
    }
}

/**
 * Applies mapper to the element at index. An index outside 0 until list.size throws
 * IndexOutOfBoundsException.
 */
class ListItemMapper(
    private val mapper: (ProfileListItem) -> Any,
    private val list: List<ProfileListItem>
) {
    fun getItem(index: Int): Any {
        return mapper(list[index])
    }
}

/**
 * Follows the same indexing rule as ListItemMapper, but applies a content-type function.
 */
class ListItemContentType(
    private val contentType: (ProfileListItem) -> Any,
    private val list: List<ProfileListItem>
) {
    fun getContentType(index: Int): Any {
        return contentType(list[index])
    }
}

/**
 * Draws one removable chip per list element. Tapping a chip passes that element to onItemSelected.
 */
class ProfileListItemsContent(
    private val list: List<ProfileListItem>,
    private val onItemSelected: (ProfileListItem) -> Unit
) {

    @Composable
    fun renderItems(
        scope: LazyItemScope,
        index: Int
    ) {
        // scope is not used, and index must be a valid position in list.
        val item = list[index]
        UserChip(
            user = item,
            onRemove = { onItemSelected(item) }
        )
    }
}

/**
 * Holds no state of its own beyond the paging collection. Selection, search text and title all
 * come from the caller and change only through the callbacks.
 */
@Composable
fun CreateChatChannelScreen(
    memberList: Flow<PagingData<ProfileListItem>>,
    chatType: ChatType,
    selectedUsers: Map<String, ProfileListItem>,
    removeMember: (ProfileListItem) -> Unit,
    searchQuery: String?,
    title: String?,
    onSearchQueryChange: (query: String?) -> Unit,
    onClickBack: () -> Unit,
    onClickCreateGroup: (members: List<ProfileListItem>) -> Unit,
    onClickGroupChat: (chatType: ChatType) -> Unit,
    onMemberSelected: (member: ProfileListItem) -> Unit,
    onOpenBrowser: () -> Unit,
    onNext: (chatType: ChatType) -> Unit,
) {

    // Decides between the chip header with checkboxes and the chat-type header without checkboxes.
    val isGroupChat = chatType.isGroupChat()
    // Example: GROUP with a null title shows the form_name_your_chat string, and GROUP with a
    // title shows that title. COMMUNITY_MANAGEMENT always shows community_members, whatever title
    // holds.
    val screenTitle = when(chatType) {
        ChatType.GROUP -> title ?: stringResource(id = R.string.form_name_your_chat)
        ChatType.COMMUNITY_MANAGEMENT -> stringResource(id = R.string.community_members)
        else -> stringResource(id = R.string.form_name_your_chat)
    }
    // Collected once here and shared by the empty-state check and MemberList, so both read the
    // same item count and load state.
    val members = memberList.collectAsLazyPagingItems()


    // The top bar is always built with isAddingMembers=false and isLoading=false. Its action
    // button therefore calls onNext with chatType once selectedCount is above zero, and the Close
    // icon in group mode ends in onClickBack.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
                 CreateChatChannelTopAppBar(
                     onNavigateBack = onClickBack,
                     onNavigateGroupChat = onClickCreateGroup,
                     selectedUsers = selectedUsers.values.toList(),
                     isGroupChat = isGroupChat,
                     isAddingMembers = false,
                     chatType = chatType,
                     selectedCount = selectedUsers.size,
                     isLoading = false,
                     onGroupModeChange = { onClickBack() },
                     onNavigateNamingChat = { onNext(it) },
                 )
        },
    ) { innerPadding ->
        Column (
            modifier = Modifier
            .padding(innerPadding)
        ) {

            Spacer(modifier = Modifier.height(8.dp))

            // The query text lives with the caller. Changes go out through onSearchQueryChange and
            // come back as searchQuery, and the empty-results notice below needs that value to be
            // non-null.
            SearchInput(
                text = searchQuery,
                onSearch = onSearchQueryChange
            )

            // Group-style chats show the current selection as chips. Other types show the two
            // chat-type rows, which report through onClickGroupChat.
            when {
                isGroupChat -> SelectedUsersChipGroup(
                    selectedUsers = selectedUsers.values.toSet(),
                    removeMember = { removeMember(it) }
                )
                else -> HeaderChatType(
                    onNavigateNamingChat = { onClickGroupChat(it) }
                )
            }

            Text(
                text = screenTitle,
                modifier = Modifier.padding(start = 20.dp),
                color = MaterialTheme.colors.onSurface,
                style = MaterialTheme.typography.subtitle1
            )

            Spacer(modifier = Modifier.height(16.dp))

            // Worked case: with query "ab", a finished refresh and zero rows, the notice appears.
            // The same zero rows with a null query show nothing.
            when {
                // This shows only while a search query is set, the first page has finished loading
                // and no rows were loaded.
                members.itemCount == 0 && searchQuery != null &&
                    members.loadState.refresh !is LoadState.Loading -> SearchEmptyState(
                    chatType = chatType,
                    onOpenBrowser = onOpenBrowser
                )

            }
            // The list is always composed, so its refresh spinner shows while the notice is held
            // back.
            MemberList(
                memberList = members,
                isGroupChat = isGroupChat,
                onMemberSelected = onMemberSelected
            )
        }
    }
}

/**
 * The title and navigation icon follow chatType and isGroupChat. In group mode an action button
 * leads on to the next step.
 */
@Composable
fun CreateChatChannelTopAppBar(
    onNavigateBack: () -> Unit,
    onNavigateGroupChat: (member: List<ProfileListItem>) -> Unit,
    selectedUsers: List<ProfileListItem>,
    isGroupChat: Boolean,
    isAddingMembers: Boolean,
    chatType: ChatType,
    selectedCount: Int,
    isLoading: Boolean,
    onGroupModeChange: (Boolean) -> Unit = {},
    onNavigateNamingChat: (ChatType) -> Unit,
) {

    TopAppBar(
        backgroundColor = MaterialTheme.colors.surface,
        title = {
            Column {
                // Only GROUP gets the group title. Every other chat type, COMMUNITY_MANAGEMENT
                // included, gets the DM title.
                if (chatType == ChatType.GROUP) {
                    Text(text = stringResource(id = R.string.your_new_group))
                } else {
                    Text(text = stringResource(id = R.string.your_new_dm))
                }
                // Shows selectedCount against a fixed figure, so 3 selected users display as 3/75.
                // Nothing here limits the count.
                if (isGroupChat) {
                    Text(
                        text = "$selectedCount/75",
                        color = AppTheme.colors.primary,
                        style = MaterialTheme.typography.caption
                    )
                }
            }
        },
        navigationIcon = {
            if (isGroupChat) {
                // In group mode, Close reports false through onGroupModeChange instead of calling
                // onNavigateBack directly.
                IconButton(
                    onClick = { onGroupModeChange(false) }
                ) {
                    Icon(
                        Icons.Default.Close,
                        contentDescription = null
                    )
                }
            } else {
                IconButton(
                    onClick = { onNavigateBack() }
                ) {
                    Icon(
                        Icons.Default.ArrowBack,
                        contentDescription = null
                    )
                }
            }
        },
        actions = {
            if (isGroupChat) {
                // Enabled only when at least one user is selected and nothing is loading, and the
                // click checks isLoading again. With isAddingMembers true it hands over the
                // selectedUsers list, otherwise it moves on with chatType, and the label switches
                // between save and next to match.
                AppTextButton(
                    onClick = {
                        if (!isLoading) {
                            if (isAddingMembers) {
                                onNavigateGroupChat(selectedUsers)
                            } else {
                                onNavigateNamingChat(chatType)
                            }
                        }
                    },
                    modifier = Modifier.padding(4.dp),
                    enabled = selectedCount > 0 && !isLoading,
                    content = {
                        Text(
                            text = stringResource(
                                id = if (isAddingMembers) R.string.save else R.string.next
                            )
                        )
                    },
                )
            }
        },
    )
}

/**
 * Two tappable rows: the first picks COMMUNITY_MANAGEMENT and the second picks GROUP. clickable
 * comes before padding, so the padded area also responds to taps.
 */
@Composable
fun HeaderChatType(
    onNavigateNamingChat: (ChatType) -> Unit = {}
) {
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
    )  {
        Row(
            modifier = Modifier
                .background(color = MaterialTheme.colors.surface)
                .fillMaxWidth()
                .clickable {
                    onNavigateNamingChat(ChatType.COMMUNITY_MANAGEMENT)
                }
                .padding(
                    horizontal = dimensionResource(id = R.dimen.app_padding),
                    vertical = 10.dp
                ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                painter = painterResource(id = R.drawable.ic_chat_community),
                contentDescription = null,
                modifier = Modifier
                    .size(40.dp)
                    .clip(CircleShape)
                    .background(MaterialTheme.colors.primary),
                contentScale = ContentScale.Inside
            )
            // Long labels wrap to two lines and then end in an ellipsis.
            Text(
                text = stringResource(id = R.string.select_members),
                modifier = Modifier
                    .padding(start = 12.dp)
                    .align(Alignment.CenterVertically),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 2,
                style = MaterialTheme.typography.body1
            )
        }

       // Unlike the first row, this one sets no background, so whatever lies behind the Column
       // shows through.
       Row(
           modifier = Modifier
               .fillMaxWidth()
               .clickable {
                   onNavigateNamingChat(ChatType.GROUP)
               }
               .padding(
                   horizontal = dimensionResource(id = R.dimen.app_padding),
                   vertical = 10.dp
               ),
           verticalAlignment = Alignment.CenterVertically
       ) {
           Image(
               painter = painterResource(id = R.drawable.ic_chat_group),
               contentDescription = null,
               modifier = Modifier
                   .size(40.dp)
                   .clip(CircleShape)
                   .background(AppTheme.colors.accent),
               contentScale = ContentScale.Inside
           )
           Text(
               text = stringResource(R.string.your_new_group),
               modifier = Modifier
                   .padding(start = 12.dp)
                   .align(Alignment.CenterVertically),
               color = MaterialTheme.colors.onSurface,
               maxLines = 1,
               style = MaterialTheme.typography.body1
           )
       }

    }

  }

/**
 * Draws the loaded members, plus a centred spinner during the first load. Positions whose item is
 * still null compose nothing rather than a placeholder row.
 */
@Composable
fun MemberList(
    memberList: LazyPagingItems<ProfileListItem>,
    isGroupChat: Boolean,
    onMemberSelected: (member: ProfileListItem) -> Unit
) {
    LazyColumn {
        // Reading memberList[index] here is what asks Paging for further pages as the user
        // scrolls.
        items(count = memberList.itemCount) { index ->
            val member = memberList[index]
            if (member != null) {
                MemberListItem(
                    item = member,
                    onClick = onMemberSelected,
                    onCheckedChange = { onMemberSelected(member) },
                    showCheckbox = isGroupChat
                )
            }
        }
    }

    when {
        // Refresh is checked first and is the only state that draws anything. Append loading and
        // append errors match but render nothing.
        memberList.loadState.refresh is LoadState.Loading -> ProgressBar()
        memberList.loadState.append is LoadState.Loading -> Unit
        memberList.loadState.append is LoadState.Error -> Unit
    }
}

/**
 * One member row with thumbnail, title, subtitle and an optional checkbox. isLoading covers the
 * content with placeholders.
 */
@Composable
fun MemberListItem(
    item: ProfileListItem,
    onClick: (item: ProfileListItem) -> Unit,
    onCheckedChange: (checked: Boolean) -> Unit,
    isLoading: Boolean = false,
    showCheckbox: Boolean = true
) {

    // subtitleCreator is invoked only when subtitle is null. If both are null, subText is null and
    // the caption stays empty.
    val subText = item.subtitle ?: item.subtitleCreator?.invoke()
    // The whole row, padding included, passes item to onClick. The checkbox has its own handler.
    Row(
        modifier = Modifier
            .background(color = MaterialTheme.colors.surface)
            .fillMaxWidth()
            .clickable {
                onClick(item)
            }
            .padding(
                horizontal = dimensionResource(id = R.dimen.app_padding),
                vertical = 10.dp
            ),

        verticalAlignment = Alignment.CenterVertically
    ) {

        // The thumbnail gets a plain placeholder, while the texts below use a shimmer highlight.
        Box(modifier = Modifier.placeholder(visible = isLoading)) {
            Thumbnail(
                item,
                Profile.Size.SMALL
            )
        }

        Column(modifier = Modifier
            .padding(start = 16.dp)
            .weight(1f)) {

            // A null title becomes an empty string before it goes through fromHtml and is
            // flattened to a plain String.
            Text(
                text = (item.title ?: "").fromHtml().toString(),
                modifier = Modifier
                    .padding(bottom = 4.dp)
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.shimmer()),
                color = MaterialTheme.colors.onSurface,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.body1
            )
            Text(
                text = (subText ?: "").fromHtml().toString(),
                modifier = Modifier
                    .placeholder(visible = isLoading, highlight = PlaceholderHighlight.shimmer()),
                color = AppTheme.colors.primary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = MaterialTheme.typography.caption
            )
        }

        // checked mirrors item.isChecked, and enabled follows canUnCheck, so a false value locks
        // the box in its current state. The new checked value goes to onCheckedChange.
        if (showCheckbox) {
            Checkbox(
                checked = item.isChecked,
                onCheckedChange = onCheckedChange,
                enabled = item.canUnCheck,
            )
        }
    }

}

/**
 * Fills all the space it is given and centres an indeterminate spinner.
 */
@Composable
fun ProgressBar() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        CircularProgressIndicator()
    }
}

/**
 * Shows a warning notice for a search that found no rows, with a message chosen by chatType.
 */
@Composable
fun SearchEmptyState(
    chatType: ChatType,
    onOpenBrowser: () -> Unit
) {

    // getText keeps any styling from the string resource in the CharSequence that LinkText
    // receives. GROUP and DM get their own messages, and COMMUNITY_MANAGEMENT and any other type
    // fall back to search_no_results.
    val text = when (chatType) {
        ChatType.GROUP -> LocalContext.current.getText(R.string.header_search_no_groups)
        ChatType.DM -> LocalContext.current.getText(R.string.header_search_no_contact)
        else -> LocalContext.current.getText(R.string.search_no_results)
    }
        Box(
            modifier = Modifier
                .padding(horizontal = 16.dp)
        ) {
            NoticeView(NoticeView.NoticeColor.WARNING) {
                LinkText(text, onOpenBrowser)
            }
        }


}

/**
 * A horizontal strip of chips for the current selection. Tapping a chip passes its user to
 * removeMember.
 */
@Composable
fun SelectedUsersChipGroup(
    selectedUsers: Set<ProfileListItem>,
    removeMember: (item: ProfileListItem) -> Unit,
) {
    val listState = rememberLazyListState()

    // Scroll to the end whenever the list size changes
    LaunchedEffect(selectedUsers.size) {
        // Example: going from 2 chips to 3 restarts the effect and scrolls to index 3. The effect
        // also runs on first composition.
        listState.scrollToItem(selectedUsers.size)
    }

    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(id = R.dimen.app_padding)),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp) // Space between chips
    ) {
        // Chip order follows the iteration order of the selectedUsers set.
        items(selectedUsers.toList(), key = { it.hashCode() }) { user ->
            UserChip(user = user, onRemove = removeMember)
        }
    }
}

/**
 * The chip never shows as selected. A tap anywhere on it, not only on the close icon, calls
 * onRemove with this user.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun UserChip(
    user: ProfileListItem,
    onRemove: (ProfileListItem) -> Unit
) {
    FilterChip(
        selected = false,
        onClick = { onRemove(user) },
        modifier = Modifier.padding(horizontal = 2.dp), // Add margin between chips
        shape = RoundedCornerShape(5.dp),
        colors = ChipDefaults.filterChipColors(
            backgroundColor = MaterialTheme.colors.secondary,
            contentColor = MaterialTheme.colors.surface
        ),
        trailingIcon = {
            Icon(
                Icons.Default.Close,
                contentDescription = null
            )
        },
    ) {
        // A null title shows as an empty chip label.
        Text(
            text = user.title ?: "",
            maxLines = 1,
            style = MaterialTheme.typography.caption
        )
    }
}
