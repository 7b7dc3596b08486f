/*
 * Shows the request forms in a RecyclerView with swipe-to-refresh, using BaseListFragment for the
 * loading, data and refresh hooks. Data flows from the view model's formsResource through the base
 * class's resourceObserver into showData, which shows either the list or a Compose empty state.
 * Tapping a form navigates to submission creation with a shared-element transition on the tapped
 * view.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui.hide
import app.ui.show
import app.ui2.BaseListFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.RequestForm
import com.ixretec.ixretec.mvp.Resource

class RequestFormsHomeFragment2 : BaseListFragment<RequestFormAdapter, ComposeListBinding, List<RequestForm>>(R.layout.fragment_compose_list) {
    /**
     * The view model is scoped to the communityFormsNavigator entry, so fragments under it share the
     * same instance and the same forms data.
     */
    private val viewModel: RequestFormsViewModel by hiltNavGraphViewModels(R.id.communityFormsNavigator)

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout


    override fun onResourceLoading(resource: Resource<out List<RequestForm>>) {
        super.onResourceLoading(resource)
        // The empty state is hidden on each loading update, so one left over from an earlier empty
        // result is not shown during a reload.
        if (resource?.status==Resource.Status.LOADING){
            binding.emptyStateView.hide()
        }
    }

    override fun showData(data: List<RequestForm>) {
        showForms(data)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ComposeListBinding {
        return ComposeListBinding.inflate(inflater)
    }


    override fun createAdapter(): RequestFormAdapter {
        return RequestFormAdapter(requireContext()){ form, requestView ->
            val extras = FragmentNavigatorExtras(requestView to ViewCompat.getTransitionName(requestView)!!)
            // Only the form id is passed, so submissionId keeps its default of null.
            findNavController().navigate(RequestFormsHomeFragmentDirections.toCreateSubmission(form.id), extras)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Hold the parent's enter transition until this view is about to draw
        parentFragment?.postponeEnterTransition()
        // doOnPreDraw runs once, on the next pre-draw of this view, which releases the postponed
        // transition.
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }
        // Observing with viewLifecycleOwner ties updates to this view and re-subscribes each time
        // the view is recreated.
        viewModel.formsResource.observe(viewLifecycleOwner, resourceObserver)

    }



    override fun onRefresh() {
        // A reload shows up through the formsResource already being observed, not through a return
        // value.
        viewModel.reloadForms()
    }

    protected fun showForms(data: List<RequestForm>?) {
        // Both null and an empty list lead to the empty state.
        if (!data.isNullOrEmpty()) {
            adapter.replaceItems(data)

            binding.emptyStateView.hide()

            // Show listview
            binding.recyclerView.show()
        } else {
            binding.recyclerView.hide()
            // The empty state content is set again on every empty result before it is shown.
            binding.emptyStateView.setContent(RequestFormListComposables.themedEmptyState)
            binding.emptyStateView.show()
        }
    }
}
