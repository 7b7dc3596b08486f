/*
 * Shows the member screen: a horizontal quick-list strip above a tabbed pager, with a menu search
 * that swaps the pager for a child search fragment. onCreate builds the strip's adapter, whose
 * click handler navigates to a group with a shared element; onViewCreated then wires the toolbar,
 * menu, strip and three view-model observers. Page types rebuild the pager and its tab mediator,
 * quick lists fill the strip and release the postponed enter transition, and the search query adds
 * or removes the tagged child fragment. Refresh runs on first creation, on the reload menu item
 * and from the refresh listener callback.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.SearchView
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.ViewCompat
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentSectionContactsBinding
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import app.navigation.navigateToDirectionsWithExtras
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

/**
 * 会員画面.
 */
class MemberListFragment : HiltMemberListFragmentBase(R.layout.fragment_section_contacts), SearchView.OnQueryTextListener, SwipeRefreshLayout.OnRefreshListener {

    /**
     * よく使うリストのAdapter.
     */
    private lateinit var favoriteAdapter: QuickListAdapter

    /** 分析ツール */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(FragmentSectionContactsBinding::bind)
    private val viewModel by viewModels<MemberListViewModel>()

    /**
     * Kept so the previous mediator can be detached before a new one is attached whenever the page
     * types change.
     */
    private var tabLayoutMediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Built once per fragment instance so the same adapter is reused across view recreation;
        // the clicked view must carry a transition name, or the non-null assertion on it throws.
        favoriteAdapter = QuickListAdapter(requireContext()) { group, view ->
            exitTransition = MaterialElevationScale(false)
            reenterTransition = MaterialElevationScale(true)

            // 遷移元のViewを共有要素として渡す
            val extras = FragmentNavigatorExtras(view to ViewCompat.getTransitionName(view)!!)
            // Navigates with the group's community id and id, passing the extras so the clicked
            // view animates into the destination.
            MemberListFragmentDirections.toGroupAction(group.communityId, group.id)
                .let { navigateToDirectionsWithExtras(it, extras) }
        }
    }

    /**
     * Called immediately after [onCreateView] has returned, but before any saved state has been restored in to the view.
     * This gives subclasses a chance to initialize themselves once they know their view hierarchy has been completely
     * created.
     *
     * @param view The View returned by [onCreateView].
     * @param savedInstanceState Non-null if the fragment is being re-created from a previous saved state.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Held until the quick-list observer has produced its first result and the parent is about
        // to draw, so returning shared elements can find their views.
        postponeEnterTransition()

        (binding.appBar.toolbar)
            .also { setupActionBar(it) }
            .also { setupMenu() }

        // Horizontal and not reversed, so the quick lists scroll sideways in a single row.
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)

        binding.recyclerView.apply {
            setHorizontalFadingEdgeEnabled(true)
            layoutManager = linearLayoutManager
            adapter = favoriteAdapter
        }

        // Each emission replaces the pager adapter, so the tab mediator is rebuilt as well to pick
        // up the new page list.
        viewModel.memberPageTypes.observe(viewLifecycleOwner) { pagerTypes ->
            binding.viewPager.adapter = MemberListPagerAdapter(this, pagerTypes)

            // Detaching first stops the old mediator from still reacting to the tab layout and
            // pager.
            tabLayoutMediator?.detach()
            tabLayoutMediator = TabLayoutMediator(binding.tabLayout, binding.viewPager) { tab, position ->
                tab.text = getString(tabTypeStringRes(pagerTypes, position))
            }.also { it.attach() }
        }

        // A null list leaves the strip unchanged, but the postponed transition is still started,
        // so the screen never stays waiting for data.
        viewModel.quickLists.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            if (it != null) {
                favoriteAdapter.replaceItems(it)
            }
            (binding.root.parent as? ViewGroup)?.doOnPreDraw {
                // Waiting for the parent's next pre-draw lets the strip lay out its new items
                // before the transition runs.
                startPostponedEnterTransition()
            }
        }

        // A non-empty query hides the tabs, shows the search container and adds the search
        // fragment only if none is tagged yet, so repeated queries reuse one fragment; an empty or
        // null query restores the tabs and removes it, and does nothing when none exists.
        viewModel.searchQuery.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            if (!it.isNullOrEmpty()) {
                binding.content.hide()
                binding.searchFragment.show()
                if (childFragmentManager.findFragmentByTag("search") == null) {
                    childFragmentManager.beginTransaction()
                        .add(R.id.fragmentContainer, MemberListPagingDelegate(), "search")
                        .commit()
                }
            } else if (childFragmentManager.findFragmentByTag("search") != null) {
                binding.content.show()
                binding.searchFragment.hide()
                childFragmentManager.findFragmentByTag("search")
                    ?.let { childFragmentManager.beginTransaction().remove(it).commit() }
            }
        }

        // Only on a fresh start; after recreation from saved state no refresh is requested here.
        if (savedInstanceState == null) {
            viewModel.refresh()
        }
    }

    /**
     * The provider is bound to viewLifecycleOwner, so it is removed when the view is destroyed and
     * added again with each new view.
     */
    private fun setupMenu() {
        // Optionsメニューを追加する
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_member_list, menu)

                (menu.findItem(R.id.SearchView))
                    .also { it.isVisible = true }
                    .also { (it.actionView as SearchView).setOnQueryTextListener(this@MemberListFragment) }
                    .also {
                        // Collapsing the search clears the query, which through the search
                        // observer removes the search fragment; expanding only logs an analytics
                        // event.
                        it.setOnActionExpandListener(object : MenuItem.OnActionExpandListener {
                            override fun onMenuItemActionCollapse(item: MenuItem): Boolean {
                                viewModel.setSearchQuery("")
                                return true
                            }

                            override fun onMenuItemActionExpand(item: MenuItem): Boolean {
                                analytics.logEvent("members_search_member", null)
                                return true
                            }
                        })
                    }
            }

            // Only reload is handled; other items return false so other handlers can process them.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return when (menuItem.itemId) {
                    R.id.reload -> {
                        viewModel.refresh()
                        true
                    }
                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }

    /* ------------------------------------------------------- */
    /** region *SearchViewQueryTextListener* */

    /**
     * Passes the query to the member search.
     *
     * @param query the query text
     * @return always true
     */
    override fun onQueryTextSubmit(query: String): Boolean {
        // The search starts only on submit; the query observer then shows the search fragment for
        // a non-empty value.
        viewModel.setSearchQuery(query)
        return true
    }

    /**
     * Leaves the query untouched.
     *
     * @param query the query text
     * @return always true
     */
    override fun onQueryTextChange(query: String): Boolean {
        // Typing does not touch the search query; only submit and collapse change it.
        return true
    }

    /* endregion(SearchViewQueryTextListener) */
    /* ------------------------------------------------------- */
    /** region *OnRefreshListener* */
    /**
     * Trigger for refreshing
     */
    override fun onRefresh() {
        viewModel.refresh()
    }

    /* endregion(OnRefreshListener) */
    /* ------------------------------------------------------- */
    /** region *Private Utility Method* */
    /**
     * タブの名称リソースIDを取得する.
     *
     * @param pagerTypes 分類.
     * @param position ページ位置.
     */
    private fun tabTypeStringRes(pagerTypes: List<String>, position: Int): Int {
        // Maps a page type to its tab title, with unknown types falling back to the corporate
        // title; position must be within pagerTypes or the lookup throws. Example: ["household",
        // "account"] at position 1 gives title_support_account.
        return when (pagerTypes[position]) {
            "household" -> R.string.title_household
            "company" -> R.string.title_corporate
            "account" -> R.string.title_support_account
            else -> R.string.title_corporate
        }
    }

    /* endregion(Private Utility Method) */
}
