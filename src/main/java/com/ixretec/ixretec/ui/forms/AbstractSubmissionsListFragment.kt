/*
 * Shows one paged list of the service's submissions, and subclasses choose which list through
 * isManageSubmissions(): true collects the shared view model's filterSubmissions, false its
 * statusSubmissions. The adapter is built in onCreate, so it lasts as long as the fragment, and
 * each new view reattaches it in onViewCreated. Two collectors are started there: one feeds the
 * paging data, the other follows the load states to drive the refresh spinner and to swap the list
 * for an empty state. A swipe calls onRefresh, which reloads the adapter.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.isEmptyNotLoading
import app.ui.hide
import app.ui.show
import app.ui2.BaseResourceFragment
import com.ixretec.ixretec.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * All submissions of the service, paged: the user's own (AllMySubmissionsFragment) or every
 * submission the user manages (AllManageSubmissionsFragment).
 */
abstract class AbstractSubmissionsListFragment :
    BaseResourceFragment<ComposeListBinding>(R.layout.forms_compose_list) {

    private lateinit var submissionsAdapter: SubmissionAdapter

    // Shared with the request forms home screen
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.communityFormsNavigator)

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    /**
     * Read in onCreate, on every tap and in every onViewCreated, so it must give the same answer
     * for the whole life of the fragment.
     */
    abstract fun isManageSubmissions(): Boolean

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeListBinding =
        ComposeListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Tapping a row opens that submission; the second argument is "all_manage_submissions" on
        // the manage list and "all_my_submissions" otherwise.
        submissionsAdapter = SubmissionAdapter(showAsCards = false, isManagePage = isManageSubmissions()) { submission, _ ->
            findNavController().navigate(
                RequestFormsHomeFragmentDirections.toSubmissionView(
                    submission.id,
                    if (isManageSubmissions()) "all_manage_submissions" else "all_my_submissions"
                )
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = submissionsAdapter
        val submissions = if (isManageSubmissions()) viewModel.filterSubmissions else viewModel.statusSubmissions
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest is needed because submitData suspends while a PagingData is shown;
                // a newer emission cancels it and takes over.
                submissions.collectLatest { submissionsAdapter.submitData(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                submissionsAdapter.loadStateFlow.collectLatest {
                    binding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                    // The spinner follows only the refresh state, while the list and the empty
                    // state swap on every load-state change, so a later non-empty load brings the
                    // list back.
                    if (submissionsAdapter.isEmptyNotLoading(it.refresh, it.append)) {
                        binding.recyclerView.hide()
                        binding.emptyStateView.apply { setContent(AllMySubmissionsComposables.themedEmptyState) }.show()
                    } else {
                        binding.recyclerView.show()
                        binding.emptyStateView.hide()
                    }
                }
            }
        }
    }

    override fun onRefresh() {
        submissionsAdapter.refresh()
    }
}
