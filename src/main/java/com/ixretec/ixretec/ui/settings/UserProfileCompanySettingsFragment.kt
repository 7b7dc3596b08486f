/*
 * Edits the user's job function at the company given by the companyId navigation argument and
 * saves it through a shared UserProfileEditViewModel. The view model's account LiveData fills the
 * input and the company header, and its loading LiveData drives the progress indicator and the
 * save item's enabled state. Tapping save validates the field first; only a valid value is sent,
 * and a successful result shows a confirmation and logs an analytics event.
 */
package com.ixretec.ixretec.ui.settings

import app.ui.setupActionBar
import app.ui.viewBinding
import com.afollestad.vvalidator.form
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.navArgs
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CompanyFunction
import com.ixretec.ixretec.databinding.SettingsFragmentUserCompanySettingsBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class UserProfileCompanySettingsFragment :
    CompanySettingsBaseFragment(R.layout.settings_fragment_user_company_settings) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(SettingsFragmentUserCompanySettingsBinding::bind)

    /**
     * Scoped to the userProfileFragment navigation graph, so this screen shares the instance, with
     * its account and loading state, with other destinations in that graph.
     */
    private val viewModel by hiltNavGraphViewModels<UserProfileEditViewModel>(R.id.userProfileFragment)
    private val args by navArgs<UserProfileCompanySettingsFragmentArgs>()

    /**
     * Sends only the function for args.companyId, with the text exactly as typed.
     */
    private fun buildFormParams(): Map<String, Any> = mapOf(
        "functions" to listOf(CompanyFunction(args.companyId, binding.inputText.text.toString()))
    )

    private fun saveProfile() {
        // The field must be non-empty and at most 50 characters, and each rule shows its own error
        // string.
        val formHelper = form {
            inputLayout(binding.inputJob) {
                isNotEmpty().description(R.string.register_field_empty)
                length().atMost(50).description(R.string.register_field_too_long)
            }
        }
        if (formHelper.validate().success()) {
            viewModel.updateAccount(HashMap<String, Any?>(buildFormParams()), null).observe(viewLifecycleOwner) {
                if (it.status == Resource.Status.SUCCESS) {
                    Snackbar.make(binding.root, R.string.user_profile_saved, Snackbar.LENGTH_SHORT)
                        .show()
                    analytics.logEvent("save_user_profile", null)
                }
            }
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_save, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.save_button) {
                    saveProfile()
                    true
                } else false
            }

            override fun onPrepareMenu(menu: Menu) {
                // The item is enabled only when loading is exactly false, so it stays disabled
                // before loading has any value.
                menu.findItem(R.id.save_button)?.isEnabled = viewModel.loading.value == false
            }
        }, viewLifecycleOwner)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.toolbar.toolbar
        setupActionBar(toolbar)
        setupMenu()

        // Refills the input on each account emission, so a saved value comes back into the field;
        // the header changes only when the account has this company.
        viewModel.account.observe(viewLifecycleOwner) { account ->
            binding.inputText.setText(account.getFunction(args.companyId))
            account.getCompany(args.companyId)?.let { company ->
                binding.contentBar.companyName.text =
                    HtmlUtils.fromHtml(company.name)
                binding.contentBar.companyAddress.text = company.addressLine
                Profile.loadCompanyImage(
                    requireContext(),
                    company,
                    binding.contentBar.companyLogo,
                    Profile.Size.MEDIUM
                )
            }
        }
        // Invalidating the menu makes onPrepareMenu run again, so the save item follows each
        // loading change.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
            if (loading) binding.progressIndicator.show()
            else binding.progressIndicator.hide()
        }
    }
}
