/*
 * Builds a screen for picking members to add to a group chat, with a search field, chips for the
 * current picks, and a paged list of candidates. AddChatGroupMemberScreen reads state from
 * AddGroupChatMemberViewModel and passes it, with callbacks that call back into that view model,
 * to a stateless content composable. Search text goes to setSearchQuery, and the view model's
 * searchResults flow is rendered as a lazy paged list. List toggles select or remove a member,
 * while chip taps and the back action only remove or clear. A top bar shows the running count and
 * an Add button that calls onSubmit.
 */
package app.chat.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import androidx.paging.compose.itemKey
import androidx.navigation.NavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.ui.chat.AddGroupChatMemberViewModel
import com.ixretec.ixretec.ui.chat.getChatType
import kotlinx.coroutines.flow.Flow
import app.compose.AppTextButton
import app.compose.AppTheme
import app.compose.SearchInput

@Composable
fun AddChatGroupMemberScreen(
    navController: NavController,
    viewModel: AddGroupChatMemberViewModel,
    onSubmit: () -> Unit,
    onOpenBrowser: () -> Unit
) {
    // Each collectAsState call recomposes the screen when that view model flow emits, and
    // communityName needs an initial value while the others do not.
    val searchQuery by viewModel.searchQuery.collectAsState()
    val communityName by viewModel.communityName.collectAsState(initial = "")
    val totalCount by viewModel.totalCount.collectAsState()
    // The chat type is read once per composition and is used only to pick what the empty-search
    // state shows.
    val chatType = viewModel.channel.getChatType()

    // Arguments after searchResults are positional, so totalCount becomes selectionCount and
    // communityName becomes query; reordering the content parameters would silently swap them.
    AddChatGroupMemberContent(
        searchResults = viewModel.searchResults,
        viewModel.selectedMembers,
        chatType,
        totalCount,
        { user ->
            if (user.isChecked) viewModel.removeMember(user) else viewModel.selectMember(user)
        },
        { user ->
            viewModel.removeMember(user)
        },
        communityName,
        searchQuery,
        { query ->
            viewModel.setSearchQuery(query)
        },
        onSubmit,
        {
            // The selection is cleared in the view model before the back stack is popped.
            viewModel.clearMembers()
            navController.popBackStack()
        },
        onOpenBrowser
    )
}

@Composable
private fun AddChatGroupMemberContent(
    searchResults: Flow<PagingData<ProfileListItem>>,
    selectedMembers: Map<String, ProfileListItem>,
    chatType: ChatType,
    selectionCount: Int,
    onMemberSelectionToggled: (ProfileListItem) -> Unit,
    onMemberClick: (ProfileListItem) -> Unit,
    query: String?,
    searchQuery: String?,
    onSearchChange: (String) -> Unit,
    onSubmit: () -> Unit,
    onBack: () -> Unit,
    onOpenBrowser: () -> Unit
) {
    // The list and the empty-state check both read this one collected paging instance, so they
    // always see the same item count.
    val lazyPagingItems: LazyPagingItems<ProfileListItem> =
        searchResults.collectAsLazyPagingItems()
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AddGroupChatMemberTopAppBar(
                counts = selectedMembers.size,
                selectionCount = selectionCount,
                onBack,
                onSubmit
            )
        }
    ) { paddingValues ->
        Column {
            // The upper Box holds the scrollable header, and the lower Box takes the remaining
            // height through weight(1f), so the paged list scrolls on its own below it.
            Box {
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .verticalScroll(rememberScrollState()),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    Spacer(modifier = Modifier.height(8.dp))
                    SearchInput(
                        text = searchQuery,
                        onSearch = onSearchChange,
                    )
                    // Chips come from the map values, and tapping one calls onMemberClick, which
                    // only removes the member and never toggles.
                    SelectedUsersChipGroup(
                        selectedUsers = selectedMembers.values.toSet(),
                        removeMember = onMemberClick
                    )
                    // The community name is shown when present, and the hint string is used only
                    // when query is null.
                    Text(
                        text = query ?: stringResource(id = R.string.search_members_hint),
                        modifier = Modifier.padding(start = 20.dp),
                        color = MaterialTheme.colors.onSurface,
                        style = MaterialTheme.typography.subtitle1
                    )
                    Spacer(modifier = Modifier.height(16.dp))
                    // The empty state needs both zero loaded items and a non-null search query, so
                    // a null query never shows it, even when nothing has loaded.
                    if (lazyPagingItems.itemCount == 0 && searchQuery != null) {
                        SearchEmptyState(
                            chatType = chatType,
                            onOpenBrowser = onOpenBrowser
                        )
                    }
                }
            }
            Box(
                modifier = Modifier.weight(1f)
            ) {
                AddMembersList(
                    memberList = lazyPagingItems,
                    onMemberSelectionToggled = onMemberSelectionToggled,
                )
            }
        }
    }
}

/**
 * counts is the size of the selected-members map and decides whether Add is enabled, while
 * selectionCount comes from the view model's totalCount and only feeds the caption.
 */
@Composable
private fun AddGroupChatMemberTopAppBar(
    counts: Int,
    selectionCount: Int,
    onBack: () -> Unit,
    onSubmit: () -> Unit
) {
    TopAppBar(
        backgroundColor = MaterialTheme.colors.surface,
        title = {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.add_members_title),
                    color = MaterialTheme.colors.onSurface,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1
                )
                // The caption subtracts one from selectionCount, so a totalCount of 5 renders as
                // "4/75", and 0 renders as "-1/75".
                Text(
                    text = "${selectionCount - 1}/75",
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.caption
                )
            }
        },
        navigationIcon = {
            IconButton(onClick = { onBack() }, content = {
                Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = null)
            })
        },
        actions = {
            AppTextButton(
                onClick = onSubmit,
                modifier = Modifier.padding(4.dp),
                enabled = (counts > 0),
                content = {
                    Text(text = stringResource(id = R.string.add))
                }
            )
        }
    )
}

/**
 * Renders one row per paged item and can add optional trailing content, with no header of its own.
 */
@Composable
fun AddMembersList(
    memberList: LazyPagingItems<ProfileListItem>,
    onMemberSelectionToggled: (ProfileListItem) -> Unit,
    modifier: Modifier = Modifier,
    content: (@Composable () -> Unit)? = null,
) {
    LazyColumn(
        modifier = modifier
    ) {
        // Keys come from itemKey() so rows keep their state across page loads, and a null item at
        // an index, such as a page not yet loaded, returns early and renders nothing for that
        // slot.
        items(
            count = memberList.itemCount,
            key = memberList.itemKey()
        ) { index ->
            val addMember = memberList[index] ?: return@items
            // Both callbacks toggle selection; the first forwards whatever item MemberListItem
            // passes, and the second uses the item captured for this row.
            MemberListItem(
                addMember,
                { onMemberSelectionToggled(it) },
                { onMemberSelectionToggled(addMember) }
            )
        }
        // When content is given, it is added once as a single item after every member row.
        content?.let {
            item {
                it()
            }
        }
    }
}
