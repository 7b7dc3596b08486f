/*
 * Shows the open turnover reports of the turnover flow as a pull-to-refresh list, or an empty
 * state when that list is empty, and routes taps on its items to the report screens. Both view
 * models are scoped to the turnover_flow navigation graph, so their state is shared across that
 * graph and outlives this fragment's view. The adapter is built once in onCreate, and
 * onViewCreated then attaches it and wires the observers. Reports pushed into
 * TurnoverUpNextViewModel are shown once in a details sheet and then marked as consumed.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportDetailsSheet
import databinding.RefreshListBinding
import app.ui2.BaseResourceFragment
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import kotlinx.coroutines.launch

class TurnoverUpNextFragment :
    BaseResourceFragment<RefreshListBinding>(R.layout.refresh_list) {

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * Scoped to the turnover_flow graph, so every destination in that graph that asks for it this
     * way gets the same instance.
     */
    private val turnoverViewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.turnover_flow)

    private val upNextViewModel: TurnoverUpNextViewModel by hiltNavGraphViewModels(R.id.turnover_flow)

    /**
     * Set in onCreate and only read from onViewCreated on, so it must not be touched earlier or an
     * UninitializedPropertyAccessException is thrown.
     */
    private lateinit var openReportsAdapter: OpenTurnoverReportAdapter

    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): RefreshListBinding = RefreshListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Built per fragment instance rather than per view, so the same adapter is reattached when
        // the view is recreated from the back stack.
        openReportsAdapter =
            OpenTurnoverReportAdapter(
                requireContext(),
                1,
                actionListener =
                    object : OpenTurnoverReportAdapter.OnReportActionListener {
                        override fun onItemClicked(report: OpenTurnoverReport) {
                            // May be null if the shared view model holds no contact yet, and is
                            // passed on as null in that case.
                            val contact = turnoverViewModel.contact.value
                            findNavController().navigate(
                                TurnoverUpNextFragmentDirections.actionToReport(
                                    contact = contact,
                                    period = report.period,
                                    scheme = report.scheme,
                                    origin = "turnover_up_next",
                                ),
                            )
                        }

                        // Opens the report by identifier: reportId is left null and the open
                        // report is keyed by its scheme id and period id.
                        override fun onActionRequested(report: OpenTurnoverReport) {
                            findNavController().navigate(
                                TurnoverUpNextFragmentDirections.actionToReportById(
                                    reportId = null,
                                    openReportId =
                                        TurnoverIdentifier(
                                            schemeId = report.scheme.id,
                                            periodKey = report.period.id,
                                        ),
                                    origin = "turnover_up_next",
                                ),
                            )
                        }
                    },
            )
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?,
    ) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.content.toolbar
        setupActionBar(toolbar)
        // Makes this fragment the refresh listener, so a pull gesture ends up in onRefresh.
        binding.swipeRefreshLayout.setOnRefreshListener(this@TurnoverUpNextFragment)
        binding.openCardsRecycler.adapter = openReportsAdapter
        // Runs every time the view is created, including on return from the back stack.
        turnoverViewModel.requestReload(null)
        turnoverViewModel.openReports.observe(
            viewLifecycleOwner,
            object : ResourceObserver<Resource<List<OpenTurnoverReport>?>>() {
                override fun onLoading(resource: Resource<List<OpenTurnoverReport>?>?) {
                    binding.swipeRefreshLayout.isRefreshing = true
                }

                override fun onSuccess(resource: Resource<List<OpenTurnoverReport>?>?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                    // Only a non-null empty list shows the empty state; null data takes the else
                    // branch, so a success with data null shows the (empty) recycler instead.
                    if (resource?.data?.isEmpty() == true) {
                        // Hide list.
                        binding.openCardsRecycler.hide()
                        // The composable content is set again on each empty success rather than
                        // once.
                        binding.emptyStateView.setContent(TurnoverUpNextComposables.themedEmptyState)
                        // Show compose.
                        binding.emptyStateView.show()
                    } else {
                        // Show list.
                        binding.openCardsRecycler.show()
                        // Hide compose.
                        binding.emptyStateView.hide()
                    }
                }

                override fun onError(resource: Resource<List<OpenTurnoverReport>?>?) {
                    binding.swipeRefreshLayout.isRefreshing = false
                }

                // The adapter is fed from onMessage rather than onSuccess, with null data
                // submitted as an empty list.
                override fun onMessage(resource: Resource<List<OpenTurnoverReport>?>) {
                    openReportsAdapter.submitList(
                        resource.data.orEmpty(),
                    )
                }
            },
        )
        // Actions on the items are enabled or disabled whenever the contact state changes.
        turnoverViewModel.hasContact.observe(viewLifecycleOwner) { hasContact ->
            openReportsAdapter.showActions = hasContact
        }
        // Keep collecting the flow only when the lifecycle reaches STARTED.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts on return, and
            // because uiState is a StateFlow the restart replays its current value at once.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                upNextViewModel.uiState
                    .collect { report ->
                        if (!report.isSuccess) return@collect
                        report.data?.let { report ->
                            TurnoverReportDetailsSheet
                                .newInstance(report)
                                .show(
                                    childFragmentManager,
                                    "reporting",
                                )
                            // Clearing right after showing keeps the sheet from opening again when
                            // collection restarts and replays the same state; the report data
                            // itself stays in the state.
                            upNextViewModel.clearReport()
                        }
                    }
            }
        }
    }

    override fun onRefresh() {
        // A pull passes the current time to the list view model rather than calling requestReload;
        // the spinner is turned off again by onSuccess or onError.
        turnoverViewModel.setReloadTime(System.currentTimeMillis())
    }
}
