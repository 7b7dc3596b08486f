/*
 * Redirects an incoming deep link. It reads the link's path and picks a message or issue
 * destination by the number segment found in it. It then navigates there with the argument id
 * prefixed by that number, removing itself from the back stack.
 */
package com.ixretec.ixretec.navigation

import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navOptions
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.issuereporting.ViewIssueFragmentArgs
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.messages.MessageFragmentArgs
import com.google.firebase.crashlytics.FirebaseCrashlytics
import app.navigation.deeplinks.DeepLinks

class IxretecIdDeeplinkRedirectFragment : Fragment(R.layout.waiting_idle) {
    /**
     * Navigation arguments of this destination. Only their id is used, appended after the matched
     * number prefix.
     */
    val viewModel: IxretecIdDeeplinkRedirectFragmentArgs by navArgs()
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The link that opened this screen: Navigation hands it over, also when it reached the
        // running activity, whose own intent is still the one that started it.
        val uri = requireArguments().getParcelable<Intent>(NavController.KEY_DEEP_LINK_INTENT)?.data
            ?: requireActivity().intent.data
        // A missing link gives an empty path, which matches no branch below and so ends in the
        // exception.
        val url = uri?.path ?: ""
        FirebaseCrashlytics.getInstance().log("Deeplink url: $uri")

        // The first matching check wins, so a path holding both "/14" and "/37" goes to messages.
        // For example, "/18" with id "5" gives message id "185".
        val redirectUri = when {
            "/14" in url -> DeepLinks.messageUri(
                MessageFragmentArgs(
                    "14${viewModel.id}",
                    MessageFragment.Origin.DIRECT_LINK
                )
            )
            "/18" in url -> DeepLinks.messageUri(
                MessageFragmentArgs(
                    "18${viewModel.id}",
                    MessageFragment.Origin.DIRECT_LINK
                )
            )
            "/37" in url -> DeepLinks.issueUri(
                ViewIssueFragmentArgs(
                    "37${viewModel.id}",
                    MessageFragment.Origin.DIRECT_LINK
                )
            )
            else -> throw Exception("Invalid id given")
        }

        findNavController().navigate(
            redirectUri, navOptions {
                // Popping up to and including this fragment means Back from the target screen
                // skips the redirect.
                popUpTo(R.id.ixretecIdDeeplinkRedirectFragment) {
                        inclusive = true
                    }
                })
    }
}
