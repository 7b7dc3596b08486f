package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.View
import androidx.appcompat.widget.SearchView
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import app.compose.AppButton
import app.compose.EmptyState
import app.compose.Theme
import app.ui.hide
import app.ui.show
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.databinding.DiscountsRecyclerLayoutBinding
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Provides a Fragment to show a list of discounts.
 */
class DiscountListFragment : Fragment(R.layout.discounts_recycler_layout) {

    /**
     * requireArguments in onViewCreated throws for an instance built without these arguments, so
     * create it through this factory.
     */
    companion object {
        fun newInstance(listType: String): DiscountListFragment {
            val fragment = DiscountListFragment()
            fragment.arguments = bundleOf("listType" to listType)
            return fragment
        }
    }

    // Shared with the other discount screens through the navigation graph's back stack entry
    private val viewModel by navGraphViewModels<DiscountsViewModel>(R.id.discounts_navigation) { defaultViewModelProviderFactory }
    private val binding by viewBinding(DiscountsRecyclerLayoutBinding::bind)

    // Adapter holding the discount elements
    private lateinit var adapter: DiscountsAdapter

    /**
     * The adapter is built here rather than per view, so it outlives view recreation and each new
     * view only reattaches it and resubmits the data.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        adapter =
            DiscountsAdapter(object : DiscountClickListener {// Attach a click listener to the adapter
                override fun onDiscountClick(
                    discount: Discount,
                    view: View,
                ) {// If a discount list item is clicked, get the transitionName set on its view
                    // Throws if the clicked item view has no transition name, so the adapter must
                    // set one on every item before a click can happen.
                    val transitionName = ViewCompat.getTransitionName(view)!!
                    val extras = FragmentNavigatorExtras(view to transitionName)// Perform a Navigation action with the transition extras.
                    // May be null when arguments are absent; it is passed on unchecked.
                    val listType = arguments?.getString("listType")
                    findNavController().navigate(
                        DiscountsFragmentDirections.actionToDiscountFragment(discount.id, listType), extras
                    )
                }

                override fun onDiscountLongClick(discount: Discount) {// Toggle the discount's favorite status.
                    viewModel.toggleFavorite(discount)
                }
            })
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.adapter = adapter
        // Pick the favorite or all discounts depending on the list type
        val listType = requireArguments().getString("listType")
        // Anything other than "favorites", including a missing value, falls back to the full
        // discount list.
        val discounts = when (listType) {
            "favorites" -> viewModel.favoriteDiscounts
            else -> viewModel.allDiscounts
        }
        // Subscribe to the Flow provided by the ViewModel to observe loaded PagingData
        viewLifecycleOwner.lifecycleScope.launch { viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) { discounts.collectLatest { adapter.submitData(it) } } }

        // Update the refresh indicator and the empty state from the adapter's load states
        viewLifecycleOwner.lifecycleScope.launch {// Repeat while the view lifecycle is at least CREATED
            // CREATED keeps collecting while the view is stopped, and collectLatest drops
            // unfinished handling of an older load state when a newer one arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {// Start a collector that subscribes to the load states of the PagingData.
                adapter.loadStateFlow.collectLatest { loadStates ->// Boolean capturing if the Refresh state is Loading or not
                    val isRefreshing = loadStates.refresh is LoadState.Loading// Reflect the refresh state in the swipe refresh indicator.
                    binding.refresh.isRefreshing = isRefreshing// Boolean capturing if this is the list of all discounts
                    // Only the exact value "all" gets the all-discounts icon, texts and submit
                    // button; any other value gets the favorites ones.
                    val isAll = listType == "all"// We have to take into account search through the SearchView.
                    // Any non-empty favorite search suppresses the empty state, whatever the list
                    // type, and the else branch then shows the empty list instead.
                    val showEmpty =
                        adapter.itemCount < 1 && viewModel.favoriteSearch.value.isNullOrEmpty()// The selected service, passed along when submitting a discount.
                    // Read once per load state and captured by the button below, so a later
                    // service change only reaches it on the next load state; it may be null.
                    val serviceId = viewModel.serviceSelection.value?.serviceId// If the source is being loaded, just hide the empty list view
                    if (isRefreshing) {
                        binding.emptyStateView.hide()
                    } else if (showEmpty && loadStates.refresh is LoadState.NotLoading && loadStates.append.endOfPaginationReached) {
                        binding.recyclerView.hide()// Set the compose view content to show our compose widget.
                        binding.emptyStateView.setContent {
                            Theme {
                                val icon = if (isAll) R.drawable.empty_state else R.drawable.no_favorites
                                val title =
                                    if (isAll) stringResource(R.string.all_empty_discounts) else stringResource(
                                        R.string.favorites_empty_discounts
                                    )
                                val subtitle =
                                    if (isAll) stringResource(R.string.all_empty_discounts_subtitle) else stringResource(
                                        R.string.favorites_empty_discounts_subtitle
                                    )
                                EmptyState(icon = icon,
                                    title = title,
                                    subtitle = subtitle,
                                    content = {
                                        if (isAll) {
                                            AppButton(onClick = {
                                                findNavController().navigate(
                                                    DiscountsFragmentDirections.actionToSubmitDiscountFragment(
                                                        serviceId
                                                    )
                                                )
                                            },
                                                modifier = Modifier.padding(top = 8.dp)) {
                                                Text(stringResource(R.string.submit_discount))
                                            }
                                        }
                                    })
                            }
                        }// Show the empty list widget from the compose view.
                        binding.emptyStateView.show()
                    } else {// Otherwise, we hide the empty state and show the recyclerView.
                        binding.recyclerView.show()
                        binding.emptyStateView.hide()
                    }
                }
            }
        }

        // When there is no parent fragment, this call and the matching start below do nothing.
        parentFragment?.postponeEnterTransition()

        // Start the parent fragment's postponed enter transition once this view is about to be drawn.
        requireView().doOnPreDraw { parentFragment?.startPostponedEnterTransition() }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Returning true marks the submit as handled, so SearchView does not run its default
            // submit action.
            override fun onQueryTextSubmit(query: String?): Boolean = true // We handle the search on every text change
            // A null text is passed on unchanged, and favorites and all discounts keep separate
            // queries in the view model.
            override fun onQueryTextChange(newText: String?): Boolean {
                if (listType == "favorites") {
                    viewModel.setFavoriteSearch(newText)
                } else {
                    viewModel.setSearchQuery(newText)
                }
                return true
            }
        })
        // Attach the listener in order to implement a custom refresh through SwipeRefresh.
        binding.refresh.setOnRefreshListener { adapter.refresh() }
    }
}
