/*
 * Shows a Compose screen for renaming a group chat channel and handles the result of saving. The
 * screen displays the channel held by the view model. On save, the fragment logs an analytics
 * event keyed by the channel id from the navigation arguments, then asks the view model to rename
 * the channel. It observes the returned result and navigates back on success or shows a snackbar
 * on error.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import io.getstream.chat.android.client.ChatClient
import app.chat.compose.EditNameGroupChatScreen
import app.compose.Theme
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject

class EditNameGroupChatFragment : Hilt_EditNameGroupChatFragment() {

    @Inject lateinit var chatClient : ChatClient
    @Inject lateinit var analytics: FirebaseAnalytics

    private val viewModel by viewModels<ChannelViewModel>()

    private val args by navArgs<EditNameGroupChatFragmentArgs>()

    override
    fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ComposeView {

        return ComposeView(requireContext()).apply {
            // Ties disposal of the composition to the fragment's view lifecycle, so the UI is torn
            // down together with the view.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                Theme(requireContext()) {
                    EditNameGroupChatScreen(
                        selectedChannel = viewModel.channel,
                        onNavigateBack = { findNavController().popBackStack() },
                        onSave = { name ->
                            analytics.logEvent("chat_edit_channel", bundleOf("item_id" to args.cid))
                            viewModel.editChannelName(name).observe(viewLifecycleOwner) {
                                // Observed with the view lifecycle owner, so updates stop once the
                                // view is destroyed; any status other than success or error, such
                                // as an in-progress one, is ignored.
                                when (it.status) {
                                    Resource.Status.SUCCESS -> findNavController().navigateUp()
                                    Resource.Status.ERROR -> Snackbar.make(this@apply, R.string.an_error_occurred, Snackbar.LENGTH_SHORT).show()
                                    else -> {}
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}
