/*
 * Shows the shared view model's serviceSubmissions in the layout's history list, hides the input
 * group, and replaces the list and its action button with an empty state when nothing is loaded.
 * The adapter is built once in onCreate and reattached to every new view. Two collectors tied to
 * the view lifecycle feed it data and follow its load states. The parent's enter transition waits
 * until this view is about to draw.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.compose.isEmptyNotLoading
import app.ui.hide
import app.ui.show
import app.ui2.BaseResourceFragment
import com.ixretec.ixretec.R
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * The "my submissions" tab of the request forms home: the user's latest submissions of this
 * service, and a button to the full paged list.
 */
class MySubmissionsFragment : BaseResourceFragment<BannerListBinding>(R.layout.forms_submissions_list) {

    private lateinit var mySubmissionsAdapter: SubmissionAdapter

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    // Shared with the request forms home screen
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.communityFormsNavigator)

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): BannerListBinding =
        BannerListBinding.inflate(inflater, container, false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A tapped row opens that submission with "my_submissions" as the second argument.
        mySubmissionsAdapter = SubmissionAdapter(showAsCards = false, isManagePage = false) { submission, _ ->
            findNavController().navigate(
                RequestFormsHomeFragmentDirections.toSubmissionView(submission.id, "my_submissions")
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The parent postpones its enter transition, and doOnPreDraw resumes it just before this
        // view's first draw, so the transition starts with the list already laid out; a null
        // parentFragment skips both.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }

        binding.submissionsInputGroup.hide()
        binding.historyRecycler.adapter = mySubmissionsAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest lets a newer PagingData cancel the still-suspended submitData of
                // the previous one.
                viewModel.serviceSubmissions.collectLatest { mySubmissionsAdapter.submitData(it) }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                mySubmissionsAdapter.loadStateFlow.collectLatest {
                    val isRefreshing = it.refresh is LoadState.Loading
                    binding.swipeRefreshLayout.isRefreshing = isRefreshing
                    // Unlike the all-submissions list, the empty state is never shown during a
                    // refresh: while refresh is Loading, the list and button stay visible, so
                    // reloading a non-empty list does not flash the empty screen.
                    if (!isRefreshing && mySubmissionsAdapter.isEmptyNotLoading(it.refresh, it.append)) {
                        binding.historyRecycler.hide()
                        binding.actionButton.hide()
                        binding.emptyStateView.apply { setContent(MySubmissionsComposables.themedEmptyState) }.show()
                    } else {
                        binding.historyRecycler.show()
                        binding.actionButton.show()
                        binding.emptyStateView.hide()
                    }
                }
            }
        }

        binding.actionButton.setOnClickListener {
            findNavController().navigate(RequestFormsHomeFragmentDirections.toMySubmissions())
        }
    }

    override fun onRefresh() {
        mySubmissionsAdapter.refresh()
    }
}
