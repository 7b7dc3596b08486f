/*
 * Displays one discount submission on a detail screen and wires up its list of replies. onCreate
 * postpones the shared-element enter transition and builds the reply adapter, whose callbacks
 * either navigate or call the reply view model. onViewCreated sets up the toolbar, menu and
 * transition name, then starts observing. The submission observer releases the postponed
 * transition, fills the rows and records the service selection in a view model scoped to the
 * navigation graph. It calls onRefresh when the submission is null or no service had been
 * selected, and a coroutine shows a snackbar whenever the shared progress state reports an error.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.Navigation
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.ui.NavigationUI
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Reply
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.dialogs.CompanyListDialogFragment
import com.ixretec.ixretec.ui.messages.ProgressViewModel
import com.ixretec.ixretec.ui.messages.ReplyActionListener
import com.ixretec.ixretec.ui.messages.ReplyAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusColors
import com.ixretec.ixretec.util.resolveColorAttr
import com.ixretec.ixretec.util.showSnackbar
import com.google.android.material.transition.MaterialContainerTransform
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.DetailScreenBinding
import datetime.DateTimeHelper
import app.di.GlobalDirections
import kotlinx.coroutines.launch
import javax.inject.Inject
import replies.ReplyViewHandler
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show

/**
 * Shows detailed information for one discount submission.
 *
 * This fragment shows the discount submission's details
 * and lets users see and add replies.
 */

 class ViewDiscountSubmissionFragment :
        InjectableViewDiscountSubmissionFragment<DetailScreenBinding>(R.layout.detail_screen) {

        /**
         * Scoped to the navigation_discounts graph, so other destinations in that graph share this
         * instance. serviceSelection is read from it and selectService is called on it below.
         */
        private val discountViewModel: DiscountsViewModel by hiltNavGraphViewModels(R.id.navigation_discounts)
        /**
         * Scoped to this fragment. It supplies the submission, refresh, edit and remove calls.
         */
        private val replyViewModel: DiscountSubmissionViewModel by viewModels()
        /**
         * Scoped to the activity. Only its uiState is used here, to detect load errors.
         */
        private val progressViewModel: ProgressViewModel by activityViewModels()

        /**
         * Created in onCreate and passed to ReplyViewHandler in onViewCreated, so onCreate must
         * have run first.
         */
        private lateinit var replyAdapter: ReplyAdapter
        /**
         * discountId is used for the transition name, refreshing and the analytics event.
         */
        private val args: ViewDiscountSubmissionFragmentArgs by navArgs()

        /**
         * Reads binding on every access, so it can only be used while the view exists.
         */
        override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

        override fun inflateBinding(
            inflater: LayoutInflater,
            container: ViewGroup?
        ): DetailScreenBinding = DetailScreenBinding.inflate(inflater, container, false)

        /**
         * Used only by the onReplySave callback in observeViewModel.
         */
        @Inject
        lateinit var analytics: FirebaseAnalytics

        /**
         * The provider is bound to viewLifecycleOwner, so it is removed with the view and added
         * again for each new view.
         */
        private fun setupMenu() {
            // Add menu items without using the Fragment Menu APIs
            requireActivity().addMenuProvider(object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.discount_view, menu)
                }

                // Runs on every menu preparation. Edit and delete are therefore always hidden,
                // whatever discount_view declares.
                override fun onPrepareMenu(menu: Menu) {
                    menu.findItem(R.id.menu_action_edit).isVisible = false
                    menu.findItem(R.id.menu_action_delete).isVisible = false

                }

                // Treats each item id as a navigation destination and returns whether that
                // navigation happened.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    return NavigationUI.onNavDestinationSelected(menuItem, Navigation.findNavController(requireView()))
                }
            }, viewLifecycleOwner)
        }

        /**
         * Without the permission string this does nothing and gives the user no feedback.
         */
        private fun navigateToDeleteReply(reply: Reply) {
            // Only allow the user to delete their own replies
            if (reply.permissions.contains("replyowner.delete.reply")) {
                // Only opens the reply actions sheet for this reply id; no reply is deleted in
                // this method.
                val direction = GlobalDirections.replyActionsSheet(reply.id)
                findNavController().navigate(direction)
            }
        }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)

            // Postpone entry transaction until we have loaded our data and set the UI
            postponeEnterTransition()

            // create our transition animation
            val transition = MaterialContainerTransform()
            // The transform draws above layout_content, scrimColor 0 gives a transparent scrim,
            // and every container colour is the theme's colorSurface.
            transition.drawingViewId = R.id.layout_content
            transition.scrimColor = 0
            transition.setAllContainerColors(requireContext().resolveColorAttr(R.attr.colorSurface))
            sharedElementEnterTransition = transition

            // The adapter's callbacks either navigate by id or call replyViewModel; the view model
            // calls report only errors.
            replyAdapter = ReplyAdapter(object : ReplyActionListener {
                override fun onReplyLiked(reply: Reply) {
                    // Opens a dialog listing the reply's likes under the tag
                    // fragment_interest_list.
                    val dialog = CompanyListDialogFragment.newReplyInstance(reply, CompanyListDialogFragment.ListType.LIKES)
                    dialog.show(childFragmentManager, "fragment_interest_list")
                }

                override fun onReplyEdited(reply: Reply) {
                    // Observed with the fragment itself as owner. Success and loading are ignored,
                    // and only errors reach handleResourceError.
                    replyViewModel.editReply(reply).observe(this@ViewDiscountSubmissionFragment, object : ResourceObserver<Resource<*>>(){
                        override fun onSuccess(resource: Resource<*>) {
                        }

                        override fun onError(resource: Resource<*>) {
                            handleResourceError(resource)
                        }

                        override fun onLoading(resource: Resource<*>) {
                        }

                    })
                }

                override fun onReplyDeleted(reply: Reply) {
                    navigateToDeleteReply(reply)
                }

                override fun onReplyReported(reply: Reply) {
                    // Reporting goes through removeReply. As with editing, only the error state is
                    // acted on.
                    replyViewModel.removeReply(reply).observe(this@ViewDiscountSubmissionFragment, object : ResourceObserver<Resource<*>>(){
                        override fun onSuccess(resource: Resource<*>) {
                        }

                        override fun onError(resource: Resource<*>) {
                            handleResourceError(resource)
                        }

                        override fun onLoading(resource: Resource<*>) {
                        }

                    })
                }

                override fun onAccountSelected(account: Account) {
                    val directions = GlobalDirections.account(account.id)
                    findNavController().navigate(directions)
                }

                override fun onCompanyClicked(company: Company) {
                    val directions = GlobalDirections.company(company.id)
                    findNavController().navigate(directions)
                }

                override fun onReplyFocusRequested(reply: Reply, focusReplyField: Boolean) {
                    // Passes the reply id and the focusReplyField flag on to the nested reply
                    // destination.
                    val directions = ViewDiscountSubmissionFragmentDirections.toNestedReplyFragment(reply.id, focusReplyField)
                    findNavController().navigate(directions)
                }
            })
        }

        /**
         * Toolbar and menu are set up before observeViewModel, which needs the binding views and
         * the adapter built in onCreate.
         */
        override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
            super.onViewCreated(view, savedInstanceState)

            val toolbar = binding.header.toolbar
            setupActionBar(toolbar)
            setupMenu()
            // Show the reply list title
            binding.detailRow.title.show()

            // Set unique transition name for the discount clicked in the list.
            ViewCompat.setTransitionName(binding.refreshLayout, "discount" + args.discountId)

            // The empty observer gives serviceSelection an active observer for the view's
            // lifetime; its value is read in observeViewModel.
            discountViewModel.serviceSelection.observe(
                viewLifecycleOwner
            ) {}

            observeViewModel(savedInstanceState)
        }

        override fun onRefresh() {
            // The spinner shows only while the result is LOADING and is cleared by both success
            // and error.
            replyViewModel.refreshSubmission(args.discountId)
                .observe(viewLifecycleOwner) { result ->
                    swipeRefreshLayout.isRefreshing =
                        result.status == Resource.Status.LOADING
                    // The spinner has already been cleared by the status check above, so this only
                    // reports the error.
                    if (result.status == Resource.Status.ERROR) {
                        handleResourceError(result)
                    }
                }
        }

        /**
         * savedInstanceState is passed through only so selectService can tell a first creation
         * from a restore.
         */
        private fun observeViewModel(savedInstanceState: Bundle?) {
            // Captured by the observer and reset on each non-null emission. Example: first
            // emission while serviceSelection is null sets it to true, so selectService runs and
            // onRefresh follows; a later emission after the selection exists sets it to false and
            // skips the refresh.
            var noServiceSelectedBefore = false
            replyViewModel.getSubmission().observe(viewLifecycleOwner) { submission ->
                // Releases the transition postponed in onCreate on every emission, so a null
                // emission does not leave the transition waiting.
                startPostponedEnterTransition()
                // A null submission skips all view updates but still reaches the refresh check
                // below.
                if (submission != null) {

                    // Set unique transition name for the discount clicked in the list.
                    ViewCompat.setTransitionName(binding.table, "discount" + submission.id)

                    // Populate views
                    binding.textTen.text = HtmlUtils.fromHtml(submission.title)

                    // The row is shown only for a non-null, non-empty name. A null fromMember or
                    // null name falls through to the elvis branch and hides it.
                    submission.fromMember?.name?.let { name ->
                        if (name.isNotEmpty()) {
                            binding.tableRowFirst.show()
                            binding.textThree.text = HtmlUtils.fromHtml(name)
                        } else {
                            binding.tableRowFirst.hide()
                        }
                    } ?: binding.tableRowFirst.hide()

                    // createdAt is always formatted, while the expiration line below is optional.
                    binding.textOne.text =
                        DateTimeHelper.formatDateTime(context, submission.createdAt, true)
                    // When expirationDate is null, textSeven keeps whatever text it already had.
                    submission.expirationDate?.let {
                        binding.textSeven.text = DateTimeHelper.formatDateTime(context, it, true)
                    }
                    StatusColors.applyStatus(binding.summaryText, submission.status)

                    binding.textFive.text = HtmlUtils.fromHtml(submission.description)
                    // Same pattern as the name row: hidden when terms is null or empty.
                    submission.terms?.let { terms ->
                        if (terms.isNotEmpty()) {
                            binding.tableRowLast.show()
                            binding.textEleven.text = HtmlUtils.fromHtml(terms)
                        } else {
                            binding.tableRowLast.hide()
                        }
                    } ?: binding.tableRowLast.hide()
                    // Update discount selection shared ViewModel for the replies list to observe.
                    // When no service was selected before, the submission is refreshed afterwards.
                    noServiceSelectedBefore = discountViewModel.serviceSelection.value == null

                    // The third argument is true only on a fresh creation and false after a
                    // restore from saved state.
                    discountViewModel.selectService(
                        submission.id,
                        submission.serviceId,
                        savedInstanceState == null
                    )
                }
                // Example: a null emission triggers onRefresh, and so does a loaded submission
                // that arrived while no service was selected.
                if(submission == null || noServiceSelectedBefore){
                    onRefresh()
                }
            }

            // Built only for its side effects and not stored. It connects the reply view model and
            // the adapter to the reply views, and logs save_reply with the discount id when a
            // reply is saved.
            ReplyViewHandler(
                replyViewModel,
                viewLifecycleOwner,
                replyAdapter,
                binding.detailRow,
                binding.infoRow,
                binding.scrollContainer,
                onReplySave = {
                    analytics.logEvent("save_reply", bundleOf("item_id" to args.discountId))
                }
            )
            // Display a snackbar if there is an error getting data.
            viewLifecycleOwner.lifecycleScope.launch {
                // Collection runs only while the view is at least STARTED. It is cancelled on stop
                // and restarts on start, so a snackbar is shown only while the screen is visible,
                // after which hideLoading is called.
                viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                    progressViewModel.uiState.collect { result ->
                        if (result.isError()) {
                            binding.root.showSnackbar(getString(R.string.greeting_load_failed))
                            progressViewModel.hideLoading()
                        }
                    }
                }
            }
        }
    }
