/*
 * Runs a three-page message-writing flow: the screen collects state from a form ViewModel and a
 * targeting ViewModel, runs side effects keyed on that state, and passes plain values and
 * callbacks to a content composable that holds no ViewModel. Page 0 picks a channel, page 1 a
 * message type, and page 2 shows a form chosen by the runtime type of the selected message type.
 * When canSubmit turns true, the pager moves forward one page and targeting opens for the selected
 * channel. Submission results arrive through messageState. On success the message goes to the
 * result ViewModel and the screen closes; on error a snackbar appears. The back handler, the top
 * bar arrow and success each reset the targeting page before calling onNavigateBack.
 */
package com.ixretec.ixretec.ui.message_write.compose

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.rememberScrollState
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
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.rememberNestedScrollInteropConnection
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.AppButton
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberMultiplePermissionsState
import com.google.android.gms.maps.model.LatLng
import kotlinx.coroutines.launch
import messageforms.BasicMessageForm
import messageforms.ChannelPage
import messageforms.DetailedMessageForm
import messageforms.EntityMessageForm
import messageforms.ExtendedMessageForm
import messageforms.IssueMessageForm
import messageforms.MessageTypePage
import messagetypes.BasicStateType
import messagetypes.DetailedStateType
import messagetypes.EntityStateType
import messagetypes.ExtendedStateType
import messagetypes.IssueStateType
import stepform.StepFormScaffold

/** Composable wrapper that wires ViewModels and side-effects. */
@OptIn(ExperimentalPermissionsApi::class)
@Composable
fun MessageFormScreen(
    viewModel: MessageFormViewModel,
    targetingViewModel: TargetingViewModel,
    resultViewModel: MessageWriteViewModel,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel) -> Unit,
    onRequestLocationEnabled: () -> Unit,
    onNavigateBack: () -> Unit,
) {
    // Every emission of these flows recomposes the screen; uiState decides which of the three
    // pages can render anything.
    val uiState by viewModel.uiState.collectAsState()
    val company by viewModel.selectedCompany.collectAsState()
    // accountFlow and companyFlow start at null, so account and entity are null until their first
    // emission; a null account makes isPrivate false further down.
    val account by viewModel.accountFlow.collectAsState(initial = null)
    val canSubmit by viewModel.canSubmit.collectAsState()
    val selectedChannel by viewModel.selectedChannel.collectAsState()
    val entity by viewModel.companyFlow.collectAsState(initial = null)
    val issueTypes by viewModel.issueTypes.collectAsState()
    val messageState by viewModel.messageState.collectAsState()
    val locationState by viewModel.locationState.collectAsState()
    val summaryText by targetingViewModel.querySentenceIncluding.collectAsState()
    val summaryDetailText by targetingViewModel.querySentenceExcluding.collectAsState()
    val quickList by targetingViewModel.queryResult.collectAsState()
    // listToShow starts as an empty list; it is read only as a key for the quick-list effect
    // below.
    val visibleTargets by targetingViewModel.listToShow.collectAsState(initial = emptyList())

    val snackbarHostState = remember { SnackbarHostState() }
    val context = LocalContext.current
    val coroutineScope = rememberCoroutineScope()
    // The page count is fixed at 3 and must match the page indexes handled in onValidatePage and
    // in MessageFormContent's pageContent; a new page needs all three changed.
    val pagerState = rememberPagerState(pageCount = { 3 })
    // The same scroll state drives the top bar elevation and is handed to StepFormScaffold, so the
    // bar shows a shadow once the form is scrolled past 0.
    val scrollState = rememberScrollState()

    // advance to the next page and open targeting for the selected channel
    LaunchedEffect(canSubmit) {
        // The effect restarts only when canSubmit changes, and only the change to true acts; for
        // example, going from false to true on page 0 animates to page 1.
        if (canSubmit) {
            coroutineScope.launch {
                // advancePage runs only after the scroll animation finishes, because both calls
                // are in one coroutine. The open call below does not wait for the animation.
                pagerState.animateScrollToPage(pagerState.currentPage + 1)
                viewModel.advancePage()
            }
            // With no selected channel, targeting is not opened.
            selectedChannel?.let { targetingViewModel.open(it.communityId, it.id, it.limitTargetId) }
        }
    }

    // pass the selected quick list on to the form
    LaunchedEffect(quickList, visibleTargets, uiState) {
        // Because visibleTargets and uiState are also keys, selectQuickList is called again with
        // the same quickList whenever either of them changes; a null quickList does nothing.
        quickList?.let { viewModel.selectQuickList(it) }
    }

    // uiState is a delegated property, so the type check cannot smart-cast it and the explicit
    // cast is needed to reach messageType.
    val isIssueForm = uiState is MessageFormUiState.HasSelectedMsgType &&
        (uiState as MessageFormUiState.HasSelectedMsgType).state.messageType is IssueStateType

    // load the issue types once the issue form is shown
    LaunchedEffect(isIssueForm) {
        // This runs on first composition and each time isIssueForm flips, in either direction.
        // entity is read when the effect starts, so an entity that arrives later does not trigger
        // a fetch by itself.
        if (entity != null) {
            viewModel.fetchIssueTypes(entity!!.id)
        }
    }

    // Handle message state changes
    LaunchedEffect(messageState) {
        // A null state or LOADING falls to the empty branch.
        when (messageState?.status) {
            Resource.Status.SUCCESS -> {
                // The message is handed over and targeting is reset before navigating back, so
                // both happen while this screen is still composed.
                messageState?.data?.let { resultViewModel.setMessage(it) }
                targetingViewModel.resetPage()
                onNavigateBack()
            }
            Resource.Status.ERROR -> {
                messageState?.let {
                    // The ViewModel maps the error type to a string resource id; this branch
                    // relies on an ERROR resource carrying a non-null error.
                    val str = context.getString(viewModel.getErrorMessageResId(it.error!!.errorType))
                    // showSnackbar suspends until the snackbar is dismissed; a new messageState
                    // restarts the effect and cancels the wait.
                    snackbarHostState.showSnackbar(str)
                }
            }
            else -> {}
        }
    }

    // show pending error messages once
    LaunchedEffect(uiState.errorMessage) {
        // clearErrorMessage runs only after the snackbar is gone, so the message stays in state
        // while it is shown; clearing it changes the key to null, and the restarted effect does
        // nothing.
        uiState.errorMessage?.let {
            snackbarHostState.showSnackbar(it)
            viewModel.clearErrorMessage()
        }
    }

    // allPermissionsGranted below is true only when both permissions are granted.
    val locationPermissionsState = rememberMultiplePermissionsState(
        listOf(
            "android.permission.ACCESS_COARSE_LOCATION",
            "android.permission.ACCESS_FINE_LOCATION",
        )
    )

    // the issue form on the last page needs the location
    LaunchedEffect(locationPermissionsState.revokedPermissions, pagerState.currentPage) {
        // Keyed on the revoked list as well as the page. Example: on page 2 with an issue type and
        // nothing granted, the permission request launches; once the user grants both, the revoked
        // list changes, the effect reruns, and onRequestLocationEnabled is called.
        if (pagerState.currentPage == 2 && uiState is MessageFormUiState.HasSelectedMsgType) {
            if ((uiState as MessageFormUiState.HasSelectedMsgType).state.messageType is IssueStateType) {
                if (locationPermissionsState.allPermissionsGranted) {
                    onRequestLocationEnabled()
                } else {
                    locationPermissionsState.launchMultiplePermissionRequest()
                }
            }
        }
    }

    // The system back gesture behaves the same as the top bar arrow.
    BackHandler {
        targetingViewModel.resetPage()
        onNavigateBack()
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(text = stringResource(R.string.new_message)) },
                navigationIcon = {
                    IconButton(onClick = {
                        targetingViewModel.resetPage()
                        onNavigateBack()
                    }) {
                        Icon(imageVector = Icons.Filled.ArrowBack, contentDescription = stringResource(R.string.back))
                    }
                },
                backgroundColor = MaterialTheme.colors.surface,
                elevation = (if (scrollState.value > 0) 4 else 0).dp,
            )
        },
        snackbarHost = { SnackbarHost(snackbarHostState) },
    ) { paddingValues ->
        val issueTypeList = issueTypes.data ?: emptyList()
        // SUCCESS counts as loading, so the form stays in its loading state between a successful
        // send and the screen closing.
        val isLoading = messageState?.status == Resource.Status.LOADING ||
            messageState?.status == Resource.Status.SUCCESS
        MessageFormContent(
            uiState = uiState,
            modifier = Modifier.padding(paddingValues),
            company = company,
            account = account,
            entity = entity,
            issueTypes = issueTypeList,
            summaryText = summaryText,
            summaryDetailText = summaryDetailText,
            onValidatePage = { page ->
                when (page) {
                    // Pages 0 and 1 show a snackbar on failure. It is launched in the remembered
                    // scope because this lambda is not a coroutine, and it returns false so the
                    // caller knows the page failed.
                    0 -> if (!viewModel.validateChannelPage()) {
                        // Pages 0 and 1 use the same fixed numeric string resource id for their
                        // message.
                        coroutineScope.launch { snackbarHostState.showSnackbar(context.getString(2131951969)) }
                        false
                    } else {
                        true
                    }
                    1 -> if (!viewModel.validateMsgTypePage()) {
                        coroutineScope.launch { snackbarHostState.showSnackbar(context.getString(2131951969)) }
                        false
                    } else {
                        true
                    }
                    // Page 2 shows no snackbar here and returns validateFormPage's result
                    // directly; any other index counts as invalid.
                    2 -> viewModel.validateFormPage()
                    else -> false
                }
            },
            pagerState = pagerState,
            scrollState = scrollState,
            isLoading = isLoading,
            onSelectChannel = { viewModel.selectChannel(it) },
            onClickEntityInfo = onClickEntityInfo,
            onClickSummaryLine = onClickSummaryLine,
            onClickWriteTarget = onClickWriteTarget,
            onSubmit = { viewModel.submit() },
            onSetValidationCheck = { viewModel.setValidationCheck(it) },
            onSelectMsgType = { viewModel.selectMsgType(it) },
            locationState = locationState,
            onRequestLocationEnabled = onRequestLocationEnabled,
            onLocationStateChange = { viewModel.updateLocationState(it) },
            onLocationSelected = { viewModel.setLocation(it) },
            onLocationStringChange = { viewModel.setLocationString(it) },
            onContentChange = { viewModel.updateContent(it) },
        )
    }
}

/** Paged form body: channel, message type and the type-specific form. */
@Composable
private fun MessageFormContent(
    uiState: MessageFormUiState,
    modifier: Modifier = Modifier,
    company: Company?,
    account: Account?,
    entity: CommunityEntity?,
    issueTypes: List<IssueType>,
    summaryText: CharSequence,
    summaryDetailText: CharSequence,
    onValidatePage: (Int) -> Boolean,
    pagerState: PagerState,
    scrollState: ScrollState,
    isLoading: Boolean,
    onSelectChannel: (Channel) -> Unit,
    onClickEntityInfo: (Company) -> Unit,
    onClickSummaryLine: () -> Unit,
    onClickWriteTarget: (Channel) -> Unit,
    onSubmit: () -> Unit,
    onSetValidationCheck: (() -> Boolean) -> Unit,
    onSelectMsgType: (MsgTypeEnum) -> Unit,
    locationState: LocationSelection,
    onRequestLocationEnabled: () -> Unit,
    onLocationStateChange: (LocationSelection) -> Unit,
    onLocationSelected: (LatLng) -> Unit,
    onLocationStringChange: (String) -> Unit,
    onContentChange: (MessageStateType) -> Unit,
) {
    // This connection lets scrolling inside Compose take part in nested scrolling with a hosting
    // View.
    val nestedScrollConnection = rememberNestedScrollInteropConnection()
    val context = LocalContext.current
    val focusManager = LocalFocusManager.current
    // Kept across recompositions, and the same MutableState object goes to every form, so one
    // click on the button turns hints on for whichever form is shown.
    val showValidation = remember { mutableStateOf(false) }
    val isPrivate = account?.visibility == Account.Visibility.PRIVATE
    // With no message type chosen yet, as on pages 0 and 1, the title falls back to
    // MsgTypeEnum.MESSAGE.
    val msgType = (uiState as? MessageFormUiState.HasSelectedMsgType)
        ?.state?.msgTypeItem?.msgType ?: MsgTypeEnum.MESSAGE
    val typeLabel = MsgTypeFormatter.getLabel(context, msgType).lowercase()
    // The lowercased label is passed as the format argument of a fixed numeric string resource id.
    val rawTitle = context.getString(2131952645, typeLabel)
    // Only the first character is uppercased and the rest is kept, so "abc def" becomes "Abc def".
    // The empty check keeps rawTitle[0] from throwing.
    val title = if (rawTitle.isNotEmpty()) rawTitle[0].uppercase() + rawTitle.substring(1) else rawTitle

    StepFormScaffold(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        onValidatePage = onValidatePage,
        onSubmit = onSubmit,
        title = title,
        pagerState = pagerState,
        scrollState = scrollState,
        pageContent = { page ->
            when (page) {
                // channels is read from the base state, so page 0 renders in every state.
                0 -> ChannelPage(uiState.channels, onSelectChannel = onSelectChannel)
                // Until a channel is chosen, the safe cast yields null and page 1 renders nothing.
                1 -> (uiState as? MessageFormUiState.HasSelectedChannel)?.let {
                    MessageTypePage(
                        it.channel,
                        company,
                        summaryText,
                        summaryDetailText,
                        onClickEntityInfo,
                        onClickSummaryLine,
                        onClickWriteTarget,
                        onSelectMsgType,
                    )
                }
                // Each branch re-casts form.messageType because a smart cast does not carry over
                // to the argument. The form composables take their arguments by position in
                // different orders; for example, IssueMessageForm takes showValidation before
                // onSetValidationCheck. Check each signature before reordering.
                2 -> (uiState as? MessageFormUiState.HasSelectedMsgType)?.let { selected ->
                    val form = selected.state
                    when (form.messageType) {
                        is BasicStateType -> BasicMessageForm(
                            form,
                            form.messageType as BasicStateType,
                            isPrivate,
                            onSetValidationCheck,
                            showValidation,
                            onSubmit,
                            onContentChange,
                            onClickSummaryLine,
                        )
                        is EntityStateType -> EntityMessageForm(
                            form,
                            entity,
                            form.messageType as EntityStateType,
                            isPrivate,
                            onContentChange,
                            onSetValidationCheck,
                            showValidation,
                            onSubmit,
                            onClickSummaryLine,
                        )
                        is ExtendedStateType -> ExtendedMessageForm(
                            form,
                            form.messageType as ExtendedStateType,
                            isPrivate,
                            onContentChange,
                            onSetValidationCheck,
                            showValidation,
                            onSubmit,
                            onClickSummaryLine,
                        )
                        is DetailedStateType -> DetailedMessageForm(
                            form,
                            form.messageType as DetailedStateType,
                            isPrivate,
                            onContentChange,
                            onSetValidationCheck,
                            showValidation,
                            onSubmit,
                            onClickSummaryLine,
                        )
                        is IssueStateType -> IssueMessageForm(
                            form,
                            form.messageType as IssueStateType,
                            issueTypes,
                            isPrivate,
                            onContentChange,
                            showValidation,
                            onSetValidationCheck,
                            onSubmit,
                            onClickSummaryLine,
                            locationState,
                            onRequestLocationEnabled,
                            onLocationStateChange,
                            onLocationSelected,
                            onLocationStringChange,
                        )
                        else -> Text("Unsupported message type")
                    }
                }
                else -> {}
            }
        },
        isLoading = isLoading,
        submitButton = { msgBtnModifier ->
            AppButton(
                onClick = {
                    focusManager.clearFocus()
                    onValidatePage(pagerState.currentPage)
                    // Validation hints appear once the current page has been checked, whether or
                    // not it passes. They stay on for the life of this composition, because
                    // nothing shown here resets them.
                    showValidation.value = true
                },
                modifier = msgBtnModifier,
            ) {
                // The label is the same on every page. For pages 0 and 1, a failed check shows its
                // snackbar through onValidatePage; on page 2 validateFormPage runs with no
                // snackbar from this file.
                Text(text = stringResource(R.string.next))
            }
        },
    )
}
