/*
 * Shows one request-form submission in detail: header fields, status, approval-step indicators,
 * per-question answers, status-transition buttons, replies and a menu for cancelling or editing.
 * onCreate postpones the shared-element enter transition and builds the reply adapter once per
 * fragment instance. onViewCreated attaches observers on RequestSubmissionViewModel that rebuild
 * the dynamic rows on every submission emission, and onRefresh asks that view model to reload
 * using the navigation argument's submissionId. Permission and cancel-transition changes
 * invalidate the options menu, whose prepare step reads those same LiveData values. Results from
 * other screens arrive through a back-stack entry's saved state and two StateFlows, and each one
 * ends in a snackbar and a reply refresh.
 */
package com.ixretec.ixretec.ui.forms

import com.google.android.material.transition.MaterialContainerTransform
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.children
import androidx.fragment.app.viewModels
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.ApprovalStepStatus
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.forms.create.SubmissionResultViewModel
import com.ixretec.ixretec.ui.messages.ProgressViewModel
import com.ixretec.ixretec.ui.messages.ReplyAdapter
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.survey.SurveyAnswerFormatter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.dpToPx
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.button.MaterialButton
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.ButtonBinding
import com.ixretec.ixretec.ui.forms.FragmentRequestSubmissionBinding
import app.ui.binding.TableRowBinding
import datetime.DateTimeHelper
import app.ui.findAllViewsWithTag
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.GlobalDirections
import replies.ReplyViewHandler

class ViewRequestSubmissionFragment :
    ViewRequestSubmissionHiltBase<FragmentRequestSubmissionBinding>(R.layout.fragment_request_submission) {
    /**
     * This view model is scoped to the request_submission_forms_fragment nav graph, so other
     * destinations in that graph share it. actionsViewModel is per fragment, and progressViewModel
     * is per activity.
     */
    private val submissionViewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.request_submission_forms_fragment)
    private val actionsViewModel: RequestSubmissionViewModel by viewModels()
    /**
     * Uses the same nav-graph scope as submissionViewModel, so a state set by another destination
     * in that graph reaches the collector at the end of onViewCreated.
     */
    private val createViewModel: SubmissionResultViewModel by hiltNavGraphViewModels(R.id.request_submission_forms_fragment)
    private val progressViewModel: ProgressViewModel by activityViewModels()


    @Inject
    lateinit var analytics: FirebaseAnalytics
    private val args: ViewRequestSubmissionFragmentArgs by navArgs()
    /**
     * Created in onCreate rather than per view, so one adapter instance serves every view this
     * fragment inflates and is handed to ReplyViewHandler each time.
     */
    private lateinit var replyAdapter: ReplyAdapter

    /**
     * onRefresh toggles the spinner on this layout.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentRequestSubmissionBinding {
        return FragmentRequestSubmissionBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until a non-null submission has been bound, so the shared
        // element animates into filled-in content. If the load fails instead, it is started on the
        // error.
        postponeEnterTransition()
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            // A scrim colour of 0 is fully transparent, so no dimming layer is drawn behind the
            // morphing container.
            scrimColor = 0
            setAllContainerColors(requireContext().resolveColorAttr(R.attr.themeColorPrimary))
        }

        replyAdapter = ReplyAdapter(
            replyListener = object : ReplyActionListener {
                // The reply listener closures call findNavController and read args only when
                // invoked, so they need the fragment attached at click time, not at construction.
                override fun onCompanyClicked(company: Company) =
                    findNavController().navigate(
                        GlobalDirections.company(
                            entityId = company.id
                        )
                    )

                override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) {
                    findNavController().navigate(
                        ActionRequestSubmissionViewFragmentDirections.actionToNestedReplyFragment(
                            replyId = reply.id,
                            focusReplyField = focusReplyField,
                            submissionId = args.submissionId
                        )
                    )
                }

                override fun onAccountSelected(account: Account) =
                    findNavController().navigate(
                        GlobalDirections.account(
                            accountId = account.id
                        )
                    )

                override fun onReplyDeleted(reply: Reply) = navigateToDeleteReply(reply)

                // The observer is bound to the fragment's own lifecycle, not the view's. Loading
                // and success are ignored, and only errors are surfaced.
                override fun onReplyEdited(reply: Reply) =
                    actionsViewModel.archiveReply(reply).observe(this@ViewRequestSubmissionFragment,
                        object : ResourceObserver<Resource<Void>>() {
                            override fun onLoading(resource: Resource<Void>) {
                            }

                            override fun onSuccess(resource: Resource<Void>) {
                            }

                            override fun onError(resource: Resource<Void>) {
                                handleResourceError(resource)
                            }
                        })

                override fun onReplyLiked(reply: Reply) {
                    CompanyListDialogFragment.newReplyInstance(
                        reply,
                        CompanyListDialogFragment.ListType.LIKES
                    ).show(childFragmentManager, "fragment_interest_list")
                }

                override fun onReplyReported(reply: Reply) {
                    // This follows the same pattern as onReplyEdited: the result of removeReply is
                    // observed only to surface errors through handleResourceError.
                    actionsViewModel.removeReply(reply).observe(this@ViewRequestSubmissionFragment,
                        object : ResourceObserver<Resource<Void>>() {
                            override fun onError(resource: Resource<Void>) {
                                handleResourceError(resource)
                            }

                            override fun onLoading(resource: Resource<Void>) {

                            }

                            override fun onSuccess(resource: Resource<Void>) {

                            }

                        })
                }
            }
        )
    }

    /**
     * Navigation happens only when the reply's permission list holds the exact string
     * "replyowner.delete.reply". Otherwise the tap does nothing and shows no message.
     */
    private fun navigateToDeleteReply(reply: Reply) {
        if (reply.permissions.contains("replyowner.delete.reply")) {
            findNavController().navigate(GlobalDirections.replyActionsSheet(replyId = reply.id))
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.header.toolbar
        setupActionBar(toolbar)
        setupMenu()
        val inflater = LayoutInflater.from(requireContext())
        val replyListTitle = binding.statsSection.title
        replyListTitle.show()
        // The name is "submission" followed by the id (for id 42, "submission42"). It serves as
        // the shared-element key that the container transform animates into.
        ViewCompat.setTransitionName(binding.swipeRefreshLayout, "submission" + args.submissionId)
        submissionViewModel.query.observe(viewLifecycleOwner) {
        }
        // Declared outside the observer, so the value persists between emissions. It is recomputed
        // only when a non-null submission arrives and is read at the end of every emission.
        var shouldReload = false
        actionsViewModel.submission.observe(viewLifecycleOwner) { submission ->
            if (submission != null) {
                // The transition starts before the views below are filled. They are filled in the
                // same main-thread callback, before the first frame is drawn.
                startPostponedEnterTransition()
                val submissionTableRow = binding.reportTable
                // The name "form_" plus the form id must match the shared element that the edit
                // menu item passes in FragmentNavigatorExtras.
                ViewCompat.setTransitionName(submissionTableRow, "form_" + submission.requestForm.id)
                binding.statusText.text = HtmlUtils.fromHtml(submission.requestForm.name)
                binding.totalText.text = submission.submissionPrefixNumber
                binding.nameText.text = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm")
                    .format(submission.createdAt)
                val account = submission.account
                val company = submission.company
                // Produces the account and company names as one line separated by " | ". Each part
                // is parsed from HTML first so markup in either name is rendered, not shown raw.
                binding.phoneText.text = TextUtils.concat(
                    HtmlUtils.fromHtml(account.name),
                    " | ",
                    HtmlUtils.fromHtml(company.name)
                )
                binding.statusRow.show()
                // The status chip is styled from the submission's status on every emission, so a
                // status change after a refresh recolours it.
                StatusColors.applyStatus(binding.status, submission.status)

                //Set up the process bar
                val approvalFlows = submission.approvalFlow
                // A null flow list hides the indicator strip. A non-null but empty list clears it
                // and adds no indicators.
                if (approvalFlows == null) {
                    binding.approvalFlow.hide()
                } else {
                    // Indicators are rebuilt from scratch because this observer runs again on
                    // every refresh; without the clear, each emission would append another set.
                    binding.approvalFlow.removeAllViews()
                    for (approvalFlow in approvalFlows) {
                        val indicator = ImageView(context)
                        val layoutParams = LinearLayout.LayoutParams(
                            ViewGroup.LayoutParams.WRAP_CONTENT,
                            ViewGroup.LayoutParams.WRAP_CONTENT
                        )
                        layoutParams.marginStart =
                            indicator.context.dpToPx(8f)
                        indicator.layoutParams = layoutParams
                        indicator.background =
                            ContextCompat.getDrawable(
                                indicator.context,
                                R.drawable.request_approval_status_indicator
                            )
                        // Each step's state is encoded in two view flags that the shared
                        // background drawable receives: APPROVED is enabled and selected,
                        // partially approved is selected only, PENDING is neither, DECLINED is
                        // enabled only. Any other status keeps the ImageView defaults. The partial
                        // check comes before the PENDING check, so a step that meets both is shown
                        // as partially approved.
                        if (approvalFlow.status === ApprovalStepStatus.APPROVED) {
                            indicator.isEnabled = true
                            indicator.isSelected = true
                        } else if (approvalFlow.isPartiallyApproved()) {
                            indicator.isEnabled = false
                            indicator.isSelected = true
                        } else if (approvalFlow.status === ApprovalStepStatus.PENDING) {
                            indicator.isEnabled = false
                            indicator.isSelected = false
                        } else if (approvalFlow.status === ApprovalStepStatus.DECLINED) {
                            indicator.isEnabled = true
                            indicator.isSelected = false
                        }
                        binding.approvalFlow.addView(indicator)
                    }

                    // set up click on process bar to show the approval statuses dialog
                    binding.status.isClickable = true
                    // The listener captures this emission's submission, and a later emission
                    // replaces it. The id is passed to the approval-status bottom sheet.
                    binding.buttonBar.setOnClickListener { v: View? ->
                        findNavController().navigate(
                            ActionRequestSubmissionViewFragmentDirections.actionToRequestSubmissionApprovalStatusBottomSheet(
                                submission.id
                            )
                        )
                    }
                }

                //Remove all previous answers after the update
                for (turnoverAnswerRow in submissionTableRow.findAllViewsWithTag("turnover_question_row")) {
                    binding.reportTable.removeView(turnoverAnswerRow)
                }
                //Dynamically add created questions and answers under the base static ones
                val questions = submission.requestForm.questions
                // Questions are added in form order. A question with no matching answer still gets
                // a row, with its right-hand text left as inflated.
                if (questions != null) {
                    for (question in questions) {
                        val questionAnswerRow = TableRowBinding.inflate(inflater)
                        questionAnswerRow.leftText.text =
                            HtmlUtils.fromHtml(question.question)
                        // Takes the first answer whose questionId equals the question id. A null
                        // answer list behaves like no match.
                        val answer = submission.submissionAnswers?.find { answer ->
                            answer.questionId == question.id
                        }
                        answer?.let {
                            SurveyAnswerFormatter.bindAnswer(
                                requireContext(),
                                question,
                                it,
                                questionAnswerRow.rightText
                            )
                        }
                        binding.reportTable.addView(questionAnswerRow.root)
                    }
                }
                // Checks the nav-graph query before updateQuery runs. For example, on the first
                // submission of a fresh graph the query is null, so shouldReload is true and
                // onRefresh follows. A later emission finds the query already set, and no extra
                // reload is triggered.
                shouldReload = submissionViewModel.query.value == null
                submissionViewModel.updateQuery(
                    communityId = submission.communityId,
                    serviceId = submission.serviceId
                )
            }
            // A null submission (nothing loaded yet) always triggers a load. This is how the first
            // fetch starts when the view is created.
            if (submission == null || shouldReload) onRefresh()
        }

        // Invalidating the menu reruns onPrepareMenu, which reads these permissions to decide
        // which items to show.
        actionsViewModel.permissions.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        }
        // An empty transition list hides the whole wrapper. Otherwise the buttons are rebuilt to
        // match the latest list exactly.
        actionsViewModel.statusTransitions.observe(viewLifecycleOwner) { transitions ->
            if (transitions.isEmpty()) {
                binding.changeStatusWrapper.hide()
            } else {
                binding.changeStatusWrapper.show()
                // Remove any existing buttons
                binding.transitionButtons.children.filterIsInstance<MaterialButton>().toList()
                    .forEach {  binding.transitionButtons.removeView(it) }

                val buttonIds =  arrayListOf<Int>()
                transitions.forEach { transition ->
                    val button = ButtonBinding.inflate(inflater, binding.transitionButtons, false)
                    button.root.text = transition.label
                    // The submission id is read from the LiveData when the button is tapped, not
                    // when it is built, so it reflects the latest emission.
                    button.root.setOnClickListener { v: View? ->
                        findNavController().navigate(
                            ActionRequestSubmissionViewFragmentDirections.actionToConfirmWorkflowStatusDialog(
                                transition,
                                actionsViewModel.submission.value!!.id
                            )
                        )
                    }
                    // Each button needs a real view id, because the Flow helper references its
                    // members by id.
                    val id = View.generateViewId()
                    button.root.id = id
                    button.root.tag = "transition_button"
                    binding.transitionButtons.addView(button.root)
                    buttonIds.add(id)
                }

               // The Flow helper receives exactly the ids generated in this pass, in list order.
               // This replaces any ids it held from an earlier rebuild.
               binding.tagFlow.setReferencedIds(buttonIds.toIntArray())
                binding.tagFlow.invalidate()
            }
        }
        // The cancel menu item is shown only while this value is non-null, so each change must
        // re-run onPrepareMenu.
        actionsViewModel.cancelTransition.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
        }
        // This handler takes the shared view model, adapter and the two reply bindings. The only
        // fragment-specific behaviour it receives is the analytics event logged with the
        // submission id when a reply is saved.
        ReplyViewHandler(
            viewModel = actionsViewModel,
            viewLifecycleOwner = viewLifecycleOwner,
            replyAdapter = replyAdapter,
            replyListBinding = binding.statsSection,
            replyBoxBinding = binding.summarySection,
            scrollView = binding.scrollView,
            onReplySave = {
                analytics.logEvent(
                    "save_reply",
                    bundleOf("item_id" to args.submissionId)
                )
            }
        )
        // add an observer to show a success message when a status is changed
        val navEntry = findNavController().getBackStackEntry(R.id.requestFragment)
        // getBackStackEntry throws if requestFragment is not on the back stack, so this screen
        // must be reached through it. The check runs on each ON_RESUME of that entry, after a
        // result has been written into its saved state.
        val lifecycleEventObserver =
            LifecycleEventObserver { source: LifecycleOwner?, event: Lifecycle.Event ->
                if (event == Lifecycle.Event.ON_RESUME &&
                    navEntry.savedStateHandle.contains("status_success")
                ) {
                    // A true flag refreshes replies and shows the snackbar once, because the key
                    // is removed right after. A stored false leaves the key in place, so it is
                    // seen again on every later resume.
                    if (navEntry.savedStateHandle.get<Boolean>("status_success") == true) {
                        replyAdapter.refresh()
                        navEntry.savedStateHandle.remove<Boolean>("status_success")
                        Snackbar.make(binding.transitionButtons, R.string.transaction_results, Snackbar.LENGTH_SHORT).show()
                    }
                }
            }
        navEntry.lifecycle.addObserver(lifecycleEventObserver)
        // The entry observer uses this view's binding and adapter. Removing it when the view is
        // destroyed stops it from firing for a view that no longer exists while the back-stack
        // entry lives on.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { source: LifecycleOwner?, event: Lifecycle.Event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                navEntry.lifecycle.removeObserver(
                    lifecycleEventObserver
                )
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts from the flow's current value on return.
            // That is why the success state is cleared after handling, or it would be handled
            // again.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                createViewModel.state.collect { state ->
                    if (state.isSuccess) {
                        Snackbar.make(binding.root, R.string.form_updated, Snackbar.LENGTH_SHORT)
                            .show()
                        replyAdapter.refresh()
                        createViewModel.clear()
                    }
                }
            }
        }
        // Show a confirmation once a reply was saved
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // This follows the same pattern with the activity-scoped progress state.
                // hideLoading is called after a success has been shown and the replies refreshed.
                progressViewModel.uiState.collect { state ->
                    if (state.isSuccess) {
                        Snackbar.make(binding.root, getString(R.string.reply_saved), Snackbar.LENGTH_SHORT)
                            .show()
                        replyAdapter.refresh()
                        progressViewModel.hideLoading()
                    }
                }
            }
        }
    }


    private fun setupMenu() {
        // Tying the provider to viewLifecycleOwner removes the menu when the view is destroyed, so
        // a recreated view does not add a second copy.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(
                menu: Menu,
                menuInflater: MenuInflater
            ) {
                // Add menu items here
                menuInflater.inflate(R.menu.menu_request_submission, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val cancelSubmission = menu.findItem(R.id.menu_cancel_submission)
                val editSubmission = menu.findItem(R.id.menu_edit_submission)
                val permissions = actionsViewModel.permissions.value
                // Cancel is offered only when both conditions hold: the permission string is
                // present and a cancel transition exists. A null permission list hides both items.
                if ((permissions != null
                            && permissions.contains("request_forms.submission.status.cancel") && actionsViewModel.cancelTransition.value != null)
                ) {
                    cancelSubmission.isVisible = true
                    cancelSubmission.isEnabled = true
                } else {
                    cancelSubmission.isVisible = false
                    cancelSubmission.isEnabled = false
                }
                val permissionsForEdit = actionsViewModel.permissions.value
                if ((permissionsForEdit != null
                            && permissionsForEdit.contains("request_forms.submission.edit"))
                ) {
                    editSubmission.isVisible = true
                    editSubmission.isEnabled = true
                } else {
                    editSubmission.isVisible = false
                    editSubmission.isEnabled = false
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Handle the menu selection
                return when (menuItem.itemId) {
                    R.id.menu_cancel_submission -> {
                        // Ask for confirmation before cancelling the submission
                        val transition = actionsViewModel.cancelTransition.value
                        val submission = actionsViewModel.submission.value
                        findNavController().navigate(
                            ActionRequestSubmissionViewFragmentDirections.actionToConfirmWorkflowStatusDialog(
                                transition!!,
                                submission!!.id
                            )
                        )
                        true
                    }

                    R.id.menu_edit_submission -> {
                        val submissionTableRow = binding.reportTable
                        val selectedSubmission = actionsViewModel.submission.value
                        // The extras pair the report table with the same "form_" name set in the
                        // submission observer, so the edit screen can animate from it.
                        val extras =
                            FragmentNavigatorExtras(submissionTableRow to "form_" + selectedSubmission?.requestForm?.id)
                        val submission = actionsViewModel.submission.value
                        findNavController().navigate(
                            ActionRequestSubmissionViewFragmentDirections.actionToCreateSubmissionFragment(
                                formId = submission!!.requestForm.id,
                                submissionId = submission.id
                            ), extras
                        )
                        // Returning true marks the selection as handled. Unknown ids return false
                        // so other menu providers can handle them.
                        true
                    }


                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }


    /**
     * Each call observes a new refresh result for the lifetime of the current view.
     * The spinner stays on only during LOADING, and errors go to handleResourceError.
     */
    override fun onRefresh() {
        // Only the status of each emitted resource is read here.
        actionsViewModel.refreshSubmission(args.submissionId)
            .observe(viewLifecycleOwner) { resource ->
                swipeRefreshLayout.isRefreshing =
                    resource.status == Resource.Status.LOADING
                if (resource.status == Resource.Status.ERROR) {
                    // An error counts as finishing the load for the transition as well.
                    startPostponedEnterTransition()
                    handleResourceError(resource)
                }
            }
    }
}
