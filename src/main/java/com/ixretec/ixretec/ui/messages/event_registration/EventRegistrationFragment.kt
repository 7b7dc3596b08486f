/*
 * Shows a Compose event registration screen inside a view-binding layout and connects it to
 * checkout. The enter transition is set in onCreate, before any view exists. The Compose view gets
 * its transition name in onViewCreated. When the screen asks to open a checkout URL, the launcher
 * starts checkout and passes the result to the registration view model.
 */
package com.ixretec.ixretec.ui.messages.event_registration

import com.ixretec.ixretec.util.resolveColorAttr

import android.os.Bundle
import android.view.View
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.interpolator.view.animation.FastOutSlowInInterpolator
import checkout.CheckoutContract
import com.google.android.material.transition.MaterialContainerTransform
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentEventRegistrationBinding
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import ui.messages.compose.EventRegistrationScreen
import app.compose.Theme
import app.ui.viewBinding

/**
 * Fragment hosting the event registration screen, which can start a checkout.
 */
class EventRegistrationFragment : EventRegistrationFragmentBase(R.layout.fragment_event_registration) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to this fragment only, unlike the navigation-graph view model below.
     */
    private val registrationViewModel by viewModels<EventRegistrationViewModel>()

    // Shared with the other screens of the navigation graph.
    private val secondaryViewModel by hiltNavGraphViewModels<SelectedEventViewModel>(R.id.nav_messages)

    val binding by viewBinding(FragmentEventRegistrationBinding::bind)

    private val navArgs by navArgs<EventRegistrationFragmentArgs>()

    /**
     * Registered as a property initializer because the Activity Result API requires registration
     * before the fragment reaches STARTED.
     */
    private val checkoutLauncher = registerForActivityResult(CheckoutContract()) { result ->
        registrationViewModel.handleCheckoutResponse(result)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.coordinatorFragment_bottom_sheet_render_container
            // A scrim color of 0 turns off the transform's own scrim, and the container colors
            // come from the theme's maskScrimColor attribute instead.
            scrimColor = 0
            interpolator = FastOutSlowInInterpolator()
            setAllContainerColors(requireContext().resolveColorAttr(R.attr.maskScrimColor))
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The name includes the message id, so only a shared element with the same name for that
        // message pairs with this view.
        ViewCompat.setTransitionName(binding.composeView, "shared_element_registration_${navArgs.messageId}")
        binding.composeView.setContent {
            Theme {
                EventRegistrationScreen(
                    navController = findNavController(),
                    viewModel = registrationViewModel,
                    resultViewModel = secondaryViewModel,
                    onOpenCheckoutUrl = { url -> checkoutLauncher.launch(url) })
            }
        }
    }
}
