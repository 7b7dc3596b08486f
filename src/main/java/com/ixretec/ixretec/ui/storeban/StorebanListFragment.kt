/*
 * Shows a paged, searchable grid of bans in two staggered columns, with an add button whose badge
 * shows a count and a row of chips for the active ban-type filter. All state lives in a view model
 * shared across the ban navigation graph. The fragment sends query text and filter changes to it,
 * and observes or collects the service name, terms status, account email, total count, paged
 * results and filters. The terms observer keeps the terms screen open while terms are not accepted
 * and pops it once they are. Count changes invalidate the options menu, and onPrepareMenu then
 * redraws the badge.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.paging.LoadState
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.StorebanFragmentHomeBinding
import com.google.android.material.chip.Chip
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import app.garvara.StorebanFilters
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

class StorebanListFragment :
    StorebanListBaseFragment(R.layout.storeban_fragment_home) {

    val binding: StorebanFragmentHomeBinding by viewBinding(StorebanFragmentHomeBinding::bind)

    /**
     * Scoped to the ban graph, so the terms and filter sheets in it share this instance: the
     * accepted terms and filter changes made there reach this list.
     */
    val viewModel: StorebanListViewModel by navGraphViewModels(
        R.id.nav_ban,
    ) { defaultViewModelProviderFactory }

    /**
     * Created once in onCreate, so it outlives view recreation; onViewCreated attaches the same
     * instance to each new RecyclerView and collects its load states.
     */
    lateinit var adapter: StorebanAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Tapping an item opens its detail by id and passes the tapped view as a shared element
        // keyed by its transition name; the non-null assertion means an item view without a
        // transition name makes the click throw.
        adapter = StorebanAdapter { ban, view ->
            val extras = FragmentNavigatorExtras(
                view to ViewCompat.getTransitionName(view)!!,
            )

            findNavController().navigate(
                StorebanListFragmentDirections.actionViewStoreban(ban.id),
                extras,
            )
        }

    }

    private fun createChip(
        text: CharSequence,
        onClose: (View) -> Unit,
    ): Chip {
        // Inflated against the chip group for its layout params but not attached, so the caller
        // must add it.
        return (layoutInflater.inflate(R.layout.filter_chip, binding.chipGroup, false) as Chip).apply {
            this.text = text
            setOnCloseIconClickListener {
                onClose(it)
            }
        }
    }

    private fun renderFilters(filters: StorebanFilters) {
        // Each emission rebuilds the row from scratch, and with no ban types selected the row
        // stays empty; types A and B give a single chip reading "Filter: A, B".
        binding.chipGroup.removeAllViews()
        if (filters.banType.isNotEmpty()) {
            val text = filters.banType.joinToString(transform = {
                getString(it.getStringRes())
            })

            val chip = createChip(
                TextUtils.concat(getString(R.string.filter), ": ", text)!!,
            ) {
                // Closing the chip clears every ban type from the current filter value at once,
                // not just one of them.
                viewModel.setFilters(viewModel.filters.value.withBanStatus(emptySet()))
            }
            binding.chipGroup.addView(chip)
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(
                    menu: Menu,
                    menuInflater: MenuInflater,
                ) {
                    menuInflater.inflate(R.menu.storeban_list, menu)

                    val item = menu.findItem(R.id.action_add)
                    // The custom action view takes the click that would normally select the item,
                    // so it forwards the click to the activity as a selection of this item, the
                    // same route a plain item tap takes.
                    with(item.actionView) {
                        this as RelativeLayout
                        setOnClickListener {
                            activity?.onMenuItemSelected(0, item)
                        }
                    }
                }

                override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                    when (menuItem.itemId) {
                        R.id.action_add -> {
                            findNavController().navigate(
                                StorebanListFragmentDirections.actionOpenSecond(),
                            )
                            return true
                        }
                        else -> {
                            return false
                        }
                    }
                }

                // Runs on each menu invalidation. A null count leaves the badge unchanged, zero
                // hides both the number and its background, and any other value, say 3, shows "3".
                override fun onPrepareMenu(menu: Menu) {
                    val item = menu.findItem(R.id.action_add)
                    val selected = viewModel.totalCount.value
                    if (selected != null) {
                        val view = item!!.actionView as RelativeLayout
                        val textView: TextView = view.findViewById(R.id.tv_badge)
                        val imageView = view.findViewById<View>(R.id.iv_badge_bg) as View
                        if (selected != 0) {
                            textView.show()
                            imageView.show()
                            textView.text = selected.toString()
                        } else {
                            textView.text = ""
                            textView.hide()
                            imageView.hide()
                        }
                    }
                }
            },
            viewLifecycleOwner,
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.toolbar.toolbar)

        setupMenu()

        // Holds the enter transition until the first pre-draw, so the shared-element return from
        // the detail screen finds the item views laid out.
        postponeEnterTransition()
        requireView().doOnPreDraw {
            startPostponedEnterTransition()
        }

        viewModel.serviceName.observe(viewLifecycleOwner) {
            binding.toolbar.toolbar.title = it
        }

        // A null status or accepted terms falls through to closing the terms screen; the
        // destination checks keep it from being pushed twice and stop a pop from removing any
        // other screen.
        viewModel.banTermsStatus.observe(viewLifecycleOwner) {
            if (it != null && !it.hasAccepted) {
                if (findNavController().currentDestination?.id != R.id.banTermsFragment) {
                    findNavController().navigate(
                        StorebanListFragmentDirections.actionOpenFirst(),
                    )
                }
                return@observe
            }

            if (findNavController().currentDestination?.id == R.id.banTermsFragment) {
                findNavController().popBackStack()
            }
        }

        viewModel.myAccountEmail.observe(viewLifecycleOwner) {
            // The non-null assertion makes a null email throw here.
            adapter.storeName = it!!
        }

        binding.recyclerView.apply {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            adapter = this@StorebanListFragment.adapter
        }

        // Each new PagingData replaces the previous one, and collectLatest cancels a submit still
        // in progress.
        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED, so it stops when the
            // view is destroyed.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                viewModel.storebanResults.collectLatest {
                    adapter.submitData(it)
                }
            }
        }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            // Submit does nothing more, because each text change has already reached the view
            // model.
            override fun onQueryTextSubmit(query: String?): Boolean {
                return true
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setQuery(newText)
                return true
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { loadStates ->
                    // Only show the refresh indicator while loading without a search query
                    val query = binding.searchView.query
                    // The query is read at each load-state emission. Typing a search never shows
                    // the spinner, while an initial load or a swipe with an empty or blank query
                    // does.
                    binding.swipeRefresh.isRefreshing =
                        loadStates.refresh is LoadState.Loading && (query == null || query.isBlank())
                }
            }
        }

        binding.swipeRefresh.setOnRefreshListener {
            // Reloads from the paging source, and the spinner then follows the load-state
            // collector above.
            adapter.refresh()
        }

        viewModel.totalCount.observe(viewLifecycleOwner) {
            // Only invalidates the menu; the badge itself is drawn in onPrepareMenu.
            activity?.invalidateOptionsMenu()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.CREATED) {
                // Every filter change, including a clear from a chip's close icon, redraws the
                // chip row.
                viewModel.filters.collectLatest {
                    renderFilters(it)
                }
            }
        }
    }
}
