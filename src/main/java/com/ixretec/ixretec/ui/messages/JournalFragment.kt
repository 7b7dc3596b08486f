/*
 * Shows the message timeline of the selected channel under a horizontal channel strip and a
 * Compose header that holds the pinned message, a follow button and two service buttons.
 * ChannelListViewModel supplies the channels and the active channel, and MessagesViewModel
 * supplies the messages, the account, the pinned message and the services. The messages resource
 * goes to the base class's resourceObserver, and showData is this class's hook for the list. Row
 * callbacks mostly navigate to the message screen with reply flags, while like, vote, delete and
 * rating calls return LiveData that is observed only for errors. File taps download through the
 * injected receiver, which opens the file once it is ready.
 */
package com.ixretec.ixretec.ui.messages

import android.content.ActivityNotFoundException
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.appTypography
import app.download.DownloadCompletionReceiver
import app.download.FileDownloadListener
import app.navigation.navigateToDirections
import app.navigation.navigateToDirectionsWithExtras
import app.ui.binding.ChannelsScreenBinding
import app.ui.setupActionBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Channel
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.api.model.WorkflowTransition
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import app.assignees.WorkflowTransitionDialog
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.ui.message_write.compose.MessageFormFeatureToggle
import com.ixretec.ixretec.ui.issuereporting.actions.QuickReplyDialog
import com.ixretec.ixretec.util.HtmlUtils
import javax.inject.Inject

/**
 * The journal (overview) tab: the channel slider, the pinned message and the quick buttons for the
 * alarm and Salto services above the timeline of the selected channel.
 */
class JournalFragment :
    HiltJournalListFragment<JournalAdapter, ChannelsScreenBinding, List<Message>>(R.layout.channels_screen),
    MessageInteractionListener,
    FileListener {

    /**
     * Logs the channel selection, like and issue action events below.
     */
    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    /**
     * Queues file downloads and opens them once done; it is used only by onFileClicked.
     */
    @Inject
    lateinit var downloadCompletionReceiver: DownloadCompletionReceiver

    @Inject
    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Both view models are scoped to this fragment, so they survive a configuration change but are
     * not shared with other screens.
     */
    private val viewModel: MessagesViewModel by viewModels()
    private val channelListViewModel: ChannelListViewModel by viewModels()

    /**
     * This is lazy because requireContext needs an attached fragment; the adapter is first built
     * in onViewCreated.
     */
    private val channelAdapter by lazy { ChannelAdapter(requireContext(), ::onChannelClicked) }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChannelsScreenBinding =
        ChannelsScreenBinding.inflate(inflater, container, false)

    /**
     * This fragment is passed twice, once as the MessageInteractionListener and once as the
     * FileListener, so every row callback lands in the regions below.
     */
    override fun createAdapter(): JournalAdapter = JournalAdapter(requireContext(), this, this)

    /**
     * The base class reads this and swipeRefreshLayout, and both need a live binding, so they may
     * only be used while the view exists.
     */
    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar)

        // A horizontal layout that is not reversed, so the first channel sits at the left edge.
        binding.channelSlider.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.channelSlider.adapter = channelAdapter
        // A null resource or null data leaves the strip unchanged, so a loading or error state
        // never clears channels already shown.
        channelListViewModel.getChannels().observe(viewLifecycleOwner) { resource ->
            resource?.data?.let { channelAdapter.replaceItems(it) }
        }
        // The channels are fetched from the server once per view model; the selected one comes
        // back marked, and its timeline follows from MessagesViewModel.
        channelListViewModel.requestFetch(true)

        // Observed with the view lifecycle, so updates stop when the view is destroyed while the
        // fragment stays on the back stack.
        viewModel.messages.observe(viewLifecycleOwner, resourceObserver)
        viewModel.account.observe(viewLifecycleOwner) { adapter.updateAccount(it) }
        // The flag is true only on first creation. After a rotation savedInstanceState is
        // non-null, so false is passed and the view model decides whether to reuse its data.
        viewModel.requestReload(savedInstanceState == null)

        // The header recomposes whenever any of the four LiveData it observes changes.
        binding.composeView.setContent { PinnedAndQuickButtons() }

        binding.fab.setOnClickListener {
            // The active channel id is passed as it stands, so it may be null before any channel
            // has arrived.
            navigateToDirections(ActionJournalFragmentDirections.actionToNewMessageWrite(channelListViewModel.getActiveChannelId().value))
        }
        // The Compose message form, while its toggle is on: the toolbar's "New message".
        if (MessageFormFeatureToggle.isEnabled()) requireActivity().addMenuProvider(object : MenuProvider {
            // The item id is the navigation destination id, which lets onMenuItemSelected compare
            // against it and navigate with the same value.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menu.add(Menu.NONE, R.id.nav_message_compose, Menu.NONE, R.string.new_message)
            }

            // Returns true only for this item, so other menu items still reach their own handlers.
            override fun onMenuItemSelected(menuItem: MenuItem) = (menuItem.itemId == R.id.nav_message_compose)
                .also { if (it) findNavController().navigate(R.id.nav_message_compose) }
        }, viewLifecycleOwner)
    }

    @androidx.compose.runtime.Composable
    private fun PinnedAndQuickButtons() {
        // observeAsState starts at null, so each part of the header stays hidden until its
        // LiveData first emits.
        val pinned by viewModel.pinnedMessage.observeAsState()
        val alarm by viewModel.alarmService.observeAsState()
        val salto by viewModel.saltoService.observeAsState()
        val channel by channelListViewModel.getActiveChannel().observeAsState()
        Column(Modifier.fillMaxWidth()) {
            // The title is parsed as HTML and flattened with toString, so markup is dropped and
            // only the plain text is shown.
            pinned?.let { message ->
                Text(
                    HtmlUtils.fromHtml(message.title).toString(),
                    Modifier
                        .fillMaxWidth()
                        .clickable { navigateToDirections(ActionJournalFragmentDirections.actionToMessage(message.id)) }
                        .padding(16.dp),
                    style = appTypography.subtitle1
                )
            }
            // The follow button shows unless the channel is followed and cannot be unfollowed. For
            // example, isFollowing true with canUnfollow false hides it. When the channel is
            // followed, a tap calls saveChannel, otherwise loadChannel, and either result is
            // checked only for errors.
            Row(Modifier.fillMaxWidth()) {
                // The selected channel is followed here, and unfollowed where it lets go.
                channel?.takeIf { !it.isFollowing || it.canUnfollow }?.let { channel ->
                    Text(
                        stringResource(if (channel.isFollowing) R.string.unfollow_channel else R.string.follow_channel),
                        Modifier
                            .clickable {
                                (if (channel.isFollowing) channelListViewModel.saveChannel(channel) else channelListViewModel.loadChannel(channel))
                                    .observe(viewLifecycleOwner) { showErrorOf(it) }
                            }
                            .padding(16.dp),
                        style = appTypography.button
                    )
                }
                // Each service button appears only once its service has a value, and it is
                // labelled with the service name.
                alarm?.let { service ->
                    Text(
                        service.name,
                        Modifier
                            .clickable { findNavController().navigate(R.id.alarm_graph) }
                            .padding(16.dp),
                        style = appTypography.button
                    )
                }
                salto?.let { service ->
                    Text(
                        service.name,
                        Modifier
                            .clickable { findNavController().navigate(R.id.saltoLockFragment) }
                            .padding(16.dp),
                        style = appTypography.button
                    )
                }
            }
        }
    }

    /**
     * The whole list is replaced on each successful emission.
     */
    override fun showData(data: List<Message>) {
        adapter.replaceItems(data)
    }

    /**
     * A pull reloads both the timeline and the channel strip.
     */
    override fun onRefresh() {
        viewModel.forceReload()
        channelListViewModel.requestReload()
    }

    /**
     * Attachment playback is paused whenever the fragment leaves the foreground and resumed in
     * onResume.
     */
    override fun onPause() {
        super.onPause()
        adapter.pauseAttachments()
    }

    override fun onResume() {
        super.onResume()
        adapter.resumeAttachments()
    }

    /**
     * Order of steps: log the event, make the channel active so the timeline follows it, mark it
     * read, then scroll the strip to the tapped position reported by the adapter.
     */
    private fun onChannelClicked(channel: Channel, position: Int) {
        firebaseAnalytics.logEvent("select_channel", bundleOf("item_id" to channel.id))
        channelListViewModel.setActiveChannel(channel)
        channelListViewModel.markChannelAsRead(channel.id)
        binding.channelSlider.smoothScrollToPosition(position)
    }

    /**
     * Every row action that opens a message funnels through here. focusReplyField and
     * scrollToReplies travel as navigation arguments to the message screen.
     */
    private fun openMessage(msg: Message, v: View?, focusReplyField: Boolean = false, scrollToReplies: Boolean = false) {
        val directions = ActionJournalFragmentDirections.actionToMessage(
            msg.id,
            focusReplyField = focusReplyField,
            scrollToReplies = scrollToReplies
        )
        // Without a view the navigation is plain. With a view, that view becomes the shared
        // element under its transition name, so it must have one or the !! throws.
        if (v == null) {
            navigateToDirections(directions)
        } else {
            navigateToDirectionsWithExtras(directions, FragmentNavigatorExtras(v to ViewCompat.getTransitionName(v)!!))
        }
    }

    // region MessageInteractionListener

    override fun onMessageClick(msg: Message, v: View) = openMessage(msg, v)

    /**
     * Reply taps always scroll to the replies, and they focus the field only when the row asks for
     * it.
     */
    override fun onMessageReply(msg: Message, v: View, focusReplyField: Boolean) =
        openMessage(msg, v, focusReplyField = focusReplyField, scrollToReplies = true)

    override fun onRepliesClicked(msg: Message, v: View) = openMessage(msg, v, scrollToReplies = true)

    /**
     * No view is passed here, so no shared-element transition is used.
     */
    override fun onInterestCountClicked(msg: Message) = openMessage(msg, null)

    /**
     * This callback counts as a like: it logs "like" with origin journal and marks the message
     * interesting, showing only failures.
     */
    override fun onMessageEdit(msg: Message) {
        firebaseAnalytics.logEvent("like", bundleOf("origin" to "journal", "item_id" to msg.id))
        viewModel.markInteresting(msg).observe(viewLifecycleOwner) { showErrorOf(it) }
    }

    override fun onInterestRemoved(msg: Message) {
        viewModel.unmarkInteresting(msg).observe(viewLifecycleOwner) { showErrorOf(it) }
    }

    override fun onSurveySubmissionsClicked(msg: Question) =
        navigateToDirections(ActionJournalFragmentDirections.actionToSurveyResults(msg.id))

    /**
     * Dismissing a question opens its survey answer form.
     */
    override fun onQuestionDismissed(msg: Question) =
        navigateToDirections(ActionJournalFragmentDirections.actionToSurveyAnswerForm(msg.id))

    override fun onQuestionLongClicked(msg: Question) =
        navigateToDirections(ActionJournalFragmentDirections.actionToSurveyResults(msg.id))

    override fun onQuestionAnswered(msg: Question, answerIndex: Int) {
        viewModel.answerQuestion(msg, answerIndex).observe(viewLifecycleOwner) { showErrorOf(it) }
    }

    override fun onEventClicked(msg: Event) = openMessage(msg, null)

    override fun onEventLongClicked(msg: Event) =
        navigateToDirections(ActionJournalFragmentDirections.actionToEventRegistration(msg.id, registerMyself = false))

    /**
     * The row's own extras are passed through unchanged, unlike openMessage, which builds them
     * from a view.
     */
    override fun onEventNavigate(msg: Event, extras: androidx.navigation.fragment.FragmentNavigator.Extras) =
        navigateToDirectionsWithExtras(ActionJournalFragmentDirections.actionToMessage(msg.id), extras)

    override fun onEventAction(msg: Event) =
        navigateToDirections(ActionJournalFragmentDirections.actionToEventRegistration(msg.id))

    /**
     * The view and watermark are ignored, so a preview is handled exactly like a file tap.
     */
    override fun onFilePreview(file: File, v: View?, watermark: String?) = onFileClicked(file)

    override fun onQuestionClicked(msg: Question) = openMessage(msg, null)

    override fun onMessageClicked(message: Message) = openMessage(message, null)

    override fun onMessageReply(msg: Message) = openMessage(msg, null, focusReplyField = true)

    override fun onMessageDelete(msg: Message) {
        viewModel.deleteMessageById(msg.id).observe(viewLifecycleOwner) { showErrorOf(it) }
    }

    override fun onMessageMenu(msg: Message, v: View) = openMessage(msg, v)

    /**
     * Account taps and old-style issue status changes are ignored on this screen.
     */
    override fun onAccountClicked(account: Account) = Unit

    override fun onIssueStatusChanged(issue: Issue, newStatus: Status.StatusEnum) = Unit

    override fun onMessageLongClicked(msg: Message) = openMessage(msg, null)

    /**
     * The dialog performs the transition itself. Its result shows the success text and reloads the
     * timeline through issueActionObserver.
     */
    override fun onWorkflowTransition(issue: IssueV2, transition: WorkflowTransition) {
        firebaseAnalytics.logEvent("issue_status_transition", bundleOf("item_id" to issue.id))
        val dialog = WorkflowTransitionDialog.newInstance(issue, transition)
        // The callback is set before show, so the dialog has it from its first result onward.
        dialog.resultCallback = issueActionObserver(R.string.update_successful)
        dialog.show(childFragmentManager, "status_dialog")
    }

    override fun onQuickReply(issue: IssueV2, reason: QuickReplyDialog.QuickReplyAnswer) {
        firebaseAnalytics.logEvent("issue_quick_reply", bundleOf("item_id" to issue.id))
        val dialog = QuickReplyDialog.newInstance(issue.id, reason)
        dialog.callback = issueActionObserver(R.string.quick_reply_success)
        dialog.show(childFragmentManager, "assignee_dialog")
    }

    override fun onRatingSubmitted(issue: IssueV2, rating: Int) {
        firebaseAnalytics.logEvent("issue_rate", bundleOf("item_id" to issue.id))
        viewModel.rateIssue(issue, rating).observe(viewLifecycleOwner) { showErrorOf(it) }
    }

    /** Shows [successText] and reloads the timeline once an issue action is done, or the error. */
    private fun <T> issueActionObserver(successText: Int) = object : ResourceObserver<Resource<T>>() {
        // A reload follows each success so the row reflects the new issue state.
        override fun onSuccess(resource: Resource<T>) {
            showSnackbar(successText)
            viewModel.forceReload()
        }

        // Loading is ignored, so no progress indicator is shown for dialog actions.
        override fun onLoading(resource: Resource<T>) = Unit

        override fun onError(resource: Resource<T>) = showErrorSnackbar(resource)
    }

    // endregion

    // region FileListener

    override fun onFileClicked(file: File) {
        // The listener runs after the download. Opening can fail with ActivityNotFoundException
        // when no app handles the file type, or with IllegalArgumentException, and each failure
        // gets its own message.
        downloadCompletionReceiver.enqueueDownload(file, object : FileDownloadListener {
            override fun onDownloaded(filePath: String) {
                try {
                    downloadCompletionReceiver.openDownloadedFile(filePath, file)
                } catch (e: ActivityNotFoundException) {
                    showSnackbar(R.string.file_open_no_application)
                } catch (e: IllegalArgumentException) {
                    showSnackbar(R.string.file_open_issue)
                }
            }

            // A failed download shows the same message as a file that could not be opened.
            override fun onError(e: Exception) {
                showSnackbar(R.string.file_open_issue)
            }
        })
    }

    /**
     * Directory rows do nothing here.
     */
    override fun onDirectoryClicked(dir: Directory) = Unit

    // endregion

    private fun showErrorOf(resource: Resource<*>?) {
        // A null resource and all non-error statuses are ignored, so success and loading stay
        // silent.
        if (resource?.status == Resource.Status.ERROR) showErrorSnackbar(resource)
    }
}
