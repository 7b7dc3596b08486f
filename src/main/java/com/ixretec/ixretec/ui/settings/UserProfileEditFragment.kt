/*
 * Lets the user edit their own profile and shows the communities and companies they belong to. The
 * account from the view model fills the text fields, the email and phone visibility switches and a
 * child file picker that holds the profile image. Tapping the save action validates the form,
 * builds a parameter map from the current views and sends it to updateAccount. The view model's
 * loading flag shows or hides the progress indicator and decides whether the save item is enabled,
 * by invalidating the options menu.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.afollestad.vvalidator.form
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Contact
import com.ixretec.ixretec.databinding.SettingsFragmentEditUserProfileBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.ui.uploader.SelectedFileAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import fileselect.SelectedFile
import javax.inject.Inject
import app.navigation.navigateToDirections
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

class UserProfileEditFragment : UserProfileEditBaseFragment(R.layout.settings_fragment_edit_user_profile) {

    private val binding by viewBinding(SettingsFragmentEditUserProfileBinding::bind)
    /**
     * Scoped to the settings navigation graph, so the same instance and its loaded data are shared
     * with the other destinations in that graph.
     */
    private val viewModel: UserProfileEditViewModel by hiltNavGraphViewModels(R.id.settings_nav_graph)
    /**
     * Assigned in onViewCreated, so reading it before the view exists throws. After recreation it
     * points to the picker that the child fragment manager restored.
     */
    lateinit var filePicker: FilePickerFragment

    @Inject
    lateinit var analytics: FirebaseAnalytics
    /**
     * Built in onCreate rather than with the view, so they outlive view recreation and are
     * reattached to the new RecyclerViews.
     */
    private lateinit var communityAdapter: ProfileListAdapter
    private lateinit var companyAdapter: ProfileListAdapter

    /**
     * Reads the views as they are now. Each privacy switch is inverted, so a checked email switch
     * yields is_hidden false. The map is mutable so validateAndSave can add an image entry.
     */
    private fun buildProfileParams() = mutableMapOf<String, Any?>(
        "first_name" to binding.editFirstName.text.toString(),
        "last_name" to binding.editLastName.text.toString(),
        "email" to binding.editEmail.text.toString(),
        "contact" to Contact().apply {
            phone = binding.editPhone.text.toString()
            remark = binding.editContactComment.text.toString()
        },
        "privacy" to listOf(
            mapOf("field" to "email", "is_hidden" to !binding.switchShowEmail.isChecked),
            mapOf("field" to "phone", "is_hidden" to !binding.switchShowPhone.isChecked),
        ),
    )

    /**
     * Saves only when every rule passes: first and last name must have 1 to 60 characters, the
     * email must be present and well formed, and the remark may have at most 500 characters. The
     * phone field has no rules.
     */
    private fun validateAndSave() {
        if (form {
                inputLayout(binding.inputFirstName) {
                    isNotEmpty().description(R.string.required_field_error)
                    length().atMost(60).description(R.string.max_length_field_error)
                }
                inputLayout(binding.inputLastName) {
                    isNotEmpty().description(R.string.required_field_error)
                    length().atMost(60).description(R.string.max_length_field_error)
                }
                inputLayout(binding.inputEmail) {
                    isNotEmpty().description(R.string.required_field_error)
                    isEmail().description(R.string.invalid_field_error)
                }
                inputLayout(binding.inputPhone) {}
                inputLayout(binding.inputContactComment) {
                    length().atMost(500).description(R.string.max_length_field_error)
                }
            }.validate().success()
        ) {
            // Only a newly picked file is uploaded; an empty selection removes the current image.
            val image = filePicker.getSelectedFiles().firstOrNull { it.existingFile == null }
            // "image" is set to null only when the picker is empty. If only the account's existing
            // image is still selected, no key is added and image stays null.
            val params = buildProfileParams()
                .apply {
                    if (filePicker.getSelectedFiles().isEmpty()) {
                        put("image", null)
                    }
                }
            // Each save registers a new observer tied to the view lifecycle. Only a SUCCESS status
            // shows the snackbar and logs the event; other statuses show nothing here.
            viewModel.updateAccount(params, image).observe(viewLifecycleOwner) { res ->
                if (res.status == Resource.Status.SUCCESS) {
                    Snackbar.make(binding.root, R.string.profile_updated_successful, Snackbar.LENGTH_SHORT).show()
                    analytics.logEvent("save_user_profile", null)
                }
            }
        }
    }

    /**
     * The provider is bound to viewLifecycleOwner, so it is removed with the view and a recreated
     * view does not stack a second save item.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                // Enabled only when loading is exactly false; a null value, before the first
                // emission, also disables the save item.
                menu.findItem(R.id.action_save)?.isEnabled = viewModel.loading.value == false
            }

            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                R.id.action_save -> {
                    validateAndSave()
                    true
                }
                else -> false
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.save_action, menu)
            }
        }, viewLifecycleOwner)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both adapters share this listener, so a community item and a company item alike open
        // company settings with their id.
        val listener = object : ProfileItemListener {
            override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                this@UserProfileEditFragment.navigateToDirections(
                    UserProfileEditDirections.actionToCompanySettings(item.id)
                )
            }
        }
        communityAdapter = ProfileListAdapter(requireContext(), listener, showIcon = true)
        companyAdapter = ProfileListAdapter(requireContext(), listener, showIcon = true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.appBar.toolbar)
        setupMenu()

        analytics.logEvent("screen_view", bundleOf("screen_name" to "user_profile_edit"))

        // On recreation the child fragment manager restores the picker, so a new one is created
        // and added only when the container is empty.
        if (childFragmentManager.findFragmentById(R.id.image_picker_fragment_container) == null) {
            filePicker = FilePickerFragment.create(
                FilePickerFragment.LayoutManager.GRID,
                FilePickerFragment.PickerOrientation.VERTICAL,
                true,
                false,
                R.string.select_profile_image,
                SelectedFileAdapter.LayoutType.PROFILE_ITEM,
            )
            childFragmentManager.beginTransaction()
                .add(R.id.image_picker_fragment_container, filePicker, FilePickerFragment::class.java.simpleName)
                .commit()
        } else {
            filePicker = (childFragmentManager.findFragmentById(R.id.image_picker_fragment_container) as FilePickerFragment)
        }

        binding.communityRecyclerView.adapter = communityAdapter
        binding.companyRecyclerView.adapter = companyAdapter

        // A null account is ignored. Names have HTML stripped but the email does not. Phone,
        // remark and image are written only when present, so a missing value leaves the field's
        // existing contents.
        viewModel.account.observe(viewLifecycleOwner) { account ->
            account?.let {
                binding.editFirstName.setText(HtmlUtils.stripHtml(account.firstName))
                binding.editLastName.setText(HtmlUtils.stripHtml(account.lastName))
                binding.editEmail.setText(account.email)
                account.contact?.phone?.let {
                    binding.editPhone.setText(account.contact.phone)
                }
                account.contact?.remark?.let {
                    binding.editContactComment.setText(account.contact.remark)
                }

                if (account.image != null) {
                    filePicker.setSelectedFiles(listOf(SelectedFile.fromFile(account.image)))
                }

                // Entries with a field other than email or phone are skipped. A switch is checked
                // when its field is not hidden.
                account.privacy?.forEach {
                    val switch = when (it.field) {
                        "email" -> binding.switchShowEmail
                        "phone" -> binding.switchShowPhone
                        else -> null
                    }
                    switch?.isChecked = !it.isHidden
                }
            }
        }

        // Every item's subtitle is replaced with the group label. An empty list hides both the
        // header and the list.
        viewModel.groupItems.observe(viewLifecycleOwner) { items ->
            communityAdapter.submitList(items.map { item ->
                item.copy(subtitle = getString(R.string.pri_group))
            })
            if (items.isEmpty()) {
                binding.communityListHeader.hide()
                binding.communityRecyclerView.hide()
            } else {
                binding.communityListHeader.show()
                binding.communityRecyclerView.show()
            }
        }
        // Same handling as the group list, but items get the company label.
        viewModel.nonGroupItems.observe(viewLifecycleOwner) { items ->
            companyAdapter.submitList(items.map { item ->
                item.copy(subtitle = getString(R.string.label_company))
            })
            if (items.isEmpty()) {
                binding.companyListHeader.hide()
                binding.companyRecyclerView.hide()
            } else {
                binding.companyListHeader.show()
                binding.companyRecyclerView.show()
            }
        }

        // Invalidating the menu makes onPrepareMenu run again, so the save item follows the
        // loading state.
        viewModel.loading.observe(viewLifecycleOwner) { loading ->
            (activity as AppCompatActivity?)?.invalidateOptionsMenu()
            if (loading) {
                binding.progressIndicator.show()
            } else {
                binding.progressIndicator.hide()
            }
        }
    }
}
