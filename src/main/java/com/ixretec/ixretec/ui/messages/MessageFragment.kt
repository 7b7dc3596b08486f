/*
 * Shows one message, loaded by the id in the navigation arguments, in a single-item adapter, with
 * its replies in a separate list and reply box wired by ReplyViewHandler. The message resource
 * reaches showData or onResourceError through the base class's observer, and both, like the image
 * callbacks, post a step that starts the postponed enter transition. The options menu is rebuilt
 * in onPrepareMenu from the loaded message, the account and selectedMessageFlag, and it is
 * invalidated when the data or the flag changes. Button callbacks of the adapters either navigate
 * or call the view model, and only errors of the returned LiveData are shown. Event registration
 * navigation also attaches the registration graph's view model so its result can be collected.
 */
package com.ixretec.ixretec.ui.messages

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.di.GlobalDirections
import app.download.DownloadCompletionReceiver
import app.navigation.navigateToDirections
import app.navigation.navigateToDirectionsWithExtras
import app.thumbnail.ImageLoadCallback
import app.ui.binding.MessageDetailBinding
import app.ui.setupActionBar
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.FullsizeImageActivity
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.auth.Permissions
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.ui.messages.event_registration.SelectedEventViewModel
import com.ixretec.ixretec.util.DialogHelper
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.focusAndShowKeyboard
import javax.inject.Inject
import kotlinx.coroutines.launch
import replies.ReplyViewHandler

/**
 * The message detail screen (destination messageFragment): the message with its attachments,
 * event, poll or survey, loaded by id, its replies and the reply box. Origin tells where it was
 * opened from.
 */
class MessageFragment :
    HiltMessageListFragment<MessageAdapter3, MessageDetailBinding, Message>(R.layout.message_detail),
    EventActionListener,
    FileListener,
    ImageLoadCallback {

    /**
     * Its name is sent as the origin of the view_message event.
     */
    enum class Origin {
        UNDEFINED,
        DIRECT_LINK,
        PUSH_NOTIFICATION,
        NOTIFICATIONS,
        WARNING,
        ISSUES,
        CALENDAR
    }

    @Inject
    lateinit var firebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var dialogHelper: DialogHelper

    @Inject
    lateinit var downloadCompletionReceiver: DownloadCompletionReceiver

    /**
     * Scoped to this fragment, so the loaded message survives configuration changes.
     */
    val messageViewModel: MessageDetailViewModel by viewModels()
    /**
     * Supplies messageId, origin, focusReplyField and scrollToReplies.
     */
    private val args: MessageFragmentArgs by navArgs()
    /**
     * Built in onCreate rather than with the view, so it outlives onDestroyView and is reused when
     * the view is recreated.
     */
    private lateinit var replyAdapter: ReplyAdapter

    /** The result of the last event registration started from here (its graph's view model). */
    internal var eventRegistrationViewModel: SelectedEventViewModel? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): MessageDetailBinding =
        MessageDetailBinding.inflate(inflater, container, false)

    /**
     * This fragment fills three listener roles in the adapter.
     */
    override fun createAdapter(): MessageAdapter3 = MessageAdapter3(requireContext(), this, this, this)

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    /**
     * replyListener is a property initialised during construction, so it is already set when
     * onCreate passes it to the adapter.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        replyAdapter = ReplyAdapter(replyListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared element of the journal row waits for the message to be drawn.
        postponeEnterTransition()
        setupActionBar(binding.toolbar.toolbar)
        // The provider is active only while the view is resumed, and it is removed together with
        // the view.
        requireActivity().addMenuProvider(menuProvider, viewLifecycleOwner, Lifecycle.State.RESUMED)

        // Logged on every view creation, including a return from the back stack.
        firebaseAnalytics.logEvent("view_message", bundleOf("item_id" to args.messageId, "origin" to args.origin.name))
        messageViewModel.messageResource.observe(viewLifecycleOwner, resourceObserver)
        // Whether the message is its channel's pinned one decides between the pin and unpin items.
        messageViewModel.selectedMessageFlag.observe(viewLifecycleOwner) { requireActivity().invalidateOptionsMenu() }
        messageViewModel.account.observe(viewLifecycleOwner) {
            adapter.setAccount(it)
            replyAdapter.setAccount(it)
        }
        // The last argument logs save_reply for this message id; ReplyViewHandler decides when it
        // runs.
        ReplyViewHandler(messageViewModel, viewLifecycleOwner, replyAdapter, binding.replyList, binding.replyBox, binding.scrollView, {
            firebaseAnalytics.logEvent("save_reply", bundleOf("item_id" to args.messageId))
        })
        binding.replyBox.editTextReply.setHint(R.string.reply_hint)
        // Set for example when a list screen opens the message to reply to it.
        if (args.focusReplyField) {
            focusAndShowKeyboard(binding.replyBox.editTextReply, context)
        }
    }

    /**
     * The single message is wrapped in a one-element list for the adapter. The menu is invalidated
     * so onPrepareMenu sees it.
     */
    override fun showData(data: Message) {
        adapter.replaceItems(listOf(data))
        requireActivity().invalidateOptionsMenu()
        if (args.scrollToReplies) {
            // Posted so layout has run and the reply list's top is known. bindingOrNull covers a
            // view destroyed before the post runs.
            binding.scrollView.post { bindingOrNull?.scrollView?.smoothScrollTo(0, binding.replyList.root.top) }
        }
        view?.post(PostponedEnterStarter(requireView(), this))
    }

    override fun onResourceError(resource: Resource<out Message>) {
        super.onResourceError(resource)
        // An error also starts the transition, so a failed load does not leave the screen
        // postponed.
        view?.post(PostponedEnterTransitionRunner(requireView(), this))
    }

    /**
     * Refreshes both the message and its replies.
     */
    override fun onRefresh() {
        refresh()
        replyAdapter.refresh()
    }

    fun refresh() {
        // The true flag is passed with the id on each refresh.
        messageViewModel.reloadMessage(args.messageId, true)
    }

    /** Shows [resId] formatted with the label of [status]. */
    fun showFormattedMessage(resId: Int, status: Status) {
        // The status label comes from StatusColors and is inserted into the string resource.
        showSnackbarText(getString(resId, StatusColors.getLabel(requireContext(), status.status)))
    }

    override fun onPause() {
        super.onPause()
        // Videos pause whenever the screen leaves the foreground.
        adapter.pauseVideos()
    }

    override fun onDestroyView() {
        // Videos are released on each view teardown, before the base class's own teardown.
        adapter.releaseVideos()
        super.onDestroyView()
    }

    private val menuProvider = object : MenuProvider {
        override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
            menuInflater.inflate(R.menu.menu_message, menu)
        }

        // With no loaded message every item is hidden. Follow and unfollow need the FOLLOW
        // permission and at most one shows. Delete needs "message.delete". Pin needs the channel's
        // pin permission; a null flag counts as not pinned, so the pin item shows.
        override fun onPrepareMenu(menu: Menu) {
            val message = messageViewModel.messageResource.value?.data
            val canFollow = message != null && Permissions.canActOnMessage(Permissions.MessageAction.FOLLOW, message, messageViewModel.account.value)
            menu.findItem(R.id.menu_action_follow).isVisible = canFollow && message?.isFollowing != true
            menu.findItem(R.id.menu_action_unfollow).isVisible = canFollow && message?.isFollowing == true
            menu.findItem(R.id.menu_action_delete).isVisible = message?.permissions?.contains("message.delete") == true
            val canPin = message?.channel?.permissions?.contains(Permissions.MessageAction.PIN_CHANNEL.value) == true
            menu.findItem(R.id.menu_action_pin).isVisible = canPin && messageViewModel.selectedMessageFlag.value != true
            menu.findItem(R.id.menu_action_unpin).isVisible = canPin && messageViewModel.selectedMessageFlag.value == true
        }

        override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
            // Without a loaded message no item is handled.
            val message = messageViewModel.messageResource.value?.data ?: return false
            when (menuItem.itemId) {
                R.id.menu_action_follow -> messageViewModel.followMessage(message).observe(viewLifecycleOwner) { showResultOf(it) }
                R.id.menu_action_unfollow -> messageViewModel.unfollowMessage(message).observe(viewLifecycleOwner) { showResultOf(it) }
                // Pinning goes through getChannelForMessage and unpinning through
                // getChannelForMessageAlt, each given the message and its channel id.
                R.id.menu_action_pin -> messageViewModel.getChannelForMessage(message, message.channelId).observe(viewLifecycleOwner) { showResultOf(it) }
                R.id.menu_action_unpin -> messageViewModel.getChannelForMessageAlt(message, message.channelId).observe(viewLifecycleOwner) { showResultOf(it) }
                // Deletion asks for confirmation first, and DeleteMessageAction runs only on the
                // positive button.
                R.id.menu_action_delete -> MaterialAlertDialogBuilder(requireContext())
                    .setMessage(R.string.delete_info)
                    .setPositiveButton(R.string.delete_btn_label) { dialog, _ ->
                        dialog.dismiss()
                        DeleteMessageAction(this@MessageFragment, message).invoke()
                    }
                    .setNegativeButton(R.string.cancel) { dialog, _ -> dialog.dismiss() }
                    .show()
                else -> return false
            }
            // Reached only for the items matched above; the else branch has already returned
            // false.
            return true
        }
    }

    /**
     * Unlike the journal's helper, this one expects a non-null resource.
     */
    private fun showResultOf(resource: Resource<*>) {
        if (resource.status == Resource.Status.ERROR) showErrorSnackbar(resource)
    }

    /**
     * Every list dialog uses the same tag in the child fragment manager.
     */
    private fun showList(message: Message, listType: CompanyListDialogFragment.ListType) {
        CompanyListDialogFragment.newMessageInstance(message, listType).show(childFragmentManager, "fragment_interest_list")
    }

    // region EventActionListener

    /** The event's "my registrations" button. */
    override fun onEventClicked(msg: Event) =
        navigateToDirections(ActionMessageFragmentDirections.toMyEventRegistrationFragment(msg.id))

    /**
     * A long press on an event lists its attendees.
     */
    override fun onEventLongClicked(msg: Event) = showList(msg, CompanyListDialogFragment.ListType.ATTENDS)

    /** The event's sign-up button: the registration opens from it (its shared element). */
    override fun onEventNavigate(msg: Event, extras: FragmentNavigator.Extras) {
        // Navigating first matters, because collectRegistration attaches only when the current
        // destination is already the registration screen.
        navigateToDirectionsWithExtras(ActionMessageFragmentDirections.toEventRegistrationFragment(msg.id), extras)
        collectRegistration()
    }

    /** An image of the attachment pager opens full size (an alert's watermark over it); other files download. */
    override fun onFilePreview(file: File, v: View?, watermark: String?) =
        if (file.isImage) startActivity(Intent(requireContext(), FullsizeImageActivity::class.java).putExtra("file", file).putExtra("watermark", watermark))
        else onFileClicked(file)

    /** The count of a survey's answers opens its form; that of a poll's votes, who voted. */
    override fun onQuestionClicked(msg: Question) =
        if (msg.survey == null) showList(msg, CompanyListDialogFragment.ListType.VOTES)
        else navigateToDirections(ActionMessageFragmentDirections.toSurveyAnswerFormFragment(msg.id))

    /**
     * Tapping the message opens the profile of its company.
     */
    override fun onMessageClicked(message: Message) =
        navigateToDirections(GlobalDirections.company(message.company.id))

    override fun onQuestionAnswered(msg: Question, answerIndex: Int) {
        firebaseAnalytics.logEvent("vote", bundleOf("item_id" to msg.id))
        messageViewModel.answerQuestion(msg, answerIndex).observe(viewLifecycleOwner) { showResultOf(it) }
    }

    /** The like button of a liked message: the like is taken back. */
    override fun onMessageReply(msg: Message) {
        firebaseAnalytics.logEvent("unlike", bundleOf("origin" to "message", "item_id" to msg.id))
        messageViewModel.unmarkInteresting(msg).observe(viewLifecycleOwner) { showResultOf(it) }
    }

    /** The targets line: who the message was sent to. */
    override fun onMessageDelete(msg: Message) = showList(msg, CompanyListDialogFragment.ListType.QUICKLIST)

    /**
     * Same as onEventNavigate, without shared-element extras.
     */
    override fun onEventAction(msg: Event) {
        navigateToDirections(ActionMessageFragmentDirections.toEventRegistrationFragment(msg.id))
        collectRegistration()
    }

    /**
     * The registration just opened hands its event back through its graph's view model, collected
     * here while this screen waits on the back stack.
     */
    private fun collectRegistration() {
        // If navigation did not land on the registration screen, nothing is attached or collected.
        if (findNavController().currentDestination?.id == R.id.eventRegistrationFragment) {
            // Scoped to the nav_messages graph, so the registration screen inside that graph sees
            // the same instance. It is resolved on first read, on the next line.
            val registration by hiltNavGraphViewModels<SelectedEventViewModel>(R.id.nav_messages)
            eventRegistrationViewModel = registration
            // Runs in the fragment's lifecycleScope, so it outlives the view while this screen
            // waits on the back stack and stops when the fragment is destroyed.
            lifecycleScope.launch { collectEvents(this@MessageFragment) }
        }
    }

    /** The like button of a message not liked yet. */
    override fun onMessageEdit(msg: Message) {
        firebaseAnalytics.logEvent("like", bundleOf("origin" to "message", "item_id" to msg.id))
        messageViewModel.markInteresting(msg).observe(viewLifecycleOwner) { showResultOf(it) }
    }

    /** The reply count: who replied. */
    override fun onMessageMenu(msg: Message, v: View) = showList(msg, CompanyListDialogFragment.ListType.REPLIES)

    override fun onAccountClicked(account: Account) =
        navigateToDirections(GlobalDirections.account(account.id))

    /**
     * The enum is wrapped in a Status, and the result goes to DeleteMessageObserver together with
     * this fragment and that status.
     */
    override fun onIssueStatusChanged(issue: Issue, newStatus: Status.StatusEnum) {
        val status = Status(newStatus)
        messageViewModel.updateIssueStatus(issue, status).observe(viewLifecycleOwner, DeleteMessageObserver(this, status))
    }

    /** The like count: who liked. */
    override fun onMessageLongClicked(msg: Message) = showList(msg, CompanyListDialogFragment.ListType.LIKES)

    /**
     * A long press on a question opens its survey results.
     */
    override fun onQuestionLongClicked(msg: Question) =
        navigateToDirections(ActionMessageFragmentDirections.toSurveyResultsFragment(msg.id))

    override fun onQuestionDismissed(msg: Question) =
        navigateToDirections(ActionMessageFragmentDirections.toSurveyAnswerFormFragment(msg.id))

    // endregion

    private val replyListener = object : ReplyActionListener {
        override fun onCompanyClicked(company: Company) =
            navigateToDirections(GlobalDirections.company(company.id))

        // Opens the reply's own thread, passing on whether to focus its reply field.
        override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) =
            navigateToDirections(ActionMessageFragmentDirections.toNestedReplyFragment(reply.id, focusReplyField))

        override fun onAccountSelected(account: Account) = onAccountClicked(account)

        // Logs view_liked and lists who liked the reply.
        override fun onReplyLiked(reply: Reply) {
            firebaseAnalytics.logEvent("view_liked", bundleOf("origin" to "reply", "item_id" to reply.id))
            CompanyListDialogFragment.newReplyInstance(reply, CompanyListDialogFragment.ListType.LIKES)
                .show(childFragmentManager, "fragment_interest_list")
        }

        // Takes back the like on a reply, showing only failures.
        override fun onReplyEdited(reply: Reply) {
            firebaseAnalytics.logEvent("unlike", bundleOf("origin" to "reply", "item_id" to reply.id))
            messageViewModel.unmarkReplyInteresting(reply).observe(viewLifecycleOwner) { showResultOf(it) }
        }

        // Only replies carrying this permission open the actions sheet; any other reply ignores
        // the tap.
        override fun onReplyDeleted(reply: Reply) {
            if (reply.permissions.contains("replyowner.delete.reply")) {
                firebaseAnalytics.logEvent("view_reply_options", bundleOf("item_id" to reply.id))
                navigateToDirections(GlobalDirections.replyActionsSheet(reply.id))
            }
        }

        // Delegates to LikeReplyAction with this fragment and the reply.
        override fun onReplyReported(reply: Reply) = LikeReplyAction(this@MessageFragment, reply).invoke()
    }

    // region FileListener

    override fun onFileClicked(file: File) {
        // FilePickCallback receives the download result for this file.
        downloadCompletionReceiver.enqueueDownload(file, FilePickCallback(this, file))
    }

    /**
     * Directory taps do nothing here.
     */
    override fun onDirectoryClicked(dir: Directory) = Unit

    // endregion

    // region ImageLoadCallback

    override fun onImageLoaded() = startPostponedEnterTransition()

    /**
     * A failed image load also starts the postponed transition, so the screen still appears.
     */
    override fun onImageLoadFailed() = startPostponedEnterTransition()

    // endregion
}
