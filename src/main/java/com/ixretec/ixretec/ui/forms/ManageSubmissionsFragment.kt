/*
 * Shows two paged lists of request submissions from the shared view model: a card list of items
 * waiting for the user, fed by companySubmissions, and a history list of all submissions. Each
 * adapter receives PagingData in one coroutine, and a second coroutine watches its load states to
 * decide what is visible. Adapters are built in onCreate and attached to the recyclers in
 * onViewCreated. Tapping any row opens the submission with a shared element transition, and the
 * parent's enter transition waits for this view to draw.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.core.view.ViewGroupCompat
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseResourceFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestSubmission
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.compose.isEmptyNotLoading
import app.ui.hide
import app.ui.show

class ManageSubmissionsFragment :
    BaseResourceFragment<BannerListBinding>(R.layout.banner_list) {

    /**
     * Both adapters are created in onCreate, so they must exist before onViewCreated attaches them
     * and they outlive each view.
     */
    private lateinit var allSubmissionsAdapter: SubmissionAdapter
    private lateinit var waitingForUserAdapter: SubmissionAdapter

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    // Shared with the other screens of the request forms back stack entry
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.communityFormsNavigator)


    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): BannerListBinding {
        return BannerListBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // One click handler serves both lists; the tapped row must carry a transition name,
        // otherwise the !! throws.
        val onItemClick: (RequestSubmission, View) -> Unit = { submission, view ->
            findNavController().navigate(
                RequestFormsHomeFragmentDirections.toSubmissionView(
                    submissionId = submission.id, origin = "manage_submissions"
                ),
                FragmentNavigatorExtras(
                    view to ViewCompat.getTransitionName(view)!!
                )
            )
        }
        allSubmissionsAdapter = SubmissionAdapter(
            showAsCards = false, isManagePage = true, onItemClick = onItemClick,
        )
        waitingForUserAdapter = SubmissionAdapter(
            showAsCards = true, isManagePage = true, onItemClick = onItemClick,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Marking each recycler as a transition group makes it animate as one unit rather than
        // child by child.
        ViewGroupCompat.setTransitionGroup(binding.recycler, true)
        ViewGroupCompat.setTransitionGroup(binding.historyRecycler, true)

        (parentFragment)?.postponeEnterTransition()
        requireView().doOnPreDraw {
            (parentFragment)?.startPostponedEnterTransition()
        }

        binding.recycler.adapter = waitingForUserAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest drops a previous submitData call when newer PagingData arrives.
                viewModel.companySubmissions.collectLatest {
                    // Resume the parent's postponed transition once the view is drawn again
                    requireView().doOnPreDraw {
                        (parentFragment)?.startPostponedEnterTransition()
                    }
                    waitingForUserAdapter.submitData(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                waitingForUserAdapter.loadStateFlow.collectLatest {
                    // The group hides only when all three conditions hold. For example, before the
                    // first page loads, itemCount is 0 but refresh is Loading, so the group stays
                    // shown.
                    if (waitingForUserAdapter.itemCount < 1 && (it.refresh is LoadState.NotLoading) && it.append.endOfPaginationReached) {
                        binding.submissionsInputGroup.hide()
                    } else {
                        binding.submissionsInputGroup.show()
                    }
                }
            }
        }

        binding.historyRecycler.adapter = allSubmissionsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.allSubmissions.collectLatest {
                    allSubmissionsAdapter.submitData(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allSubmissionsAdapter.loadStateFlow.collectLatest {
                    // The spinner follows only the history list's refresh state, not the waiting
                    // list's.
                    val isRefreshing = it.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing
                    if (isRefreshing) {
                        // Hiding the empty state during a refresh keeps it from showing over data
                        // that is still loading.
                        binding.emptyStateView.hide()
                    } else {
                        // Emptiness is judged from the refresh and append states together with the
                        // adapter's contents.
                        val isListEmpty = allSubmissionsAdapter.isEmptyNotLoading(
                            it.refresh,
                            it.append
                        )
                        if (isListEmpty) {
                            binding.historyRecycler.hide()
                            binding.emptyStateView.apply {
                                // The composable content is set each time the empty state is
                                // shown.
                                setContent(ManageSubmissionsComposables.themedEmptyState)
                            }.show()
                        } else {
                            binding.historyRecycler.show()
                            binding.emptyStateView.hide()
                        }
                    }
                }
            }
        }

        // The action button navigates with toManageSubmissions.
        binding.actionButton.setOnClickListener {
            findNavController().navigate(
                RequestFormsHomeFragmentDirections.toManageSubmissions()
            )
        }
    }

    /**
     * A swipe refreshes only the history adapter. Its refresh load state then drives the spinner
     * above.
     */
    override fun onRefresh() {
        allSubmissionsAdapter.refresh()
    }
}
