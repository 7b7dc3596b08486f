/*
 * Shows a footfall screen as one scrolling list: a description row, a chart row with filter
 * controls, then a list of reports. The three adapters are built once in onCreate, chained by a
 * ConcatAdapter and attached to the RecyclerView in onViewCreated. Filter choices go to
 * FootfallViewModel, and the screen redraws from the LiveData it exposes.
 */
package com.ixretec.ixretec.ui.footfall

import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Interval
import com.ixretec.ixretec.api.model.RangeFilter
import com.ixretec.ixretec.api.model.Zone
import com.ixretec.ixretec.databinding.FragmentFootfallBinding
import com.ixretec.ixretec.mvp.Resource
import app.ui2.StringListAdapter
import app.ui2.showResourceErrorMessage
import kotlinx.coroutines.launch
import app.ui.setupActionBar
import app.ui.viewBinding

class FootfallFragment : HiltFootfallFragment(R.layout.fragment_footfall) {
    companion object

    private val viewModel: FootfallViewModel by viewModels()
    private val binding by viewBinding(FragmentFootfallBinding::bind)

    /**
     * Built in onCreate, not onViewCreated, so these adapters keep their contents when the view is
     * recreated.
     */
    private lateinit var reportAdapter: FootfallReportAdapter
    private lateinit var descriptionAdapter: StringListAdapter
    private lateinit var chartAdapter: FootfallChartAdapter
    private lateinit var fullAdapter: ConcatAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // A null report, or one without an id, opens no dialog.
        reportAdapter = FootfallReportAdapter { report ->
            report?.id?.let {
                val dialog = FootfallReportBottomSheetDialog.newInstance(it)
                dialog.show(childFragmentManager, "dialog")
            }
        }
        descriptionAdapter = StringListAdapter()
        // Each callback passes the choice, null included, straight to the matching view model
        // method.
        chartAdapter = FootfallChartAdapter(object : FootfallChartAdapter.FilterListener {
            override fun onIntervalSelected(interval: Interval?) {
                viewModel.selectInterval(interval)
            }

            override fun onRangeSelected(rangeFilter: RangeFilter?) {
                viewModel.selectRange(rangeFilter)
            }

            override fun onZoneSelected(zone: Zone?) {
                viewModel.selectZone(zone)
            }
        })
        // The order here is the on-screen order: description, then chart, then reports.
        fullAdapter = ConcatAdapter(
                descriptionAdapter,
                chartAdapter,
                reportAdapter,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.contentPanel.toolbar)
        binding.itemList.layoutManager = LinearLayoutManager(requireContext())
        binding.itemList.adapter = fullAdapter

        viewModel.serviceName.observe(viewLifecycleOwner) {
            (activity as AppCompatActivity).supportActionBar!!.title = it
            binding.contentPanel.toolbar.title = it
        }
        // The description and chart rows each hold one item, so the value is wrapped in a
        // one-element list. A null value leaves the previous row in place.
        viewModel.description.observe(viewLifecycleOwner) {
            if (it != null) descriptionAdapter.submitList(listOf(it))
        }
        viewModel.state.observe(viewLifecycleOwner) {
            if (it != null) chartAdapter.submitList(listOf(it))
        }
        // Only the chart request drives the progress indicator. It shows while loading and hides
        // for any other status, and an error also shows a message.
        viewModel.chartResource.observe(viewLifecycleOwner) { resource ->
            when (resource.status) {
                Resource.Status.LOADING -> binding.progressIndicator.show()
                else -> binding.progressIndicator.hide()
            }
            if (resource.status == Resource.Status.ERROR) {
                showResourceErrorMessage(this, resource)
            }
        }
        // submitData is a suspending call, so the observer launches it in a coroutine.
        viewModel.reportResource.observe(viewLifecycleOwner) { response ->
            lifecycleScope.launch {
                reportAdapter.submitData(response)
            }
        }
    }
}
