/*
 * Contact step of an issue report. It prefills first name, last name, phone and a single photo
 * from the view model's account. Once validation succeeds, it copies back into the view model only
 * the values that differ from that account, and logs one analytics event if any did. The two
 * annotated layouts are bound in onViewCreated so the validation annotations have views to check.
 * The photo picker is a child fragment that is reused when the view is recreated.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import com.ixretec.ixretec.util.fromHtml

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.databinding.IssueWriteStepContactBinding
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.ui.uploader.SelectedFileAdapter
import com.google.android.material.textfield.TextInputLayout
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import fileselect.SelectedFile
import app.ui.viewBinding

class IssueContactStepFragment : HiltViewModelFragmentAlt<IssueWriteViewModel>() {
    private val binding by viewBinding(IssueWriteStepContactBinding::bind)

    /**
     * Assigned from the binding in onViewCreated; being lateinit, it throws if read before then.
     */
    @NotEmpty(messageResId = R.string.validation_mandatory)
    lateinit var firstName: TextInputLayout

    @NotEmpty(messageResId = R.string.validation_mandatory)
    lateinit var lastName: TextInputLayout

    /**
     * Holds the step's title string resource id.
     */
    override val pageIndex: Int = R.string.issue_report_contact_title

    lateinit var filePicker: FilePickerFragment

    override val viewModelClass = IssueWriteViewModel::class.java

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_issue_write_contact, container, false)
    }

    override fun onValidationSucceeded() {
        val account = viewModel.account.value
        var edited = false
        // With a null account every comparison is against null, so each text, even an empty one,
        // counts as changed: account null and text "" gives "" != null, so firstName becomes ""
        // and edited is true.
        if (binding.issueReporterFirstName.editText!!.text.toString() != account?.firstName) {
            viewModel.firstName = (binding.issueReporterFirstName.editText!!.text.toString())
            edited = true
        }
        if (binding.issueReporterLastName.editText!!.text.toString() != account?.lastName) {
            viewModel.lastName = (binding.issueReporterLastName.editText!!.text.toString())
            edited = true
        }
        if (binding.phoneLayout.editText!!.text.toString() != account?.contact?.phone) {
            viewModel.phone = (binding.phoneLayout.editText!!.text.toString())
            edited = true
        }
        // A photo is stored only when some selected file has no existingFile, and then the first
        // selected file is taken.
        if (filePicker.getSelectedFiles().any { it.existingFile == null }) {
            viewModel.photo = (filePicker.getSelectedFiles()[0])
            edited = true
        }
        // Logged at most once per call, however many fields changed.
        if (edited) analytics.logEvent("report_issue_edited_contact", null)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        firstName = binding.issueReporterFirstName
        lastName = binding.issueReporterLastName

        // After recreation the child fragment manager has already restored the picker, so it is
        // looked up instead of adding a second one into the same container.
        if (childFragmentManager.findFragmentById(R.id.issue_reporting_write_container) == null) {
            filePicker = FilePickerFragment.create(
                layout = FilePickerFragment.LayoutManager.GRID,
                orientation = FilePickerFragment.PickerOrientation.VERTICAL,
                imagesOnly = true,
                allowMultiple = false,
                buttonTxt = R.string.issue_report_add_photo,
                itemLayout = SelectedFileAdapter.LayoutType.PROFILE_ITEM
            )
            childFragmentManager.beginTransaction()
                .add(R.id.issue_reporting_write_container, filePicker, FilePickerFragment::class.java.simpleName)
                .commit()
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.issue_reporting_write_container) as FilePickerFragment
        }

        // Each account emission rewrites the fields, replacing whatever was typed before it.
        viewModel.account.observe(viewLifecycleOwner) {
            fillProfileFields(it)
        }
        viewModel.categories.observe(viewLifecycleOwner) {
            it?.let {
                binding.summaryLine.categories = it
            }
        }
        viewModel.locationName.observe(viewLifecycleOwner) {
            binding.summaryLine.address = it
        }
        // Observed only; the value isn't used here.
        viewModel.company.observe(viewLifecycleOwner) {
        }
    }

    /**
     * A null account leaves all fields untouched; names pass through fromHtml so stored markup
     * shows as plain text.
     */
    private fun fillProfileFields(account: Account?) {
        account?.let { it ->
            binding.issueReporterFirstName.editText!!.setText(it.firstName.fromHtml().toString())
            binding.issueReporterLastName.editText!!.setText(it.lastName.fromHtml().toString())
            // Phone and image are written only when present, so a missing one keeps the field's
            // current value.
            if (it.contact?.phone != null) binding.phoneLayout.editText!!.setText(it.contact.phone)
            if (account.image != null) filePicker.setSelectedFiles(listOf(SelectedFile.fromFile(account.image)))
        }
    }

    /**
     * Nothing on this step needs resetting.
     */
    override fun clearErrors() {
    }

    companion object {
        /**
         * Takes no arguments; all state comes from the shared view model.
         */
        fun create(): IssueContactStepFragment {
            val result = IssueContactStepFragment()
            return result
        }
    }
}
