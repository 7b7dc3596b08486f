/*
 * Shows a two-step TOTP enrollment screen backed by MfaEnrollmentViewModel. Once the enrollment
 * resource holds data, both buttons are enabled and the submit button opens the enrollment's
 * qrCodeUri in whatever app handles ACTION_VIEW. The cancel button runs submitCode, which
 * validates the typed code and asks the view model to verify it. On VERIFIED, it marks the
 * activity-scoped AccountViewModel and navigates to the success destination.
 */
package com.ixretec.ixretec.ui.mfa

import account.viewmodel.AccountViewModel
import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.ui.setupActionBar
import app.ui.viewBinding
import app.ui2.showResourceErrorMessage
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AuthFactor
import com.ixretec.ixretec.databinding.MfaFragmentEnrollTotpBinding
import com.ixretec.ixretec.mvp.Resource
import com.afollestad.vvalidator.form
import com.google.android.material.dialog.MaterialAlertDialogBuilder

class EnrollTOTPFragment : EnrollTOTPFragmentBase(R.layout.mfa_fragment_enroll_totp) {

    val binding by viewBinding(MfaFragmentEnrollTotpBinding::bind)
    val viewModel by viewModels<MfaEnrollmentViewModel>()
    /**
     * Scoped to the activity, so the verified state set here is seen by other fragments of the
     * same activity.
     */
    val sharedViewModel by activityViewModels<AccountViewModel>()

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.includeUser.toolbarForm)

        // Numbered prefixes order the two steps: first open the app, then enter its code.
        binding.subtitleText.text = "1. ${getString(R.string.label_destination_app)}"
        binding.titleText.text = "2. ${getString(R.string.label_verification_code)}"

        viewModel.enrollment.asLiveData().observe(viewLifecycleOwner) {
            // Both buttons stay disabled until enrollment data exists, so neither action can run
            // without an enrollment.
            binding.loadingOverlay.isVisible = it.status == Resource.Status.LOADING
            binding.submitButton.isEnabled = it.data != null
            binding.cancelButton.isEnabled = it.data != null

            it.data?.let { enrollment ->
                binding.submitButton.setOnClickListener {
                    try {
                        val uri = Uri.parse(enrollment.enrollmentParams.qrCodeUri)
                        val intent = Intent(Intent.ACTION_VIEW, uri)
                        requireContext().startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(R.string.no_equivalent_app_found)
                            .setPositiveButton(R.string.dialog_ok) { d, _ -> d.dismiss() }
                            .show()
                    }
                }
            }
        }

        binding.cancelButton.setOnClickListener { submitCode() }
    }

    private fun submitCode() {
        // Only verify the code once the input passes validation
        if (form {
                inputLayout(binding.codeInput) {
                    isNotEmpty().description(R.string.required_field)
                    length().atLeast(6).description(R.string.invalid_auth_code_length)
                    isNumber()
                }
            }.validate().success()
        ) {
            // Assumes the input layout wraps an EditText; the raw text is sent without trimming.
            viewModel.verifyFactor(binding.codeInput.editText!!.text.toString())
                .observe(viewLifecycleOwner) { status ->
                    binding.loadingOverlay.isVisible = status.status == Resource.Status.LOADING
                    status.data?.let {
                        // Only VERIFIED leaves the screen; any other factor status keeps the user
                        // here.
                        if (it.status == AuthFactor.Status.VERIFIED) {
                            sharedViewModel.verifyMultiFactor()
                            findNavController().navigate(MfaNavDirections.actionToSuccess())
                        }
                    }
                    val error = status.error?.errorBody?.error
                    // A server "invalid_code" is shown on the field itself and takes precedence
                    // over the generic error message.
                    if (error == "invalid_code") {
                        binding.codeInput.error = getString(R.string.invalid_auth_code)
                    } else if (status.status == Resource.Status.ERROR) {
                        showResourceErrorMessage(this, status)
                    }
                }
        }
    }
}
