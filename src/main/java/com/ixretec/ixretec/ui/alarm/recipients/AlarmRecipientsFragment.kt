/*
 * Lets the user choose which companies receive alarms, in one scrolling list of three titled
 * sections (default recipients, personal recipients, all members) plus a separate list for search
 * results. Checking or unchecking a company in the personal, all-members or search lists goes to a
 * view model shared across the alarm preferences navigation graph. That view model tracks the
 * selection count and whether there are unsaved changes. Its LiveData and flows feed the adapters,
 * and its change flag enables the save menu item and decides whether leaving needs confirmation.
 * Saving observes a pair of statuses that drive the progress bar and a result snackbar.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import app.adapter.ContentItem
import android.os.Bundle
import android.util.Pair
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.databinding.AlarmFragmentRecipientsBinding
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import kotlinx.coroutines.flow.collectLatest

class AlarmRecipientsFragment : AlarmRecipientsFragmentBase(R.layout.alarm_fragment_recipients) {

    private val binding by viewBinding(AlarmFragmentRecipientsBinding::bind)

    // Shared with the other screens of the alarm preferences graph
    private val viewModel: AlarmRecipientsViewModel by navGraphViewModels(R.id.alarm_preferences) {
        defaultViewModelProviderFactory
    }

    /**
     * Adapters are built in onCreate rather than onViewCreated, so they outlive a destroyed and
     * recreated view and keep their contents.
     */
    private lateinit var defaultAdapter: CompanyRecipientAdapter
    private lateinit var personalAdapter: CompanyRecipientAdapter
    private lateinit var allAdapter: CompanyListAdapter
    private lateinit var searchResultAdapter: CompanyListAdapter
    private lateinit var mergedAdapter: ConcatAdapter

    /**
     * One listener is shared by the personal, all-members and search adapters, so a check made in
     * any of them changes the same selection in the view model.
     */
    private val adapterListener = object : CompanyCheckListener {
        override fun onCompanyChecked(item: Company) {
            viewModel.addCompany(item)
        }

        override fun onCompanyUnchecked(item: Company) {
            viewModel.removeCompany(item)
        }

        override fun onCompanyClicked(item: Company) {
            // no action
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Every callback here ignores its event, so default recipients are shown but cannot be
        // changed from this screen.
        defaultAdapter = CompanyRecipientAdapter(requireContext(), object : CompanyCheckListener {
            override fun onCompanyChecked(item: Company) {
                // no action
            }

            override fun onCompanyUnchecked(item: Company) {
                // no action
            }

            override fun onCompanyClicked(item: Company) {
                // no action
            }
        })
        personalAdapter = CompanyRecipientAdapter(requireContext(), adapterListener)
        allAdapter = CompanyListAdapter(adapterListener)

        // The argument order fixes the section order: each title row comes directly before its own
        // rows.
        mergedAdapter = ConcatAdapter(
            TitleAdapter(requireContext(), ContentItem(R.string.alarm_default_recipients)),
            defaultAdapter,
            TitleAdapter(requireContext(), ContentItem(R.string.alarm_personal_recipients)),
            personalAdapter,
            TitleAdapter(requireContext(), ContentItem(R.string.all_members)),
            allAdapter
        )
        // Search results stay out of the merged adapter and are shown in the second list.
        searchResultAdapter = CompanyListAdapter(adapterListener)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.includedBar.toolbar)
        setupMenu()

        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = mergedAdapter

        binding.secondList.layoutManager = LinearLayoutManager(requireContext())
        binding.secondList.adapter = searchResultAdapter

        // Only a submitted query reaches the view model, so results are not fetched on every
        // keystroke.
        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                viewModel.setSearchQuery(query)
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Returning false leaves the SearchView to handle text changes itself.
                return false
            }
        })

        // The callback is bound to the view lifecycle, so it is removed when the view is
        // destroyed. It sends back presses through the unsaved-changes check instead of leaving at
        // once.
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    confirmExit()
                }
            })

        // Reload only on first creation; after a configuration change savedInstanceState is
        // non-null, so the shared view model keeps its loaded data and the user's pending
        // selection.
        viewModel.setReload(savedInstanceState == null)

        viewModel.companiesResource.observe(viewLifecycleOwner, ::bindDefaultResults)
        viewModel.refreshResource.observe(viewLifecycleOwner, ::bindPersonalResults)

        // collectLatest drops work on an older emission once a newer one arrives, so the adapter
        // only gets the most recent data.
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.allMembers.collectLatest {
                allAdapter.submitData(it)
            }
        }

        viewModel.recipientCount.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, ::updateSelectedCountTitle)

        // Every change in the flag invalidates the menu, which re-runs onPrepareMenu and enables
        // or disables save.
        viewModel.hasChanges.observe(viewLifecycleOwner, ::onSelectionStateChanged)

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            viewModel.searchResults.collectLatest {
                searchResultAdapter.submitData(it)
            }
        }

        // The same list is set on both the search adapter and the all-members adapter.
        viewModel.companiesLive.observe(viewLifecycleOwner, ::updateSearchResults)
    }

    /**
     * Only a true flag asks for confirmation; false or a not-yet-set null navigates up directly.
     */
    private fun confirmExit() {
        if (viewModel.hasChanges.value == true) {
            MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.confirm_exit_without_save)
                .setPositiveButton(R.string.confirm_exit) { _, _ -> onExitConfirmed() }
                .setNegativeButton(R.string.cancel, null)
                .show()
        }
        else findNavController().navigateUp()
    }

    private fun onExitConfirmed() {
        // The pending selection is discarded before navigating up, because the view model outlives
        // this screen in the navigation graph.
        viewModel.cancel()
        findNavController().navigateUp()
    }

    /**
     * A null resource, or one without data such as a load still in progress, leaves the rows
     * already shown in place.
     */
    private fun bindDefaultResults(result: Resource<List<AlarmRecipientCompany>>?) {
        if (result == null) return
        val companies = result.data
        if (companies != null) {
            defaultAdapter.replaceItems(companies)
        }
    }

    private fun bindPersonalResults(result: Resource<List<AlarmRecipientCompany>>?) {
        if (result == null) return
        val companies = result.data
        if (companies != null) {
            personalAdapter.replaceItems(companies)
        }
    }

    /**
     * The count picks the plural form and is also the format argument, e.g. 3 selects the "other"
     * form showing 3.
     */
    private fun updateSelectedCountTitle(selectedCount: Int?) {
        if (selectedCount == null) return
        (activity as AppCompatActivity?)?.supportActionBar?.title = resources.getQuantityString(
            R.plurals.alarm_selection_count,
            selectedCount,
            selectedCount
        )
    }

    private fun onSelectionStateChanged(changed: Boolean?) {
        (activity as AppCompatActivity?)?.invalidateOptionsMenu()
    }

    private fun updateSearchResults(result: List<AlarmRecipientCompany>?) {
        searchResultAdapter.items = result
        allAdapter.items = result
    }

    /**
     * Each save tap calls saveRecipients again and observes the LiveData it returns.
     */
    private fun observeSaveState() {
        viewModel.saveRecipients().observe(viewLifecycleOwner, ::showStatusSnackbar)
    }

    /**
     * Both statuses are read together. The progress bar shows while either is LOADING, and a
     * snackbar appears only when both agree. For example, SUCCESS with ERROR only hides the
     * progress bar and shows no message.
     */
    private fun showStatusSnackbar(state: Pair<Resource.Status, Resource.Status>) {
        if (state.first == Resource.Status.LOADING || state.second == Resource.Status.LOADING)
            binding.progressBar.show()
        else
            binding.progressBar.hide()

        if (state.first == Resource.Status.SUCCESS && state.second == Resource.Status.SUCCESS) {
            Snackbar.make(binding.listView, R.string.update_alert_success, Snackbar.LENGTH_SHORT)
                .show()
        }
        if (state.first == Resource.Status.ERROR && state.second == Resource.Status.ERROR)
            Snackbar.make(binding.listView, R.string.update_alert_error, Snackbar.LENGTH_SHORT)
                .show()
    }

    /**
     * The provider is tied to the view lifecycle, so it is removed with the view. Its home
     * handling routes toolbar up through the same confirmation as the back button.
     */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onPrepareMenu(menu: Menu) {
                val saveItem = menu.findItem(R.id.save_action)
                saveItem.isEnabled = viewModel.hasChanges.value == true
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.save_action -> {
                        observeSaveState()
                        true
                    }
                    android.R.id.home -> {
                        confirmExit()
                        true
                    }
                    else -> false
                }
            }

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.alarm_recipient_menu, menu)
            }
        }, viewLifecycleOwner)
    }
}
