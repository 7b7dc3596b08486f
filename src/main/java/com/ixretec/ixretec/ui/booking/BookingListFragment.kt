/*
 * Lists bookables from a BookingViewModel that is shared across the booking navigation graph, and
 * adds category filter chips and a date-time button above the list. onViewCreated connects the
 * view model's bookable resource to the base class's resourceObserver, and connects its filter
 * stream to the button text and the chips. A non-empty data set fills the adapter and shows the
 * RecyclerView, while an empty one swaps in a Compose empty-state message. Tapping a card runs a
 * shared-element navigation that uses the transition name set by BookableAdapter.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.scrollable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseListFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Bookable
import com.ixretec.ixretec.api.model.BookableCategory
import com.ixretec.ixretec.mvp.Resource
import com.google.android.material.chip.Chip
import app.ui.binding.ChipsListBinding
import datetime.DateTimeHelper
import app.di.FilterBookingDirections
import app.navigation.navigateToDirectionsWithExtras
import app.ui.hide
import app.ui.show
import java.util.Date

/**
 * Fragment used for showing a list of bookables
 */
class BookingListFragment : BaseListFragment<BookableAdapter, ChipsListBinding, List<Bookable>>(R.layout.chips_list) {

    /**
     * Scoping the ViewModel to bookingNavGraph gives every destination in that graph the same
     * instance, so filters changed on other screens reach this list.
     */
    private val viewModel: BookingViewModel by hiltNavGraphViewModels(R.id.bookingNavGraph)

    override fun onResourceLoading(resource: Resource<out List<Bookable>>) {
        super.onResourceLoading(resource)

        // The empty-state view is hidden while loading, so an earlier "empty" message does not
        // stay on screen during a reload.
        if (resource?.status === Resource.Status.LOADING) {
            binding.composeView.hide()
        }
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ChipsListBinding {
        return ChipsListBinding.inflate(inflater)
    }

    override fun onRefresh() {
        // Pulling to refresh only resets the view model's query state, and new data then arrives
        // through the observed resource.
        viewModel.resetQueryState()
    }

    override fun createAdapter(): BookableAdapter {
        // The view passed in is the card root, and its transition name becomes the shared-element
        // key. "overview" is passed as the second argument next to the bookable id.
        return BookableAdapter(requireContext()) { item, view ->
            val extras = FragmentNavigatorExtras(
                view to ViewCompat.getTransitionName(view)!!
            )
            navigateToDirectionsWithExtras(
                BookingNavigationDirections.actionToBookable(item.id, "overview"),
                extras
            )
        }
    }

    override val recyclerView: RecyclerView
        get() = binding.list
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    private fun onBookingClick(view: View) {
        // The category selector opens for the service currently selected in the view model.
        findNavController().navigate(
            FilterBookingDirections.filterCategorySelect(
                viewModel.getServiceSelection().value!!.serviceId
            )
        )
    }

    private fun onCreateBookingClick(view: View) {
        findNavController().navigate(
            R.id.checkAvailabilityBottomSheet
        )
    }

    override fun showData(data: List<Bookable>) {
        // When there are no results, the list is hidden and the Compose view shows a single
        // centred message with 16dp of space above and below it.
        if (data.isNullOrEmpty()) {
            binding.list.hide()
            binding.composeView.setContent {
                Column(
                    modifier = Modifier
                        .fillMaxSize()
                        .scrollable(rememberScrollState(), Orientation.Vertical),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {

                    Spacer(modifier = Modifier.height(16.dp))

                    Text(
                        text = stringResource(id = R.string.booking_list_empty),
                        style = MaterialTheme.typography.labelMedium
                    )

                    Spacer(modifier = Modifier.height(16.dp))

                }
            }
            binding.composeView.show()
        } else {
            // The adapter receives the full list, and only then are the views swapped so the list
            // becomes visible.
            adapter.replaceItems(data)
            binding.composeView.hide()
            binding.list.show()
        }
    }

    private fun showCategories(categories: List<BookableCategory>) {
        // The chips are rebuilt from scratch on every filter emission, so the chip group always
        // matches the current category list.
        binding.chipGroup.removeAllViews()

        categories.forEach {
            val chip = layoutInflater.inflate(R.layout.item_chip_action, binding.chipGroup, false) as Chip
            chip.text = it.name
            chip.chipIcon = ContextCompat.getDrawable(requireContext(), it.getIconRes(requireContext()))

            // Here `it` is the category from the loop, and the clicked view is ignored. Tapping
            // the close icon asks the view model to remove that category.
            chip.setOnCloseIconClickListener { _ ->
                viewModel.removeCategory(it)
            }

            binding.chipGroup.addView(chip)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The parent's enter transition waits until this view is about to draw, so the
        // shared-element transition starts once the list exists.
        val parent = parentFragment
        parent?.postponeEnterTransition()

        requireView().doOnPreDraw {
            parentFragment?.startPostponedEnterTransition()
        }

        binding.secondButton.setOnClickListener {
            onCreateBookingClick(it)
        }

        binding.firstButton.setOnClickListener {
            onBookingClick(it)
        }

        // Loading, data and error states are handed to the base class's resourceObserver, which
        // can lead to onResourceLoading and showData.
        viewModel.getBookableListResource().observe(viewLifecycleOwner, resourceObserver)

        // The current time is shown as a default until the filter stream emits and replaces it
        // with the filter's time.
        binding.secondButton.text = DateTimeHelper.getBestDateFormat("dd-MM-yyyy HH:mm").format(
            Date()
        )

        // Each filter emission updates both the button's date text and the category chips.
        viewModel.getFilters().observe(viewLifecycleOwner) {
            binding.secondButton.text = DateTimeHelper.getBestDateFormat(
                "dd-MM-yyyy HH:mm"
            ).format(it.time.time)

            showCategories(it.categories)
        }
    }
}
