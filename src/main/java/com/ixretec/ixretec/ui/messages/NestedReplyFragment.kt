/*
 * Shows one reply as a header above a refreshable paged list of its nested replies, and lets the
 * user like or unlike it, open author or company pages, see who liked it and reach a delete sheet.
 * onCreate builds the adapter around the shared replyActionListener. onViewCreated then feeds the
 * view model's reply and account into bindMainReply and the adapter, and keeps the refresh spinner
 * in step with the paging load state. Like taps go through onLikeButtonClick into the listener,
 * which may show a private-account dialog before calling the view model's mark or unmark call. A
 * success flag from the activity-scoped ProgressViewModel triggers a snackbar and a list refresh.
 */
package com.ixretec.ixretec.ui.messages

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.paging.LoadState
import app.di.GlobalDirections
import app.compose.Theme
import app.navigation.navigateToDirections
import app.ui.viewBinding
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.databinding.FragmentNestedReplyBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.util.clickableText
import com.ixretec.ixretec.util.focusAndShowKeyboard
import com.ixretec.ixretec.util.showSnackbar
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import replies.ReplyViewHandler
import org.ocpsoft.prettytime.PrettyTime
import ui.messages.compose.ReplyHeader

class NestedReplyFragment : HiltNestedReplyFragment(R.layout.scrollable_refresh_list_layout) {

    val replyViewModel: NestedReplyViewModel by viewModels()
    /**
     * Scoped to the activity, so other screens in the same activity share this state; only its
     * uiState success flag is read here.
     */
    private val interactionViewModel: ProgressViewModel by activityViewModels()
    val args: NestedReplyFragmentArgs by navArgs()
    /**
     * Assigned in onCreate, which runs before onViewCreated, so every use in view setup and in the
     * listener finds it set.
     */
    private lateinit var replyAdapter: ReplyAdapter
    val binding by viewBinding(FragmentNestedReplyBinding::bind)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // replyActionListener is a property initializer and runs during construction, so it is
        // already non-null here even though it is declared further down. onCreate runs once per
        // fragment instance, so the adapter survives view recreation.
        replyAdapter = ReplyAdapter(replyActionListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The name carries the reply id, for example "reply_42" for replyId 42, so a
        // shared-element transition can pair this view with one given the same name.
        ViewCompat.setTransitionName(binding.refreshLayout, "reply_${args.replyId}")

        val toolbar = binding.toolbarLayout.toolbar
        setupActionBar(toolbar)

        // Bound to the view lifecycle, so each emission rebinds the header and re-registers its
        // click listeners with the newest Reply.
        replyViewModel.replyFlow.asLiveData().observe(viewLifecycleOwner) { reply -> bindMainReply(reply) }
        replyViewModel.account.observe(viewLifecycleOwner) { account -> replyAdapter.setAccount(account) }
        // The lambda logs "save_reply" with the reply id taken from the navigation args, not from
        // the current Reply.
        ReplyViewHandler(replyViewModel, viewLifecycleOwner, replyAdapter, binding.summaryLayout, binding.filterLayout, binding.scrollView, {
            analytics.logEvent("save_reply", bundleOf("item_id" to args.replyId))
        })

        // Only starts the reload; the spinner is turned off by the load-state collector below once
        // refresh leaves Loading.
        binding.refreshLayout.setOnRefreshListener {
            replyAdapter.refresh()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops handling of an older emission when a newer one arrives; the
                // spinner shows only while the refresh state is Loading, not during append or
                // prepend.
                replyAdapter.loadStateFlow.collectLatest { loadStates ->
                    binding.refreshLayout.isRefreshing = loadStates.refresh is LoadState.Loading
                }
            }
        }

        binding.filterLayout.editTextReply.hint = resources.getString(R.string.reply_hint)
        // Set by whoever navigates here; when true, the reply input gets focus and the keyboard
        // opens as soon as the view exists.
        if (args.focusReplyField) {
            focusAndShowKeyboard(binding.filterLayout.editTextReply, context)
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                interactionViewModel.uiState.collect {
                    val state = it

                    // On success the list reloads so it shows the saved change, and hideLoading is
                    // called on the shared model afterwards.
                    if (state.isSuccess) {
                        binding.root.showSnackbar(getString(R.string.shared_notification_reply_interested_saved))
                        replyAdapter.refresh()
                        interactionViewModel.hideLoading()
                    }
                }
            }
        }
    }

    /**
     * Hides the reply and view-replies buttons on the header. The author is the account name when
     * it is not blank, and otherwise the company name: an account named "  " falls back to the
     * company.
     */
    private fun bindMainReply(reply: Reply) {
        binding.searchLayout.buttonReplyAction.hide()
        binding.searchLayout.buttonViewReplies.hide()

        val mainReplyContent = HtmlUtils.style(HtmlUtils.fromHtml(reply.content))
        // isInterested is nullable; null leaves the toggle unchecked.
        binding.searchLayout.likeToggle.isChecked = reply.isInterested == true
        binding.searchLayout.likeToggle.setOnClickListener { onLikeButtonClick(reply) }
        binding.searchLayout.contentText.text = mainReplyContent
        Profile.bindEntityAndAccount(binding.searchLayout.userLogo, reply.account, reply.company, Profile.Size.SMALL)
        binding.searchLayout.userLogo.root.setOnClickListener { replyActionListener.onAccountSelected(reply.account) }

        val authorName = if (!reply.account.name.isBlank()) {
            clickableText(HtmlUtils.fromHtml(reply.account.name)) { }
        } else HtmlUtils.fromHtml(reply.company.name)
        val companyName = HtmlUtils.fromHtml(reply.company.name)

        binding.searchLayout.timeText.text = PrettyTime().format(reply.createdAt)
        binding.searchLayout.contentText.movementMethod = LinkMovementMethod.getInstance()
        // toString turns the Spanned names into plain text, so any HTML styling or the
        // clickableText span is not passed to ReplyHeader.
        binding.searchLayout.composeBody.setContent { Theme { ReplyHeader(authorName.toString(), companyName.toString(), reply.labels) } }
        binding.searchLayout.buttonLikesCount.setOnClickListener { replyActionListener.onReplyLiked(reply) }

        // A null count leaves the button as the previous bind left it. A count of 3 is passed as
        // both the plural quantity and the format argument, and 0 or less hides the button.
        reply.interestCount?.let {
            if (it > 0) {
                val likeQuantityText = binding.root.context.resources.getQuantityString(R.plurals.common_number_likes, it, it)
                binding.searchLayout.buttonLikesCount.show()
                binding.searchLayout.buttonLikesCount.text = likeQuantityText
            } else binding.searchLayout.buttonLikesCount.hide()
        }
    }

    /**
     * An already-interested reply goes to onReplyEdited, which unmarks it. Otherwise
     * onReplyReported marks it, and that method runs its own private-account check as well.
     */
    private fun onLikeButtonClick(reply: Reply) {
        if (reply.isInterested == true) replyActionListener.onReplyEdited(reply)
        else {
            // value is null before the account LiveData has emitted; null never equals PRIVATE, so
            // that case takes the direct path.
            val currentAccount = replyViewModel.account.value
            if (currentAccount?.visibility == Account.Visibility.PRIVATE) MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.private_user_message)
                .setPositiveButton(R.string.switch_to_public_option) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    binding.searchLayout.likeToggle.animateIfChecked()
                    replyActionListener.onReplyReported(reply)
                }.setCancelable(true)
                .setNegativeButton(R.string.dialog_cancel_button) { dialogInterface, i -> dialogInterface.dismiss() }
                .show()
            else {
                binding.searchLayout.likeToggle.animateIfChecked()
                replyActionListener.onReplyReported(reply)
            }
        }
    }

    /**
     * Created during construction and shared by the adapter and the header, so both trigger the
     * same navigation, analytics and view-model calls.
     */
    private val replyActionListener = object : ReplyActionListener {
        override fun onAccountSelected(account: Account) {
            navigateToDirections(GlobalDirections.account(account.id))
        }

        override fun onCompanyClicked(company: Company) {
            navigateToDirections(GlobalDirections.company(company.id))
        }

        override fun onReplyLiked(reply: Reply) {
            analytics.logEvent("view_liked", bundleOf("origin" to "reply", "item_id" to reply.id))
            // The dialog shows the LIKES list for this reply and is added to the child fragment
            // manager under the tag "fragment_interest_list".
            CompanyListDialogFragment.newReplyInstance(reply, CompanyListDialogFragment.ListType.LIKES)
                .show(
                    childFragmentManager,
                    "fragment_interest_list"
                )
        }

        // Logs the event even when navigateToDeleteReply then does nothing because the permission
        // is missing.
        override fun onReplyDeleted(reply: Reply) {
            analytics.logEvent("view_reply_options", bundleOf("item_id" to reply.id))
            navigateToDeleteReply(reply)
        }

        override fun onReplyEdited(reply: Reply) {
            analytics.logEvent("unlike", bundleOf("origin" to "reply", "item_id" to reply.id))
            // Observed with the fragment itself as owner, not viewLifecycleOwner, so it stays
            // active until the fragment is destroyed; all three callbacks are empty.
            replyViewModel.unmarkReplyInteresting(reply).observe(
                this@NestedReplyFragment,
                object : ResourceObserver<Resource<*>>() {
                    override fun onSuccess(resource: Resource<*>) {}
                    override fun onError(resource: Resource<*>) {}
                    override fun onLoading(resource: Resource<*>) {}
                }
            )
        }

        override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) {
            //unused
        }

        override fun onReplyReported(reply: Reply) {

            // A local function, so the dialog's positive button and the direct path share the same
            // logging and the same view-model call.
            fun doMarkInterested() {
                analytics.logEvent("like", bundleOf("origin" to "reply", "item_id" to reply.id))
                replyViewModel.markReplyInteresting(reply).observe(
                    this@NestedReplyFragment,
                    object : ResourceObserver<Resource<*>>() {
                        override fun onSuccess(resource: Resource<*>) {}
                        override fun onError(resource: Resource<*>) {}
                        override fun onLoading(resource: Resource<*>) {}
                    }
                )
            }

            val currentAccount = replyViewModel.account.value
            // A private account first gets a confirmation dialog; cancelling, or dismissing it
            // since it is cancelable, leaves the reply unmarked.
            if (currentAccount?.visibility == Account.Visibility.PRIVATE) MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.private_user_message)
                .setPositiveButton(R.string.switch_to_public_option) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                    doMarkInterested()
                }.setCancelable(true)
                .setNegativeButton(R.string.dialog_cancel_button) { dialogInterface, i -> dialogInterface.dismiss() }
                .show()
            else doMarkInterested()
        }
    }

    private fun navigateToDeleteReply(reply: Reply) {
        // Requires an exact match of this permission string; without it the tap does nothing
        // visible.
        if (reply.permissions.contains("replyowner.delete.reply"))
            findNavController().navigate(GlobalDirections.replyActionsSheet(reply.id))
    }
}
