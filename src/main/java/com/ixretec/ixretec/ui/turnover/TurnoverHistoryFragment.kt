/*
 * Shows the paged turnover report history in a swipe-to-refresh list and sends a tapped report to
 * one of two destinations. The view model comes from the turnover navigation graph scope and
 * supplies pages, network state and contact data. onViewCreated requests a reload and then
 * observes those streams; a swipe calls retry. The adapter is created in onCreate, before any view
 * exists, and onViewCreated then attaches it to the RecyclerView.
 */
package com.ixretec.ixretec.ui.turnover

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.res.stringResource
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.paging.PagedList
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.network.NetworkState
import com.ixretec.ixretec.ui.turnover.report.TurnoverReportDirections
import app.ui.binding.SwipeListBinding
import app.ui2.BaseResourceFragment
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show

class TurnoverHistoryFragment : BaseResourceFragment<SwipeListBinding>(R.layout.swipe_list) {
    private lateinit var historyAdapter: TurnoverReportAdapter
    /**
     * Scoped to the turnover navigation graph, so the view model outlives this fragment's view
     * while that graph stays on the back stack.
     */
    private val viewModel: TurnoverListViewmodel by hiltNavGraphViewModels(R.id.nav_graph_turnover)

    /**
     * The page list is submitted first, then visibility is swapped. An empty list hides the
     * RecyclerView and shows the themed empty state in the compose view; any other list does the
     * reverse.
     */
    private fun renderHistory(reports: PagedList<TurnoverReport>) = with(binding) {
        historyAdapter.submitList(reports)
        when (reports.isEmpty()) {
            true -> {
                recyclerView.hide()
                composeView.setContent(TurnoverHistoryComposables.themedEmptyState)
                composeView.show()
            }
            else -> {
                recyclerView.show()
                composeView.hide()
            }
        }
    }

    /**
     * RUNNING turns the refresh spinner on. SUCCESS and FAILED turn it off, and only FAILED also
     * passes the error to showError.
     */
    private fun handleNetworkState(state: NetworkState): Unit = with(binding) {
        when (state.status) {
            NetworkState.Status.RUNNING -> swipeRefresh.isRefreshing = true
            NetworkState.Status.SUCCESS -> swipeRefresh.isRefreshing = false
            NetworkState.Status.FAILED -> {
                swipeRefresh.isRefreshing = false
                showError(state.error)
            }
        }
    }

    private fun handleBooleanChange(value: Boolean?) {}

    /**
     * Hands the base class the binding's SwipeRefreshLayout.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefresh

    /**
     * A swipe triggers retry. The spinner then follows networkState through handleNetworkState.
     */
    override fun onRefresh() {
        viewModel.retry()
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeListBinding {
        return SwipeListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Because the adapter is built once per fragment instance, it survives view recreation.
        // The click lambda reads viewModel.contact.value at tap time, not at creation time.
        historyAdapter = TurnoverReportAdapter(requireContext()) { selectedItem ->
            when {
                // Overdue reports that were not filled in lead to the contact management sheet
                selectedItem.status != TurnoverReport.Status.FILLED_IN && selectedItem.isDeadlinePassed() -> {
                    // For example, a report that is not FILLED_IN and whose deadline has passed
                    // opens the contact sheet with its period and scheme. A FILLED_IN report, or
                    // an unfilled one still within its deadline, opens the report screen by id.
                    findNavController().navigate(
                        TurnoverHistoryFragmentDirections.toContactManagementBottomSheetDialog(
                            viewModel.contact.value,
                            selectedItem.period,
                            selectedItem.scheme,
                            ORIGIN
                        )
                    )
                }
                else -> {
                    // The report id must be non-null here, because !! throws on null.
                    findNavController().navigate(TurnoverReportDirections.forReport(selectedItem.id!!, ORIGIN))
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbarBinding.toolbar)
        // The fragment itself is the refresh listener, so swipes reach onRefresh.
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.recyclerView.adapter = historyAdapter

        // A reload is requested every time the view is created, before the observers attach.
        viewModel.requestReload(null)
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so
        // they are not duplicated when onViewCreated runs again.
        viewModel.pages.observe(viewLifecycleOwner, ::renderHistory)
        viewModel.networkState.observe(viewLifecycleOwner, ::handleNetworkState)
        viewModel.hasContact.observe(viewLifecycleOwner, ::handleBooleanChange)
    }

    private companion object {
        /**
         * This tag is passed as origin with every navigation from this screen.
         */
        const val ORIGIN = "turnover_history"
    }
}
