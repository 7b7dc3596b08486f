/*
 * Shows the issue list and a map of the same issues, both fed by the view model's issues resource
 * through the base class's resourceObserver. After each successful load the base class handles the
 * data, and updateMarkers then redraws the map from the adapter's current items so list and map
 * stay in step. The map arrives asynchronously, so updateMarkers does nothing until then and the
 * ready callback draws once itself. Tapping a row or a marker's info window both lead to
 * onIssueSelected, which opens the message screen, while pull-to-refresh and scrolling near the
 * end call into the view model.
 */
package com.ixretec.ixretec.ui.issues

import android.os.Bundle
import android.text.format.DateFormat
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Issue
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.ui.messages.MessageFragmentArgs
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.CoordinatorListBinding
import androidx.core.os.bundleOf
import repositories.WarningsFilters
import javax.inject.Inject
import forms.FormStep
import app.ui.EndlessScrollListener
import app.ui.setupActionBar

class WarningsFragment : HiltWarningsFragment<IssueAdapter, CoordinatorListBinding, List<Issue>>(R.layout.coordinator_list), IssueActionListener {

    val viewModel: WarningListViewModel by viewModels()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Persisted across recreation under the key "mapOpen" and restored in onViewCreated.
     */
    private var mapOpen = false

    private var googleMap: GoogleMap? = null
    private var mapFragment: SupportMapFragment? = null
    /**
     * Mirror of the current filter state, refilled on every emission of viewModel.state.
     */
    private val filterArgs = Bundle()

    override val recyclerView: RecyclerView get() {
        return binding.recyclerView
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putBoolean("mapOpen", mapOpen)
    }

    override val swipeRefreshLayout: SwipeRefreshLayout get() {
        return binding.swipeRefreshLayout
    }

    override fun onResourceSuccess(resource: Resource<out List<Issue>>) {
        // Markers are rebuilt after the base handling, from adapter.currentList rather than from
        // the resource itself.
        super.onResourceSuccess(resource)
        updateMarkers()
    }

    override fun onIssueSelected(issue: Issue) {
        // Passes the issue id as messageId and marks the origin as WARNING, and map info-window
        // clicks reuse this path.
        findNavController().navigate(
            R.id.messageFragment, bundleOf("messageId" to issue.id, "origin" to MessageFragment.Origin.WARNING),
            FormStep.navOptions()
        )
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): CoordinatorListBinding {
        return CoordinatorListBinding.inflate(inflater)
    }

    override fun createAdapter(): IssueAdapter {
        return IssueAdapter(requireContext(), this)
    }

    override fun showData(issues: List<Issue>?) {
        // A null list is ignored, leaving the previous rows in place.
        issues?.let { adapter.replaceItems(it) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.includedBar.toolbar)
        // The cast requires the list to use a LinearLayoutManager, otherwise it throws.
        recyclerView.addOnScrollListener(object : EndlessScrollListener(recyclerView.layoutManager as LinearLayoutManager) {
            override fun onLoadMore() {
                ((viewModel)).updateFirstIssueScore()
            }
        })
        savedInstanceState?.let {
            mapOpen = savedInstanceState.getBoolean("mapOpen")
        }
        setupMap()

        val lp = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM)
        lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT)
        val density = resources.displayMetrics.density
        val dp = (12 * density).toInt()
        lp.setMargins(dp, dp, dp, dp)

        // Reload only on first creation, because after recreation with saved state the flag is
        // false.
        viewModel.setReload(savedInstanceState == null)

        // Warnings
        viewModel.issues.observe(viewLifecycleOwner, resourceObserver)

        // Filter
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { filterState: WarningsFilters ->
            filterArgs.putString("cat", filterState.category)
            filterArgs.putSerializable("type", filterState.type)
            filterArgs.putSerializable("status", filterState.status)
            // The flag keys only record whether a filter is set: the value is true when the field
            // is non-null, and the key is removed when it is null.
            if (filterState.reportedByMe != null) {
                filterArgs.putBoolean("rme", true)
            } else {
                filterArgs.remove("rme")
            }
            if (filterState.assignedToMe != null) {
                filterArgs.putBoolean("ame", true)
            } else {
                filterArgs.remove("ame")
            }
        }
    }

    override fun onRefresh() {
        viewModel.triggerReload()
    }

    private fun setupMap() {
        // After recreation the child fragment manager already holds the map fragment, so it is
        // reused instead of a second one being added.
        val existingMap = childFragmentManager.findFragmentById(R.id.map_content) as? SupportMapFragment
        mapFragment = existingMap ?: SupportMapFragment.newInstance()
        // The callback keeps the map and draws markers for whatever the adapter holds at that
        // moment.
        mapFragment!!.getMapAsync { googleMap1: GoogleMap ->
            googleMap = googleMap1
            googleMap1.mapType = GoogleMap.MAP_TYPE_NORMAL
            updateMarkers()
        }

        // Add map fragment in
        if (existingMap == null) {
            val transaction = childFragmentManager.beginTransaction()
            transaction.add(R.id.map_content, mapFragment!!).commit()
        }
    }

    private fun updateMarkers() {
        val map = googleMap
        map?.let {
            // Clearing first stops markers from piling up across reloads.
            map.clear()
            val bc = LatLngBounds.Builder()
            val dateFormat = DateFormat.getDateFormat(context)
            val hashmapIssues = HashMap<String, Issue>()
            for (issue in adapter.currentList) {
                val location = issue.location
                if (location != null) {
                    val coordinates = location.coordinates
                    // Coordinates are stored longitude first, so [13.4, 52.5] becomes LatLng(52.5,
                    // 13.4).
                    val latLng = LatLng(coordinates[1], coordinates[0])
                    val marker = map.addMarker(MarkerOptions()
                            .position(latLng)
                            .icon(BitmapDescriptorFactory.fromResource(R.drawable.circle_accent))
                            .title(issue.title)
                            .snippet(if (issue.issueTime == null) "" else dateFormat.format(issue.issueTime))
                    )
                    bc.include(latLng)
                    // The marker id is the key later used to find the issue behind a clicked info
                    // window.
                    hashmapIssues[marker!!.id] = issue
                }
            }

            // Fitting the camera waits until the map has loaded, and it is skipped when no issue
            // had a location, since bc.build() throws on an empty builder.
            map.setOnMapLoadedCallback {
                if (hashmapIssues.isNotEmpty()) {
                    // 50dp is converted to pixels, for example 100 px at density 2.
                    val padding = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50f, resources
                            .displayMetrics)
                    map.moveCamera(CameraUpdateFactory.newLatLngBounds(bc.build(), padding.toInt()))
                }
            }

            // On info window click, open the issue
            map.setOnInfoWindowClickListener { marker ->
                hashmapIssues[marker.id]?.let {
                    // Each call replaces the previous listener, so only markers from the latest
                    // draw resolve to issues, and unknown ids are ignored.
                    onIssueSelected(it)
                }
            }
        }
    }

    companion object
}
