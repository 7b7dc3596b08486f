/*
 * Shows the services list with swipe-to-refresh on top of ServicesListBaseFragment, which receives
 * the recycler, refresh layout, binding and adapter from this class. onViewCreated postpones the
 * enter transition, adds sticky headers, asks the view model to refresh, and observes
 * categorizedServices with the base class's resourceObserver. showData puts the received list into
 * the adapter and starts the postponed transition. A tapped service of the custom type opens
 * CustomServiceFragment with a shared-element transition, and any other service goes through
 * navigateToService. Both paths pass "services_list" as the origin.
 */
package com.ixretec.ixretec.ui.services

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
import app.ui.binding.RecyclerRefreshBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IxretecService
import com.ixretec.ixretec.api.utils.ContentComparable
import app.navigation.navigateToService
import app.ui.setupActionBar

/**
 * Fragment containing a list of services.
 */
class ServicesListFragment : ServicesListBaseFragment<ServiceAdapter, RecyclerRefreshBinding, List<ContentComparable>>(R.layout.recycler_refresh) {
    // The view model is scoped to the back stack entry of the Services tab, R.id.services.
    private val viewModel: ServiceListViewModel by hiltNavGraphViewModels(R.id.services)

    /**
     * The base fragment works with the list through this property.
     */
    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    /**
     * The base fragment works with the refresh control through this property.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefresh

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): RecyclerRefreshBinding =
            RecyclerRefreshBinding.inflate(inflater)

    override fun createAdapter(): ServiceAdapter =
            ServiceAdapter(requireContext()) { view, it ->
                if (it.serviceType == IxretecService.CUSTOM.value) {
                    // The tapped view must have a transition name, or the !! throws. That name
                    // becomes the shared element for the transition.
                    val transitionName = ViewCompat.getTransitionName(view)!!
                    val extras = FragmentNavigatorExtras(view to transitionName)
                    // Passes the service id, its community id and the origin, which
                    // CustomServiceFragmentArgs reads back as serviceId, communityId and origin.
                    findNavController().navigate(
                            ServiceListFragmentDirections.toCustomServiceFragment(
                                    it.id, it.communityId, "services_list"), extras)
                } else {
                    findNavController().navigateToService(it, "services_list")
                }
            }.apply {
                // Holds back restoring the list's saved state, such as scroll position, until the
                // adapter has items.
                stateRestorationPolicy = RecyclerView.Adapter.StateRestorationPolicy.PREVENT_WHEN_EMPTY
            }

    /**
     * The postponed transition starts even when data is null, so the screen is not left waiting.
     */
    override fun showData(data: List<ContentComparable>?) {
        if (data != null) {
            // A null result leaves the current items in place.
            adapter.replaceItems(data)
        }

        // Start the postponed enter transition once the view is about to be drawn.
        requireView().doOnPreDraw { startPostponedEnterTransition() }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbar.toolbar)

        // Postpone enter transitions, the transition will start once the services are shown.
        postponeEnterTransition()
        // The decoration gets the adapter so it can draw headers over the list.
        recyclerView.addItemDecoration(StickyHeaderDecoration(recyclerView, adapter))
        // Reloads only on a fresh creation. When restoring from saved state, reload is false.
        viewModel.refreshServices(reload = savedInstanceState == null)
        viewModel.categorizedServices.observe(viewLifecycleOwner, resourceObserver)
    }

    /**
     * A swipe gesture forces a refresh through the view model.
     */
    override fun onRefresh() = viewModel.forceRefresh()
}
