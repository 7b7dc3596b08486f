/*
 * Shows the recovery codes issued after MFA enrollment and lets the user copy them. The view
 * model's status drives the progress bar, and its recovery-code flow, turned into LiveData, fills
 * two text columns, wires the copy button and reveals the codes group. Both the toolbar's back
 * arrow and the continue button simply navigate up.
 */
package com.ixretec.ixretec.ui.mfa

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.MfaFragmentEnrollSuccessBinding
import com.ixretec.ixretec.mvp.Resource

/**
 * Displays the MFA enrollment success screen together with the recovery codes.
 */
class EnrollmentSuccessFragment : EnrollmentSuccessFragmentBase(R.layout.mfa_fragment_enroll_success) {

    // ---------------------------------------------------------------------------------------------
    // Private | ViewModels and bindings
    // ---------------------------------------------------------------------------------------------
    private val viewModel: EnrollmentSuccessViewModel by viewModels()
    private val binding by viewBinding(MfaFragmentEnrollSuccessBinding::bind)

    // ---------------------------------------------------------------------------------------------
    // Public | Fragment overrides
    // ---------------------------------------------------------------------------------------------
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The progress bar is visible only while the status is LOADING, and every other status
        // hides it.
        viewModel.status.observe(viewLifecycleOwner, Observer<Resource.Status> { status ->
            binding.progressBar.visibility = if (status == Resource.Status.LOADING)
                View.VISIBLE else View.GONE
        })

        // The flow is observed through the view lifecycle, so updates stop once the view is
        // destroyed; a null emission leaves the screen as it was.
        viewModel.recoveryCodes.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) { codes ->
            codes?.let {
                // Codes are shown in two columns of five
                binding.titleText.text = it.subList(0, 5).joinToString("\n")
                // Expects at least ten codes, and any code past the tenth appears only in the
                // copied text.
                binding.subtitleText.text = it.subList(5, 10).joinToString("\n")
                binding.titleText.typeface = android.graphics.Typeface.MONOSPACE
                binding.subtitleText.typeface = android.graphics.Typeface.MONOSPACE

                // The listener is set again on each emission, so a click copies the most recent
                // list.
                binding.primaryButton.setOnClickListener { _ ->
                    val clipboard = requireActivity().getSystemService(Context.CLIPBOARD_SERVICE)
                            as ClipboardManager
                    val clip = ClipData.newPlainText(getString(R.string.recovery_codes_label),
                        it.joinToString(" "))
                    clipboard.setPrimaryClip(clip)
                    Toast.makeText(requireContext(), getString(R.string.copied_to_clipboard),
                        Toast.LENGTH_SHORT).show()
                }

                // The codes group is shown only after a non-null list arrives.
                binding.recoveryCodesGroup.show()
            }
        }

        binding.headerPanel.toolbar.setNavigationOnClickListener(::onNavigateBack)
        binding.actionButton.setOnClickListener(::onContinueClicked)
    }

    // ---------------------------------------------------------------------------------------------
    // Private | Click handlers
    // ---------------------------------------------------------------------------------------------
    private fun onNavigateBack(view: View) = findNavController().navigateUp()
    /**
     * Continue behaves exactly like the toolbar's back arrow and pops this screen.
     */
    private fun onContinueClicked(view: View) = findNavController().navigateUp()
}
