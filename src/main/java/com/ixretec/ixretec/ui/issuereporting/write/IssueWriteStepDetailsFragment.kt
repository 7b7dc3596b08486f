/*
 * Fills the issue view model from the details page: a description, a location chosen by radio
 * button, and a grid of picked images. The radio choice sets viewModel.locationType and clears any
 * previous location. The location name is then filled from the company address, or from
 * messageWriter positions passed through the geocoder. Observers show categories and address in
 * the summary line and pick up a late company address. Typed values reach the view model only in
 * onValidationSucceeded.
 */
package com.ixretec.ixretec.ui.issuereporting.write

import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.textfield.TextInputLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueLocationType
import com.ixretec.ixretec.databinding.IssueWriteStepDetailsBinding
import com.ixretec.ixretec.ui.uploader.FilePickerFragment
import com.ixretec.ixretec.ui.uploader.SelectedFileAdapter
import com.mobsandgeeks.saripaar.annotation.NotEmpty
import fileselect.SelectedFile
import javax.inject.Inject

/**
 * Details step of the issue form: what is wrong, where it is (the company's address, the device's
 * position, a place typed in, or nowhere in particular) and photos. Images shared to the app arrive
 * as the view model's photo URIs and are preselected.
 */
class IssueWriteStepDetailsFragment : HiltGeocoderFragment<IssueWriteViewModel>() {
    private val binding by viewBinding(IssueWriteStepDetailsBinding::bind)

    @Inject
    lateinit var geocoder: Geocoder

    /**
     * Assigned from the binding in onViewCreated; a validation run before that would find this
     * lateinit field uninitialized.
     */
    @NotEmpty(messageResId = R.string.validation_mandatory)
    lateinit var description: TextInputLayout

    lateinit var filePicker: FilePickerFragment

    override val viewModelClass: Class<IssueWriteViewModel>
        get() = IssueWriteViewModel::class.java

    override val pageIndex: Int = R.string.issue_report_details_title

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.issue_write_step_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        description = binding.descriptionView

        // A picker already in the container, as after the fragment manager restores state, is
        // reused so its selection survives; only when none is there is a new one created,
        // committed and preselected.
        if (childFragmentManager.findFragmentById(R.id.issue_details_files) == null) {
            filePicker = FilePickerFragment.create(
                layout = FilePickerFragment.LayoutManager.GRID,
                orientation = FilePickerFragment.PickerOrientation.VERTICAL,
                imagesOnly = true,
                allowMultiple = true,
                buttonTxt = R.string.issue_report_add_photo,
                itemLayout = SelectedFileAdapter.LayoutType.PROFILE_ITEM
            )
            // commitNow attaches the picker synchronously, so setSelectedFiles below runs on a
            // picker that is already added.
            childFragmentManager.beginTransaction()
                .add(R.id.issue_details_files, filePicker, FilePickerFragment::class.java.simpleName)
                .commitNow()
            // Shared images are preselected only on first creation; a restored picker keeps the
            // selection it had.
            if (viewModel.photoUris.isNotEmpty()) {
                filePicker.setSelectedFiles(viewModel.photoUris.map { SelectedFile.fromUri(it, requireContext()) })
            }
        } else {
            filePicker = childFragmentManager.findFragmentById(R.id.issue_details_files) as FilePickerFragment
        }

        binding.locationTypeGroup.setOnCheckedChangeListener { _, checkedId -> selectLocationType(checkedId) }
        // Applies the button checked at start, since the listener fires only on later changes.
        selectLocationType(binding.locationTypeGroup.checkedRadioButtonId)

        viewModel.categories.observe(viewLifecycleOwner) {
            it?.let { categories -> binding.summaryLine.categories = categories }
        }
        viewModel.locationName.observe(viewLifecycleOwner) {
            binding.summaryLine.address = it
        }
        // The company may arrive after COMPANY was chosen; its address line then becomes the
        // location name.
        viewModel.company.observe(viewLifecycleOwner) { company ->
            if (viewModel.locationType == IssueLocationType.COMPANY) company?.addressLine?.let { viewModel.setLocationName(it) }
        }
    }

    private fun selectLocationType(checkedId: Int) {
        // Any other id, including -1 when no button is checked, means COMPANY.
        viewModel.locationType = when (checkedId) {
            R.id.location_gps -> IssueLocationType.GPS
            R.id.location_other -> IssueLocationType.OTHER
            R.id.location_none -> IssueLocationType.NONE
            else -> IssueLocationType.COMPANY
        }
        // Only a place typed in needs the name field.
        if (viewModel.locationType == IssueLocationType.OTHER) binding.locationNameLayout.show() else binding.locationNameLayout.hide()
        // The old location is cleared before the new type fills it, so switching from GPS to NONE
        // leaves no stale position.
        viewModel.clearLocation()
        when (viewModel.locationType) {
            IssueLocationType.COMPANY -> viewModel.company.value?.addressLine?.let { viewModel.setLocationName(it) }
            // Only GPS listens to messageWriter; every other type removes this view's observers of
            // it, so positions stop arriving.
            IssueLocationType.GPS -> viewModel.messageWriter.observe(viewLifecycleOwner) { location -> onLocation(location) }
            else -> viewModel.messageWriter.removeObservers(viewLifecycleOwner)
        }
    }

    /**
     * The device's position is kept with the first address line the geocoder finds for it, or its
     * coordinates when it finds none.
     */
    private fun onLocation(location: Location?) {
        // A null location, or one that arrives after the type has left GPS, is ignored.
        if (location == null || viewModel.locationType != IssueLocationType.GPS) return
        viewModel.setLocation(LatLng(location.latitude, location.longitude))
        val address = try {
            // At most one result is asked for; an IOException from the geocoder yields null.
            geocoder.getFromLocation(location.latitude, location.longitude, 1)?.firstOrNull()?.getAddressLine(0)
        } catch (e: java.io.IOException) {
            null
        }
        // Without an address the name is the coordinates: latitude 52.1 and longitude 4.3 give
        // "52.1, 4.3".
        viewModel.setLocationName(address ?: "${location.latitude}, ${location.longitude}")
    }

    override fun onValidationSucceeded() {
        // editText!! throws if the TextInputLayout holds no EditText.
        viewModel.issueDescription = binding.descriptionView.editText!!.text.toString()
        if (viewModel.locationType == IssueLocationType.OTHER) {
            viewModel.setLocationName(binding.locationNameLayout.editText!!.text.toString())
        }
        // The picker's current selection replaces the view model's photo list.
        viewModel.photoList = filePicker.getSelectedFiles()
    }

    override fun clearErrors() {
    }

    companion object {
        fun newInstance(): IssueWriteStepDetailsFragment = IssueWriteStepDetailsFragment()
    }
}
