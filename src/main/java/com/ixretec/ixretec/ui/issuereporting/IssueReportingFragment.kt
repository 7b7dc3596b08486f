/*
 * Hosts the issue reporting screen: a two-tab ViewPager2 of issue lists, a description taken from
 * the service configuration, a floating button for reporting an issue, and a toolbar action whose
 * badge shows the active filter count. The view model is shared through the issue reporting
 * graph's back stack entry, so other screens in that graph see the same state. Observers
 * registered in onViewCreated drive the button's visibility, the description text and, through
 * invalidateOptionsMenu, the badge that onPrepareMenu redraws. The view binding exists only
 * between onCreateView and onDestroyView.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.view.MenuProvider
import androidx.core.view.ViewGroupCompat
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.ExpandableTabsBinding
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.IssueReportingConfig
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class IssueReportingFragment : IssueReportingFragmentBase() {
    // Scoped to the issue reporting navigation graph's back stack entry
    private val viewModel: IssueReportingViewModel by lazy(DestinationProvider(this, R.id.nav_graph_issue_reporting)).let { backStackEntry ->
        createViewModelLazy(
            IssueReportingViewModel::class,
            ViewModelStoreProvider(backStackEntry),
            CreationExtrasProvider(backStackEntry),
            ViewModelFactoryProvider(this, backStackEntry)
        )
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private var binding: ExpandableTabsBinding? = null
    /**
     * Throws outside the view lifecycle, since binding is null before onCreateView and after
     * onDestroyView.
     */
    private val requireBinding get() = binding!!

    private var savedState: Bundle? = null
    private var serviceId: String? = null

    lateinit var tabAdapter: IssueTabAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        postponeEnterTransition()

        savedState = Bundle()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ExpandableTabsBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        // The button is hidden before binding is released, because requireBinding throws once
        // binding is null.
        requireBinding.issueFab.hide()
        super.onDestroyView()
        binding = null
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstance: Bundle?) {
        super.onViewCreated(view, savedInstance)
        // Makes the pager act as a single unit in transitions instead of animating its children
        // one by one.
        ViewGroupCompat.setTransitionGroup(requireBinding.pager, true)
        val toolbar = requireBinding.toolbar.toolbar
        setupActionBar(toolbar)

        setupMenu()

        this.tabAdapter = IssueTabAdapter(this)

        // Swiping is turned off, so pages change only when a tab is selected through the tab
        // layout.
        requireBinding.pager.isUserInputEnabled = false
        requireBinding.pager.adapter = tabAdapter

        // The mediator asks configureTab for each title: position 0 gets the all tab and any other
        // position the my tab, matching the fragments IssueTabAdapter creates.
        TabLayoutMediator(requireBinding.tabLayout, requireBinding.pager) { tab, position ->
            configureTab(tab, position)
        }.attach()

        viewModel.service.observe(viewLifecycleOwner) {
            bindService(it)
        }

        viewModel.canCreateIssue.observe(viewLifecycleOwner) {
            if (it) {
                requireBinding.issueFab.show()
            } else {
                requireBinding.issueFab.hide()
            }
        }

        // A null count leaves the menu alone; any non-null count, 0 included, invalidates it so
        // onPrepareMenu can show or clear the badge.
        viewModel.activeFilterCount.observe(viewLifecycleOwner) { count ->
            invalidateMenu(count)
        }

        requireBinding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // Logs only when a tab other than the first is selected; returning to position 0
                // logs nothing.
                if (position != 0) {
                    analytics.logEvent("issue_reporting_clicked_my", null)
                }
            }
        })

        requireBinding.issueFab.setOnClickListener { onReportButtonClick(it) }
    }

    private fun setupMenu() {
        // Tied to viewLifecycleOwner, so the provider is removed when the view is destroyed and is
        // not added twice when the view is recreated.
        requireActivity().addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.menu_report, menu)

                menu.findItem(R.id.action_add).let { item ->
                    val view = item.actionView as RelativeLayout
                    // The item uses a custom action view, so its clicks are passed to the activity
                    // as a selection of this item.
                    view.setOnClickListener {
                        activity?.onMenuItemSelected(0, item)
                    }
                }
            }

            override fun onPrepareMenu(menu: Menu) {
                menu.findItem(R.id.action_add).let { item ->
                    viewModel.activeFilterCount.value?.let { count ->
                        val view = item.actionView as RelativeLayout
                        val badgeText = view.findViewById<TextView>(R.id.badge_text)
                        val badgeIcon = view.findViewById<View>(R.id.badge_icon)
                        if (count != 0) {
                            badgeText.show()
                            badgeIcon.show()
                            badgeText.text = count.toString()
                        } else {
                            badgeText.text = ""
                            badgeText.hide()
                            badgeIcon.hide()
                        }
                    }
                }
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                return if (menuItem.itemId == R.id.action_add) {
                    onAddMenuClicked()
                    true
                } else {
                    false
                }
            }
        }, viewLifecycleOwner)
    }

    private fun invalidateMenu(count: Int?) = count?.let { activity?.invalidateOptionsMenu() }

    private fun configureTab(tab: TabLayout.Tab, position: Int) {
        tab.setText(if (position == 0) { getString(R.string.issue_reporting_tab_all) } else { getString(R.string.issue_reporting_tab_my) })
    }

    private fun bindService(resource: Resource<Service>?) {
        // Null resources or resources without data are ignored, so the description keeps its
        // previous text.
        resource?.data?.let {
            serviceId = it.id
            // Assumes the service config is an IssueReportingConfig, since the cast fails
            // otherwise; a missing noteGeneral passes null to HtmlUtils.style.
            val config = it.config as IssueReportingConfig
            requireBinding.descriptionText.text = HtmlUtils.style(config.noteGeneral?.let { html -> HtmlUtils.fromHtml(html) })
        }
    }

    private fun onAddMenuClicked() {
        openNewIssue()
    }

    /**
     * The toolbar action opens the new-issue destination, while the floating button goes through
     * reportIssue, which logs an event first and then follows a different navigation action.
     */
    private fun openNewIssue() = findNavController().navigate(IssueReportingDirections.toNewIssue())

    private fun onReportButtonClick(view: View) {
        reportIssue()
    }

    private fun reportIssue() {
        analytics.logEvent("report_issue", null)
        findNavController().navigate(IssueReportingDirections.toReportIssue())
    }
}
