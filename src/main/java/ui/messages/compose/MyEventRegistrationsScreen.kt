/*
 * Shows the event registrations held by MyEventRegistrationsViewModel as a scrolling list of
 * cards, with a modal bottom sheet for contacting the organizer or confirming a cancellation. The
 * public composable collects the view model's flows and keeps two saveable values, which sheet
 * content to show and which registration id it is for. It then wraps a Scaffold in a
 * ModalBottomSheetLayout. A card's callbacks set those values and open the sheet; the sheet reads
 * them back to pick its content. Two effects pop the screen when a successful load returns no
 * registrations and show a snackbar on errors. Status extensions at the end map a registration
 * status to badge colour type and label text.
 */
package ui.messages.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import app.di.GlobalDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistration
import com.ixretec.ixretec.api.model.EventRegistrationStatus
import com.ixretec.ixretec.api.model.ExternalAttendee
import com.ixretec.ixretec.api.model.UserAttendee
import app.compose.AppTheme
import ui.registration.steps.EventAttendeeList
import com.ixretec.ixretec.compose.SIZE
import com.ixretec.ixretec.compose.StatusBadge
import com.ixretec.ixretec.compose.TYPE
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.compose.BottomSheetContent
import com.ixretec.ixretec.ui.messages.event_registration.MyEventRegistrationsViewModel
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.MoneyFormatter
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch

/**
 * Wires the view model's state to the sheet and the list. Values flow one way: the card callbacks
 * write bottomSheetContent and inputValue, and the sheetContent lambda reads them on the next
 * recomposition. Each callback sets this state before launching show(), so the sheet opens with
 * the matching content.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun MyEventRegistrationsScreen(
    viewModel: MyEventRegistrationsViewModel,
    navController: NavController,
) {
    val event by viewModel.eventFlow.collectAsState(initial = Event())
    val eventRegistrationsFlow by viewModel.eventRegistrations.collectAsState()
    // The value collected from viewModel.communityManagers is later passed as the profiles list of
    // the contact-organizer sheet.
    val registrationStatusFlow by viewModel.communityManagers.collectAsState()
    // The value collected from viewModel.registrationStatus drives the error snackbar and the
    // cancel sheet's showDivider flag.
    val communityManagersState by viewModel.registrationStatus.collectAsState()

    // rememberSaveable keeps the chosen sheet content across configuration changes; null means no
    // content has been chosen yet, and the sheet then renders nothing.
    var bottomSheetContent by rememberSaveable { mutableStateOf<BottomSheetContent?>(null) }
    // Holds the id of the registration picked for cancellation; set together with
    // CancelRegistration and looked up again when the sheet composes.
    var inputValue by rememberSaveable { mutableStateOf<String?>(null) }
    val context = LocalContext.current
    val scrollState = rememberScrollState()
    val scaffoldState = remember { SnackbarHostState() }
    val modalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    val coroutineScope = rememberCoroutineScope()

    // Back closes the open sheet instead of leaving the screen
    BackHandler(modalBottomSheetState.isVisible) {
        // hide() is a suspend function, so it needs a coroutine; the handler is enabled only while
        // the sheet is visible, so otherwise back falls through to normal navigation.
        coroutineScope.launch { modalBottomSheetState.hide() }
    }

    // Keyed on the flow object, so collection starts once and runs for the life of this
    // composition, separately from collectAsState above. Each SUCCESS emission whose data is an
    // empty list pops the screen, e.g. after the last registration is deleted. Null data fails the
    // == true check and does not pop.
    LaunchedEffect(viewModel.eventRegistrations) {
        viewModel.eventRegistrations.collect { registrations ->
            if (registrations.status == Resource.Status.SUCCESS && registrations.data?.isEmpty() == true) {
                navController.popBackStack()
            }
        }
    }

    // Keyed on the status value, so it reruns only when the status changes. A second ERROR
    // emission with the same status shows no new snackbar until the status has left ERROR and come
    // back.
    LaunchedEffect(communityManagersState.status) {
        if (communityManagersState.status == Resource.Status.ERROR) {
            // SERVER_ERROR and NOTFOUND share the error_404 message; a null error or any other
            // type gets the generic message.
            val message = when (communityManagersState.error?.errorType) {
                Resource.ErrorType.SERVER_ERROR,
                Resource.ErrorType.NOTFOUND,
                -> context.getString(R.string.error_404)
                else -> context.getString(R.string.error_generic)
            }
            // showSnackbar suspends until the snackbar is dismissed; a status change cancels this
            // effect and so the wait.
            scaffoldState.showSnackbar(message)
        }
    }

    ModalBottomSheetLayout(
        sheetState = modalBottomSheetState,
        sheetContent = {
            when (bottomSheetContent) {
                // Passes the current event and the collected profiles; tapping a profile navigates
                // to that account.
                BottomSheetContent.ContactOrganizer ->
                    ContactEventOrganizerBottomSheet(
                        event = event,
                        profiles = registrationStatusFlow,
                        onNavigateAccount = { accountId -> navController.navigate(GlobalDirections.account(accountId)) },
                    )
                // The registration is found by id in the latest data, not captured when the icon
                // was tapped. If inputValue is null or the id is no longer in the list, for
                // example after a refresh, the sheet content is empty.
                BottomSheetContent.CancelRegistration -> {
                    val registrationId = inputValue
                    if (registrationId != null) {
                        val eventRegistration = eventRegistrationsFlow.data?.find { registration ->
                            registration.id == registrationId
                        }
                        if (eventRegistration != null) {
                            // Attendees are converted through the view model and passed as a set.
                            // The divider shows only while registrationStatus is LOADING.
                            CancelEventRegistrationBottomSheet(
                                eventRegistrationAttendees = viewModel.toProfileListItems(eventRegistration.attendees).toSet(),
                                showDivider = communityManagersState.status == Resource.Status.LOADING,
                                onCancelRegistration = {
                                    viewModel.deleteEventRegistration(
                                        event = event,
                                        eventRegistration = eventRegistration,
                                    )
                                    coroutineScope.launch { modalBottomSheetState.hide() }
                                },
                            )
                        }
                    }
                }
                else -> Unit
            }
        },
    ) {
        // The top bar gets the same scrollState as the list, so its elevation follows how far the
        // list is scrolled.
        Scaffold(
            modifier = Modifier.fillMaxSize(),
            topBar = {
                MyEventRegistrationTopAppBar(scrollState) { navController.popBackStack() }
            },
            snackbarHost = { SnackbarHost(scaffoldState) },
        ) { innerPadding ->
            MyEventRegistrationsScreen(
                event = event,
                modifier = Modifier.padding(innerPadding),
                eventRegistrations = eventRegistrationsFlow.data.orEmpty(),
                scrollState = scrollState,
                onPaidClick = {
                    bottomSheetContent = BottomSheetContent.ContactOrganizer
                    coroutineScope.launch { modalBottomSheetState.show() }
                },
                onCancelClick = { registrationId ->
                    inputValue = registrationId
                    bottomSheetContent = BottomSheetContent.CancelRegistration
                    coroutineScope.launch { modalBottomSheetState.show() }
                },
            )
        }
    }
}

/**
 * Private overload with the same name, picked by its parameters. It renders one Card per
 * registration inside one scrolling Column. All cards are composed at once, not lazily.
 */
@Composable
private fun MyEventRegistrationsScreen(
    event: Event,
    modifier: Modifier = Modifier,
    eventRegistrations: List<EventRegistration>,
    onPaidClick: () -> Unit,
    onCancelClick: (String) -> Unit,
    scrollState: ScrollState = rememberScrollState(),
) {
    Column(
        modifier =
            modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .background(AppTheme.colors.background)
                .padding(horizontal = dimensionResource(R.dimen.activity_horizontal_margin)),
    ) {
        // Iterates in list order; an empty list shows an empty column. The outer screen pops in
        // that case once a load succeeds.
        eventRegistrations.forEach { registration ->
            Card(
                modifier = Modifier.fillMaxWidth().padding(vertical = 12.dp),
                shape = RoundedCornerShape(8.dp),
                elevation = 0.dp,
            ) {
                Column(
                    verticalArrangement = Arrangement.spacedBy(24.dp),
                    modifier = Modifier.fillMaxSize().padding(24.dp),
                ) {
                    // Converts attendees into ProfileListItems for the participant list.
                    // UserAttendee takes id, name and image from its account and the subtitle from
                    // its entity's address line. ExternalAttendee uses its email as the id and has
                    // no subtitle or image. Any other subtype becomes a placeholder with an empty
                    // id. Every item is typed ACCOUNT.
                    val attendees = registration.attendees.map {
                        when (it) {
                            is UserAttendee -> ProfileListItem(
                                id = it.accountEntity.account.id,
                                title = it.accountEntity.account.name,
                                subtitle = it.accountEntity.entity.addressLine,
                                image = it.accountEntity.account.image,
                                profileType = ProfileListItem.TYPE.ACCOUNT,
                            )
                            is ExternalAttendee -> ProfileListItem(
                                id = it.email,
                                title = it.name,
                                subtitle = null,
                                image = null,
                                profileType = ProfileListItem.TYPE.ACCOUNT,
                            )
                            else -> ProfileListItem(
                                id = "",
                                title = "Fallback Attendee",
                                subtitle = null,
                                image = null,
                                profileType = ProfileListItem.TYPE.ACCOUNT,
                            )
                        }
                    }

                    // The header depends on the event, not the registration. Paid events show a
                    // status badge and a QR icon that opens the contact sheet. Free events show
                    // the registration number and, with permission, a cancel icon.
                    if (event.isPaid()) {
                        PaidEventContent(registration, onPaidClick)
                    } else {
                        FreeEventContent(registration, onCancelClick)
                    }
                    EventRegistrationContent(registration)
                    RegistrationSummaryContent(event, attendees)
                }
            }
        }
    }
}

/**
 * Emits four label and value columns straight into the caller's Column, so they pick up its 24dp
 * spacing.
 */
@Composable
private fun EventRegistrationContent(registration: EventRegistration) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.common_status),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            HtmlUtils.fromHtml(registration.fromAccount.name).toString(),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.createdAt),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            registration.createdAt.format(DateTimeFormatter.ofLocalizedDateTime(FormatStyle.MEDIUM, FormatStyle.SHORT)),
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.registration_prefixNumber),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            registration.registrationPrefixNumber,
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Text(
            stringResource(R.string.description),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
        Text(
            registration.comment.takeUnless { it.isNullOrEmpty() } ?: "-",
            color = MaterialTheme.colors.onSurface,
            style = MaterialTheme.typography.body2,
        )
    }
}

/**
 * Header for registrations of free events: the registration number on the left and, when allowed,
 * a cancel icon on the right.
 */
@Composable
private fun FreeEventContent(
    registration: EventRegistration,
    onCancelClick: (String) -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            Text(
                registration.registrationPrefixNumber,
                style = MaterialTheme.typography.h6,
            )
            // The cancel icon appears only when the registration's permissions contain this exact
            // string. Without it, the user cannot open the cancel sheet from this card.
            if (registration.permissions.contains("event_registration.delete")) {
                Icon(
                    painterResource(id = R.drawable.ic_cancel_subscription),
                    contentDescription = "cancel event registration",
                    modifier = Modifier.clickable { onCancelClick(registration.id) },
                )
            }
        }
    }
}

@Composable
private fun MyEventRegistrationTopAppBar(
    scrollState: ScrollState,
    onBackClick: () -> Unit,
) {
    // Title and back icon come from MyEventRegistrationsComposables. Elevation is 0dp at the top
    // and 4dp once the list has scrolled by any amount.
    TopAppBar(
        title = MyEventRegistrationsComposables.titleComposable,
        navigationIcon = {
            IconButton(onClick = onBackClick, content = MyEventRegistrationsComposables.backIconComposable)
        },
        backgroundColor = MaterialTheme.colors.surface,
        elevation = if (scrollState.value > 0) 4.dp else 0.dp,
    )
}

/**
 * Header for registrations of paid events: a status badge from the extensions below, a QR icon
 * that opens the contact-organizer sheet, and the registration number underneath.
 */
@Composable
private fun PaidEventContent(
    registration: EventRegistration,
    onPaidClick: () -> Unit,
) {
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        Row(
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
            modifier = Modifier.fillMaxWidth(),
        ) {
            // Label and colour type both come from registration.status, so they always describe
            // the same status.
            StatusBadge(
                stringResource(registration.status.toStatusLabelRes()),
                registration.status.toStatusType(),
                SIZE.NORMAL,
            )
            Icon(
                painterResource(id = R.drawable.ic_qr_code),
                contentDescription = "my registration info",
                modifier = Modifier.clickable { onPaidClick() },
            )
        }
        Text(
            registration.registrationPrefixNumber,
            style = MaterialTheme.typography.h6,
        )
    }
}

/**
 * Lists participants and, for paid events, a total equal to the attendee count times the unit
 * price.
 */
@Composable
private fun RegistrationSummaryContent(
    event: Event,
    attendees: List<ProfileListItem>?,
) {
    Column {
        Text(
            stringResource(R.string.participants),
            modifier = Modifier.padding(bottom = 8.dp),
            color = AppTheme.colors.textSecondary,
            fontWeight = FontWeight.Bold,
            style = MaterialTheme.typography.subtitle2,
        )
        // A null list skips the attendee list, but the paid total still renders and counts zero
        // attendees.
        if (attendees != null) {
            EventAttendeeList(
                selectedMembers = attendees.toSet(),
                event = event,
            )
        }
        if (event.isPaid()) {
            Divider(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                color = colorResource(R.color.divider),
                thickness = 1.dp,
            )
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
            ) {
                Text(
                    stringResource(R.string.total),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
                val quantity = attendees?.size ?: 0
                // This step expects a paid event to carry pricing.pricePerUnit; if pricing is
                // null, the !! throws. A value that does not parse as a number counts as 0.0.
                // Example: 3 attendees at "12.50" give 37.5; 3 at "abc" give 0.0.
                val unitPrice = event.pricing?.pricePerUnit!!.value.toDoubleOrNull() ?: 0.0
                val total = quantity * unitPrice
                val currency = event.pricing?.pricePerUnit!!.currency
                // The total is formatted with the price's own currency; the quantity is not shown
                // separately.
                Text(
                    MoneyFormatter.formatCurrency(total, currency),
                    modifier = Modifier.align(Alignment.Bottom),
                    color = MaterialTheme.colors.onSurface,
                    fontWeight = FontWeight.Bold,
                    style = MaterialTheme.typography.body2,
                )
            }
        }
    }
}

/**
 * Maps status to the badge colour type. The when has no else branch, so adding an
 * EventRegistrationStatus value will not compile until it is mapped here.
 */
fun EventRegistrationStatus.toStatusType(): TYPE =
    when (this) {
        EventRegistrationStatus.REGISTERED -> TYPE.POSITIVE
        EventRegistrationStatus.CANCELLED -> TYPE.NEGATIVE
        EventRegistrationStatus.PENDING -> TYPE.WARNING
    }

/**
 * Returns a string resource id for the badge label, called through stringResource in
 * PaidEventContent. Like toStatusType, this mapping must cover every status value.
 */
fun EventRegistrationStatus.toStatusLabelRes(): Int =
    when (this) {
        EventRegistrationStatus.REGISTERED -> R.string.event_registration_status_registered_title
        EventRegistrationStatus.CANCELLED -> R.string.error_event_canceled
        EventRegistrationStatus.PENDING -> R.string.invoice_status_pending_title
    }
