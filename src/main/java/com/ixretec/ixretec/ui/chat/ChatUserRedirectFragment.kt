/*
 * Shows a progress spinner while it asks the view model for a direct-message channel with the user
 * id taken from the navigation arguments. The view model's result is observed as live data. On
 * success with a non-empty channel id, the fragment navigates to the message list. On error, it
 * shows a snackbar and navigates back. Any other status leaves the spinner on screen.
 */
package com.ixretec.ixretec.ui.chat

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import kotlinx.coroutines.launch
import app.chat.compose.ProgressBar
import app.compose.Theme

/**
 * Fragment for redirecting a user to a chat channel
 */
class ChatUserRedirectFragment : Hilt_ChatUserRedirectFragment() {
    /**
     * Scoped to the fragment, so the channel request state lives as long as the fragment rather
     * than only its view.
     */
    private val viewModel: ChannelCreationViewModel by viewModels()
    private val args: ChatUserRedirectFragmentArgs by navArgs()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ComposeView {
        val view = ComposeView(requireContext())
        // Disposes the composition when the fragment's view lifecycle is destroyed, so the UI does
        // not outlive its view.
        view.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

        view.setContent {
            Theme(context = requireContext()) {
                val scope = rememberCoroutineScope()

                androidx.compose.material.Surface(modifier = Modifier.fillMaxSize()) {
                    ProgressBar()

                    // Keyed on the user id, so the request starts once on first composition and
                    // again only if the id changes, not on every recomposition.
                    LaunchedEffect(args.userId) {
                        scope.launch {
                            // Requests a DM channel with this single user; observing with the view
                            // lifecycle owner removes the observer when the view is destroyed.
                            viewModel.createChannel(listOf(args.userId), ChatType.DM, null)
                                .observe(viewLifecycleOwner) { result ->
                                    when (result.status) {
                                        Resource.Status.SUCCESS -> {
                                            // Navigates only for a non-empty channel id, passing
                                            // it with the literal "user" to the message list; an
                                            // empty id keeps the spinner showing.
                                            if (result.data?.id!!.isNotEmpty()) {
                                                findNavController().navigate(
                                                    ChatDirections.actionToMessageListFragment(result.data.id, "user")
                                                )
                                            }
                                        }
                                        Resource.Status.ERROR -> {
                                            // Anchors the error message to the current view before
                                            // popping back to the previous destination.
                                            Snackbar.make(requireView(), R.string.error_redirecting_user, Snackbar.LENGTH_SHORT).show()
                                            findNavController().navigateUp()
                                        }
                                        else -> {}
                                    }
                                }
                        }
                    }
                }
            }
        }

        return view
    }
}
