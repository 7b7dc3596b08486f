/*
 * Shows two paged booking lists backed by one view model that is shared across the booking
 * navigation graph: a grid of upcoming service bookings and a list of all bookings. onCreate
 * builds both adapters around a single click handler. onViewCreated attaches the adapters and
 * starts four collectors tied to the view lifecycle. Two of these feed paging data into the
 * adapters, and two react to the adapters' load states by toggling the content, empty and refresh
 * views. Pull-to-refresh and the action button work through the all-bookings adapter and the
 * navigation controller.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseResourceFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import app.ui.binding.PagerSwipeBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.compose.isEmptyNotLoading
import app.ui.hide
import app.ui.show

class MyBookingsFragment : BaseResourceFragment<PagerSwipeBinding>(R.layout.fragment_pager_swipe) {

    override val swipeRefreshLayout: SwipeRefreshLayout get() = binding.refreshLayout

    /**
     * The navigation graph entry is resolved lazily, so the lookup runs only when the view model
     * is first read, after the fragment is attached to its NavController.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.bookingNavGraph) }

    // View model scoped to the booking navigation graph entry
    private val bookingViewModelDelegate = createViewModelLazy(
        BookingViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
    )

    private val viewModel: BookingViewModel by bookingViewModelDelegate
    /**
     * Both adapters are created once in onCreate and reattached in each onViewCreated, so their
     * paging state outlives a recreated view.
     */
    private lateinit var upcomingAdapter: BookingListAdapter
    private lateinit var allBookingsAdapter: BookingListAdapter
    override fun inflateBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): PagerSwipeBinding {
        return PagerSwipeBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shared-element name is "booking" plus the id, so booking 42 maps to "booking42"; the
        // destination must use the same name for the transition to match. "my_bookings" is passed
        // as the second navigation argument.
        val onItemClick: (Booking, View) -> Unit = { booking, view ->
            val extras = FragmentNavigatorExtras(view to "booking" + booking.id)
            findNavController().navigate(
                BookingNavigationDirections.actionToSingleBooking(booking.id, "my_bookings"),
                extras
            )
        }
        allBookingsAdapter = BookingListAdapter(false, onItemClick)
        upcomingAdapter = BookingListAdapter(true, onItemClick)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Set NestedScrollingEnabled for both Recycler Views
        ViewCompat.setNestedScrollingEnabled(binding.gridView, true)
        ViewCompat.setNestedScrollingEnabled(binding.listView, true)

        // The parent's enter transition waits for the first pre-draw. It is armed again on each
        // upcoming-bookings emission, so it can also start once the grid has data.
        parentFragment?.postponeEnterTransition()
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }
        binding.gridView.adapter = upcomingAdapter
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stays active while the view lifecycle is at least CREATED. collectLatest
            // cancels a pending submitData as soon as a newer PagingData arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getServiceBookings().collectLatest {
                    requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }
                    upcomingAdapter.submitData(it)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                upcomingAdapter.loadStateFlow.collectLatest {
                    // The content group is hidden only when all three checks pass: the upcoming
                    // adapter holds no items, the refresh has finished, and append has reached the
                    // end. For example, a completed load with zero upcoming bookings hides it, but
                    // a load still in progress keeps it visible.
                    if (upcomingAdapter.itemCount < 1 && it.refresh is LoadState.NotLoading && it.append.endOfPaginationReached)
                        binding.contentGroup.hide() else {
                        binding.contentGroup.show()
                    }
                }
            }
        }
        binding.listView.adapter = allBookingsAdapter

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.getBookings().collectLatest {
                    allBookingsAdapter.submitData(it)
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allBookingsAdapter.loadStateFlow.collectLatest {
                    // The swipe spinner follows only the all-bookings refresh state, which is the
                    // state onRefresh triggers.
                    val refreshing = it.refresh is LoadState.Loading
                    binding.refreshLayout.isRefreshing = refreshing
                    if (refreshing) {
                        binding.composeView.hide()
                    } else {
                        // When isEmptyNotLoading holds for the refresh and append states,
                        // emptyGroup is hidden and the compose view shows the themed empty state.
                        // In any other non-loading case, emptyGroup is shown and the compose view
                        // is hidden.
                        if (allBookingsAdapter.isEmptyNotLoading(
                                it.refresh,
                                it.append
                            )
                        ) {
                            binding.emptyGroup.hide()
                            binding.composeView.apply {
                                setContent(
                                    MyBookingsSingletons.themedEmptyState
                                )
                            }.show()
                        } else binding.emptyGroup.show().also { binding.composeView.hide() }
                    }
                }
            }
        }
        binding.actionButton.setOnClickListener(::onNavigateButtonClick)
    }

    private fun onNavigateButtonClick(view: View) {
        findNavController().navigate(BookingNavigationDirections.actionToAllBookings())
    }

    /**
     * A swipe reloads only the all-bookings adapter; the upcoming grid is not refreshed here.
     */
    override fun onRefresh() {
        allBookingsAdapter.refresh()
    }

}
