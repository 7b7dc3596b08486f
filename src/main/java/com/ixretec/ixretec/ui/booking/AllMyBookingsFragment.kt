/*
 * Shows a paged list of bookings with pull-to-refresh, an empty state and a menu action that opens
 * the booking creation flow. The adapter is built in onCreate, so it outlives the view.
 * onViewCreated attaches it to the recycler, feeds it paging data from the view model scoped to
 * the navigation graph, and watches its load states to switch the spinner, the list and the empty
 * view. Tapping an item opens the single booking screen with a shared-element transition, so the
 * enter transition is held until the list is about to draw.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.ViewGroupCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import app.compose.isEmptyNotLoading
import app.ui.binding.FragmentAllMyBookingsBinding
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import com.ixretec.ixretec.R
import com.google.android.material.transition.MaterialElevationScale
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AllMyBookingsFragment :
    AllMyBookingsHiltFragment<FragmentAllMyBookingsBinding>(R.layout.fragment_all_my_bookings) {

    /**
     * Assigned in onCreate and read by onRefresh and onViewCreated, which the fragment lifecycle
     * calls later.
     */
    private lateinit var allBookingsAdapter: BookingListAdapter

    // Scoped to the booking navigation graph, created with this fragment's default factory
    private val viewModel by navGraphViewModels<BookingViewModel>(R.id.bookingNavGraph) {
        defaultViewModelProviderFactory
    }

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?) =
        FragmentAllMyBookingsBinding.inflate(inflater, container, false)

    override val swipeRefreshLayout get() = binding.swipeRefreshLayout

    /**
     * Reloads the paged data from the start; the spinner then follows the refresh load state
     * collected in onViewCreated.
     */
    override fun onRefresh() {
        allBookingsAdapter.refresh()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The tapped view's transition name becomes the shared-element name, and the !! throws if
        // an item view has no transition name set.
        allBookingsAdapter = BookingListAdapter(false) { item, view ->
            val extras = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
            findNavController().navigate(
                AllMyBookingsDirections.actionToSingleBookingFragment(item.id, "all_my_bookings"), extras
            )
        }
        // The list scales down while the detail screen is shown and scales back when the user
        // returns to it.
        exitTransition = MaterialElevationScale(false)
        reenterTransition = MaterialElevationScale(true)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // onCreate does not run again when the fragment returns from the back stack, but its view
        // is recreated, so the transition is postponed here as well for re-entry.
        postponeEnterTransition()
        val toolbar = binding.header.toolbar
        setupActionBar(toolbar)
        setupMenu()


        // Treats the recycler as one transition unit, so the elevation scale moves the whole list
        // rather than each child.
        ViewGroupCompat.setTransitionGroup(binding.bookingsRecycler, true)
        binding.bookingsRecycler.apply {
            adapter = allBookingsAdapter
        }

        // Start the postponed transition once the view is about to be drawn
        requireView().doOnPreDraw {
            // Runs once, just before the first draw after layout, so the shared element's target
            // view exists when the transition starts.
            startPostponedEnterTransition()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // collectLatest cancels a suspended submitData when a newer PagingData arrives.
                viewModel.getQueriedBookings().collectLatest {
                    allBookingsAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allBookingsAdapter.loadStateFlow
                    .collectLatest { loadStates ->
                        val refreshState = loadStates.refresh
                        // Only the refresh state drives the spinner, so appending further pages
                        // never shows it.
                        val loading = refreshState is LoadState.Loading
                        binding.swipeRefreshLayout.isRefreshing = loading

                        if (loading) {
                            // The empty view is hidden while loading so it does not flash before
                            // results arrive; list visibility is left unchanged.
                            binding.emptyStateView.hide()
                        } else if (
                            allBookingsAdapter.isEmptyNotLoading(
                                loadStates.refresh,
                                loadStates.append
                            )
                        ) {
                            binding.bookingsRecycler.hide()
                            // The Compose content is set again each time the empty case is
                            // reached.
                            binding.emptyStateView.setContent { HorizontalPagerEmptyState() }
                            binding.emptyStateView.show()
                        } else {
                            binding.bookingsRecycler.show()
                            binding.emptyStateView.hide()
                        }

                    }
            }
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_new_booking, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(R.id.action_filter).apply {
                    isVisible = false

                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Only the create action is consumed; returning false passes any other item to
                // other handlers.
                return when (menuItem.itemId) {
                    R.id.action_create -> {
                        findNavController().navigate(
                            AllMyBookingsDirections.actionToBookingList()
                        )
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }
}
