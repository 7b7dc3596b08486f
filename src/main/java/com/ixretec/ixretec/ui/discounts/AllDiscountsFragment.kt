/*
 * Shows the user's discount submissions as a paged list with pull-to-refresh, or an empty-state
 * prompt to add a discount. The adapter is built once in onCreate, attached to the list in
 * onViewCreated and detached in onDestroyView, so one adapter serves each recreated view. Two
 * coroutines tied to the view lifecycle do the work: one feeds paging data from the shared view
 * model into the adapter, and the other reacts to the adapter's load states by toggling the
 * spinner, the list and the Compose host. Tapping an item opens its details with a shared-element
 * transition.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.ui2.BaseResourceFragment
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.DiscountSubmission
import app.compose.AppButton
import app.compose.EmptyState
import app.compose.Theme
import app.compose.isEmptyNotLoading
import app.ui.binding.RefreshListBinding
import app.ui.hide
import app.ui.show
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class AllDiscountsFragment : BaseResourceFragment<RefreshListBinding>(R.layout.refresh_list) {

    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.refreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): RefreshListBinding {
        return RefreshListBinding.inflate(inflater, container, false)
    }

    // Shared with the other discount screens through the navigation graph's back stack entry
    private val viewModel: DiscountsViewModel by navGraphViewModels(R.id.discounts_navigation) { defaultViewModelProviderFactory }

    /**
     * Reloads the paging data from its start; the load-state collector below then shows the
     * spinner and picks which view to show.
     */
    override fun onRefresh() {
        allDiscountsAdapter.refresh()
    }

    /**
     * Held across view recreation, so using it before onCreate throws.
     */
    private lateinit var allDiscountsAdapter: DiscountListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        allDiscountsAdapter = DiscountListAdapter(object : DiscountSubmissionClickListener {
            override fun onSubmissionClick(discount: DiscountSubmission, view: View) {
                // The tapped view must carry a transition name, because the !! throws when it is
                // null.
                findNavController().navigate(
                    DiscountsFragmentDirections.actionToViewDiscountSubmissionFragment(discount.id),
                    FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
                )
            }
        })
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so it is detached first to stop it keeping the destroyed
        // RecyclerView alive.
        binding.list.adapter = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.list.adapter = allDiscountsAdapter

        // The postponed enter transition resumes only once the first frame is about to draw.
        requireView().doOnPreDraw { startPostponedEnterTransition() }

        viewLifecycleOwner.lifecycleScope.launch {
            // CREATED keeps collection running until the view is destroyed, even while it is
            // stopped. collectLatest drops an older submitData when newer PagingData arrives.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.mySubmissions
                    .collectLatest { allDiscountsAdapter.submitData(it) }
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                allDiscountsAdapter.loadStateFlow.collectLatest {
                    binding.refreshLayout.isRefreshing = (it.refresh is LoadState.Loading)

                    // Read again on each load-state change and captured by the empty-state button.
                    // It may be null.
                    val serviceId = viewModel.serviceSelection.value?.serviceId
                    if (it.refresh is LoadState.Loading) {
                        // While a refresh runs, the empty state is hidden and the list keeps
                        // whatever visibility it had.
                        binding.composeHost.hide()
                    } else if (allDiscountsAdapter.isEmptyNotLoading(it.refresh, it.append)) {
                        binding.list.hide()
                        binding.composeHost.show()
                        // Each pass through this branch replaces the Compose content, so the
                        // button picks up the latest serviceId.
                        binding.composeHost.setContent {
                            Theme {
                                EmptyState(
                                    icon = R.drawable.ic_tag,
                                    title = stringResource(R.string.noDiscounts),
                                    subtitle = stringResource(R.string.discount_EmptyDetails),
                                    content = {
                                        AppButton(
                                            onClick = { findNavController().navigate(DiscountsFragmentDirections.actionToSubmitDiscountFragment(serviceId)) },
                                            modifier = Modifier.padding(top = 8.dp)
                                        ) {
                                            Text(text = stringResource(R.string.discount_add))
                                        }
                                    }
                                )
                            }
                        }
                    } else {
                        // Any other finished state has items to show.
                        binding.list.show()
                        binding.composeHost.hide()
                    }
                }
            }
        }
    }
}
