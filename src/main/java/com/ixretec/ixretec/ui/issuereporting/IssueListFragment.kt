/*
 * Shows a paged list of issues with a row of chips for the active filters, and reacts when a new
 * issue is posted. onCreate reads the listType argument and builds the adapter, and onViewCreated
 * then picks the issue flow, attaches the adapter and starts the collectors. One collector feeds
 * pages into the adapter, another uses its load states to switch between the list and an empty
 * message, and a third rebuilds the chips. Each chip's close icon clears its own filter through
 * applyFilters, and the new filters reach the list through the same view model. When
 * IssueDataViewModel reports a posted issue, a snackbar appears and the list scrolls to the top
 * after its next page update.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.transition.Transition
import androidx.transition.TransitionListenerAdapter
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueFilters
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.ui.issuereporting.write.IssueDataViewModel
import com.ixretec.ixretec.ui.messages.MessageFragment
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.StatusColors
import com.google.android.material.chip.Chip
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.transition.MaterialElevationScale
import app.ui.binding.ChipListBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.navigation.navigateToDirectionsWithExtras
import app.compose.isEmptyNotLoading
import app.ui.hide
import app.ui.show

class IssueListFragment : IssueBaseFragment<ChipListBinding>(R.layout.chip_list), IssueClickListener {

    /**
     * A value of "myIssues" selects filteredIssues, and any other value selects issues.
     */
    lateinit var listType : String

    companion object {

        /**
         * Stores listType under the "listType" key, which onCreate reads back.
         */
        fun newInstance(listType : String) : IssueListFragment {
            val fragment = IssueListFragment()
            val args = Bundle()
            args.putString("listType", listType)
            fragment.arguments = args
            return fragment
        }

    }

    /**
     * Created in onCreate, where requireContext is valid, and attached to the RecyclerView in
     * onViewCreated.
     */
    private lateinit var adapter: IssueReportAdapter

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.swipeRefreshLayout
    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ChipListBinding = ChipListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // If the argument is missing, the fallback "allIssues" takes the non-"myIssues" branch.
        listType = arguments?.getString("listType") ?: "allIssues"
        adapter = IssueReportAdapter(requireContext(), this)
    }


    /**
     * Both view models are scoped to issue_nav_graph, so fragments in that graph share them, and
     * filters changed elsewhere reach this list.
     */
    private val filtersViewModel: IssueReportingViewModel by hiltNavGraphViewModels(R.id.issue_nav_graph)

    private val writeViewModel: IssueDataViewModel by hiltNavGraphViewModels(R.id.issue_nav_graph)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter

        // The parent's enter transition waits until this view is about to draw, so the shared
        // element views exist when it runs.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }

        // Observe Issue Lists from filter viewModel
        val issuesFlow = if (listType == "myIssues") filtersViewModel.filteredIssues else filtersViewModel.issues
        viewLifecycleOwner.lifecycleScope.launch {
            // submitData suspends while its PagingData is active, so collectLatest cancels it when
            // a new PagingData arrives. Collection stops when the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                issuesFlow.collectLatest {
                    adapter.submitData(it)
                    // Starts the parent's postponed transition again once the container draws
                    // after new data, if the root has a ViewGroup parent.
                    binding.root.parent.let { parent ->
                        if (parent is ViewGroup) parent.doOnPreDraw { parentFragment?.startPostponedEnterTransition() }
                    }
                }
            }
        }

        // Start observing loading state for loadingState listener
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadState ->
                    binding.swipeRefreshLayout.isRefreshing = loadState.refresh is LoadState.Loading

                    // The empty message stays hidden during a refresh, so it does not flash before
                    // the first page arrives.
                    if (loadState.refresh is LoadState.Loading) {
                        binding.composeView.hide()
                    } else {
                        // Uses the adapter together with the refresh and append states to tell a
                        // truly empty result apart from one that is still loading.
                        val isEmptyList = (adapter.isEmptyNotLoading(loadState.refresh, loadState.append))
                        if (isEmptyList) {
                            binding.recyclerView.hide()
                            binding.composeView.show()
                            // The content is set each time the empty case is reached.
                            binding.composeView.setContent { IssueListComposables.EmptyListMessage() }
                        } else {
                            binding.recyclerView.show()
                            binding.composeView.hide()
                        }
                    }
                }
            }
        }

        // Show filters
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                filtersViewModel.filters.collectLatest {
                    renderFilterChips(it)
                }
            }
        }

        // Watch for changes on issue write data. Confirm and scroll to top once the issue has been posted
        viewLifecycleOwner.lifecycleScope.launch {
            // The state is collected only while RESUMED, so the snackbar appears only when this
            // fragment is visible.
            writeViewModel.state.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.RESUMED).collectLatest {
                // Non-null data means a post has finished. reset() clears it, so the same
                // confirmation is not handled again on the next resume.
                if (it.data != null) {
                    parentFragment?.view?.findViewById<View>(R.id.transitionContainer)?.also {
                        Snackbar.make(it, R.string.toast_issue_posted_success, Snackbar.LENGTH_LONG).show()
                    }
                    // The scroll is deferred to the next pages update, so it runs after the
                    // refreshed data containing the new issue is in the adapter.
                    adapter.addOnPagesUpdatedListener(scrollAction)
                    writeViewModel.reset()
                }
            }
        }
    }

    /**
     * Reloads from the start. The loadState collector shows the spinner and then hides it.
     */
    override fun onRefresh() {
        adapter.refresh()
    }

    // Smoothly scrolls to the top after the next page update, then unregisters itself
    private val scrollAction = ScrollToTopAction()
    /**
     * Implements () -> Unit so the same object can be passed to both addOnPagesUpdatedListener and
     * removeOnPagesUpdatedListener. It is kept in a field so that removal matches the registered
     * instance.
     */
    private inner class ScrollToTopAction : () -> Unit {
        override fun invoke() = registerScrollObserver()
        fun registerScrollObserver() {
            // post delays the scroll until the pending layout pass has run; the target is position
            // 0.
            binding.recyclerView.post { binding.recyclerView.layoutManager!!.smoothScrollToPosition(binding.recyclerView, null, 0) }
            // Removes itself, so the scroll happens once per posted issue and not on later page
            // updates.
            adapter.removeOnPagesUpdatedListener(this)
        }
    }

    override fun onIssueClick(issue: IssueV2, view : View) {
        // The elevation scales apply to the parent because the parent is the fragment navigated
        // away from. The listener clears them after the reenter, so later navigation is not
        // affected.
        parentFragment?.exitTransition = MaterialElevationScale(false)
        parentFragment?.reenterTransition = MaterialElevationScale(true).apply {
            addListener(object : TransitionListenerAdapter() {
                override fun onTransitionEnd(transition: Transition) {
                    super.onTransitionEnd(transition)
                    parentFragment?.exitTransition = null
                    parentFragment?.reenterTransition = null
                }
            })
        }

        // The clicked item view is the shared element, and the !! requires the adapter to have
        // given it a transition name.
        val extras = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
        val action = IssueReportingDirections.actionToIssueFragment(issue.id, MessageFragment.Origin.ISSUES)
        navigateToDirectionsWithExtras(action, extras)
    }

    /**
     * Inflated with chipGroup as the parent for layout params but not attached; the caller adds
     * it.
     */
    private fun createFilterChip(text : CharSequence, onCloseListener: (View) -> Unit) : Chip {
        return (layoutInflater.inflate(R.layout.filter_chip, binding.chipGroup, false) as Chip).apply {
            this.text = text
            setOnCloseIconClickListener(onCloseListener)
        }
    }

    /**
     * Clears and rebuilds all chips on every filters emission. Each close handler copies the
     * current filters value, not the captured parameter, so other filters changed since this
     * render are kept.
     */
    private fun renderFilterChips(filters : IssueFilters) {
        binding.chipGroup.removeAllViews()

        if (filters.status.isNotEmpty()) {
            // Chip text is the label, ": ", and the status texts joined with ", ".
            val text = TextUtils.concat(getString(R.string.issue_filter_status), ": ", filters.status.joinToString { StatusColors.getStatusText(requireContext(), it) })!!
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(status = emptySet())
                filtersViewModel.applyFilters(newFilters)
            })
        }

        // Clearing sets both category and categories to null.
        if (!filters.categories.isNullOrEmpty()) {
            val text = TextUtils.concat(getString(R.string.issue_filter_category), ": ", filters.categories.joinToString { HtmlUtils.fromHtml(it.name) })!!
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(category = null, categories = null)
                filtersViewModel.applyFilters(newFilters)
            })
        }

        if (!filters.issueNumber.isNullOrEmpty()) {
            val text = TextUtils.concat(getString(R.string.issue_filter_issue_number), ": ", filters.issueNumber)!!
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(issueNumber = null)
                filtersViewModel.applyFilters(newFilters)
            })
        }

        // The assignee chip shows only the label, not the assignees.
        if (filters.assigneeAccount.isNotEmpty()) {
            val text = getString(R.string.assigned_to)
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(assigneeAccount = emptySet())
                filtersViewModel.applyFilters(newFilters)
            })
        }

        // Shown only when some reportedByAccount id has no matching entry in
        // reportedByAccountItems. For example, ids {5, 7} with items for 5 only gives a chip
        // because 7 is unmatched. Matched ids appear in the account/company chip below.
        if (with(filters.reportedByAccountItems) { filters.reportedByAccount.any { id -> none { it.id == id } } }) {
            val text = getString(R.string.reported_by)
            binding.chipGroup.addView(createFilterChip(text) {
                // Empties every reportedByAccount id, matched ones too, but leaves
                // reportedByAccountItems as they are.
                val newFilters = filtersViewModel.filters.value.copy(reportedByAccount = emptySet())
                filtersViewModel.applyFilters(newFilters)
            })
        }

        if (filters.createdAt != null) {
            val values = resources.getStringArray(R.array.period_ago_menu_values)
            val names = resources.getStringArray(R.array.period_ago_menu_names)
            // The value and name arrays are parallel, so the name at the index of the createdAt
            // value labels the chip.
            val selectedIndex = values.indexOf(filters.createdAt)
            val text = TextUtils.concat(getString(R.string.filter_item_created_at), ": ", names[selectedIndex])!!
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(createdAt = null)
                filtersViewModel.applyFilters(newFilters)
            })
        }

        // Same parallel-array lookup as createdAt, using the lastActivity value.
        if (filters.lastActivity != null) {
            val values = resources.getStringArray(R.array.period_ago_menu_values)
            val names = resources.getStringArray(R.array.period_ago_menu_names)
            val selectedIndex = values.indexOf(filters.lastActivity)
            val text = TextUtils.concat(getString(R.string.filter_item_updated_at), ": ", names[selectedIndex])!!
            binding.chipGroup.addView(createFilterChip(text) {
                val newFilters = filtersViewModel.filters.value.copy(lastActivity = null)
                filtersViewModel.applyFilters(newFilters)
            })
        }

        // Account and company items share one chip, and each item must have a non-null title.
        val reporterItems = filters.reportedByAccountItems + filters.reportedByCompanyItems
        if (reporterItems.isNotEmpty()) {
            val text = TextUtils.concat(getString(R.string.issue_filter_account_or_company), ": ", reporterItems.joinToString { HtmlUtils.fromHtml(it.title!!) })!!
            binding.chipGroup.addView(createFilterChip(text) {
                // Clears both the id sets and the item sets, so neither this chip nor the
                // reported-by chip remains.
                val newFilters = filtersViewModel.filters.value.copy(
                    reportedByAccount = emptySet(),
                    reportedByCompany = emptySet(),
                    reportedByAccountItems = emptySet(),
                    reportedByCompanyItems = emptySet(),
                )
                filtersViewModel.applyFilters(newFilters)
            })
        }
    }
}
