/*
 * Runs a full-screen dialog where the user edits issue list filters and then hands the result to
 * the shared issue list view model. A view model scoped to this dialog holds the working
 * IssueFilters. onViewCreated seeds it with the list's service and current filters, and
 * bindFiltersTo pushes each emitted state into the chips, spinners, token field and text inputs.
 * Every widget listener writes its change back into that same view model. The apply menu item
 * copies the working state to the list view model and dismisses, while the submit button resets
 * both the view model and the widgets.
 */
package com.ixretec.ixretec.ui.issuereporting.filter

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.CompoundButton
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueStatus
import com.ixretec.ixretec.ui.issuereporting.IssueReportingViewModel
import com.tokenautocomplete.TokenCompleteTextView
import app.ui.binding.ScrollFormBinding2
import app.ui.dialog.FullScreenDialogFragment
import app.ui.form.HintArrayAdapter
import app.issuecategory.ui.IssueCategoriesFragment
import issuefilter.IssueFilterViewModel
import issuefilter.ProfileFilterAdapter
import kotlinx.coroutines.runBlocking
import dagger.hilt.android.AndroidEntryPoint

/**
 * With this Hilt form, the generated Hilt_FilterDialogFragment base extends
 * FullScreenDialogFragment, so this class extends the generated type rather than the base
 * directly.
 */
@AndroidEntryPoint(FullScreenDialogFragment::class)
class FilterDialogFragment : Hilt_FilterDialogFragment<ScrollFormBinding2>() {

    override val menuResId: Int?
        get() = 2131623945

    override val titleResId: Int
        get() = 2131952055

    /**
     * This model is scoped to the fragment, so the working filters last only as long as the
     * dialog. The list model is scoped to the issue reporting nav graph and shared with the list
     * screen, which is how applyFilters reaches it.
     */
    private val filterViewModel: IssueFilterViewModel by viewModels()

    private val listViewModel: IssueReportingViewModel by hiltNavGraphViewModels(R.id.nav_graph_issue_reporting)

    private lateinit var reportedByAdapter: ProfileFilterAdapter

    private lateinit var assignedToAdapter: ProfileFilterAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The lambda turns the text typed in the token field into suggestions, and a null query
        // gives an empty list through orEmpty. viewLifecycleOwner is read only when the lambda
        // runs, not during onCreate, where the view does not exist yet. runBlocking holds the
        // calling thread until the suspend search returns.
        reportedByAdapter =
            ProfileFilterAdapter(requireContext()) { sequence ->
                sequence?.let {
                    runBlocking(viewLifecycleOwner.lifecycleScope.coroutineContext) {
                        filterViewModel.searchReportedBy(it.toString())
                    }
                }.orEmpty()
            }
        // This works the same as the reported-by adapter but calls searchAssignedTo, and it is
        // attached to typeInput near the end of onViewCreated.
        assignedToAdapter =
            ProfileFilterAdapter(requireContext()) { sequence ->
                sequence?.let {
                    runBlocking(viewLifecycleOwner.lifecycleScope.coroutineContext) {
                        filterViewModel.searchAssignedTo(it.toString())
                    }
                }.orEmpty()
            }
    }

    override fun onMenuItemClick(item: MenuItem?): Boolean {
        // Only the apply item acts, but true is returned for every item, including null, so every
        // click counts as handled.
        if (item != null && item.itemId == R.id.action_apply) applyFilters()
        return true
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Precondition: the list view model's service and its data must already be loaded, or the
        // double-bang throws here.
        filterViewModel.setService(listViewModel.service.value!!.data!!)
        // Seeding comes before the observer below is registered, so the dialog opens on the list's
        // current filters.
        filterViewModel.setFilters(listViewModel.filters.value)
        // Each state is written into the widgets by bindFiltersTo. Setting a chip there can fire
        // its change listener, which calls back into the view model with the value just bound.
        filterViewModel.getFilterState().observe(viewLifecycleOwner) {
            it?.let { bindFiltersTo(it) }
        }
        listViewModel.account.observe(viewLifecycleOwner) {
        }

        // This button calls onApplyClick, which clears everything; applying happens only through
        // the menu item.
        getBinding.submitButton.setOnClickListener { onApplyClick(this, it) }
        // chipFive feeds toggleAssignedAccount and chipSix feeds toggleReportedByAccount, via the
        // companion handlers; bindFiltersTo checks them back from the matching fields.
        getBinding.chipFive.setOnCheckedChangeListener { button, checked -> onAccountReportedChanged(this, button, checked) }
        getBinding.chipSix.setOnCheckedChangeListener { button, checked -> onAccountAssignedChanged(this, button, checked) }
        getBinding.chipThree.setOnCheckedChangeListener { button, checked -> onOpenCheckedChanged(this, button, checked) }
        getBinding.chipTwo.setOnCheckedChangeListener { button, checked -> onInProgressCheckedChanged(this, button, checked) }
        getBinding.chipFour.setOnCheckedChangeListener { button, checked -> onResolvedCheckedChanged(this, button, checked) }
        getBinding.chipOne.setOnCheckedChangeListener { button, checked -> onClosedCheckedChanged(this, button, checked) }

        getBinding.firstSpinner.apply {
            adapter =
                HintArrayAdapter(
                    requireContext(),
                    resources.getStringArray(R.array.as_of_weekly_options).toList(),
                    getString(R.string.field_select_date_range_from),
                    { it }
                )
            onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        // Position 0 is the hint row and means no filter. Any other position maps
                        // to value_as_of_weekly_options[position - 1], so the display and value
                        // arrays must share order and length. For example, position 2 stores the
                        // value at index 1.
                        if (position == 0) {
                            filterViewModel.setName(null)
                        } else {
                            val selected =
                                resources.getStringArray(R.array.value_as_of_weekly_options)[position - 1]
                            filterViewModel.setName(selected)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        filterViewModel.setName(null)
                    }
                }
        }

        getBinding.secondSpinner.apply {
            adapter =
                HintArrayAdapter(
                    requireContext(),
                    resources.getStringArray(R.array.as_of_weekly_options).toList(),
                    getString(R.string.field_select_date_range_to),
                    { it }
                )
            // The "to" spinner uses the same hint and offset rule as the "from" one, but stores
            // its value through setKeyword instead of setName.
            onItemSelectedListener =
                object : AdapterView.OnItemSelectedListener {
                    override fun onItemSelected(
                        parent: AdapterView<*>?,
                        view: View?,
                        position: Int,
                        id: Long
                    ) {
                        if (position == 0) {
                            filterViewModel.setKeyword(null)
                        } else {
                            val selected =
                                resources.getStringArray(R.array.value_as_of_weekly_options)[position - 1]
                            filterViewModel.setKeyword(selected)
                        }
                    }

                    override fun onNothingSelected(parent: AdapterView<*>?) {
                        filterViewModel.setKeyword(null)
                    }
                }
        }

        getBinding.categoryInput.apply {
            setAdapter(reportedByAdapter)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
            typeface = ResourcesCompat.getFont(requireContext(), R.font.poppins_medium)
            // With the Delete click style, tapping a token removes it, which reaches
            // onTokenRemoved and so removeReportedBy.
            setTokenClickStyle(TokenCompleteTextView.TokenClickStyle.Delete)
            setTokenListener(object : TokenCompleteTextView.TokenListener<ProfileListItem> {
                override fun onTokenAdded(token: ProfileListItem) {
                    filterViewModel.addReportedBy(token)
                }

                override fun onTokenIgnored(token: ProfileListItem) {}
                override fun onTokenRemoved(token: ProfileListItem) {
                    filterViewModel.removeReportedBy(token)
                }
            })
            // This turns off the view's best-guess matching of typed text to a suggestion, so
            // tokens come from picked suggestions.
            performBestGuess(false)
        }

        // A touch on this field opens the category picker instead of plain text entry; see
        // onCategoryTouch.
        getBinding.noteInput.setOnTouchListener { touchedView, event -> onCategoryTouch(this, touchedView, event) }
        getBinding.typeInput.setAdapter(assignedToAdapter)
        getBinding.firstLayout.editText!!.addTextChangedListener(textWatcher)
    }

    // The first text change comes from restoring the issue number and is not forwarded.
    var textChangeSuppressed = true

    /**
     * Trace with an issue number restored: bindFiltersTo calls setText while the flag is true, the
     * callback here swallows that change and clears the flag, and later typing reaches setNumber.
     * With no issue number, bindFiltersTo clears the flag without setText, so the user's first
     * edit is forwarded.
     */
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (textChangeSuppressed) {
                textChangeSuppressed = false
            } else {
                filterViewModel.setNumber(s?.toString())
            }
        }
    }

    /**
     * The binding is inflated straight into the parent passed in by the base dialog.
     */
    override fun createContent(parent: ViewGroup) = ScrollFormBinding2.inflate(layoutInflater, parent, true)

    private fun applyFilters() {
        // This requires a non-null filter state; the double-bang throws if the observer has
        // nothing yet.
        val filters = filterViewModel.getFilterState().value!!
        listViewModel.applyFilters(filters)
        // The dialog is dismissed only after the filters are handed to the list model, so the list
        // sees the new state first.
        dismiss()
    }

    private fun bindFiltersTo(filters: IssueFilters) {
        // chipSix is checked when some id in reportedByAccount has no matching entry in
        // reportedByAccountItems. For example, ids [7] with items [] checks it. Binding here only
        // ever checks chips; unchecking happens in resetFields.
        if (filters.reportedByAccount.any { id -> filters.reportedByAccountItems.none { it.id == id } }) {
            getBinding.chipSix.isChecked = true
        }
        if (filters.assigneeAccount.isNotEmpty()) {
            getBinding.chipFive.isChecked = true
        }
        // Each status present checks its chip, and chips for absent statuses keep their current
        // state.
        for (status in filters.status) {
            when (status) {
                IssueStatus.OPEN -> getBinding.chipThree.isChecked = true
                IssueStatus.IN_PROGRESS -> getBinding.chipTwo.isChecked = true
                IssueStatus.RESOLVED -> getBinding.chipFour.isChecked = true
                IssueStatus.CLOSED -> getBinding.chipOne.isChecked = true
            }
        }
        filters.createdAt?.let {
            // Adding one to indexOf converts a stored value back to a spinner position. A value
            // missing from the array gives -1 + 1 = 0, which selects the hint row.
            getBinding.firstSpinner.setSelection(
                resources.getStringArray(R.array.value_as_of_weekly_options).indexOf(it) + 1
            )
        }
        filters.lastActivity?.let {
            getBinding.secondSpinner.setSelection(
                resources.getStringArray(R.array.value_as_of_weekly_options).indexOf(it) + 1
            )
        }
        filters.categories?.let {
            // Only the first category's name is shown in the text field.
            getBinding.typeLayout.editText!!.setText(it[0].name)
        }
        if (textChangeSuppressed) {
            filters.issueNumber?.let { getBinding.firstLayout.editText!!.setText(it) }
            textChangeSuppressed = false
        }
        if (filters.reportedByCompanyItems.isNotEmpty()) {
            // Company items and account items both become tokens in the same reported-by field;
            // addObjectSync adds each token at once.
            filters.reportedByCompanyItems.forEach {
                getBinding.categoryInput.addObjectSync(it)
            }
        }
        if (filters.reportedByAccountItems.isNotEmpty()) {
            filters.reportedByAccountItems.forEach {
                getBinding.categoryInput.addObjectSync(it)
            }
        }
    }

    companion object {
        /**
         * These resets are plain widget writes, so unchecking a checked chip still fires its
         * listener into the filter view model. clearAsync empties the token field.
         */
        private fun FilterDialogFragment.resetFields() {
            getBinding.chipFive.isChecked = false
            getBinding.chipSix.isChecked = false
            getBinding.chipThree.isChecked = false
            getBinding.chipTwo.isChecked = false
            getBinding.chipFour.isChecked = false
            getBinding.chipOne.isChecked = false
            getBinding.firstSpinner.setSelection(0)
            getBinding.secondSpinner.setSelection(0)
            getBinding.typeLayout.editText!!.setText("")
            getBinding.firstLayout.editText!!.setText("")
            getBinding.categoryInput.clearAsync()
        }

        private fun onAccountReportedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            // If no account is loaded yet, the chip changes but the filters do not.
            fragment.listViewModel.account.value?.let {
                fragment.filterViewModel.toggleAssignedAccount(it, checked)
            }
        }

        private fun onAccountAssignedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            fragment.listViewModel.account.value?.let {
                fragment.filterViewModel.toggleReportedByAccount(it, checked)
            }
        }

        private fun onOpenCheckedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            fragment.filterViewModel.toggleStatus(IssueStatus.OPEN, checked)
        }

        private fun onInProgressCheckedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            fragment.filterViewModel.toggleStatus(IssueStatus.IN_PROGRESS, checked)
        }

        private fun onResolvedCheckedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            fragment.filterViewModel.toggleStatus(IssueStatus.RESOLVED, checked)
        }

        private fun onClosedCheckedChanged(
            fragment: FilterDialogFragment,
            button: CompoundButton,
            checked: Boolean
        ) {
            fragment.filterViewModel.toggleStatus(IssueStatus.CLOSED, checked)
        }

        private fun onApplyClick(
            fragment: FilterDialogFragment,
            view: View
        ) {
            // The view model is reset before the widgets, so listener callbacks fired by
            // resetFields act on the already reset state.
            fragment.filterViewModel.resetFilters()
            fragment.resetFields()
        }

        private fun onCategoryTouch(
            fragment: FilterDialogFragment,
            view: View?,
            motionEvent: MotionEvent?
        ): Boolean {
            // The picker opens on ACTION_DOWN alone and receives the current categories as its
            // preselection set, or null when none are set.
            if (motionEvent != null && motionEvent.action == MotionEvent.ACTION_DOWN) {
                val filters = fragment.filterViewModel.getFilterState().value!!
                val categories = filters.categories
                val dialog = IssueCategoriesFragment.newInstance(true, categories?.toSet())
                dialog.listener = CategoryPickerCallback(fragment, dialog)
                dialog.show(fragment.childFragmentManager, "pick_category_dialog_fragment")
            }
            // The event is still passed to the view's own handling. When the view is null, true
            // marks the touch as consumed.
            return view?.onTouchEvent(motionEvent) ?: true
        }
    }

    /**
     * This bridges the picker back to the fragment. It keeps the picker so it can dismiss it after
     * a choice, and it updates both the text field and the filter view model.
     */
    private class CategoryPickerCallback(
        private val fragment: FilterDialogFragment,
        private val dialog: IssueCategoriesFragment
    ) : IssueCategoriesFragment.IssueCategorySelectionListener {
        override fun onCategorySelected(category: IssueCategory) {
            fragment.getBinding.typeLayout.editText!!.setText(category.name)
            dialog.dismiss()
            fragment.filterViewModel.setCategory(category)
        }

        /**
         * Deselecting blanks the category text and calls clearFilters on the filter view model.
         */
        override fun onCategoryDeselected(category: IssueCategory) {
            fragment.getBinding.typeLayout.editText!!.setText("")
            dialog.dismiss()
            fragment.filterViewModel.clearFilters()
        }
    }
}
