/*
 * Hosts a Compose screen for adding members to a chat group and handles its two outward actions.
 * onCreateView builds a ComposeView that renders AddChatGroupMemberScreen inside ChatTheme,
 * passing the nav controller, the view model and two callbacks. Submitting logs an analytics
 * event, observes the result of viewModel.submit(), and then either pops back to the channel or
 * shows an error snackbar. The browser callback opens a confirmation dialog that launches a Custom
 * Tab. The dialog depends on the intent that launchCustomTab stores during onCreateView, so the
 * view must be created before the dialog can open.
 */
package com.ixretec.ixretec.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.chat.compose.AddChatGroupMemberScreen
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.BaseTransientBottomBar
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import saschpe.android.customtabs.WebViewFallback
import saschpe.android.customtabs.CustomTabsHelper
import javax.inject.Inject
import io.getstream.chat.android.compose.ui.theme.ChatTheme

class AddChatGroupMemberFragment : Hilt_AddChatGroupMemberFragment() {
    @Inject lateinit var analytics: FirebaseAnalytics
    private val viewModel: AddGroupChatMemberViewModel by viewModels()
    private val args: AddChatGroupMemberFragmentArgs by navArgs()
    /**
     * Assigned only in launchCustomTab. The dialog's continue button reads it, and reading it
     * before onCreateView has run throws UninitializedPropertyAccessException.
     */
    private lateinit var customTabsIntent: CustomTabsIntent
    private var customTabHelper: CustomTabsHelper? = null

    /**
     * Despite its name, this only builds and stores the intent and opens nothing. It resolves the
     * toolbar colour from the theme attribute, so the fragment must be attached for requireContext
     * to succeed.
     */
    private fun launchCustomTab() {
        val builder = CustomTabsIntent.Builder()

        builder.setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(requireContext().resolveColorAttr(R.attr.colorOnPrimaryFixed))
                .build()
        )

        builder.setShareState(CustomTabsIntent.SHARE_STATE_ON)
        builder.setShowTitle(true)
        builder.setUrlBarHidingEnabled(true)

        // Opening slides the tab in from the right and this screen out to the left. The exit
        // animations reverse that direction.
        builder.setStartAnimations(requireContext(), R.anim.slide_in_right, R.anim.slide_out_left)
        builder.setExitAnimations(requireContext(), R.anim.slide_in_left, R.anim.slide_out_right)

        customTabsIntent = builder.build()

        // Adds the helper's keep-alive extra to the stored intent, so every later openCustomTab
        // call carries it.
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * The URL opens only when Continue is tapped. There is no negative button, so dismissing the
     * dialog does nothing. WebViewFallback is passed as the fallback for when no Custom Tabs
     * provider is available.
     */
    private fun showUrlDialog(url: String) {
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.message_composer__leaving_app))
            .setMessage(getString(R.string.you_will_be_leaving_the_app_to_view_this_site__tap_continue_to_open_the_url_in_a_web_browser))
            .setPositiveButton(R.string.global__continue) { _, _ ->
                CustomTabsHelper.openCustomTab(requireContext(), customTabsIntent, Uri.parse(url), WebViewFallback())
            }
            .show()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        return ComposeView(requireContext()).apply {
            // Disposes the composition when the fragment's view lifecycle is destroyed, not when
            // the view is detached from the window.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                ChatTheme {
                    // On submit, the event is logged first, with cid from the nav args and the
                    // channel's chat type. Each tap then calls submit() again and adds another
                    // observer, tied to viewLifecycleOwner so it is removed with the view.
                    // Statuses other than SUCCESS and ERROR are ignored.
                    AddChatGroupMemberScreen(
                        navController = findNavController(),
                        viewModel = viewModel,
                        onSubmit = {
                            analytics.logEvent(
                                "chat_add_members",
                                bundleOf(
                                    "item_id" to args.cid,
                                    "chat_type" to viewModel.channel.getChatType()
                                )
                            )

                            viewModel.submit().observe(viewLifecycleOwner) { result ->
                                when (result.status) {
                                    // Returns to the channel and keeps it on the stack, because
                                    // inclusive is false.
                                    Resource.Status.SUCCESS -> findNavController().popBackStack(R.id.channelDestination, false)
                                    // Here `this` is the ComposeView from apply, so the snackbar
                                    // is anchored to the fragment's own view.
                                    Resource.Status.ERROR -> Snackbar.make(this, R.string.global__api_generic_error, BaseTransientBottomBar.LENGTH_SHORT).show()
                                    else -> {}
                                }
                            }
                        },
                        onOpenBrowser = {
                            showUrlDialog("https://${getString(R.string.app_domain)}/settings/basic#sub-nav-privacy")
                        }
                    )
                }
            }
            // Runs after setContent but still inside onCreateView, before any UI callback can
            // fire. The intent is rebuilt each time the view is recreated.
            launchCustomTab()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTabHelper = CustomTabsHelper()
    }
}
