/*
 * Shows the landing page in Compose and, when its action runs and the user is not yet logged in,
 * starts an AppAuth authorization in a Custom Tab. The result comes back through an
 * activity-result launcher and is passed to the view model. The Custom Tab toolbar takes its
 * colour from the theme's accent attribute.
 */
package com.ixretec.ixretec.ui.login

import com.ixretec.ixretec.util.resolveColorAttr

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.browser.customtabs.CustomTabColorSchemeParams
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.fragment.app.viewModels
import app.compose.Theme
import com.ixretec.ixretec.R
import landingpage.showLandingPage
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse

class NewLoginFragment : HiltNewLoginFragmentBase() {

        private val viewModel: NewLoginViewModel by viewModels()

        /**
         * Registered as a property initializer because registerForActivityResult has to be called
         * before the fragment is started.
         */
        private val loginLauncher = registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
        ) { handleAuthResult(it) }

        /**
         * Process the authorization result from AppAuth library
         */
        private fun handleAuthResult(result: ActivityResult) {
                // On RESULT_OK the data intent is required, so an OK result with no intent throws;
                // AppAuth extracts the response and the error from the same intent.
                if (result.resultCode == Activity.RESULT_OK) {
                        val access_response = (AuthorizationResponse.fromIntent(result.data!!))
                        val access_error = (AuthorizationException.fromIntent(result.data!!))
                        viewModel.onAuthResponse(access_response, access_error)
                }
                else {
                        // A cancelled or failed flow clears the authenticated flag that was set to
                        // true when the launch happened.
                        viewModel.setAuthenticated(false)
                }
        }

        override fun onCreateView(
                inflater: LayoutInflater,
                container: ViewGroup?,
                savedInstanceState: Bundle?
        ): ComposeView {
                return ComposeView(requireContext()).apply {
                        // The composition is disposed together with the fragment's view, not the
                        // fragment itself.
                        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)

                        // The Custom Tabs intent is built once for each created view, and the same
                        // intent is reused on every launch.
                        val customTabsIntent = viewModel.createCustomTabsBuilder().apply {
                                setDefaultColorSchemeParams(
                                        CustomTabColorSchemeParams.Builder().setToolbarColor(requireContext().resolveColorAttr(R.attr.colorAccent))
                                                .build()
                                )
                        }.build()
                        setContent {
                                // Collecting as state makes the content recompose whenever the
                                // login state changes.
                                val loggedIn: Boolean by viewModel.isLoggedIn.collectAsState()

                                Theme {
                                        showLandingPage(viewModel.isAuthenticated()) {
                                                // When the user is already logged in, the action
                                                // does nothing.
                                                if (!loggedIn) {
                                                        loginLauncher.launch(
                                                                viewModel.createAuthorizationIntent(
                                                                        customTabsIntent
                                                                )
                                                        )
                                                        // Set immediately after launching, before any result
                                                        // arrives; handleAuthResult sets it back to false on
                                                        // a non-OK result.
                                                        viewModel.setAuthenticated(true)
                                                }
                                        }
                                }

                        }
                }

        }

}
