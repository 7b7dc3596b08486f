/*
 * Shows the user's notifications in one list, preceded by pending signup requests, and routes each
 * tapped notification to the screen it refers to. onCreate builds a ConcatAdapter of a
 * membership-request header, the signup adapter, a notifications header and the notification
 * adapter; onViewCreated attaches it and starts observing the shared view model's notification and
 * signup LiveData. Taps arrive through the NotificationActionListener callbacks,
 * handleNotification and submitSignup. Opening notification settings in a Custom Tab first sets a
 * reload-pending flag in the view model. onResume checks that flag, so the list is reloaded when
 * the user comes back.
 */
package com.ixretec.ixretec.ui.notifications

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.res.stringResource
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Notification
import com.ixretec.ixretec.api.model.SignupRequest
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.alarm.AlarmChatFragmentArgs
import com.ixretec.ixretec.ui.alarm.AlarmHelpFragmentArgs
import com.ixretec.ixretec.ui.booking.SingleBookingFragmentArgs
import com.ixretec.ixretec.ui.forms.ViewRequestSubmissionFragmentArgs
import com.ixretec.ixretec.ui.issuereporting.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.messages.MessageFragmentArgs
import com.ixretec.ixretec.ui.storeban.ViewStorebanFragmentArgs
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.analytics.FirebaseAnalytics
import saschpe.android.customtabs.WebViewFallback
import saschpe.android.customtabs.CustomTabsHelper
import dagger.hilt.android.AndroidEntryPoint
import databinding.ComposeListBinding
import app.navigation.deeplinks.DeepLinks
import app.compose.EmptyState
import app.compose.Theme
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui2.ErrorOptionAdapter
import app.adapter.ContentItem
import javax.inject.Inject
import app.navigation.navigateSafe
import app.navigation.navigateToDeepLink
import transitions.NavigationOptions
import turnover.TurnoverReportArgs

class NotificationsFragment :
    NotificationsListFragmentBase<NotificationsAdapter, ComposeListBinding, List<Notification>>(
        R.layout.fragment_list,
    ),
    NotificationActionListener {

    /**
     * Set in onCreate, before any view exists, and attached to the RecyclerView in onViewCreated.
     * The section order is fixed: membership header, signup requests, notifications header,
     * notifications.
     */
    lateinit var concatAdapter: ConcatAdapter
    /**
     * Both header adapters hold one item each only while the signup list is non-empty; otherwise
     * they are emptied, so no section titles appear.
     */
    lateinit var memberShipRequestHeader: ErrorOptionAdapter
    lateinit var notificationsHeader: ErrorOptionAdapter
    lateinit var signupAdapter: SignupRequestAdapter

    lateinit var navigator: CustomTabsHelper

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to the activity, so the reload-pending flag and the loaded data outlive this
     * fragment's view.
     */
    private val viewModel by activityViewModels<NotificationsViewModel>()

    override val recyclerView get() = binding.recyclerView
    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * Built in setupCustomTabs at the end of onViewCreated; openExternalLink reads it, so the
     * settings menu must not fire before that.
     */
    lateinit var customTabsIntent: CustomTabsIntent

    /**
     * Hides the empty state for every non-loading status. showData shows it again when the result
     * turns out empty.
     */
    override fun onResourceLoading(resource: Resource<out List<Notification>>) {
        super.onResourceLoading(resource)

        if (resource != null && resource.status != Resource.Status.LOADING) {
            with(binding.emptyStateView) {
                hide()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = ComposeListBinding.inflate(inflater, container, false)

    /**
     * Passes this fragment as the listener, so taps on notification rows reach handleNotification.
     */
    override fun createAdapter() = NotificationsAdapter(requireContext(), this)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        memberShipRequestHeader = ErrorOptionAdapter(requireContext(), null)
        notificationsHeader = ErrorOptionAdapter(requireContext(), null)
        signupAdapter = createSignupAdapter()
        concatAdapter =
            ConcatAdapter(
                memberShipRequestHeader,
                signupAdapter,
                notificationsHeader,
                adapter,
            )
        // With PREVENT_WHEN_EMPTY, RecyclerView holds back restoring the saved scroll position
        // until these adapters have items, so a restored position is applied only after data
        // arrives.
        signupAdapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        adapter.stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
        navigator = CustomTabsHelper()
    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(
                FirebaseAnalytics.Param.SCREEN_NAME to "notification_view",
            ),
        )

        // The flag is set just before a Custom Tab opens. When the user returns, the list reloads
        // once and the flag is cleared, so later resumes do not reload again.
        if (viewModel.isReloadPending()) {
            onRefresh()
            viewModel.setReloadPending(false)
        }
    }

    /**
     * A null or empty list hides the whole RecyclerView, including the signup section, and renders
     * a Compose EmptyState instead. A non-empty list replaces the adapter's items and shows the
     * list again.
     */
    override fun showData(data: List<Notification>?) {
        if (!data.isNullOrEmpty()) {
            adapter.replaceItems(data)

            binding.emptyStateView.hide()
            binding.recyclerView.show()
        } else {
            binding.recyclerView.hide()

            binding.emptyStateView.show()
            binding.emptyStateView.setContent {
                Theme {
                    EmptyState(
                        icon = R.drawable.ic_notifications,
                        title = stringResource(R.string.notifications_empty_title),
                        subtitle = stringResource(R.string.notifications_empty_body),
                    )
                }
            }
        }
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.includedBar.toolbar)

        setupMenu()

        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = concatAdapter

        // Forces a reload only on the first creation; after a configuration change,
        // savedInstanceState is non-null, so false is passed.
        viewModel.triggerReload(savedInstanceState == null)

        // resourceObserver comes from the base class and dispatches to onResourceLoading and
        // showData.
        viewModel.notifications.observe(viewLifecycleOwner, resourceObserver)

        viewModel.signupRequests.observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<List<SignupRequest>>>() {
                // All handling happens here; the other three callbacks are empty. Null data clears
                // the signup adapter but leaves the headers as they were. A non-empty list scrolls
                // to position 0 so the requests at the top are visible.
                override fun onMessage(resource: Resource<List<SignupRequest>>) {
                    super.onMessage(resource)
                    signupAdapter.replaceItems(resource.data)
                    resource.data?.let { signList ->
                        if (signList.isEmpty()) {
                            memberShipRequestHeader.replaceItems(emptyList())
                            notificationsHeader.replaceItems(emptyList())
                        } else {
                            recyclerView.smoothScrollToPosition(0)
                            memberShipRequestHeader.replaceItems(
                                listOf(
                                    ContentItem(
                                        R.string.notifications_membership_requests,
                                    ),
                                ),
                            )
                            notificationsHeader.replaceItems(listOf(ContentItem(R.string.notifications)))
                        }
                    }
                }

                override fun onLoading(resource: Resource<List<SignupRequest>>) {}

                override fun onSuccess(resource: Resource<List<SignupRequest>>) {
                }

                override fun onError(resource: Resource<List<SignupRequest>>) {
                }
            },
        )

        // Runs only when there is no saved state, so recreating the view does not call
        // markNotificationsRead a second time.
        savedInstanceState ?: run {
            viewModel.markNotificationsRead(2000L)
        }

        setupCustomTabs()
    }

    /**
     * Tints the tab toolbar with the theme's colorPrimaryContainer, turns on sharing and the page
     * title, lets the URL bar hide on scroll, and slides the tab in from the right. The keep-alive
     * extra is then added to the intent.
     */
    private fun setupCustomTabs() {
        customTabsIntent =
            CustomTabsIntent.Builder()
                .setDefaultColorSchemeParams(
                    CustomTabColorSchemeParams.Builder()
                        .setToolbarColor(
                            requireContext().resolveColorAttr(
                                com.google.android.material.R.attr.colorPrimaryContainer,
                            ),
                        )
                        .build(),
                ).setShareState(CustomTabsIntent.SHARE_STATE_ON)
                .setShowTitle(true)
                .setUrlBarHidingEnabled(true)
                .setStartAnimations(
                    requireContext(),
                    R.anim.slide_in_right,
                    R.anim.slide_out_left,
                )
                .setExitAnimations(
                    requireContext(),
                    R.anim.slide_in_left,
                    R.anim.slide_out_right,
                ).build()

        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * contentKey substrings are checked in a fixed order: turnover, booking, storeban or
     * horecaban, requests. The first match navigates and returns. For example, contentKey
     * "booking.created" with a null messageId goes to the add-booking action. Only keys that match
     * none of these fall through to the messageId checks below.
     */
    override fun handleNotification(notification: Notification) {
        if (notification.contentKey.contains("turnover")) {
            // A messageId containing "54" opens that turnover report by deep link. Any other id,
            // including null, opens the turnover list.
            if ((notification.messageId != null) && notification.messageId!!.contains("54")) {
                navigateToDeepLink(
                    DeepLinks.turnoverReportUri(args = TurnoverReportArgs(notification.messageId!!, "notifications")),
                    NavigationOptions.build(),
                )
            } else {
                navigateSafe(R.id.action_notification_turnover_list)
            }
            return
        }

        if (notification.contentKey.contains("booking")) {
            if (notification.messageId == null) {
                navigateSafe(R.id.action_notification_add_booking)
            } else {
                navigateToDeepLink(
                    DeepLinks.bookingUri(
                        args =
                            SingleBookingFragmentArgs(notification.messageId!!, "notifications"),
                    ),
                    NavigationOptions.build(),
                )
            }
            return
        }
        if (notification.contentKey.contains("storeban") || notification.contentKey.contains("horecaban")) {
            if (notification.messageId == null) {
                navigateSafe(R.id.action_notification_storeban_list)
            } else {
                navigateToDeepLink(
                    DeepLinks.storeBanUri(
                        args =
                            ViewStorebanFragmentArgs(notification.messageId!!),
                    ),
                    NavigationOptions.build(),
                )
            }
            return
        }
        if (notification.contentKey.contains("requests")) {
            if (notification.messageId == null) {
                navigateSafe(R.id.action_notification_request_submission)
            } else {
                navigateToDeepLink(
                    DeepLinks.submissionUri(
                        args =
                            ViewRequestSubmissionFragmentArgs(notification.messageId!!, "notifications"),
                    ),
                    NavigationOptions.build(),
                )
            }
            return
        }

        // The checks run in order: an id containing "14" or "18" opens the message screen, then
        // "37" opens the issue screen, then an "alarm" key prefix opens the alarm chat. An id such
        // as "1437" therefore goes to the message screen. If nothing matches, the tap does
        // nothing.
        notification.messageId?.let { messageId ->
            if (messageId.contains("14") || messageId.contains("18")) {
                navigateToDeepLink(
                    DeepLinks.messageUri(
                        args =
                            MessageFragmentArgs(
                                notification.messageId!!,
                                MessageFragment.Origin.NOTIFICATIONS,
                            ),
                    ),
                    NavigationOptions.build(),
                )
                return@let
            }

            if (notification.messageId!!.contains("37")) {
                navigateToDeepLink(
                    DeepLinks.issueUri(
                        args = ViewIssueFragmentArgs(notification.messageId!!, MessageFragment.Origin.NOTIFICATIONS),
                    ),
                    NavigationOptions.build(),
                )
                // Ends handleNotification. return@let would work the same here, because the let
                // block yields Unit either way.
                return
            }

            if (notification.contentKey.startsWith("alarm")) {
                navigateToDeepLink(
                    DeepLinks.alarmChatUri(
                        args = AlarmChatFragmentArgs(notification.messageId!!, "notifications"),
                    ),
                    NavigationOptions.build(),
                )
            }
        } ?: let {
            // Reached only when messageId is null, because the let block above returns Unit, which
            // is non-null. Of the keys that get this far, only this exact one navigates anywhere.
            if (notification.contentKey == "alarm.list.added") {
                navigateToDeepLink(
                    DeepLinks.alarmHelpUri(
                        args = AlarmHelpFragmentArgs(origin = "notifications"),
                    ),
                    NavigationOptions.build(),
                )
            }
        }
    }

    /**
     * Registered against viewLifecycleOwner, so the provider is removed when the view is destroyed
     * and not added twice when the view is recreated.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        R.id.settings -> {
                            // Builds an https URL from the base_url_fragment string and sends it
                            // through the confirmation dialog below.
                            openExternalLink("https://${getString(R.string.base_url_fragment)}/settings/notifications")
                            true
                        }

                        else -> false
                    }

                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(R.menu.fragment_toolbar_notifications, menu)
                }
            },
            viewLifecycleOwner,
        )
    }

    /**
     * Called on swipe-to-refresh and from onResume when a reload is pending. It always forces a
     * reload.
     */
    override fun onRefresh() {
        viewModel.triggerReload(reload = true)
    }

    private fun createSignupAdapter(): SignupRequestAdapter = SignupRequestAdapter(requireContext(), this)

    /**
     * Called by SignupRequestAdapter through the listener.
     */
    override fun submitSignup(signupRequest: SignupRequest) {
        showSignupDialog(signupRequest)
    }

    private fun showSignupDialog(request: SignupRequest) {
        // Only the request id is passed to the bottom sheet. It is shown with the child fragment
        // manager under the tag "dialog".
        val dialog = SignupRequestBottomSheet.newInstance(request.id)
        dialog.show(childFragmentManager, "dialog")
    }

    /**
     * Asks for confirmation before leaving the app. The positive button sets the reload-pending
     * flag before opening the tab, so onResume refreshes the list when the user returns.
     * WebViewFallback is used when no Custom Tabs provider is available.
     */
    private fun openExternalLink(url: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.external_link_dialog_title))
            .setMessage(getString(R.string.external_link_dialog_body))
            .setPositiveButton(R.string.external_link_dialog_open) { _, _ ->
                viewModel.setReloadPending(true)
                CustomTabsHelper.openCustomTab(
                    requireContext(),
                    customTabsIntent,
                    Uri.parse(url),
                    WebViewFallback(),
                )
            }
            .show()
    }
}
