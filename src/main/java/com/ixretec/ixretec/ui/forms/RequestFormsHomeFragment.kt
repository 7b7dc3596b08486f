/*
 * Shows one community service's request forms as tabbed pages, with the toolbar, options menu,
 * tabs and analytics all driven by view-model state. When the view is created, it passes the
 * navigation ids into the view model shared across the navigation graph. It then mirrors the view
 * model's note into the toolbar title and its name into the create item's visibility. Each time
 * the management permission arrives, it rebuilds the pager and its tab labels. While started, it
 * also watches the activity-wide submission result, shows a confirmation sheet on success, then
 * clears that result.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.os.bundleOf
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.viewpager2.widget.ViewPager2
import app.ui.setupActionBar
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.RequestsFragmentHomeBinding
import com.ixretec.ixretec.ui.forms.create.SubmissionSentSheet
import com.ixretec.ixretec.ui.forms.create.SubmissionResultViewModel
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch
import com.google.android.material.transition.MaterialElevationScale

class RequestFormsHomeFragment : RequestFormsHomeHiltBase(R.layout.requests_fragment_home) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Scoped to the communityFormsNavigator graph, so other destinations in that graph share this
     * same instance and its query.
     */
    private val homeViewModel: RequestFormsViewModel by hiltNavGraphViewModels(
        R.id.communityFormsNavigator,
    )

    // The activity's: the create screen hands the submitted result to this one.
    private val createViewModel: SubmissionResultViewModel by activityViewModels()

    private val binding by viewBinding(RequestsFragmentHomeBinding::bind)

    private val navArgs by navArgs<RequestFormsHomeFragmentArgs>()

    /**
     * Kept so the previous mediator can be detached before a replacement is attached whenever the
     * pager adapter is rebuilt.
     */
    private var mediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.content.toolbar

        setupActionBar(toolbar)
        setupMenu()

        // Swiping is off, so pages change only through the tab strip, whose selections the
        // mediator forwards to the pager.
        binding.pager.isUserInputEnabled = false

        // The query is updated only when both ids are present; if either is null the view model
        // keeps its existing query.
        if (navArgs.communityId != null && navArgs.serviceId != null) {
            homeViewModel.updateQuery(navArgs.communityId!!, navArgs.serviceId!!)
        }

        homeViewModel
            .note
            .observe(viewLifecycleOwner) { note ->
                binding.content.toolbar.title = note
            }

        // The name itself is unused here; invalidating the menu makes onPrepareMenu run again so
        // the create item follows the new name.
        homeViewModel.name.observe(viewLifecycleOwner) { name ->
            activity?.invalidateOptionsMenu()
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops below STARTED and restarts on return, so the sheet is not shown to
            // a stopped fragment.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                createViewModel.state.collect {
                    if (it.isSuccess) {
                        it.data?.let { submission ->
                            val details = SubmissionSentSheet.newInstance(submission)

                            // Navigation waits for the user to confirm; "thank_you" is passed as
                            // the second argument of the submission destination.
                            details.setOnConfirmListener {
                                details.dismiss()

                                val directions =
                                    RequestFormsHomeFragmentDirections.toSubmissionView(
                                        submission.id,
                                        "thank_you",
                                    )

                                findNavController().navigate(directions)
                            }

                            details.show(childFragmentManager, "booking")

                            // Clearing the shared result once the sheet is shown keeps it from
                            // reappearing when collection restarts.
                            createViewModel.clear()
                        }
                    }
                }
            }
        }

        homeViewModel.hasManagementPermission.observe(viewLifecycleOwner) { hasManagement ->
            with(binding) {
                tabs.let {
                    // A fresh adapter is built for each permission value, and hasManagement is
                    // handed to it with this fragment as host.
                    pager.adapter =
                        FormsPagerAdapter(
                            this@RequestFormsHomeFragment,
                            hasManagement,
                        )

                    // Detaching first unbinds the old mediator from the tab layout and pager
                    // before the new one binds.
                    mediator?.detach()
                    mediator = TabLayoutMediator(it, pager) { tab, position ->
                        tab.text = when (position) {
                            0 -> getString(R.string.service_forms)
                            1 -> getString(R.string.my_bookings)
                            else -> getString(R.string.manage_bookings)
                        }
                    }
                    mediator?.attach()
                }
            }
        }

        binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                // Set on each selection so leaving for a detail screen scales out and coming back
                // scales in.
                exitTransition =
                    MaterialElevationScale(false)
                reenterTransition =
                    MaterialElevationScale(true)

                // For example, selecting position 2 logs "view_manage_submissions" with ITEM_ID
                // set to the serviceId argument, which can be null.
                val eventName = when (position) {
                    0 -> "view_form_list"
                    1 -> "view_my_submissions"
                    else -> "view_manage_submissions"
                }

                analytics.logEvent(
                    eventName,
                    bundleOf(
                        FirebaseAnalytics.Param.ITEM_ID to navArgs.serviceId,
                    ),
                )
            }
        })
    }

    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(
            object : MenuProvider {
                override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                    menuInflater.inflate(R.menu.client_bookings, menu)
                }

                override fun onPrepareMenu(menu: Menu) {
                    val createItem = menu.findItem(R.id.action_menu_create_booking)

                    // Hidden when the name is null or empty; a name of "" gives false, and a null
                    // name falls back to false.
                    createItem.isVisible =
                        homeViewModel.name.value?.isNotEmpty() ?: false
                }

                // Returns true only for the create item, leaving every other item for other
                // providers to handle.
                override fun onMenuItemSelected(menuItem: MenuItem): Boolean =
                    when (menuItem.itemId) {
                        R.id.action_menu_create_booking -> {
                            val directions =
                                RequestFormsHomeFragmentDirections.toServiceOverview()

                            findNavController().navigate(directions)

                            true
                        }

                        else -> false
                    }
            },
            viewLifecycleOwner,
        )
    }
}
