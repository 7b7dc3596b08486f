/*
 * Lets the user finish multi-factor sign-in by entering a recovery code. When the view model emits
 * a recovery factor, the form is shown and a click handler is attached that validates the input
 * and sends it through createChallenge. The challenge result drives the outcome: approval tells
 * the account view model that MFA is verified and closes the MFA graph, while rejection, error or
 * expiry puts a message on the code field. The loading overlay follows both the view model's
 * shared status and each challenge's own status.
 */
package com.ixretec.ixretec.ui.mfa

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.databinding.MfaFragmentRecoveryBinding
import com.ixretec.ixretec.mvp.Resource
import com.afollestad.vvalidator.form
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

class RecoveryCodeFragment : RecoveryCodeFragmentBase(R.layout.fragment_recovery_code) {

	private val authViewModel by activityViewModels<AccountViewModel>()
	/**
	 * Resolved on first use, after the view exists. getBackStackEntry throws if the MFA prompt's
	 * graph is not on the back stack.
	 */
	private val backStackEntry by lazy {
		findNavController().getBackStackEntry(R.id.multi_factor_configuration_graph)
	}
	// Scoped to the MFA prompt's graph (the prompt's view model), created through the Hilt factory of the activity
	val recoveryViewModel by createViewModelLazy(MFAViewModel::class,
			{ backStackEntry.viewModelStore },
			{ backStackEntry.defaultViewModelCreationExtras },
			{ HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) })
	val binding by viewBinding(MfaFragmentRecoveryBinding::bind)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		val toolbar = binding.includeUser.toolbarForm
		setupActionBar(toolbar)

		recoveryViewModel.status.observe(viewLifecycleOwner) {
			binding.loadingOverlay.isVisible = it == Resource.Status.LOADING
		}

		// The flow is collected only while the view lifecycle is alive. Each emitted factor
		// rebuilds the form and replaces the click listener, so a click always submits the most
		// recent factor.
		recoveryViewModel.recoveryFactor.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(
				viewLifecycleOwner) { factor ->
			binding.formGroup.show()
			val form = form {
				inputLayout(binding.codeInput) {
					isNotEmpty().description(R.string.form_auth_code_incomplete)
				}
			}

			binding.submitButton.setOnClickListener {
				// An empty code fails here with the incomplete-code message, and no challenge is
				// created.
				if (form.validate().success()) {
					val editText = binding.codeInput
					// Each valid click adds a new observer to the result of createChallenge, tied
					// to the view lifecycle.
					recoveryViewModel.createChallenge(factor,
							editText.editText!!.text.toString()).observe(viewLifecycleOwner) {
						binding.loadingOverlay.isVisible = it.status == Resource.Status.LOADING

						// A null data value, for example while loading, and any other status fall
						// through to the empty branch. In that case only the overlay changes.
						when (it.data?.status) {
							AuthChallenge.Status.APPROVED -> {
								authViewModel.verifyMultiFactor()
								// Inclusive pop that removes the MFA prompt's graph as well as
								// everything above it.
								findNavController().popBackStack(R.id.multi_factor_configuration_graph, true)
							}
							AuthChallenge.Status.REJECTED -> {
								editText.error = getString(R.string.code_invalid)
							}
							AuthChallenge.Status.ERROR,
								AuthChallenge.Status.EXPIRED -> {
								editText.error = getString(R.string.verification_fail)
							}
							else -> {
							}
						}
					}
				}
			}
		}
	}
}
