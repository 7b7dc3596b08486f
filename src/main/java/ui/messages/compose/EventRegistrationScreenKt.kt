/*
 * Builds the event registration screen as a state-driven Compose UI: the public
 * EventRegistrationScreen collects the RegistrationState flow from EventRegistrationViewModel and
 * chooses its content from the subtype. A Form state shows a three-page multi-step form
 * (attendees, comment, confirmation), an Ongoing state shows the checkout confirmation, and a flag
 * on Form lays the add-attendee screen over the form with a scale animation. User actions are sent
 * to the view model, and the next state it emits triggers the side effects here: error snackbars,
 * opening a checkout URL, and on Success passing the event to SelectedEventViewModel and popping
 * the back stack. While a registration is in progress, system back and the top bar's back button
 * both call the view model's revertStep instead of leaving.
 */
package ui.messages.compose

import android.content.Context
import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.scaleOut
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material.AlertDialog
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.SnackbarHost
import androidx.compose.material.SnackbarHostState
import androidx.compose.material.Text
import androidx.compose.material.TopAppBar
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ArrowBack
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.MonetaryValue
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationForm
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.Form
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.Ongoing
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.OngoingCheckout
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.OngoingRegistration
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.ErrorHandling
import com.ixretec.ixretec.ui.messages.event_registration.RegistrationState.Success
import com.ixretec.ixretec.ui.messages.event_registration.EventRegistrationViewModel
import com.ixretec.ixretec.ui.messages.event_registration.SelectedEventViewModel
import com.ixretec.ixretec.util.MoneyFormatter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.compose.AppButton
import app.compose.AppTheme
import app.compose.AppTextButton
import app.form.compose.MultiStepFormLayout
import ui.registration.steps.AddAttendeesView
import ui.registration.steps.CommentStepView
import ui.registration.steps.ConfirmationStepView

/**
 * Shown while the Form state has showCanceledDialog set; the OK button and a dismissal outside the
 * dialog both call onDismiss.
 */
@Composable
private fun CheckoutCanceledAlertDialog(onDismiss: () -> Unit) {
    AlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AppButton(onClick = onDismiss) { Text(stringResource(android.R.string.ok)) }
        },
        title = { Text(stringResource(R.string.checkout_canceled_title)) },
        text = { Text(stringResource(R.string.checkout_canceled_message)) },
    )
}

/**
 * Footer used only for paid events: a centered caption followed by the Stripe logo, both tinted
 * with the theme's primary color.
 */
@Composable
private fun CheckoutSection() {
    Column(
        modifier = Modifier.fillMaxWidth().padding(top = 14.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(R.string.checkout_powered_by),
                modifier = Modifier.padding(end = 4.dp),
                color = AppTheme.colors.primary,
                style = MaterialTheme.typography.caption
            )
            Icon(
                painter = painterResource(id = R.drawable.ic_stripe),
                contentDescription = "stripe logo",
                modifier = Modifier.padding(top = 4.dp),
                tint = AppTheme.colors.primary
            )
        }
    }
}

/**
 * The confirm button calls onCancel before onDiscard, so the caller's revertStep runs before the
 * screen is popped; the cancel button and a dismissal outside the dialog only call onCancel.
 */
@Composable
private fun DiscardChangesAlertDialog(onCancel: () -> Unit, onDiscard: () -> Unit) {
    AlertDialog(
        onDismissRequest = onCancel,
        confirmButton = {
            AppButton(onClick = {
                onCancel()
                onDiscard()
            }) { Text(stringResource(R.string.discard)) }
        },
        dismissButton = {
            AppTextButton(onClick = onCancel) {
                Text(stringResource(android.R.string.cancel))
            }
        },
        text = { Text(stringResource(R.string.discard_changes_message)) },
    )
}

@Composable
fun EventRegistrationScreen(
    navController: NavController,
    viewModel: EventRegistrationViewModel,
    resultViewModel: SelectedEventViewModel,
    onOpenCheckoutUrl: (url: String) -> Unit,
) {
    // Every effect, back handler and content branch below reads this single state, and its subtype
    // decides which of them are active.
    val uiState by viewModel.uiState.collectAsState()
    // Shared by the top bar, whose elevation depends on it, and by the add-attendee overlay.
    val scrollState = rememberScrollState()
    val context = LocalContext.current
    val snackbarHostState = remember { SnackbarHostState() }
    val coroutineScope = rememberCoroutineScope()

    // Keyed on the whole state, so it restarts for each new state value and cancels whatever the
    // previous run was still doing.
    LaunchedEffect(uiState) {
        when (uiState) {
            is ErrorHandling -> {
                (uiState as ErrorHandling).errorMessage?.let { message ->
                    coroutineScope.launch { snackbarHostState.showSnackbar(message = message) }
                    // The snackbar is launched in the screen's scope instead of inside this
                    // effect, because dismissError emits a new state, which restarts the effect
                    // and would cancel a snackbar shown from it. With a null message the error
                    // state is left as it is.
                    viewModel.dismissError()
                }
            }

            is Success -> {
                // The event is handed to the shared result view model before popping, so it is set
                // before this screen leaves the back stack.
                resultViewModel.selectEvent((uiState as Success).event)
                navController.popBackStack()
            }

            else -> Unit // do nothing
        }
    }

    // Keyed on a Boolean, so the URL opens once when the state becomes OngoingCheckout; a later
    // OngoingCheckout with a different URL does not reopen it, but the checkout button below can.
    LaunchedEffect(uiState is OngoingCheckout) {
        val checkoutUrl = (uiState as? OngoingCheckout)?.checkoutUrl
        if (checkoutUrl != null)
            onOpenCheckoutUrl(checkoutUrl)
    }

    // Enabled only while the add-attendee overlay is shown. This handler and the next have
    // opposite conditions on showAttendeesRegistrationScreen, so at most one of them is active at
    // a time.
    BackHandler(enabled = (uiState as? Form)?.showAttendeesRegistrationScreen == true) {
        viewModel.clearCheckoutState()
    }

    // Leaving with selected attendees or a running registration asks for confirmation first
    BackHandler(
        enabled = (uiState is OngoingRegistration || uiState is OngoingCheckout ||
            (uiState as? Form)?.form?.attendees?.isNotEmpty() == true) &&
            (uiState as? Form)?.showAttendeesRegistrationScreen != true
    ) {
        // When neither handler is enabled, back goes to whatever callback the activity has
        // registered beneath these.
        viewModel.revertStep()
    }

    Scaffold(
        modifier = Modifier.fillMaxSize(),
        snackbarHost = { SnackbarHost(hostState = snackbarHostState) },
        topBar = {
            EventRegistrationTopAppBar(
                scrollState = scrollState,
                onBack = {
                    if (uiState is OngoingRegistration || uiState is OngoingCheckout ||
                        (uiState as? Form)?.form?.attendees?.isNotEmpty() == true
                    ) {
                        // Same test as the second BackHandler, minus the overlay check.
                        viewModel.revertStep()
                    } else {
                        // Nothing has been entered yet, so the screen is left without a prompt.
                        navController.popBackStack()
                    }
                },
            )
        },
    ) { paddingValues ->
        when (val state = uiState) {
            is Form -> RegistrationFormView(
                state,
                paddingValues,
                viewModel,
                uiState,
                coroutineScope,
                snackbarHostState,
                context
            )

            is Ongoing -> ConfirmationStepView(
                onCheckout = {
                    if (state is OngoingCheckout) onOpenCheckoutUrl(state.checkoutUrl)
                    else viewModel.confirmCheckout()
                },
                onCancel = { viewModel.cancelCheckout() },
            )

            else -> Unit
        }

        // Any of the three states can raise the discard prompt. Cancel only calls revertStep,
        // while Discard calls revertStep and then pops this screen.
        if ((uiState as? Form)?.showDiscardChangesAlertDialog == true ||
            (uiState as? OngoingRegistration)?.showDiscardChangesAlertDialog == true ||
            (uiState as? OngoingCheckout)?.showDiscardChangesAlertDialog == true
        ) DiscardChangesAlertDialog(
            onCancel = { viewModel.revertStep() },
            onDiscard = { navController.popBackStack() },
        )
    }

    // Composed after the Scaffold, so the overlay is drawn on top of the form.
    AnimatedVisibility(
        visible = (uiState as? Form)?.showAttendeesRegistrationScreen == true,
        enter = scaleIn(),
        exit = scaleOut()
    ) {
        // During the exit animation this content still composes after uiState has left Form. The
        // failed cast then returns early and renders nothing.
        val formState = uiState as? Form ?: return@AnimatedVisibility
        AddAttendeeRegistrationEventScreen(
            viewModel,
            formState,
            scrollState,
            { viewModel.clearCheckoutState() },
            { viewModel.clearCheckoutState() }
        )
    }
}

@Composable
private fun EventRegistrationTopAppBar(
    scrollState: ScrollState,
    onBack: () -> Unit,
) {
    val containerColor = MaterialTheme.colors.surface
    // The bar stays flat at the top and rises to 4.dp once the content is scrolled by any amount.
    val elevation = if (scrollState.value > 0) 4.dp else 0.dp
    TopAppBar(
        title = {},
        navigationIcon = {
            IconButton(onClick = onBack) {
                Icon(imageVector = Icons.Default.ArrowBack, contentDescription = stringResource(R.string.back))
            }
        },
        modifier = Modifier.padding(bottom = 24.dp),
        backgroundColor = containerColor,
        elevation = elevation,
    )
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun RegistrationFormView(
    state: Form,
    paddingValues: PaddingValues,
    viewModel: EventRegistrationViewModel,
    uiState: RegistrationState,
    coroutineScope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
) {
    // Three pages, matching branches 0 to 2 in canProceed and pageContent. initialPage only
    // applies when the state is first remembered, so a later change to initialFormPage does not
    // move the pager.
    val pagerState = rememberPagerState(initialPage = state.initialFormPage) { 3 }
    // Resolves to the private overload below through its parameter list. An initial page above 0
    // marks the registration as being edited and shows the edit hint.
    EventRegistrationScreen(
        event = state.event,
        isEditing = state.initialFormPage > 0,
        form = state.form,
        pagerState = pagerState,
        modifier = Modifier.padding(paddingValues),
        attendees = state.getAttendeeProfiles(),
        pricePerSpot = state.event.pricing?.pricePerUnit,
        onComment = { viewModel.setComment(it) },
        onSubmit = { viewModel.submitEventRegistration() },
        isSubmitting = (uiState as? Form)?.isSubmitting ?: false,
        canProceed = { page ->
            when (page) {
                // The attendees page can only be left with at least one attendee selected
                0 -> if (viewModel.hasAttendees()) {
                    true
                } else {
                    // Returning false keeps the pager on page 0, and the snackbar explains why.
                    coroutineScope.launch {
                        snackbarHostState.showSnackbar(context.getString(R.string.error_no_attendees_selected))
                    }
                    false
                }

                1 -> true
                // The final page leaves the submit decision to the view model. Any page outside
                // 0..2 is treated as invalid.
                2 -> viewModel.canSubmit()
                else -> false
            }
        },
        onAddAttendee = {
            viewModel.clearCheckoutState()
        },
    )

    // Dismissing the canceled-checkout notice resets the attendee selection.
    if (state.showCanceledDialog) CheckoutCanceledAlertDialog(
        onDismiss = { viewModel.resetAttendeeSelection() }
    )
}

/**
 * Returns the registration title alone when there is no price. Otherwise it returns the title
 * followed by " • " and the total for all attendees.
 */
@Composable
fun getFormattedTotalAmountText(
    pricePerSpot: MonetaryValue?,
    attendeesCount: Int,
): String {
    return if (pricePerSpot != null) {
        // A value that does not parse counts as 0.0, so the total shows as zero instead of
        // failing. For example, a value of "12.50" with 3 attendees gives 37.5, which is formatted
        // in the price's currency.
        val energyUnitAmount = pricePerSpot.value.toDoubleOrNull() ?: 0.0
        val formattedAmount = MoneyFormatter.formatCurrency(
            value = attendeesCount * energyUnitAmount,
            currency = pricePerSpot.currency
        )
        stringResource(R.string.title_registration).plus(
            " • "
        ).plus(
            formattedAmount
        )
    } else stringResource(R.string.title_registration)
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
private fun EventRegistrationScreen(
    event: Event,
    isEditing: Boolean,
    form: EventRegistrationForm,
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    attendees: Set<ProfileListItem>,
    pricePerSpot: MonetaryValue?,
    onComment: (String) -> Unit,
    onSubmit: () -> Unit,
    isSubmitting: Boolean,
    canProceed: (page: Int) -> Boolean,
    onAddAttendee: () -> Unit,
) {
    val nestedScrollModifier = modifier.nestedScroll(rememberNestedScrollInteropConnection())
    // Paid events change the submit button's text and icon and add the Stripe footer. Free events
    // use the plain registration title with no icon and no footer.
    val formIcon = if (event.isPaid()) painterResource(id = R.drawable.ic_money) else null
    val formTitle = if (event.isPaid()) stringResource(id = R.string.title_checkout)
    else stringResource(id = R.string.title_event_registration)
    // Paid events are checked out through Stripe
    val footer: (@Composable () -> Unit)? = if (event.isPaid()) {
        { CheckoutSection() }
    } else null
    // The edit hint header appears only when the form opened past the first page.
    val header: (@Composable () -> Unit)? = if (isEditing) {
        { Text(stringResource(R.string.event_registration_edit_hint)) }
    } else null

    // Recomputed on each recomposition, so the shown total follows the number of selected
    // attendees.
    val subtitle = getFormattedTotalAmountText(pricePerSpot, attendees.size)
    // Each page is checked with canProceed before moving on, and the linear progress style is used
    // while a submission runs.
    MultiStepFormLayout(
        modifier = nestedScrollModifier,
        isPageValid = canProceed,
        onSubmit = onSubmit,
        submitButtonText = formTitle,
        submitIcon = formIcon,
        stepName = { subtitle },
        pagerState = pagerState,
        pageContent = { page ->
            when (page) {
                // Adding an attendee calls onAddAttendee, which the caller wires to
                // clearCheckoutState, the same call the overlay's back handler makes.
                0 -> AddAttendeesView(attendees, onAddAttendee)

                1 -> CommentStepView(
                    registrationForm = form,
                    onSetComment = onComment
                )

                2 -> ConfirmationStepView(event, attendees, form.comment)
            }
        },
        header = header,
        footer = footer,
        showProgress = true,
        isLinearProgress = isSubmitting,
    )

}
