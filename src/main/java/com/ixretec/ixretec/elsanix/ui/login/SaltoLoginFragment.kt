/*
 * Runs a login-then-register screen: onViewCreated sets up the toolbar, attaches observers,
 * launches authorization and then wires the buttons. The authorization result goes to the view
 * model. Its loggedIn flow triggers getSaltoDeviceData, and its state flow drives the title,
 * progress bar, icon and button group. Activated logs a success event and navigates to the
 * walkthrough after a fixed delay. Failed logs a failure event and reveals the retry and exit
 * buttons. Both flows are observed as LiveData bound to the view lifecycle.
 */
package com.ixretec.ixretec.elsanix.ui.login

import com.ixretec.ixretec.util.delayOnLifecycle

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentLoginBinding
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.openid.appauth.AuthorizationException
import net.openid.appauth.AuthorizationResponse
import app.ui.hide
import app.ui.show
import app.ui.viewBinding

/**
 * Starts the OIDC authorization when opened, registers the device once logged in
 * and shows the registration state.
 */
class SaltoLoginFragment :
  Hilt_SaltoLoginFragment(R.layout.salto_fragment_login) {

  private val binding by viewBinding(SaltoFragmentLoginBinding::bind)

  private val viewModel: SaltoLoginViewModel by viewModels()

  @Inject
  lateinit var analytics: FirebaseAnalytics

  /**
   * Registered as a property so that it exists before the fragment starts, as the Activity Result
   * API requires. A cancelled flow sets the state to Failed so that the retry and exit buttons show.
   */
  private val authLauncher = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult()
  ) { result ->
    if (result.resultCode == Activity.RESULT_OK) {
      // With AppAuth, each of these parses as null when the intent does not carry it, so the view
      // model gets the response, the exception or both and decides the outcome.
      val response = AuthorizationResponse.fromIntent(result.data!!)
      val exception = AuthorizationException.fromIntent(result.data!!)
      viewModel.onAuthResponse(response, exception)
    } else {
      viewModel.state.value = RegistrationState.Failed
    }
  }

  private fun launchAuthorization() {
    // A view created again while the same view model is kept skips a second browser flow, and the
    // loggedIn observer handles registration instead.
    if (viewModel.loggedIn.value) {
      return
    }
    // Resetting to Idle on a retry after Failed hides the buttons and brings back the progress bar
    // while authorization runs.
    viewModel.state.value = RegistrationState.Idle
    authLauncher.launch(viewModel.getAuthIntent())
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    binding.header.toolbarForm.apply {
      setupWithNavController(findNavController())
      setNavigationIcon(R.drawable.ic_chevron_left_wide)
    }
    observeState()
    launchAuthorization()
    setupClickListeners()
  }

  private fun observeState() {
    // A StateFlow replays its current value whenever collection starts, so a true value calls
    // getSaltoDeviceData again each time this observer becomes active.
    viewModel.loggedIn.asLiveData().observe(viewLifecycleOwner) { isLoggedIn ->
      if (isLoggedIn) {
        viewModel.getSaltoDeviceData()
      }
    }
    // The title and the widgets are chosen in two separate whens over the same state, so a new
    // state must be handled in both.
    viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
      binding.titleText.text = when (state) {
        is RegistrationState.Activated -> resources.getString(R.string.elsanix_register_success_title)
        RegistrationState.Loading -> resources.getString(R.string.elsanix_register_loading_title)
        RegistrationState.Failed -> resources.getString(R.string.elsanix_register_error_title)
        RegistrationState.Idle -> resources.getString(R.string.progress_form_footer)
      }
      when (state) {
        is RegistrationState.Activated -> {
          binding.progressBarRegistrationSalto.hide()
          binding.buttonsGroup.hide()
          binding.iconRegistrationStateSalto.show()
          binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_check_circle)
          // The check icon stays visible for REDIRECT_DELAY_MS, which is 2000 ms, before
          // navigation. The delay is tied to the lifecycle, so leaving the screen first drops it.
          delayOnLifecycle(REDIRECT_DELAY_MS) { navigateToRegister() }
          analytics.logEvent("elsanix_register_device", bundleOf("success" to true))
        }
        is RegistrationState.Idle, is RegistrationState.Loading -> {
          binding.progressBarRegistrationSalto.show()
          binding.iconRegistrationStateSalto.hide()
          binding.buttonsGroup.hide()
        }
        is RegistrationState.Failed -> {
          binding.progressBarRegistrationSalto.hide()
          binding.iconRegistrationStateSalto.show()
          binding.iconRegistrationStateSalto.setImageResource(R.drawable.ic_error)
          binding.buttonsGroup.show()
          // A failure event is logged every time the observer receives Failed, including after
          // each unsuccessful retry.
          analytics.logEvent("elsanix_register_device", bundleOf("success" to false))
        }
      }
    }
  }

  private fun navigateToRegister() {
    // The origin passed on is the fixed tag "elsanix_register".
    findNavController().navigate(
      LoginNavigationDirections.directionsFor(origin = "elsanix_register")
    )
  }

  private fun setupClickListeners() {
    // The primary button leaves the screen, and the secondary one retries registration when logged
    // in, or authorization otherwise, after a failure.
    binding.primaryButton.setOnClickListener { findNavController().navigateUp() }
    binding.secondaryButton.setOnClickListener {
      // After a failure, a logged-in user only repeats the device request. Otherwise the whole
      // authorization flow starts again.
      if (viewModel.loggedIn.value) viewModel.getSaltoDeviceData() else launchAuthorization()
    }
  }


  companion object {
    private const val REDIRECT_DELAY_MS = 2_000L
  }
}
