/*
 * Shows the discounts home screen, driven by the shared view model. Its service name sets the
 * toolbar title, and its permission flag picks the pager adapter and whether the add button shows.
 * Its note and stored page decide which menu items appear. Page selections go back to the view
 * model, to analytics and to a menu refresh.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.distinctUntilChanged
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.DiscountsHomeBinding
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.hide
import app.ui.setupActionBar
import app.ui.viewBinding
import app.ui.show
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialElevationScale
import javax.inject.Inject

class DiscountsFragment :
    InjectableDiscountsFragment(R.layout.discounts_home) {

    private val binding: DiscountsHomeBinding by viewBinding(DiscountsHomeBinding::bind)

    // Shared with the other screens of the discounts navigation graph
    private val viewModel: DiscountsViewModel by navGraphViewModels(R.id.discounts_navigation) { defaultViewModelProviderFactory }

    private val navArgs: DiscountsFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The elevation scale plays when this screen leaves, and the enter transition is held
        // until the view is ready to draw.
        exitTransition = MaterialElevationScale(false)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.appBar.toolbar
        setupActionBar(toolbar)
        setupMenu()

        val pager = binding.pager

        // Swipes are ignored, so pages change only through the tabs or setCurrentItem calls.
        pager.isUserInputEnabled = false

        postponeEnterTransition()

        // Releases the transition held in onCreate and again just above, once the first layout has
        // been measured.
        view.doOnPreDraw {
            startPostponedEnterTransition()
        }

        // Both arguments must be present; the last flag is true only on a fresh creation, not when
        // saved state is restored.
        if (navArgs.communityId != null && navArgs.serviceId != null) {
            viewModel.selectService(navArgs.communityId!!, navArgs.serviceId!!, savedInstanceState == null)
        }

        viewModel.serviceName.observe(viewLifecycleOwner) {
            binding.appBar.toolbar.title = it
        }

        // Only the menu is refreshed here; onPrepareMenu reads noteGeneral to show or hide the
        // subscribe item.
        viewModel.noteGeneral.observe(viewLifecycleOwner) {
            activity?.invalidateOptionsMenu()
        }

        // Kept outside the observer so each emission can detach the previous mediator; on the
        // first emission it is null, which leaves currentPage null.
        var tabMediator: TabLayoutMediator? = null

        // distinctUntilChanged keeps a repeated value from rebuilding the adapter and the tabs.
        viewModel.canCreateDiscount.asLiveData().distinctUntilChanged().observe(viewLifecycleOwner) { canCreateDiscount ->
            if (canCreateDiscount) {
                binding.fabAddDiscount.show()
            } else {
                binding.fabAddDiscount.hide()
            }

            // A changed value replaces the adapter and the mediator, so the tabs match
            // the pages built for this value. Positions past 1 are labelled My discounts.
            tabMediator?.detach()
            val currentPage = binding.pager.currentItem.takeIf { tabMediator != null }
            binding.pager.adapter = DiscountsPagerAdapter(this, canCreateDiscount)

            tabMediator = TabLayoutMediator(
                binding.tabs,
                binding.pager
            ) { tab, position ->
                tab.text = when (position) {
                    0 -> getString(R.string.all_discounts)
                    1 -> getString(R.string.favorites)
                    else -> "My discounts"
                }
            }.also { it.attach() }

            // Restores the old position only if the new adapter still has it: from page 2, a
            // rebuild with two pages does not restore it.
            if (currentPage != null && currentPage < (binding.pager.adapter?.itemCount ?: 0)) {
                binding.pager.setCurrentItem(currentPage, false)
            }
        }

        pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The page is stored before the menu is invalidated, since onPrepareMenu reads
                // viewModel.page; on page 2 the my_discounts item is hidden.
                viewModel.setPage(position)

                activity?.invalidateOptionsMenu()

                val contentId = when (position) {
                    0 -> "view_all_discounts"
                    1 -> "view_favorite_discounts"
                    else -> "view_my_discounts"
                }

                // Logged with no parameters; any position past 1 is logged as view_my_discounts.
                analytics.logEvent(contentId, null)
            }
        })

        binding.fabAddDiscount.setOnClickListener {
            // The button is handed to navigation as a shared element under its transitionName;
            // serviceId is passed as is and may be null.
            val extras = FragmentNavigatorExtras(binding.fabAddDiscount to binding.fabAddDiscount.transitionName)

            findNavController()
                .navigate(
                    DiscountsFragmentDirections.actionToSubmitDiscountFragment(
                        navArgs.serviceId
                    ), extras
                )
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts on each return,
            // so a success still held in the flow would show again if it were not cleared after
            // the snackbar.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.submissionsStateFlow.collect {
                    if (it.isSuccess) {
                        Snackbar.make(binding.root, getString(R.string.discount_submitted), Snackbar.LENGTH_SHORT).show()
                        viewModel.clearSubmissionState()
                    }
                }
            }
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.discounts_menu, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                val subscribeInDrawer = menu.findItem(R.id.subscribeInDrawer)

                subscribeInDrawer.isVisible = !viewModel.noteGeneral.value.isNullOrEmpty()
                menu.findItem(R.id.my_discounts).isVisible = viewModel.page != 2
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returns false for any other item, so other menu providers and the activity can
                // handle it.
                return when (menuItem.itemId) {
                    R.id.subscribeInDrawer -> {
                        findNavController().navigate(DiscountsFragmentDirections.actionToDiscountsList())
                        true
                    }

                    R.id.my_discounts -> {
                        findNavController().navigate(DiscountsFragmentDirections.actionToDiscountsHome())
                        true
                    }

                    else -> false
                }
            }
        }, viewLifecycleOwner)
    }
}
