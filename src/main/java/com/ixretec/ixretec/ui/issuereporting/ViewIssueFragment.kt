/*
 * Shows one issue message at the top of a scrolling screen with its replies below, and offers
 * issue actions from the toolbar menu. onCreate holds back the shared-element enter transition and
 * builds the paged reply adapter. onViewCreated then starts loading and wires the view model's
 * issue, service and account data into the single-message adapter, the reply list and the menu.
 * The held-back transition is released either by showData on the next pre-draw or by the image
 * callback. Menu items and the attachment, assignee, quick-reply and workflow dialogs all read the
 * issue currently held in issueViewModel.issue. A forbidden load error turns into a dialog that
 * lets the user switch company and reload.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.app.ActivityOptionsCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.os.bundleOf
import androidx.core.util.Pair
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.RateIssue
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.auth.IssueAction
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog
import com.ixretec.ixretec.ui.messages.MessageActionListener
import com.ixretec.ixretec.ui.messages.MessageAdapter3
import com.ixretec.ixretec.ui.messages.ProgressViewModel
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyAdapter
import com.ixretec.ixretec.util.MsgTypeFormatter
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.ui.binding.MessageDetailBinding
import app.compose.AppTheme
import designsystem.IconWithText
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.thumbnail.ImageLoadCallback
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.di.GlobalDirections
import auth.IssuePermissions
import replies.ReplyViewHandler
import app.assignees.EditAssigneesDialog
import app.assignees.IssueAddFileDialogFragment
import app.assignees.WorkflowTransitionDialog

/**
 * The base list adapter only ever holds the one message (showData replaces its items with a
 * single-element list), while replies go through the separate replyAdapter that ReplyViewHandler
 * drives.
 */
class ViewIssueFragment :
    ListFragmentBase<MessageAdapter3, MessageDetailBinding, Message>(R.layout.message_detail) {

    /**
     * Scoped to this fragment, unlike listViewModel, which is shared with the other fragments of
     * the same activity; that sharing is how a successful post made on another screen reaches the
     * uiState collector in onViewCreated.
     */
    private val issueViewModel: ViewIssueViewModel by viewModels()
    private val listViewModel: ProgressViewModel by activityViewModels()
    private val navArgs: ViewIssueFragmentArgs by navArgs()
    /**
     * Created in onCreate, not per view, so one instance serves every view this fragment creates;
     * onViewCreated and the dialogs' success handlers use it and assume onCreate has already run.
     */
    private lateinit var replyAdapter: ReplyAdapter

    @Inject
    lateinit var fileDownloader: DownloadCompletionReceiver

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override val recyclerView: RecyclerView get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefresh

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageDetailBinding {
        return MessageDetailBinding.inflate(inflater, container, false)
    }

    override fun createAdapter(): MessageAdapter3 {
        // Passes in the message, file and image listener fields declared further down;
        // imageCallback is one of the two paths that release the held-back enter transition.
        return MessageAdapter3(requireContext(), messageListener, fileListener, imageCallback)
    }

    /**
     * Error handling for the issue load has three outcomes: FORBIDDEN with allowed companies shows
     * a company picker, FORBIDDEN without them shows a not-found message, and any other error type
     * is left to the base class.
     */
    override fun onResourceError(resource: Resource<out Message>) {
        // Built before the branch so that both dialog variants and the company click handler below
        // can refer to the same instance. It cannot be cancelled, so the only way out is OK, which
        // leaves the screen through back navigation.
        val d = MaterialAlertDialogBuilder(requireContext())
            .setCancelable(false)
            .setPositiveButton(R.string.ok) { _, _ ->
                requireActivity().onBackPressed()
            }
            .create()

        // The error is asserted non-null here, so this method expects to be called only with
        // resources that carry an error.
        if (resource.error!!.errorType == Resource.ErrorType.FORBIDDEN) {
            // The second check alone also rejects null, because isNullOrEmpty() is true for null;
            // an empty list, for example, falls through to the not-found message.
            if (resource.error?.errorBody?.allowedCompanies != null &&
                resource.error?.errorBody?.allowedCompanies?.isNullOrEmpty() != true) {
                val dialogLayout = LayoutInflater.from(requireContext())
                    .inflate(R.layout.dialog_forbidden_switchprofile, null)

                val progressBar = dialogLayout.findViewById<ProgressBar>(R.id.progress_bar)
                val profileListAdapter = ProfileListAdapter(
                    requireContext(),
                    object : ProfileItemListener {
                        override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                            analytics.logEvent(
                                "switch_company",
                                bundleOf("origin" to "message")
                            )
                            // The returned LiveData is observed with the view lifecycle, so it
                            // stops when the view goes away. Success closes the dialog and calls
                            // onRefresh, which reloads the issue and the paged replies under the
                            // newly selected company.
                            issueViewModel.switchCompany(
                                item.id,
                            ).observe(viewLifecycleOwner) {
                                progressBar.isVisible = it.status == Resource.Status.LOADING
                                if (it.status == Resource.Status.SUCCESS) {
                                    d.dismiss()
                                    onRefresh()
                                }
                            }
                        }
                    },
                )

                val messageTextView = dialogLayout.findViewById<TextView>(R.id.message_text_view)
                // Hidden until a company is tapped; the switchCompany observer above then drives
                // it from the LOADING status.
                progressBar.isVisible = false
                messageTextView.setText(R.string.switch_company_dialog_message)
                dialogLayout.findViewById<RecyclerView>(R.id.recycler_view).adapter = profileListAdapter

                // One list item per allowed company, kept in the order the error body lists them.
                val profileListItems: MutableList<ProfileListItem> = mutableListOf()
                for (company in resource.error.errorBody?.allowedCompanies!!) {
                    profileListItems.add(ProfileListItem.Companion.createFromCompany(company))
                }
                profileListAdapter.replaceItems(profileListItems)

                d.setView(dialogLayout)
                d.setTitle(R.string.switch_company_dialog_title)
            } else {
                d.setMessage(getString(R.string.not_found))
            }

            // Shown in both FORBIDDEN variants, after whichever view or message the branch set.
            d.show()
        } else {
            super.onResourceError(resource)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Pairs with the two startPostponedEnterTransition calls: the pre-draw hook in showData
        // and the image callback. Until one of them runs, the container transform does not start.
        postponeEnterTransition()

        // Enter and return transforms are configured the same way: drawn inside the navigation
        // host, with the toolbar excluded from the morph, no scrim, and the surface colour for
        // every container.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.toolbar, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(requireContext().resolveColorAttr(R.attr.colorSurface))
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.toolbar, true)
            scrimColor = Color.TRANSPARENT
            setAllContainerColors(requireContext().resolveColorAttr(R.attr.colorSurface))
        }

        // Reply callbacks mostly navigate. Deletion goes through a permission check, and the like
        // callback opens a list dialog rather than sending anything.
        replyAdapter = ReplyAdapter(
            object : ReplyActionListener {
                override fun onCompanyClicked(company: Company) {
                    findNavController().navigate(GlobalDirections.company(company.id))
                }

                override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) {
                    // focusReplyField is passed unchanged to the nested reply destination, so the
                    // caller decides whether that screen opens with its reply field focused.
                    findNavController().navigate(ReplyIssueDirections.actionToNestedReply(reply.id, focusReplyField))
                }

                override fun onAccountSelected(account: Account) {
                    findNavController().navigate(GlobalDirections.account(account.id))
                }

                override fun onReplyDeleted(reply: Reply) {
                    requestReplyDeletion(reply)
                }

                override fun onReplyEdited(reply: Reply) {
                    issueViewModel.unmarkReplyInteresting(reply).observe(
                        this@ViewIssueFragment,
                        object : ResourceObserver<Resource<Void>>() {
                            override fun onError(resource: Resource<Void>) {
                            }

                            override fun onLoading(resource: Resource<Void>) {
                            }

                            override fun onSuccess(resource: Resource<Void>) {
                            }
                        },
                    )
                }

                override fun onReplyLiked(reply: Reply) {
                    // Shown as a child dialog of this fragment, so it belongs to this fragment's
                    // child fragment manager.
                    val listDialog = CompanyListDialogFragment
                        .newReplyInstance(
                            reply,
                            CompanyListDialogFragment.ListType.LIKES,
                        )
                    listDialog.show(
                        childFragmentManager,
                        "fragment_interest_list",
                    )
                }

                override fun onReplyReported(reply: Reply) {
                    issueViewModel.markReplyInteresting(reply).observe(
                        this@ViewIssueFragment,
                        object : ResourceObserver<Resource<Void>>() {
                            override fun onError(resource: Resource<Void>) {
                            }

                            override fun onLoading(resource: Resource<Void>) {
                            }

                            override fun onSuccess(resource: Resource<Void>) {
                            }
                        },
                    )
                }
            },
        )
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, so the adapter releases its players while the view
        // hierarchy is still attached.
        adapter.releaseVideos()
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Pauses playback whenever the fragment leaves the foreground; the players are released
        // only in onDestroyView.
        adapter.pauseVideos()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The menu provider is registered against viewLifecycleOwner inside setupMenu, so the menu
        // is rebuilt with each new view.
        setupActionBar(
            binding.toolbar.toolbar,
        )
        setupMenu()

        val messageId = navArgs.messageId

        // The transition name has the form "message_<id>". It must equal the name of the shared
        // view on the screen this one was opened from, or the container transform has no pair to
        // animate between.
        ViewCompat.setTransitionName(binding.swipeRefresh, "message_$messageId")

        binding.replyList.title.show()

        // The flag is true only on a first creation and false when the fragment is restored from
        // saved state; onRefresh and the quick-reply handler always pass true.
        issueViewModel.reloadReplies(messageId, savedInstanceState == null)
        // Data is shown whenever it is present, whatever the status, so an ERROR that still
        // carries data both renders it and runs the error handling. Every non-LOADING status also
        // ends the view model's loading state.
        issueViewModel.issue.observe(viewLifecycleOwner) { resource ->
            if (resource.data != null) {
                // Menu visibility depends on the loaded issue, because onPrepareMenu checks for
                // IssueV2 and its permissions.
                activity?.invalidateOptionsMenu()
                showData(resource.data)
            }

            swipeRefreshLayout.isRefreshing = resource.status == Resource.Status.LOADING
            if (resource.status == Resource.Status.ERROR) {
                onResourceError(resource)
            }
            if (resource.status == Resource.Status.SUCCESS) {
                onResourceSuccess(resource)
            }

            if (resource.status != Resource.Status.LOADING) {
                issueViewModel.hideLoading()
            }
        }
        // Collected only while the view is at least STARTED; each time the shared state reports
        // success, this screen shows the post confirmation and reloads.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                listViewModel.uiState.collect {
                    if (it.isSuccess) {
                        showSnackbarText(
                            getString(R.string.post_successful),
                        )
                        onRefresh()
                    }
                }
            }
        }

        // The service and account both feed the permission checks in onPrepareMenu, so each
        // emission also invalidates the menu.
        issueViewModel.service.observe(viewLifecycleOwner) {
            adapter.setService(it)
            activity?.invalidateOptionsMenu()
        }

        issueViewModel.account.observe(viewLifecycleOwner) { account ->
            adapter.setAccount(account)
            activity?.invalidateOptionsMenu()

            // A null account still reaches the message adapter, but only a non-null one sets the
            // crash-report user id and is handed to the reply adapter.
            account?.let {
                FirebaseCrashlytics.getInstance().setUserId(account.id)
                replyAdapter.setAccount(account)
            }
        }

        // Runs again on every reply load state. It only acts when the reply list is empty and the
        // view model reports no unsaved reply text. For example, with no replies on the ACTIVITY
        // tab the compose footer is shown and the hint reads as an empty reply list, while on
        // INTERNAL the footer is hidden and the hint reads as an empty comment list.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                replyAdapter.loadStateFlow.collectLatest {
                    if (replyAdapter.itemCount < 1 &&
                        issueViewModel.hasUnsavedText().value == false
                    ) {
                        if (issueViewModel.selectedTab.value == ReplyTab.ACTIVITY) {
                            binding.replyList.composeFooter.show()
                            binding.replyBox.editTextReply.hint = getString(R.string.reply_list_empty_message)
                        } else {
                            binding.replyList.composeFooter.hide()
                            binding.replyBox.editTextReply.hint = getString(R.string.comment_list_empty_message)
                        }
                    }
                }
            }
        }

        // The tab strip and its info icon appear only when internal replies may be viewed;
        // otherwise the user stays on whatever tab the view model holds.
        issueViewModel.canViewInternalReplies.observe(viewLifecycleOwner) { canViewInternalComments ->
            if (canViewInternalComments) {
                binding.replyList.tabs.show()
                binding.replyList.icon.show()
            } else {
                binding.replyList.tabs.hide()
                binding.replyList.icon.hide()
            }
        }

        binding.replyList.icon.setOnClickListener(this::onInternalCommentsInfoClicked)

        binding.replyList.tabs.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            // A null tab logs the internal-comments event but matches neither case below, so
            // selectedTab keeps its old value.
            override fun onTabSelected(tab: TabLayout.Tab?) {
                analytics.logEvent(
                    if (tab?.position != 0) {
                        "view_internal_comments"
                    } else {
                        "view_comments"
                    },
                    null,
                )
                when (tab?.position) {
                    0 -> {
                        issueViewModel.selectedTab.value = ReplyTab.ACTIVITY
                    }
                    1 -> {
                        issueViewModel.selectedTab.value = ReplyTab.INTERNAL
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {
            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
            }
        })
        // The listener is attached before this call. If selectedTab is INTERNAL, selecting tab 1
        // fires onTabSelected, which logs "view_internal_comments" and writes INTERNAL back again.
        // If it is ACTIVITY, the first tab is normally already selected by TabLayout, so only the
        // empty onTabReselected runs.
        binding.replyList.tabs.getTabAt(
            if (issueViewModel.selectedTab.value == ReplyTab.ACTIVITY) {
                0
            } else {
                1
            },
        )?.select()

        // Hands the reply views, the scroll container and replyAdapter to ReplyViewHandler. Two
        // lambdas go with them: one logs a save event carrying the message id, and one renders a
        // Compose info footer.
        ReplyViewHandler(
            issueViewModel,
            viewLifecycleOwner,
            replyAdapter,
            binding.replyList,
            binding.replyBox,
            binding.scrollView,
            { analytics.logEvent("save_reply", bundleOf("item_id" to navArgs.messageId)) },
            {
                AppTheme {
                    // Info text depends on the currently selected reply tab
                    val selectedTab = issueViewModel.selectedTab.collectAsState().value
                    val infoText = when (selectedTab) {
                        ReplyTab.ACTIVITY -> stringResource(R.string.reply_tab_activity_info)
                        else -> stringResource(R.string.reply_tab_internal_info)
                    }
                    IconWithText(R.drawable.ic_info, 24.dp, AppTheme.colors.iconTint, null, infoText)
                }
            },
        )
    }

    override fun onRefresh() {
        // Reloads both sources: the issue through the view model, and the paged replies through
        // the adapter. Called from swipe-to-refresh, after a company switch and after a successful
        // post.
        issueViewModel.reloadReplies(navArgs.messageId, true)
        replyAdapter.refresh()
    }

    private fun onInternalCommentsInfoClicked(view: View) {
        findNavController().navigate(ReplyIssueDirections.internalCommentsInfo())
        analytics.logEvent("view_internal_comments_info", null)
    }

    private fun requestReplyDeletion(reply: Reply) {
        // Replies without this permission string are ignored, so the delete callback does nothing
        // for them.
        if (reply.permissions.contains("replyowner.delete.reply")) {
            findNavController().navigate(GlobalDirections.replyActionsSheet(reply.id))
        }
    }

    /**
     * Only file previews, company and account taps, workflow transitions, quick replies and
     * ratings do anything here; every other callback has an empty body.
     */
    private val messageListener = object : MessageActionListener {
        override fun onEventClicked(msg: Event) {
        }

        override fun onEventLongClicked(msg: Event) {
        }

        override fun onEventNavigate(msg: Event, extras: FragmentNavigator.Extras) {
        }

        // The logged item id is read from the issue currently held, so it is null if nothing has
        // loaded.
        override fun onFilePreview(file: File, v: View?, watermark: String?) {
            analytics.logEvent(
                "open_image",
                bundleOf(
                    "origin" to "full_message",
                    "item_id" to issueViewModel.issue.value?.data?.id,
                ),
            )
            // With a source view, the image opens through a scene transition whose shared element
            // is named "image"; the full-size screen needs a view with that name for the animation
            // to pair. Without a view, the same intent is started with no transition.
            if (v != null) {
                val imageIntent = Intent(v.context, FullsizeImageActivity::class.java)
                imageIntent.putExtra("file", file)
                // The watermark extra is added only when a watermark is given, so the full-size
                // screen sees no "watermark" key at all otherwise.
                watermark?.let {
                    imageIntent.putExtra("watermark", watermark)
                }
                val options =
                    ActivityOptionsCompat.makeSceneTransitionAnimation(
                        requireActivity(),
                        Pair(v, "image"),
                    )
                startActivity(imageIntent, options.toBundle())
            } else {
                val imageIntent = Intent(requireContext(), FullsizeImageActivity::class.java)
                imageIntent.putExtra("file", file)
                watermark?.let {
                    imageIntent.putExtra("watermark", watermark)
                }
                startActivity(imageIntent)
            }
        }

        override fun onQuestionClicked(msg: Question) {
        }

        override fun onMessageClicked(message: Message) {
            analytics.logEvent(
                "view_company_profile",
                bundleOf("origin" to "full_message"),
            )
            findNavController().navigate(
                GlobalDirections.company(message.company.id),
            )
        }

        override fun onQuestionAnswered(msg: Question, answerIndex: Int) {
        }

        override fun onWorkflowTransition(issue: IssueV2, transition: WorkflowTransition) {
            val dialog = WorkflowTransitionDialog.newInstance(
                issue,
                transition,
            )
            analytics.logEvent("issue_status_transition", bundleOf("item_id" to issue.id))
            // On success only the reply list is refreshed, not the issue LiveData, so the header
            // message keeps its loaded state until the next reload.
            dialog.resultCallback = (object : ResourceObserver<Resource<Void>>() {
                override fun onError(resource: Resource<Void>) {
                    showErrorSnackbar(resource)
                }

                override fun onLoading(resource: Resource<Void>) {
                }

                override fun onSuccess(resource: Resource<Void>) {
                    showSnackbar(R.string.update_successful)
                    replyAdapter.refresh()
                }
            })
            dialog.show(childFragmentManager, "status_dialog")
        }

        override fun onIssueStatusChanged(issue: Issue, newStatus: Status.StatusEnum) {
        }

        override fun onMessageReply(msg: Message) {
        }

        override fun onMessageEdit(msg: Message) {
        }

        override fun onEventAction(msg: Event) {
        }

        override fun onMessageLongClicked(msg: Message) {
        }

        override fun onMessageMenu(msg: Message, v: View) {
        }

        override fun onAccountClicked(account: Account) {
            analytics.logEvent(
                "view_user_profile",
                bundleOf("origin" to "full_message"),
            )
            findNavController().navigate(
                GlobalDirections.account(account.id),
            )
        }

        override fun onMessageDelete(msg: Message) {
        }

        override fun onQuestionLongClicked(msg: Question) {
        }

        override fun onQuickReply(issue: IssueV2, reason: QuickReplyDialog.QuickReplyAnswer) {
            quickReply(issue, reason)
        }

        override fun onRatingSubmitted(issue: IssueV2, rating: Int) {
            analytics.logEvent("issue_rate", bundleOf("item_id" to issue.id))
            // Observed with the view lifecycle, so any pending result is dropped if the view is
            // destroyed first.
            issueViewModel.rateIssue(issue, rating).observe(
                viewLifecycleOwner,
                object : ResourceObserver<Resource<RateIssue>>() {
                    override fun onError(resource: Resource<RateIssue>) {
                    }

                    override fun onLoading(resource: Resource<RateIssue>) {
                    }

                    override fun onSuccess(resource: Resource<RateIssue>) {
                    }
                },
            )
        }

        override fun onQuestionDismissed(msg: Question) {
        }
    }

    private val fileListener = object : FileListener {
        override fun onFileClicked(file: File) {
            analytics.logEvent(
                "open_attachment",
                bundleOf(
                    "origin" to "full_message",
                    "item_id" to issueViewModel.issue.value?.data?.id,
                ),
            )
            // Opening happens only after the download completes. ActivityNotFoundException,
            // meaning no app on the device handles the file, shows the unsupported-type message;
            // an IllegalArgumentException or a download failure shows the generic download error.
            fileDownloader.enqueueDownload(file, object : FileDownloadListener {
                override fun onDownloaded(filePath: String) {
                    try {
                        fileDownloader.openDownloadedFile(filePath, file)
                    } catch (e: ActivityNotFoundException) {
                        showSnackbar(R.string.unsupported_file_type)
                    } catch (e: IllegalArgumentException) {
                        showSnackbar(R.string.download_error)
                    }
                }

                override fun onError(e: Exception) {
                    showSnackbar(R.string.download_error)
                }
            })
        }

        override fun onDirectoryClicked(dir: Directory) {
        }
    }

    /**
     * Either outcome of an image load starts the held-back transition, so a failed image does not
     * leave the screen waiting for an animation that never begins.
     */
    private val imageCallback: ImageLoadCallback = object : ImageLoadCallback {
        override fun onImageLoaded() {
            startPostponedEnterTransition()
        }

        override fun onImageLoadFailed() {
            startPostponedEnterTransition()
        }
    }

    override fun showData(data: Message) {
        // The message becomes the adapter's only item. The transition then starts on the next
        // pre-draw of the root's parent, once the new content has been laid out.
        adapter.replaceItems(listOf(data))
        (binding.root.parent as? ViewGroup)?.doOnPreDraw {
            startPostponedEnterTransition()
        }
        activity?.invalidateOptionsMenu()

        (activity as AppCompatActivity).supportActionBar!!.title = MsgTypeFormatter.getLabel(requireContext(), data.msgType!!)
    }

    private fun editAssignee() {
        // Asserts the issue and its data are loaded; the assignee menu item is only shown for an
        // IssueV2, which requires loaded data.
        val dialog = EditAssigneesDialog.newInstance(issueViewModel.issue.value!!.data!!.id)
        analytics.logEvent("issue_edit_assignee", bundleOf("item_id" to issueViewModel.issue.value!!.data!!.id))
        dialog.resultCallback = (object : ResourceObserver<Resource<Void>>() {
            override fun onError(resource: Resource<Void>) {
                showErrorSnackbar(resource)
            }

            override fun onLoading(resource: Resource<Void>) {
            }

            // Closes the dialog itself on success and refreshes only the reply list.
            override fun onSuccess(resource: Resource<Void>) {
                dialog.dismiss()
                showSnackbar(R.string.edit_successful)
                replyAdapter.refresh()
            }
        })
        dialog.show(childFragmentManager, "assignee_dialog")
    }

    private fun quickReply(issue: IssueV2, reason: QuickReplyDialog.QuickReplyAnswer) {
        val dialog = QuickReplyDialog.newInstance(
            issue.id,
            reason,
        )
        analytics.logEvent("issue_quick_reply", bundleOf("item_id" to issue.id))
        dialog.callback = (object : ResourceObserver<Resource<Reply>>() {
            override fun onError(resource: Resource<Reply>) {
                showErrorSnackbar(resource)
            }

            override fun onLoading(resource: Resource<Reply>) {
            }

            // Success reloads using the issue's own id, with the same forcing flag that onRefresh
            // passes.
            override fun onSuccess(resource: Resource<Reply>) {
                dialog.dismiss()
                showSnackbar(R.string.quick_reply_success)
                issueViewModel.reloadReplies(issue.id, true)
            }
        })
        dialog.show(childFragmentManager, "assignee_dialog")
    }

    private fun addAttachment(internalAttachment: Boolean?) {
        // Asserts that issue data is present, as editAssignee does.
        val issueData = issueViewModel.issue.value!!.data!!

        val dialog = IssueAddFileDialogFragment.newInstance(
            issueData.id,
            internalAttachment,
        )
        // Only true counts as internal for the analytics event; null and false both log the
        // ordinary attachment event, while the value itself, null included, is passed to the
        // dialog unchanged.
        if (internalAttachment == true) {
            analytics.logEvent("issue_add_internal_attachment", bundleOf("item_id" to issueData.id))
        } else {
            analytics.logEvent("issue_add_attachment", bundleOf("item_id" to issueData.id))
        }
        dialog.resultCallback = (object : ResourceObserver<Resource<Void>>() {
            override fun onError(resource: Resource<Void>) {
                showErrorSnackbar(resource)
            }

            override fun onLoading(resource: Resource<Void>) {
            }

            override fun onSuccess(resource: Resource<Void>) {
                dialog.dismiss()
                showSnackbar(R.string.add_attachment_success)
                replyAdapter.refresh()
            }
        })
        dialog.show(childFragmentManager, "attachment_dialog")
    }

    private fun setupMenu() {
        val menuHost = requireActivity() as MenuHost
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed.
        // onPrepareMenu reruns after each invalidateOptionsMenu issued by the observers above.
        menuHost.addMenuProvider(
            object : MenuProvider {
                override fun onPrepareMenu(menu: Menu) {
                    val issue = issueViewModel.issue.value?.data
                    // Only an IssueV2 gets permission checks. For anything else, including no data
                    // yet, the attachment and assignee items are hidden and the internal items
                    // keep their inflated visibility.
                    if (issue is IssueV2) {
                        // Each check combines the current service, the account and the issue; any
                        // of these may still be null when the menu is prepared early.
                        val assignAttachmentAllowed = IssuePermissions.isActionPermitted(
                            IssueAction.ADD_ATTACHMENT,
                            issueViewModel.service.value,
                            issueViewModel.account.value,
                            issue,
                        )
                        menu.findItem(R.id.add_attachment).apply {
                            isVisible = assignAttachmentAllowed
                            isEnabled = assignAttachmentAllowed
                        }
                        val assignAssigneeAllowed = IssuePermissions.isActionPermitted(
                            IssueAction.ASSIGN,
                            issueViewModel.service.value,
                            issueViewModel.account.value,
                            issue,
                        )
                        menu.findItem(R.id.edit_assignees).apply {
                            isVisible = assignAssigneeAllowed
                            isEnabled = assignAssigneeAllowed
                        }
                        // Both items depend on the same permission string, and a null permissions
                        // set counts as not granted, so both are hidden.
                        menu.findItem(R.id.add_internal_attachment).isVisible =
                            issue.permissions?.contains("issue.attachments.internal.add") ?: false
                        menu.findItem(R.id.add_attachment_overflow).isVisible =
                            issue.permissions?.contains("issue.attachments.internal.add") ?: false
                    } else {
                        menu.findItem(R.id.add_attachment).isVisible = false
                        menu.findItem(R.id.edit_assignees).isVisible = false
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        // When the issue grants the internal-add permission, this item is not
                        // handled here: returning false leaves the event to other handlers, and
                        // the overflow and internal items serve for adding attachments instead.
                        R.id.add_attachment -> {
                            if (issueViewModel.issue.value?.data?.permissions?.contains(
                                    "issue.attachments.internal.add",
                                ) == true
                            ) {
                                return false
                            }
                            addAttachment(false)
                        }
                        R.id.add_internal_attachment -> addAttachment(true)
                        R.id.add_attachment_overflow -> addAttachment(false)
                        R.id.edit_assignees -> editAssignee()
                        else -> return false
                    }
                    return true
                }

                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.menu_issue_view, menu)

                    // Every inflated item that has an icon is tinted with the theme's primary text
                    // colour. mutate() keeps the tint from reaching other users of the same
                    // drawable, and nothing is tinted if the fragment has no context.
                    for (i in 0 until menu.size()) {
                        val menuItem = menu.getItem(i)
                        if (menuItem.icon != null) {
                            context?.let {
                                val color = it.resolveColorAttr(android.R.attr.textColorPrimary)
                                val wrappedDrawable = menuItem.icon?.mutate()
                                wrappedDrawable?.let { DrawableCompat.setTint(it, color) }
                                menuItem.icon = wrappedDrawable
                            }
                        }
                    }
                }
            },
            viewLifecycleOwner,
        )
    }
}
