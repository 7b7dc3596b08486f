/*
 * First step of the issue-writing flow, where the user picks an issue category, sees the company
 * header and reads the service's reporting note. Touching the name field opens a category picker
 * dialog. A selection fills the field, shows any category note, and stores the category in the
 * shared IssueWriteViewModel. The categories the picker loads are pushed into the same view model.
 * The view model's company and service LiveData drive the header and note display, and the
 * categorySelect field carries the not-empty rule for form validation.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.model.IssueCategory
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import databinding.IssueWriteStepCategoryBinding
import app.issuecategory.ui.IssueCategoriesFragment
import app.di.GlobalDirections
import app.ui.viewBinding

class IssueCategoryFragment : HiltViewModelFragment<IssueWriteViewModel>() {

    /**
     * Binds lazily to the view inflated in onCreateView, so it is only usable from onViewCreated
     * onward.
     */
    private val binding by viewBinding(IssueWriteStepCategoryBinding::bind)

    /**
     * The not-empty rule is checked against this field, so it must be assigned in onViewCreated
     * before any validation runs; reading it earlier throws because it is lateinit.
     */
    @NotEmpty(messageResId = R.string.error_mandatory_field)
    lateinit var categorySelect: TextInputLayout

    companion object Factory {

        fun newInstance(): IssueCategoryFragment {
            val fragment = IssueCategoryFragment()
            return fragment
        }
    }

    override val viewModelClass: Class<IssueWriteViewModel>
        get() = IssueWriteViewModel::class.java

    /**
     * Holds a string resource id used as the page's title, not a numeric position.
     */
    override val pageIndex: Int = R.string.title_issue

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        categorySelect = binding.selectCategory

        // The picker opens from a touch listener on ACTION_DOWN rather than from a click listener.
        binding.nameInput.setOnTouchListener { view, event ->
            onTouch(view, event)
        }
        // Logs the analytics event only when the description expands, not when it collapses.
        binding.descriptionView.onExpandedListener = {
            if (it) {
                analytics.logEvent("report_issue_expand_policy", null)
            }
        }

        viewModel.company.observe(viewLifecycleOwner) { company -> bindCompany(company) }
        viewModel.service.observe(viewLifecycleOwner) { showIssueNote(it) }
    }

    private fun onTouch(v: View?, event: MotionEvent?): Boolean {
        // A tap delivers both DOWN and UP, but only DOWN opens the picker, so each touch sequence
        // opens one dialog.
        if (event?.action == MotionEvent.ACTION_DOWN) {
            val categoryFragment = IssueCategoriesFragment.newInstance()
            categoryFragment.listener = object : IssueCategoriesFragment.IssueCategorySelectionListener {
                override fun onCategorySelected(category: IssueCategory) {
                    // Assumes the TextInputLayout wraps an EditText; the non-null assertion throws
                    // otherwise.
                    categorySelect.editText!!.setText(category.name)
                    categoryFragment.dismiss()
                    val note = category.note
                    if (note != null) {
                        // The status line shows the note with a bold "note" label prefix, while
                        // the dialog shows the note alone.
                        binding.statusView.text = HtmlUtils.style(HtmlUtils.fromHtml("<b>${getString(R.string.label_note)}</b>: $note"))
                        MaterialAlertDialogBuilder(requireContext())
                            .setMessage(HtmlUtils.style(HtmlUtils.fromHtml(note)))
                            .setPositiveButton(R.string.dialog_btn_ok) { _, _ -> }
                            .setOnDismissListener { _ -> }
                            .show()
                    }

                    // A null or blank note leaves an empty status line, clearing any text from an
                    // earlier selection.
                    if (category.note.isNullOrBlank()) {
                        binding.statusView.text = ""
                    }
                    // Stored after the UI updates, so observers of category see it once the field
                    // already shows its name.
                    viewModel.category.value = category
                }
            }
            categoryFragment.categoriesCallback = object : IssueCategoriesFragment.IssueCategoriesCallback {
                override fun onCategoriesChanged(categories: List<IssueCategory>) {
                    viewModel.categories.value = categories
                }
            }

            categoryFragment.show(childFragmentManager, "pick_category_dialog_fragment")
        }
        // Passes the event on to the view's own handling so the field still reacts to the touch;
        // with no view, the event counts as consumed.
        return v?.onTouchEvent(event) ?: true
    }

    private fun bindCompany(company: FullCompany?) {
        if (company != null) {
            // The company name goes into dateView and the address into titleView; nothing is bound
            // while company is null.
            binding.dateView.text = HtmlUtils.fromHtml(company.name)
            binding.titleView.text = HtmlUtils.fromHtml(company.addressLine)
            Profile.loadCompanyImage(requireContext(), company, binding.companyLogo, Profile.Size.MEDIUM)
            binding.headerLayout.setOnClickListener { v -> openCompanyDetail(company, v) }
        }
    }

    private fun openCompanyDetail(company: FullCompany, v: View?) {
        findNavController().navigate(GlobalDirections.company(company.id))
    }

    private fun showIssueNote(res: Resource<*>?) {
        // A null resource or null data leaves the note area unchanged.
        val service: Service? = res?.data as Service?

        if (service != null) {
            // Assumes every service reaching this screen carries an IssueReportingConfig, or the
            // cast throws.
            val config = service.config as IssueReportingConfig
            val note = config.noteReportIssue?.let {
                HtmlUtils.fromHtml(it)
            }
            val formattedNote = HtmlUtils.style(note)
            binding.descriptionView.setText(formattedNote)
            // isBusy becomes true when the dialog is dismissed, so later service emissions update
            // the text but do not show the dialog again.
            if (formattedNote.isNotBlank() && !viewModel.isBusy) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage(formattedNote)
                    .setPositiveButton(R.string.dialog_btn_ok) { _, _ -> }
                    .setOnDismissListener {
                        viewModel.isBusy = true
                    }
                    .show()
            }

        }
    }

    /**
     * This step takes no extra action on validation success and keeps no error state of its own to
     * clear.
     */
    override fun onValidationSucceeded() {
    }

    override fun clearErrors() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.issue_write_step_category, container, false)
    }
}
