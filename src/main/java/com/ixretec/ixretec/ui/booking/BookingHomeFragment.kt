/*
 * Hosts the booking home screen: a two-page ViewPager2 with tabs, plus a toolbar whose title and
 * menu follow the selected service. The BookingViewModel is scoped to the booking nav graph, so
 * BookingSortByBottomSheet gets the same instance. On view creation the service from the nav args
 * is selected first, then the service name and note LiveData are observed. Name changes set the
 * toolbar title, and note changes re-run menu preparation, which shows the note item only for a
 * non-empty note. Each page change sets transitions and logs an analytics event.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.BookingHomeBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.android.material.transition.MaterialElevationScale
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.setupActionBar
import app.ui.viewBinding
import javax.inject.Inject

class BookingHomeFragment : BookingHomeHiltFragment(R.layout.booking_home) {
    @Inject lateinit var analytics: FirebaseAnalytics

    /**
     * Nav-graph scoping keeps this ViewModel alive across every destination in the booking graph,
     * not just this fragment.
     */
    private val viewModel: BookingViewModel by hiltNavGraphViewModels(R.id.bookingNavGraph)
    private val binding by viewBinding(BookingHomeBinding::bind)
    private val navArgs by navArgs<BookingHomeFragmentArgs>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.pageHeader.toolbar)

        setupMenu()

        // Swiping is off, so pages change only when a tab is tapped through the TabLayoutMediator.
        binding.pager.isUserInputEnabled = false
        val communityId = navArgs.communityId
        val serviceId = navArgs.serviceId
        // Both arguments are needed. If either is null, selectService is not called and the
        // ViewModel keeps whatever selection it already holds.
        if (communityId != null && serviceId != null) {
            viewModel.selectService(
                communityId = communityId,
                serviceId = serviceId,
                reload = savedInstanceState == null
            )
        }

        viewModel.getServiceName().observe(viewLifecycleOwner) { serviceName ->
            (activity as AppCompatActivity).supportActionBar!!.title = serviceName
        }
        viewModel.getServiceNote().observe(viewLifecycleOwner) {
            // Invalidating the menu makes onPrepareMenu run again, so the note item's visibility
            // tracks the latest note.
            activity?.invalidateOptionsMenu()
        }

        binding.pager.adapter = BookingPagerAdapter(this)
        // attach() calls setTabTitle once per page position to label each tab.
        TabLayoutMediator(binding.tabLayout, binding.pager, ::setTabTitle).attach()
        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // The transitions are set on each page selection, so they are in place before any
                // navigation away from this screen.
                exitTransition = MaterialElevationScale(false)
                reenterTransition = MaterialElevationScale(true)
                // Position 0 logs view_bookable_list and every other position logs
                // view_my_bookings. The item_id may be null when no serviceId was passed.
                analytics.logEvent(
                    if (position == 0) "view_bookable_list" else "view_my_bookings",
                    bundleOf("item_id" to navArgs.serviceId)
                )
            }
        })
    }

    private fun setTabTitle(tab: TabLayout.Tab, position: Int) {
        tab.text = if (position == 0) {
            getString(R.string.booking_booking_screen_tab_header_bookable_list)
        } else {
            getString(R.string.booking_booking_screen_tab_header_my_bookings)
        }
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.fragment_booking_home, menu)
            }

            override fun onPrepareMenu(menu: Menu) {
                // A null or empty note hides the item. A note such as "Closed Mondays" shows it.
                menu.findItem(R.id.action_serviceNote).isVisible = !viewModel.getServiceNote().value.isNullOrEmpty()
            }

            // Returning true consumes the note click, and false leaves other items to other
            // handlers.
            override fun onMenuItemSelected(menuItem: MenuItem) = when (menuItem.itemId) {
                R.id.action_serviceNote -> {
                    findNavController().navigate(R.id.bookingServiceDescriptionBottomSheet)
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }
}
