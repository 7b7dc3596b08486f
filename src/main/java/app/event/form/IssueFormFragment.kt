/*
 * Drives a form for reporting an issue: the user picks an issue type from a spinner grouped by
 * category, sets a date and time through picker dialogs, and fixes a location on a Google map or
 * by typing an address. Map clicks and device fixes go to the view model through updateLocation,
 * and the points its mapController emits come back to place the single marker and fill the address
 * field by reverse geocoding. Those observers are registered only once onMapReady runs, and the
 * map itself is started only after the fine-location permission is granted. The issue type makes a
 * similar round trip through selectIssueType and the selectedIssueType stream. populateMessage
 * later reads the fields back into the Issue.
 */
package app.event.form

import android.Manifest
import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.pm.PackageManager
import android.location.Geocoder
import android.location.Location
import android.os.Bundle
import android.text.format.DateFormat
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.DatePicker
import android.widget.EditText
import android.widget.TextView
import android.widget.TimePicker
import androidx.core.content.ContextCompat
import app.ui.binding.FormBinding2
import app.ui.binding.SettingsFormBinding
import app.ui.binding.SummaryLineBinding
import app.ui.ext.onItemSelected
import com.ixretec.ixretec.R
import app.adapter.MapAdapter
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.api.model.IssueType
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Point
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.mobsandgeeks.saripaar.Validator
import datetime.DateTimeHelper
import com.afollestad.vvalidator.form
import java.io.IOException
import java.time.LocalDate
import java.time.LocalTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.ArrayList
import java.util.Calendar
import java.util.TreeMap

class IssueFormFragment :
    BaseFormFragment<FormBinding2>(R.layout.form),
    OnMapReadyCallback,
    DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {


    /**
     * Null until onMapReady assigns it, so the marker and click-listener code checks it before
     * use.
     */
    private var mapInstance: GoogleMap? = null


    /**
     * Assigned in onViewCreated before any listener that geocodes is attached; reading it earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var geocoder: Geocoder

    /**
     * Written by moveMarker even when no map exists yet, and read by populateMessage to fill the
     * issue's coordinates.
     */
    private var selectedLatLng: LatLng? = null
    /**
     * Holds a type that arrived before the spinner had an adapter, so populateTypeSpinner can
     * restore it once the list binds.
     */
    private var selectedIssueType: IssueType? = null

    // ── Spinner ────────────────────────────────────────────────────────────

    /**
     * Handle the selected/deselected issue types
     */
    private fun onSpinnerItemSelected(pos: Int) {
        // Nothing is selected, so there is no type to resolve.
        if (pos == AdapterView.INVALID_POSITION) return

        var adapterPos = pos

        // A String item is a category header, so the type listed right after it is used instead;
        // with a header at 0 and the first type at 1, picking 0 resolves to item 1.
        if (binding.spinnerAlertType.adapter.getItem(pos) is String) {
            adapterPos = pos + 1
        }

        val type = binding.spinnerAlertType.adapter.getItem(adapterPos) as? IssueType
            ?: return

        if (!type.isAlert) {
            binding.labelText.text = ""

            // Company names are joined with ", ", each passed through HtmlUtils.fromHtml;
            // companies A and B give "A, B", and a missing list leaves the label blank while the
            // chips still show.
            for (c in type.targets.companies.orEmpty()) {

                if (binding.labelText.length() > 0) {
                    binding.labelText.append(", ")
                }

                binding.labelText.append(
                    HtmlUtils.fromHtml(
                        c.name
                    )
                )
            }

            binding.chipContainer.visibility = View.VISIBLE
        } else {
            // Alert types show no company targets.
            binding.chipContainer.visibility = View.GONE
        }

        viewModel.selectIssueType(type)
    }

    /**
     * Add the issue types to the spinner
     */
    private fun populateTypeSpinner(list: List<IssueType>?) {
        if (list == null) return

        // First sort by category name
        val categoriesMap = TreeMap<String, MutableList<IssueType>>()

        // Passed to MapAdapter as its last argument.
        val uncategorized = getString(R.string.filter_uncategorized)

        // The TreeMap keeps categories in ascending key order, and types inside a category keep
        // the order of the incoming list.
        for (i in list) {
            if (categoriesMap[i.category] == null) {
                categoriesMap[i.category] = ArrayList()
            }

            categoriesMap[i.category]!!.add(i)
        }

        val spinnerData = MapAdapter(
            requireContext(),
            android.R.layout.simple_spinner_item,
            categoriesMap,
            IssueType::class.java,
            { issueType: IssueType -> issueType.name },
            uncategorized
        )

        binding.spinnerAlertType.adapter = spinnerData

        // Restore previously selected issue type
        if (selectedIssueType != null) {
            // The position of the remembered type in the new adapter decides whether the view
            // model needs to be told again.
            val position = spinnerData.getPosition(selectedIssueType)

            if (binding.spinnerAlertType.selectedItemPosition != position) {
                // The remembered type is handed back to the view model rather than set on the
                // spinner here.
                viewModel.selectIssueType(selectedIssueType!!)
            }
        }
    }

    private fun applyIssueTypeSelection(issueType: IssueType?) {
        if (issueType != null) {
            // If spinner not initialized yet, remember selection for when it binds.
            if (binding.spinnerAlertType.adapter == null) {
                selectedIssueType = issueType
            } else {
                val adapter = binding.spinnerAlertType.adapter as MapAdapter<*>
                val position = adapter.getPosition(issueType)
                binding.spinnerAlertType.setSelection(position)
            }
        }
    }

    /**
     * Called only when the fine-location permission is already granted or has just been granted;
     * the map answers through onMapReady.
     */
    private fun initMap() {
        // Assuming the run permission has been granted
        val mapFragment: SupportMapFragment = childFragmentManager
            .findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
    }

    // ── DatePicker ─────────────────────────────────────────────────────────

    private fun showDatePicker() {
        val today = LocalDate.now()

        // DatePickerDialog takes a zero-based month, hence monthValue - 1; March passes 2.
        DatePickerDialog(
            requireContext(),
            this,
            today.year,
            today.monthValue - 1,
            today.dayOfMonth
        ).show()
    }

    private fun handleDateFieldClick(view: View) {
        showDatePicker()
    }

    override fun onDateSet(v: DatePicker, y: Int, m: Int, d: Int) {
        // The picker reports the month zero-based, so m = 2 becomes March before formatting.
        binding.secondSection.editTextMessagDate.editText!!
            .setText(LocalDate.of(y, m + 1, d).format(DateTimeHelper.shortDateFormatter))
    }

    // ── TimePicker ─────────────────────────────────────────────────────────

    private fun showTimePicker() {
        val time = LocalTime.now()
        TimePickerDialog(
            context,
            this,
            time.hour,
            time.minute,
            DateFormat.is24HourFormat(context)
        ).show()
    }

    private fun handleTimeFieldClick(view: View) {
        showTimePicker()
    }

    override fun onTimeSet(v: TimePicker, h: Int, min: Int) {
        // The picker's hour and minute are written with the same short formatter that
        // populateMessage parses with.
        binding.secondSection.editTextMessagTime.editText!!
            .setText(LocalTime.of(h, min).format(DateTimeHelper.shortTimeFormatter))
    }

    // ── Map ────────────────────────────────────────────────────────────────

    private fun moveMarker(latLng: LatLng?) {
        // Without a map only the coordinates are remembered; the marker is drawn on a later call
        // once the map exists.
        if (mapInstance != null) {
            // clear removes everything drawn on the map, so only one marker is ever shown.
            mapInstance!!.clear()
            mapInstance!!.addMarker(
                MarkerOptions().position(latLng!!).icon(
                    BitmapDescriptorFactory.fromResource(
                        R.drawable.map_anchor
                    )
                )
            )
            // Zoom level 17 is used every time the marker moves.
            mapInstance!!.moveCamera(
                CameraUpdateFactory.newLatLngZoom(
                    latLng,
                    17f
                )
            )
        }

        selectedLatLng = latLng
    }

    /**
     * Places the marker and then replaces the address text with the geocoded address for that
     * point.
     */
    private fun setLocation(latLng: LatLng) {
        moveMarker(latLng)
        reverseGeocode(latLng)
    }

    private fun handleSelectedLocation(latLng: LatLng?) {
        if (latLng != null) {
            setLocation(latLng)
        }
    }

    private fun handleOnMapClick(point: LatLng) {
        // The map click is not drawn here; the point comes back through mapController to
        // handleSelectedLocation.
        viewModel.updateLocation(point, false)
    }

    private fun handleDeviceLocation(latLngLiveData: Location?) {
        if (latLngLiveData != null) {
            val loc = LatLng(
                latLngLiveData.latitude,
                latLngLiveData.longitude
            )
            // The true flag marks a device fix, where a map click passes false.
            viewModel.updateLocation(loc, true)
        }
    }


    private fun reverseGeocode(latLng: LatLng) {
        try {
            // Asks for up to five results but uses only the first address line; an empty result
            // clears the field, a null result leaves it as is, and an IOException is only printed.
            val addresses = geocoder.getFromLocation(latLng.latitude, latLng.longitude, 5)

            if (addresses != null) {
                if (addresses.size > 0) {
                    binding.secondSection.editTextMessagWhere.editText!!.setText(
                        addresses[0].getAddressLine(0)
                    )
                } else {
                    binding.secondSection.editTextMessagWhere.editText!!.setText("")
                }
            }
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }

    private fun handleAddressFocusChange(view: View, hasFoc: Boolean) {
        // Geocoding runs when the address field loses focus; the marker moves to the first match,
        // but the address text is left as typed.
        if (!hasFoc) {
            try {
                val addresses = geocoder.getFromLocationName(
                    (view as EditText).text.toString(), 1
                )
                if (addresses != null) {
                    // With no map, nothing moves and selectedLatLng keeps its previous value.
                    if (addresses.size > 0 && mapInstance != null) {
                        moveMarker(
                            LatLng(
                                addresses[0]
                                    .latitude, addresses[0].longitude
                            )
                        )
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
            }
        }
    }

    private fun handleAddressSubmit(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        // Returning false leaves the editor action unconsumed, so the field's default handling
        // still runs.
        return false
    }

    /**
     * A property with a side effect: each read registers the view-model observers and the map
     * click listener; onMapReady reads it once the map exists.
     */
    private val viewModelMapController: Unit
        get() {
            viewModel.mapController.observe(
                viewLifecycleOwner
            ) { point ->
                handleSelectedLocation(point)
            }
            viewModel.locationLiveData.observe(
                viewLifecycleOwner
            ) { loc ->
                handleDeviceLocation(loc)
            }

            // Always true when read from onMapReady, which assigns mapInstance first.
            if (mapInstance != null) {
                mapInstance!!.setOnMapClickListener { point ->
                    handleOnMapClick(point!!)
                }
            }
        }

    override fun initDefaultDateTime(msg: Message, savedInstanceState: Bundle?) {
        super.initDefaultDateTime(msg, savedInstanceState)

        // On a restored state the fields keep their saved text instead of being reset to now.
        if (savedInstanceState != null) return

        // Date
        var text: String =
            DateTimeHelper
                .getBestDateFormat("dd-MM-yyyy").format(Calendar.getInstance().time)

        binding.secondSection.editTextMessagDate.editText!!.setText(text)

        // Time
        text =
            DateTimeHelper
                .getBestDateFormat("HH:mm").format(Calendar.getInstance().time)

        binding.secondSection.editTextMessagTime.editText!!.setText(text)
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): FormBinding2 {
        return FormBinding2.inflate(inflater, container, false)
    }

    override fun getSummaryView(): SummaryLineBinding {
        return binding.summaryLine
    }

    override fun getAdvancedSettingsLayout(): SettingsFormBinding {
        return binding.advancedSettings
    }

    override fun populateMessage() {
        // Pending items come from the file picker's current selection.
        viewModel.pendingItems = filePicker.getSelectedFiles()

        message.targets = viewModel.selectedQuickList.value

        binding.secondSection.editTextMessagWhere.editText!!.setText(
            binding.secondSection.editTextMessagWhere.editText!!.text.toString()
        )

        message.title = getString(R.string.field_header)

        // Get the message content
        message.content = binding.editTextMessagContent.editText!!.text.toString()

        // Get the issue type
        var selectedIssueTypePosition: Int = binding.spinnerAlertType.selectedItemPosition
        // Same header skip as in onSpinnerItemSelected: a category header at the selected position
        // means the type right after it.
        if (binding.spinnerAlertType
                .getItemAtPosition(selectedIssueTypePosition) is String) {
            selectedIssueTypePosition++
        }

        // Get type selected by user
        (message as Issue).type = binding.spinnerAlertType
            .getItemAtPosition(selectedIssueTypePosition) as IssueType

        // Get the date and time of the issue
        val date: LocalDate =
            LocalDate.parse(
                binding.secondSection.editTextMessagDate.editText!!.text.toString(),
                DateTimeHelper.shortDateFormatter
            )
        // The date and time fields are parsed with the same short formatters the pickers write
        // with.
        val time: LocalTime =
            LocalTime.parse(
                binding.secondSection.editTextMessagTime.editText!!.text.toString(),
                DateTimeHelper.shortTimeFormatter
            )

        // Create a OffsetDateTime from user input
        val dt: ZonedDateTime =
            ZonedDateTime.of(date, time, ZoneId.systemDefault())
        (message as Issue).setIssueTime(dt.toOffsetDateTime())

        // Get entered address
        (message as Issue).setLocationString(
            binding.secondSection.editTextMessagWhere.editText!!.text.toString()
        )

        // Without a chosen point the issue carries only the typed address; latitude 52.1 and
        // longitude 4.3 become coordinates [4.3, 52.1].
        if (selectedLatLng != null) {
            // Coordinates are stored as longitude, latitude
            (message as Issue).location = Point(
                coordinates = doubleArrayOf(
                    this.selectedLatLng!!.longitude,
                    this.selectedLatLng!!.latitude
                )
            )
        }
    }

    override fun validateForm(listener: Validator.ValidationListener) {
        val formBuilder = form {

            // The first error message goes on the spinner's selected TextView, with several errors
            // joined by ", ".
            spinner(binding.spinnerAlertType) {
                selection().atLeast(0).description(R.string.validation_message_length)
            }.onErrors { _, errors ->
                val selectedView = binding.spinnerAlertType.selectedView as TextView?
                selectedView?.error = errors.joinToString(", ")
            }

            inputLayout(binding.editTextMessagContent) {
                isNotEmpty().description(R.string.validation_message_length)
                // Content must be between 1 and 3000 characters.
                length().atLeast(1).atMost(3000).description(R.string.hint_details_issue)
            }

            inputLayout(binding.secondSection.editTextMessagWhere) {
                isNotEmpty().description(R.string.validation_message_length)
            }
        }

        // On failure the listener is not called, and the library shows the errors on the fields.
        if (formBuilder.validate().success()) {
            listener.onValidationSucceeded()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Created before the address listeners below, which rely on it.
        geocoder = Geocoder(requireContext())

        // Observes a click to the date text
        binding.secondSection.editTextMessagDate.editText!!.setOnClickListener { v -> handleDateFieldClick(v) }

        // Observes a click to the time text
        binding.secondSection.editTextMessagTime.editText!!.setOnClickListener { v -> handleTimeFieldClick(v) }

        // Observe a selection in the spinner for type
        binding.spinnerAlertType.onItemSelected { position ->
            onSpinnerItemSelected(position)
        }

        // Observes a focus to the address text
        binding.secondSection.editTextMessagWhere.editText!!.onFocusChangeListener = (
            View.OnFocusChangeListener { v, hasFocus ->
                handleAddressFocusChange(v, hasFocus)
            }
        )

        // Observe a Done button press for address text
        binding.secondSection.editTextMessagWhere.editText!!.setOnEditorActionListener(
            TextView.OnEditorActionListener { v, actionId, event ->
                handleAddressSubmit(v, actionId, event)
            }
        )

        // Observe issue types
        viewModel.issueTypesResource.observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<List<IssueType>>>() {
                // Only onMessage acts on the resource; success, error and loading leave the form
                // unchanged.
                override fun onSuccess(listResource: Resource<List<IssueType>>) {
                }

                override fun onError(listResource: Resource<List<IssueType>>) {
                }

                override fun onLoading(listResource: Resource<List<IssueType>>) {
                }

                override fun onMessage(listResource: Resource<List<IssueType>>?) {
                    // A resource with null data makes populateTypeSpinner return without setting
                    // an adapter.
                    populateTypeSpinner(listResource!!.data)
                }
            }
        )

        // Update spinner if we already have the selected issue (e.g after rotation)
        viewModel.selectedIssueType.observe(viewLifecycleOwner) { issueType ->
            applyIssueTypeSelection(issueType)
        }

        // Verify that we have permission
        if (ContextCompat.checkSelfPermission(
                requireContext(),
                Manifest.permission.ACCESS_FINE_LOCATION
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            // Permission is not granted, request it
            requestPermissions(
                arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                1
            )
        } else {
            // With the permission already granted the map starts at once; otherwise it waits for
            // onRequestPermissionsResult.
            initMap()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // Request code 1 matches the requestPermissions call in onViewCreated; on denial the map
        // is never started, so no marker is drawn.
        if (requestCode == 1) {
            if (grantResults.isNotEmpty() && grantResults[0]
                == PackageManager.PERMISSION_GRANTED
            ) {
                initMap()
            }
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        mapInstance = googleMap

        // Reading viewModelMapController below registers the location observers and the map click
        // listener.
        googleMap.mapType = GoogleMap.MAP_TYPE_NORMAL

        // Get devices location
        viewModelMapController
    }
}

// FormBinding2 names the issue form's parts by their place in the layout; these are the names the form
// goes by.
private val FormBinding2.spinnerAlertType get() = spinner
private val FormBinding2.editTextMessagContent get() = inputLayout
/**
 * getSummaryView and getAdvancedSettingsLayout return these two.
 */
private val FormBinding2.summaryLine get() = footerSection
private val FormBinding2.advancedSettings get() = headerSection
