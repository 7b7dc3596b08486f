/*
 * Builds a Compose screen for starting a chat channel, where the user searches members and picks
 * them. When the chat type is DM, tapping a member creates the channel at once and opens its
 * message list. For any other type, taps toggle the member in a selection held by a view model
 * scoped to the chat navigation graph. The chat type from the navigation arguments is pushed into
 * that view model before the content is set. Both back paths clear the selection before popping. A
 * custom tab intent is built once per view and reused by the privacy dialog to open a settings
 * page.
 */
package com.ixretec.ixretec.ui.chat

import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.compose.BackHandler
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.browser.customtabs.CustomTabsIntent
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import saschpe.android.customtabs.WebViewFallback
import saschpe.android.customtabs.CustomTabsHelper
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.di.MessageDirections
import app.chat.compose.CreateChatChannelScreen
import app.compose.Theme

class ChannelCreationFragment : Hilt_ChannelCreationFragment() {
    @Inject lateinit var analytics: FirebaseAnalytics
    lateinit var customTabsLauncher: CustomTabsHelper

    /**
     * Assigned in initCustomTabsIntent during onCreateView and read only from the dialog's
     * positive button, which cannot be pressed before the view exists.
     */
    private lateinit var customTabsIntent: CustomTabsIntent

    // Shared with the other screens of the chat navigation graph
    private val viewModel: ChannelCreationViewModel by hiltNavGraphViewModels(R.id.chat_graph)
    private val args: ChannelCreationFragmentArgs by navArgs()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        customTabsLauncher = CustomTabsHelper()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val composeView = ComposeView(requireContext()).apply {
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // The empty observer keeps the communities flow collected while the view lifecycle is
        // active, because asLiveData only collects while it has an active observer.
        viewModel.communities.asLiveData().observe(viewLifecycleOwner) { }

        // The view model outlives this fragment, so the type left by another screen in the graph
        // is overwritten here. This happens before setContent, so the first composition's
        // collectAsState already sees the argument's type.
        viewModel.setChatType(args.chatType)
        composeView.setContent {
            Theme(requireContext()) {
                val searchQuery by viewModel.searchQuery.asLiveData().observeAsState()
                val currentCommunity by viewModel.communityLiveData.observeAsState()
                val chatType by viewModel.chatType.collectAsState()

                CreateChatChannelScreen(
                    memberList = viewModel.searchResults,
                    chatType = chatType,
                    selectedUsers = viewModel.selectedMembers,
                    removeMember = { member -> viewModel.removeMember(member) },
                    searchQuery = searchQuery,
                    title = currentCommunity?.name,
                    onSearchQueryChange = { query -> viewModel.setSearchQuery(query) },
                    onClickBack = {
                        viewModel.clearMembers()
                        findNavController().popBackStack()
                    },
                    onClickCreateGroup = { },
                    onClickGroupChat = { chatType ->
                        findNavController().navigate(
                            ActionChannelCreationFragmentDirections.actionCreateSelf(
                                chatType
                            )
                        )
                    }, onMemberSelected = { member ->
                        if (chatType == ChatType.DM) {
                            // Only the DM branch logs an event, using the chat type's value as the
                            // parameter.
                            analytics.logEvent(
                                "chat_create_chat",
                                bundleOf("chat_type" to chatType.value)
                            )

                            // The returned LiveData is tied to the view lifecycle and may report
                            // several statuses. Only SUCCESS and ERROR act, and the else branch
                            // ignores every other status.
                            viewModel.createChannel(listOf(member.id), chatType, null).observe(viewLifecycleOwner) { createChannelResponse ->
                                when (createChannelResponse.status) {
                                    Resource.Status.SUCCESS -> {
                                        // Navigation to the message list happens only when the
                                        // returned channel id is non-empty. The literal
                                        // "chat_creation" is passed as the second argument.
                                        if (createChannelResponse.data?.id!!.isNotEmpty()) {
                                            findNavController().navigate(
                                                MessageDirections.messageList(
                                                    createChannelResponse.data.id,
                                                    "chat_creation"
                                                )
                                            )
                                        }
                                    }

                                    Resource.Status.ERROR -> {
                                        // The snackbar is anchored to the ComposeView itself,
                                        // since the fragment has no other view.
                                        Snackbar.make(
                                            composeView,
                                            R.string.something_wrong_text,
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                    }

                                    else -> {}
                                }
                            }
                        } else {
                            // A checked member goes through removeMember, and an unchecked one
                            // through selectMember.
                            if (member.isChecked) {
                                viewModel.removeMember(member)
                            } else {
                                viewModel.selectMember(member)
                            }
                        }
                    },
                    onOpenBrowser = {
                        showUrlDialog("https://${getString(
                            R.string.base_url
                        )}/settings/basic#sub-nav-privacy")
                    },
                    onNext = {
                        findNavController().navigate(ActionChannelCreationFragmentDirections.actionCreateDefault())
                    }
                )
                // Enabled unconditionally, this handler replaces the default system back behaviour
                // while the screen is composed. It mirrors onClickBack, so the shared selection is
                // cleared whichever way the user leaves.
                BackHandler(true) {
                    viewModel.clearMembers()
                    findNavController().popBackStack()
                }
            }
        }
        // Runs after setContent but before any click callback can fire, so customTabsIntent is
        // ready when showUrlDialog needs it.
        initCustomTabsIntent()
        return composeView
    }

    private fun initCustomTabsIntent() {
        // The toolbar colour is resolved from the theme's colorPrimary attribute, which needs an
        // attached context. The builder also enables sharing, the page title and URL-bar hiding,
        // and sets enter and exit animations.
        customTabsIntent = CustomTabsIntent.Builder().setDefaultColorSchemeParams(
            CustomTabColorSchemeParams.Builder()
                .setToolbarColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
                .build()
        )
            .setShareState(CustomTabsIntent.SHARE_STATE_ON)
            .setShowTitle(true)
            .setUrlBarHidingEnabled(true)
            .setStartAnimations(
                requireContext(),
                R.anim.abc_popup_enter,
                R.anim.abc_popup_exit
            )
            .setExitAnimations(
                requireContext(),
                R.anim.abc_slide_in_bottom,
                R.anim.abc_slide_out_top
            )
            .build()
        // Adds the helper library's keep-alive extra to the intent that is reused on every launch.
        CustomTabsHelper.addKeepAliveExtra(requireContext(), customTabsIntent.intent)
    }

    /**
     * The warning is suppressed because the only caller always passes the same privacy settings
     * URL.
     */
    @Suppress("SameParameterValue")
    private fun showUrlDialog(url: String) {
        // Shows the dialog explaining the privacy change. Only the positive button does anything:
        // it turns selection on in the view model, then opens the page.
        MaterialAlertDialogBuilder(requireContext())
            .setTitle(getString(R.string.discoverability))
            .setMessage(getString(R.string.follow_privacy_change_link_message))
            .setPositiveButton(R.string.open) { _, _ ->
                viewModel.setSelectionEnabled(true)
                // The WebViewFallback is handed to the helper so the page can still open when no
                // custom-tab browser is available.
                CustomTabsHelper.openCustomTab(
                    requireContext(),
                    customTabsIntent,
                    Uri.parse(url),
                    WebViewFallback()
                )
            }.show()
    }
}
