/*
 * Builds the screen for picking event attendees, wired to an EventRegistrationViewModel and the
 * current RegistrationState.Form. The public entry reads the search query, the paged search
 * results and the chosen attendees, then hands them to a private body together with callbacks that
 * all point back at the view model. The body stacks a search field, a horizontal strip of chosen
 * attendees and a paged member list, swapping the list for a text notice once the attendee count
 * equals the limit. A local searchOpen flag, shared by the back handler, the external-guest row
 * and the animated dialog, controls when the external attendee dialog is visible.
 */
package ui.messages.compose

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ScrollState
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
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.lazy.rememberLazyListState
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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.paging.PagingData
import androidx.paging.compose.collectAsLazyPagingItems
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState
import kotlinx.coroutines.flow.Flow
import event.EventUserChip
import app.compose.AppButton
import app.compose.AppTheme
import app.compose.SearchInput
import app.chat.compose.AddMembersList

@Composable
fun AddAttendeeRegistrationEventScreen(
    viewModel: EventRegistrationViewModel,
    uiState: RegistrationState.Form,
    scrollState: ScrollState,
    onAddAttendees: () -> Unit,
    onClickBack: () -> Unit
) {
    // Collected as Compose state, so every new query from the view model recomposes the screen and
    // the search field.
    val searchQuery by viewModel.searchQuery.collectAsState()
    val searchList = viewModel.searchList
    val selectedCount = uiState.attendeeCount
    val maxAttendees = uiState.maxAttendees
    // The same set feeds the top bar count, the chip strip and the external dialog.
    val attendees = uiState.getAttendeeProfiles()


    // A null query is shown as empty text. In the member list toggle, a profile whose isChecked is
    // true goes to addAttendee, and any other profile goes to selectAttendee.
    AddAttendeeRegistrationEventBody(
        searchList = searchList,
        scrollState = scrollState,
        attendeeCount = selectedCount,
        maxAttendees = maxAttendees,
        searchQuery = searchQuery ?: "",
        attendees = attendees,
        onSelect = viewModel::selectAttendee,
        onAdd = viewModel::addAttendee,
        onQueryChange = viewModel::setSearchQuery,
        onToggle = { if (it.isChecked) viewModel.addAttendee(it) else viewModel.selectAttendee(it) },
        onAddAttendees = onAddAttendees,
        onClickBack = onClickBack
    )


}

@Composable
private fun AddAttendeeRegistrationEventBody(
    searchList: Flow<PagingData<ProfileListItem>>,
    scrollState: ScrollState,
    attendeeCount: Int,
    maxAttendees: Int?,
    searchQuery: String,
    attendees: Set<ProfileListItem>,
    onSelect: (ProfileListItem) -> Unit,
    onAdd: (ProfileListItem) -> Unit,
    onQueryChange: (String) -> Unit,
    onToggle: (ProfileListItem) -> Unit,
    onAddAttendees: () -> Unit,
    onClickBack: () -> Unit
) {
    // Kept with remember, so it lasts across recompositions of this body but starts as false each
    // time the body enters composition.
    val searchOpen = remember { mutableStateOf(false) }
    val items = searchList.collectAsLazyPagingItems()
    // Only enabled while the dialog is showing, so back closes the dialog first. Back presses at
    // other times are not handled here.
    BackHandler(enabled = searchOpen.value) {
        searchOpen.value = false
    }
    // Unlike the list, the top bar counts attendees.size, so its button turns on as soon as the
    // set has one entry.
    Scaffold(
        modifier = Modifier.fillMaxSize(),
        topBar = {
            AddEventAttendeesTopAppBar(
                attendeeCount = attendees.size,
                scrollState = scrollState,
                onAddAttendees = onAddAttendees,
                onClickBack = onClickBack
            )
        }
    ) {
        Column {
            Box {
                // Only this inner column takes the Scaffold padding and its own vertical scroll.
                // The member list below sits outside it.
                Column(
                    modifier = Modifier
                        .padding(it)
                        .verticalScroll(rememberScrollState())
                ) {
                    Spacer(modifier = Modifier.height(12.dp))
                    SearchInput(searchQuery, onQueryChange)
                    // The chips report taps through onAdd, not through onToggle, so tapping a
                    // chosen attendee always calls addAttendee.
                    SelectedUsersList(attendees = attendees,
                        onToggle = onAdd,)
                }
            }

            // The member list is only shown while the attendee limit has not been reached
            if (maxAttendees == null || attendeeCount != maxAttendees) {
                // weight(1f) lets the member list fill the height the search column leaves. For
                // example, with maxAttendees 5 the list shows at counts 0 to 4 and is replaced by
                // the notice at 5, while a null limit always shows the list.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .padding(top = 8.dp)
                ) {
                    // The trailing lambda passes the external-guest row to AddMembersList, and
                    // tapping that row opens the dialog.
                    AddMembersList(items, onToggle) {
                        AddExternalGuestView(
                            onClick = { searchOpen.value = true },
                        )
                    }
                }
            } else {
                Text(
                    text = stringResource(2131952306),
                    modifier = Modifier.padding(
                        horizontal = dimensionResource(2131165266),
                        vertical = 8.dp
                    ),
                    color = AppTheme.colors.textSecondary,
                    style = MaterialTheme.typography.body2
                )
            }
        }
        // Emitted after the column, so the dialog is drawn over the list and animates by scaling
        // in and out.
        AnimatedVisibility(
            visible = searchOpen.value,
            enter = scaleIn(),
            exit = scaleOut()
        ) {
            AddExternalAttendeesDialog(
                attendees,
                { external ->
                    onSelect(external)
                    // The dialog closes right after a pick, so only one external attendee is
                    // chosen per opening.
                    searchOpen.value = false
                },
                { searchOpen.value = false }
            )
        }
    }

}

@Composable
private fun AddEventAttendeesTopAppBar(
    attendeeCount: Int,
    scrollState: ScrollState,
    onAddAttendees: () -> Unit,
    onClickBack: () -> Unit
) {


    // The title, back icon and button label come from shared singleton lambdas rather than lambdas
    // built on each call.
    TopAppBar(
        title = AddAttendeeRegistrationEventScreenSingletons.titleContent,
        navigationIcon = {
            IconButton(onClick = onClickBack, content = AddAttendeeRegistrationEventScreenSingletons.backIconContent)
        },

        actions = {
            AppButton(
                modifier = Modifier.padding(4.dp),
                enabled = attendeeCount >0,
                onClick = onAddAttendees,
                content = AddAttendeeRegistrationEventScreenSingletons.textButtonContent)

        },
        backgroundColor = MaterialTheme.colors.background,
    )
}


@Composable
private fun AddExternalGuestView(
    onClick: () -> Unit
) {
    // The whole row is clickable, not only the icon. Its horizontal padding uses the same
    // dimension resource as the chip strip and the limit notice.
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp)
            .padding(horizontal = dimensionResource(2131165266))
            .clickable { onClick() },
        verticalAlignment = Alignment.CenterVertically
    ) {
        // An empty contentDescription gives the icon no spoken label of its own, so accessibility
        // services read only the text next to it.
        Icon(
            painter = painterResource(2131231326),
            contentDescription = "",
            modifier = Modifier.padding(vertical = 8.dp),
            tint = MaterialTheme.colors.primary
        )
        Text(
            text = stringResource(2131951662),
            modifier = Modifier
                .padding(start = 16.dp)
                .padding(vertical = 8.dp),
            color = MaterialTheme.colors.primary,
            style = MaterialTheme.typography.body1
        )
    }
}


@Composable
private fun SelectedUsersList(
    attendees: Set<ProfileListItem>,
    onToggle: (ProfileListItem) -> Unit
) {
    val listState = rememberLazyListState()
    // Keyed on the set size, so the effect restarts each time an attendee is added or removed and
    // cancels any scroll still running. It then scrolls toward the last chip.
    LaunchedEffect(attendees.size) {
        listState.animateScrollToItem(attendees.size)
    }


    LazyRow(
        modifier = Modifier
            .fillMaxWidth()
            .padding(dimensionResource(2131165266)),
        state = listState,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {

        // The set is copied to a list on each recomposition, so chips appear in the set's
        // iteration order.
        items(
            attendees.toList(),
            key = { it.id } // STABLE key
        ) { item ->
            EventUserChip(
                user = item,
                onClick = onToggle
            )
        }
    }
}
