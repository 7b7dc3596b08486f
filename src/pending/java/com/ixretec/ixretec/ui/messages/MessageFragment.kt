package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.download.DownloadCompletionReceiver
import app.navigation.navigateToDirections
import app.thumbnail.ImageLoadCallback
import app.ui.binding.ComposeRefreshBinding
import app.ui.setupActionBar
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Status
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.files.FileListener
import com.ixretec.ixretec.util.DialogHelper
import javax.inject.Inject

/**
 * The message detail screen (destination messageFragment): the message with its attachments,
 * event, poll or survey, loaded by id. Origin tells where it was opened from.
 */
class MessageFragment :
    HiltMessageListFragment<MessageAdapter3, ComposeRefreshBinding, Message>(R.layout.compose_refresh),
    EventActionListener,
    FileListener,
    ImageLoadCallback {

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

    val messageViewModel: MessageDetailViewModel by viewModels()
    private val args: MessageFragmentArgs by navArgs()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeRefreshBinding =
        ComposeRefreshBinding.inflate(inflater, container, false)

    override fun createAdapter(): MessageAdapter3 = MessageAdapter3(requireContext(), this, this, this)

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The shared element of the journal row waits for the message image to load.
        postponeEnterTransition()
        setupActionBar(binding.toolbar.toolbar)

        firebaseAnalytics.logEvent("view_message", bundleOf("item_id" to args.messageId, "origin" to args.origin.name))
        messageViewModel.messageResource.observe(viewLifecycleOwner, resourceObserver)
        messageViewModel.account.observe(viewLifecycleOwner) { adapter.setAccount(it) }
    }

    override fun showData(data: Message) {
        adapter.replaceItems(listOf(data))
        view?.post(PostponedEnterStarter(requireView(), this))
    }

    override fun onResourceError(resource: Resource<out Message>) {
        super.onResourceError(resource)
        view?.post(PostponedEnterTransitionRunner(requireView(), this))
    }

    override fun onRefresh() = refresh()

    fun refresh() {
        messageViewModel.reloadMessage(args.messageId, true)
    }

    override fun onPause() {
        super.onPause()
        adapter.pauseVideos()
    }

    override fun onDestroyView() {
        adapter.releaseVideos()
        super.onDestroyView()
    }

    // region EventActionListener

    override fun onEventClicked(msg: Event) = Unit

    override fun onEventLongClicked(msg: Event) = Unit

    override fun onEventNavigate(msg: Event, extras: FragmentNavigator.Extras) = Unit

    override fun onFilePreview(file: File, v: View, watermark: String) = onFileClicked(file)

    override fun onQuestionClicked(msg: Question) =
        navigateToDirections(ActionMessageFragmentDirections.toSurveyAnswerFormFragment(msg.id))

    override fun onMessageClicked(message: Message) = Unit

    override fun onQuestionAnswered(msg: Question, answerIndex: Int) {
        messageViewModel.answerQuestion(msg, answerIndex).observe(viewLifecycleOwner) { if (it.status == Resource.Status.SUCCESS) refresh() }
    }

    override fun onMessageReply(msg: Message) = Unit

    override fun onMessageDelete(msg: Message) {
        DeleteMessageAction(this, msg).invoke()
    }

    override fun onEventAction(msg: Event) =
        navigateToDirections(ActionMessageFragmentDirections.toEventRegistrationFragment(msg.id))

    override fun onMessageEdit(msg: Message) {
        firebaseAnalytics.logEvent("like", bundleOf("origin" to "message", "item_id" to msg.id))
        messageViewModel.archiveMessage(msg).observe(viewLifecycleOwner) { if (it.status == Resource.Status.ERROR) showErrorSnackbar(it) }
    }

    override fun onMessageMenu(msg: Message, v: View) = Unit

    override fun onAccountClicked(account: Account) = Unit

    override fun onIssueStatusChanged(issue: Issue, newStatus: Status.StatusEnum) = Unit

    override fun onMessageLongClicked(msg: Message) = Unit

    override fun onQuestionLongClicked(msg: Question) =
        navigateToDirections(ActionMessageFragmentDirections.toSurveyResultsFragment(msg.id))

    override fun onQuestionDismissed(msg: Question) =
        navigateToDirections(ActionMessageFragmentDirections.toSurveyAnswerFormFragment(msg.id))

    // endregion

    // region FileListener

    override fun onFileClicked(file: File) {
        downloadCompletionReceiver.enqueueDownload(file, FilePickCallback(this, file))
    }

    override fun onDirectoryClicked(dir: Directory) = Unit

    // endregion

    // region ImageLoadCallback

    override fun onImageLoaded() = startPostponedEnterTransition()

    override fun onImageLoadFailed() = startPostponedEnterTransition()

    // endregion
}
