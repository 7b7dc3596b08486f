/*
 * Asks the user to confirm a second factor before continuing, choosing between a registration
 * prompt and a numeric code form depending on whether verifyViewModel.totpFactor emits a factor. A
 * valid code starts a challenge through verifyViewModel, and an approved result is reported to
 * authViewModel before the screen pops itself. The nav-graph-scoped verifyViewModel and the
 * activity-scoped authViewModel hold the shared state, while args.reason decides whether leaving
 * needs confirmation and whether environment switching is offered.
 */
package com.ixretec.ixretec.ui.mfa

import account.viewmodel.AccountViewModel
import app.accountheader.ProfileItem
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthChallenge
import com.ixretec.ixretec.auth.MfaVerifyReason
import com.ixretec.ixretec.databinding.MfaFragmentVerifyPromptBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.mikepenz.fastadapter.FastAdapter
import com.mikepenz.fastadapter.adapters.ItemAdapter
import app.ui.hide
import app.ui.show
import app.ui.viewBinding

class VerifyPromptFragment : VerifyPromptFragmentBase(R.layout.mfa_fragment_verify_prompt) {

    private val authViewModel by activityViewModels<AccountViewModel>()

    /**
     * Scoped to the multi_factor_configuration_graph back stack entry, so other destinations in
     * that graph resolve the same instance while the graph is on the back stack.
     */
    val verifyViewModel by hiltNavGraphViewModels<MFAViewModel>(R.id.multi_factor_configuration_graph)

    val args by navArgs<VerifyPromptFragmentArgs>()

    val binding by viewBinding(MfaFragmentVerifyPromptBinding::bind)

    private fun showEnvironmentPicker() {
        // The dialog is built before the list is wired so the item click listener can dismiss it.
        val environmentsDialog = MaterialAlertDialogBuilder(requireContext())
            .setPositiveButton(R.string.edit_close) { d, _ -> d.dismiss() }
            .create()
        // The accounts layout is inflated without a parent and its progress bar is hidden, because
        // the list below is filled at once rather than loaded.
        val view = LayoutInflater.from(requireContext()).inflate(R.layout.fragment_accounts, null)
        val progressBar = view.findViewById<ProgressBar>(R.id.progressBar)!!
        progressBar.hide()

        val itemAdapter = ItemAdapter<ProfileItem>()
        val recyclerView = view.findViewById<RecyclerView>(R.id.accountList)!!
        val fastAdapter = FastAdapter<ProfileItem>().addAdapter(0, itemAdapter)
        // Returning true marks the click as consumed after switching and closing the dialog.
        fastAdapter.onClickListener = { _, _, item, _ ->
            authViewModel.switchEnvironment(item.environment)
            environmentsDialog.dismiss()
            true
        }
        recyclerView.adapter = fastAdapter
        // Reads the current value once instead of observing, treating null as empty and listing
        // only inactive entries; with three environments of which one is active, the dialog shows
        // two rows.
        authViewModel.environments.value.orEmpty()
            .filter { !it.isActive }
            .forEach { env ->
                itemAdapter.add(ProfileItem(env).apply { isEnabled = true })
            }

        environmentsDialog.setView(view)
        environmentsDialog.setTitle(R.string.label_choose_enviroment)
        environmentsDialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        verifyViewModel.status.observe(viewLifecycleOwner) {
            with(binding) {
                loadingOverlay.isVisible = it == Resource.Status.LOADING
            }
        }

        // Each emission rebuilds the prompt, so the code form and the button listeners always
        // belong to the latest factor value.
        verifyViewModel.totpFactor
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { factor ->
                with(binding) {
                    // With no factor the code form is hidden and the secondary button leads to the
                    // digital-key-not-found destination instead of submitting.
                    if (factor == null) {
                        label.text = getString(R.string.mfa_prompt_register)
                        formGroup.hide()
                        secondaryButton.text = getString(R.string.mfa_prompt_cta_dki_register)
                        secondaryButton.setOnClickListener {
                            findNavController().navigate(
                                VerifyPromptFragmentDirections.actionDigitalKeyNotFound()
                            )
                        }
                    } else {
                        label.text = getString(R.string.mfa_prompt_create)
                        codeInput.helperText = getString(R.string.mfa_fm_helper_totp)
                        formGroup.show()
                        secondaryButton.text = getString(R.string.mfa_prompt_cta_challenge)
                        val form = form {
                            inputLayout(
                                codeInput
                            ) {
                                isNotEmpty().description(R.string.mfa_error_totp_field_required)
                                // Codes shorter than six characters fail, while longer ones pass
                                // this rule: "12345" is rejected and "1234567" is accepted here,
                                // and isNumber still applies to both.
                                length().atLeast(6).description(R.string.mfa_error_totp_length)
                                isNumber()
                            }
                        }
                        secondaryButton.setOnClickListener {
                            // Each tap that passes validation creates a new challenge and a new
                            // observer bound to the view lifecycle.
                            if (form.validate().success()) {
                                verifyViewModel.createChallenge(
                                    factor,
                                    codeInput.editText!!.text.toString()
                                )
                                    .observe(viewLifecycleOwner) { challengeResource ->
                                        binding.loadingOverlay.isVisible =
                                            challengeResource.status == Resource.Status.LOADING
                                        // While loading, data can still be null, which falls
                                        // through to the else branch and only updates the overlay.
                                        when (challengeResource.data?.status) {
                                            AuthChallenge.Status.APPROVED -> {
                                                // Multi-factor success is reported to the shared
                                                // account state before this screen leaves the back
                                                // stack.
                                                authViewModel.verifyMultiFactor()
                                                // Unwind back stack
                                                findNavController().popBackStack()
                                            }
                                            AuthChallenge.Status.REJECTED -> {
                                                binding.codeInput.error = getString(R.string.mfa_code_invalid)
                                            }
                                            // Errors and expiry share one generic message, unlike
                                            // a rejected code.
                                            AuthChallenge.Status.ERROR, AuthChallenge.Status.EXPIRED -> {
                                                binding.codeInput.error = getString(R.string.mfa_label_error_modal)
                                            }
                                            else -> Unit
                                        }
                                    }
                            }
                        }
                        tertiaryButton.setOnClickListener {
                            findNavController().navigate(
                                VerifyPromptFragmentDirections.actionVerifyAlternative()
                            )
                        }
                    }
                }
            }

        // The switch button appears only outside the after-login flow and when at least two
        // environments exist; a single environment or a null list hides it.
        authViewModel.environments.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { list ->
                if (args.reason != MfaVerifyReason.AFTER_LOGIN && list != null && list.size > 1) {
                    binding.switchEnvironment.show()
                } else {
                    binding.switchEnvironment.hide()
                }
            }

        // Registered against the view lifecycle, so the callback is removed when the view is
        // destroyed.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // Leaving a mandatory verification has to be confirmed first
                when (args.reason) {
                    MfaVerifyReason.AFTER_LOGIN, MfaVerifyReason.COMMUNITY_REQUIRES_MFA -> {
                        showCancelConfirmation()
                    }
                    else -> {
                        // Disabling the callback first keeps the dispatcher from routing this back
                        // press into it again, so default back handling runs.
                        isEnabled = false
                        activity?.onBackPressed()
                    }
                }
            }
        })

        with(binding) {
            // Follows the same rule as the back callback; for other reasons onBackPressed goes
            // through the dispatcher and reaches the callback's else branch.
            header.toolbar.setNavigationOnClickListener {
                if (args.reason == MfaVerifyReason.AFTER_LOGIN ||
                    args.reason == MfaVerifyReason.COMMUNITY_REQUIRES_MFA
                ) {
                    showCancelConfirmation()
                } else {
                    activity?.onBackPressed()
                }
            }

            switchEnvironment.setOnClickListener {
                showEnvironmentPicker()
            }
        }
    }

    /**
     * Confirming logs the user out instead of just going back, while the negative button with a
     * null listener only dismisses the dialog.
     */
    private fun showCancelConfirmation() {
        MaterialAlertDialogBuilder(requireContext())
            .setMessage(getString(R.string.mfa_dialog_message_cancel))
            .setPositiveButton(R.string.edit_continue) { _, _ -> authViewModel.logout() }
            .setNegativeButton(R.string.edit_cancel, null)
            .show()
    }
}
