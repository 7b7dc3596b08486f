/*
 * Shows the turnover home screen: a swipeable pager of open turnover reports, a list of past
 * reports, company details and the people allowed to report, with each tap leading to another
 * destination. Two view models are scoped to a navigation back stack entry and one to the
 * activity, and the fragment only observes them and binds their values into the views. A pull to
 * refresh or the first load asks the list view model for data, and the resource observers then
 * turn loading, success and error into refresh spinner and visibility changes. Adapters are built
 * in onCreate and reattached each time the view is created, and the page indicator's observer is
 * removed again in onDestroyView.
 */
package com.ixretec.ixretec.ui.turnover

import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.fromHtml

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navOptions
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.OpenTurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReport
import com.ixretec.ixretec.api.model.TurnoverReporters
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.mvp.ResourceObserver
import com.ixretec.ixretec.ui.common.ServiceAuthenticationViewModel
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverIdentifier
import com.ixretec.ixretec.ui.turnover.reporting.TurnoverReportDetailsSheet
import com.ixretec.ixretec.util.Profile
import databinding.MainScreenBinding
import app.ui2.BaseResourceFragment
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import kotlinx.coroutines.launch
import app.di.GlobalDirections

class TurnoverHomeFragment : BaseResourceFragment<MainScreenBinding>(R.layout.main_screen) {

    /**
     * Both entries look up the same destination, so the two view models below share that entry's
     * store and live as long as it stays on the back stack; the lookup is lazy and throws if the
     * destination is not on the back stack when first read.
     */
    private val homeNavEntry by lazy { findNavController().getBackStackEntry(R.id.turnoverFragment) }
    private val turnoverNavEntry by lazy { findNavController().getBackStackEntry(R.id.turnoverFragment) }
    
    // create our viewmodel using information from our fragments current back stack
    private val homeViewModel: TurnoverListViewmodel by createViewModelLazy(
        TurnoverListViewmodel::class,
        storeProducer = { homeNavEntry.viewModelStore },
        extrasProducer = { homeNavEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), homeNavEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Shared with the activity, so every fragment in it sees the same authentication state.
     */
    private val authViewModel: ServiceAuthenticationViewModel by activityViewModels()

    private val turnoverViewModel: TurnoverUpNextViewModel by createViewModelLazy(
        TurnoverUpNextViewModel::class,
        storeProducer = { turnoverNavEntry.viewModelStore },
        extrasProducer = { turnoverNavEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), turnoverNavEntry.defaultViewModelProviderFactory) }
    )

    /**
     * Built in onCreate rather than onViewCreated, so the adapters and their click handlers
     * outlive view recreation and are simply reattached to the new lists.
     */
    private lateinit var openReportsAdapter: OpenTurnoverReportAdapter
    private lateinit var historyAdapter: TurnoverReportLineAdapter

    /**
     * Handed to the base class so it can drive the refresh spinner.
     */
    override val swipeRefreshLayout: SwipeRefreshLayout
        get() = binding.swipeRefreshLayout

    override fun inflateBinding(inflater: LayoutInflater, container: ViewGroup?): MainScreenBinding {
        return MainScreenBinding.inflate(inflater, container, false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Open report cards have two actions: a plain tap opens contact management for that period
        // and scheme, and the action button starts a report for it.
        openReportsAdapter = OpenTurnoverReportAdapter(requireContext(), OpenTurnoverReportAdapter.GET_REPORTS_DEFAULT, actionListener = object: OpenTurnoverReportAdapter.OnReportActionListener {
            override fun onItemClicked(report: OpenTurnoverReport) {
                // The contact is read when the tap happens, so it is whatever the view model holds
                // at that moment and may still be null.
                findNavController().navigate(TurnoverDirections.contactManagementAction(
                    contact = homeViewModel.contact.value,
                    period = report.period,
                    scheme = report.scheme,
                    origin = "turnover_overview"
                ))
            }

            override fun onActionRequested(report: OpenTurnoverReport) {
                findNavController().navigate(
                    TurnoverDirections.reportTurnoverAction(
                        reportId = null,
                        openReportId = TurnoverIdentifier(schemeId = report.scheme.id, periodKey = report.period.id),
                        origin = "turnover_overview"
                    )
                )
            }

        })
        // A past report is sent to contact management only when it is not filled in and its
        // deadline has passed; a FILLED_IN report opens the details sheet even when late, and so
        // does an unfilled one still in time.
        historyAdapter = TurnoverReportLineAdapter(requireContext()) { item ->
            if (item.status != TurnoverReport.Status.FILLED_IN && item.isDeadlinePassed()) {
                findNavController().navigate(TurnoverDirections.contactManagementAction(
                    contact = homeViewModel.contact.value,
                    period = item.period,
                    scheme = item.scheme,
                    origin = "turnover_overview"
                ))
            } else {
                // Throws if the report has no id.
                findNavController().navigate(TurnoverDirections.turnoverReportSheetAction(item.id!!, "turnover_overview"))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.toolbarBinding.toolbar)
        binding.swipeRefreshLayout.setOnRefreshListener(this)

        // setup recyclerview and adapter
        binding.secondaryList.adapter = openReportsAdapter
        binding.primaryList.adapter = historyAdapter
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.secondaryList)
        // The indicator uses the same snap helper as the pager, so it follows the card that snaps
        // into place.
        binding.openCardsIndicator.attachToRecyclerView(binding.secondaryList, snapHelper)
        // Lets the indicator refresh its dots when the list of open reports changes.
        openReportsAdapter.registerAdapterDataObserver(binding.openCardsIndicator.adapterDataObserver)

        binding.rightButton.setOnClickListener { onAddReportClicked(it) }
        binding.leftButton.setOnClickListener { onReportingClicked(it) }
        // The reporters text and the profile image both lead to the authorized users screen.
        binding.authorizedUsers.setOnClickListener { onOverviewClicked(it) }
        binding.profileImage.setOnClickListener { onProfileClicked(it) }

        // load all the data for this page
        homeViewModel.requestReload(null)

        authViewModel.getAuthenticationState().observe(viewLifecycleOwner) { state ->
            onAuthStateChanged(state)
        }
        homeViewModel.serviceName.observe(viewLifecycleOwner) { name ->
            binding.toolbarBinding.toolbar.title = HtmlUtils.fromHtml(name!!)
        }
        homeViewModel.company.observe(viewLifecycleOwner) { company ->
            bindCompany(company)
        }
        // A null result means nothing to decide yet; when the service has no contact, the user is
        // sent to the custom service screen and the back stack is cleared through the welcome
        // screen inclusive, so Back cannot return here.
        homeViewModel.serviceCompanyCombiner.observe(viewLifecycleOwner) { result ->
            if (result == null) return@observe
            val (service, contactExists) = result
            if (!contactExists) {
                findNavController().navigate(GlobalDirections.customService(service.id, service.communityId, "turnover_overview"),
                    navOptions {
                        popUpTo(R.id.welcomeScreen) {
                            inclusive = true
                        }
                    })
            }
        }

        homeViewModel.reporters.observe(viewLifecycleOwner) { reporters ->
            bindReporters(reporters)
        }

        // The hasContact value is passed straight on to both adapters.
        homeViewModel.hasContact.observe(viewLifecycleOwner) { readOnly ->
            bindReadOnly(readOnly!!)
        }

        // load the open reports
        homeViewModel.openReports.observe(viewLifecycleOwner, object : ResourceObserver<Resource<List<OpenTurnoverReport>?>>() {
            override fun onMessage(resource: Resource<List<OpenTurnoverReport>?>) {
                val items = resource.data ?: emptyList()
                openReportsAdapter.submitList(items)
                // An empty list that is still loading keeps the pager visible, so the stats card
                // appears only once loading has finished with nothing to show; for example, zero
                // items while LOADING keeps the pager, and zero items after SUCCESS shows the
                // stats card.
                if (items.isEmpty() && resource.status != Resource.Status.LOADING) {
                    // only show if not loading and there are no items
                    binding.openCardsGroup.hide()
                    binding.statsBinding.root.show()
                } else {
                    // show pager group
                    binding.openCardsGroup.show()
                    binding.statsBinding.root.hide()
                }
                // Dots are shown only when there are at least two cards to swipe between.
                if (items.size > 1) {
                    binding.openCardsIndicator.show()
                } else {
                    binding.openCardsIndicator.hide()
                }
            }

            override fun onLoading(resource: Resource<List<OpenTurnoverReport>?>?) {
                // The spinner follows this request alone; the history request below leaves it
                // untouched.
                swipeRefreshLayout.isRefreshing = true
            }

            override fun onSuccess(resource: Resource<List<OpenTurnoverReport>?>?) {
                swipeRefreshLayout.isRefreshing = false
            }

            override fun onError(resource: Resource<List<OpenTurnoverReport>?>?) {
                swipeRefreshLayout.isRefreshing = false
            }
        })

        homeViewModel.turnoverReports.observe(viewLifecycleOwner, object : ResourceObserver<Resource<List<TurnoverReport>>>() {
            override fun onMessage(resource: Resource<List<TurnoverReport>>) {
                // The list is submitted on every message, so loading or error data is displayed
                // too when the resource carries it.
                super.onMessage(resource)
                val items = resource.data ?: emptyList()
                historyAdapter.submitList(items)
            }

            override fun onLoading(resource: Resource<List<TurnoverReport>>?) {}

            override fun onSuccess(resource: Resource<List<TurnoverReport>>?) {
                // Only a non-null empty list shows the empty state; null data compares as false
                // and shows the history group.
                if (resource?.data?.isEmpty() == true) {
                    binding.turnoverHistoryGroup.hide()
                    binding.emptyStateView.setContent(TurnoverHomeComposables.themedEmptyState)
                    binding.emptyStateView.show()
                } else {
                    binding.turnoverHistoryGroup.show()
                    binding.emptyStateView.hide()
                }
            }

            override fun onError(resource: Resource<List<TurnoverReport>>?) {}
        })

        viewLifecycleOwner.lifecycleScope.launch {
            // only collect events while the fragment is started
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Collection stops below STARTED and restarts on return, so a report arriving
                // while the screen is in the background is shown once it is visible again.
                turnoverViewModel.uiState.collect { state ->
                    if (state.isSuccess) {
                        state.data?.let {
                            // open our bottom sheet to show
                            TurnoverReportDetailsSheet.newInstance(it).show(childFragmentManager, "reporting")
                            // Called right after showing the sheet, so the view model is told the
                            // report was handled before its next emission.
                            turnoverViewModel.clearReport()
                        }
                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        // The adapter outlives the view, so the observer is removed while the binding is still
        // available; keeping it would hold a reference to the destroyed indicator.
        openReportsAdapter.unregisterAdapterDataObserver(binding.openCardsIndicator.adapterDataObserver)
        super.onDestroyView()
    }

    override fun onRefresh() {
        // Each pull passes a new timestamp, so two refreshes in a row never hand the view model
        // the same value.
        homeViewModel.setReloadTime(System.currentTimeMillis())
    }

    private fun onAddReportClicked(view: View) {
        findNavController().navigate(TurnoverDirections.blankContactAction())
    }

    private fun onReportingClicked(view: View) {
        findNavController().navigate(TurnoverDirections.blankReportAction())
    }

    private fun onOverviewClicked(view: View) {
        findNavController().navigate(TurnoverDirections.viewAuthorizedUsersAction("turnover_overview"))
    }

    private fun onProfileClicked(view: View) {
        findNavController().navigate(TurnoverDirections.viewAuthorizedUsersAction("turnover_overview"))
    }

    /**
     * Losing authentication sends the user to the welcome screen, an invalid authentication closes
     * the whole activity, and any other state, including null, changes nothing.
     */
    private fun onAuthStateChanged(state: ServiceAuthenticationViewModel.AuthenticationState?) {
        when(state) {
            ServiceAuthenticationViewModel.AuthenticationState.UNAUTHENTICATED -> findNavController().navigate(R.id.action_global_welcomeScreen)
            ServiceAuthenticationViewModel.AuthenticationState.INVALID_AUTHENTICATION -> requireActivity().finish()
            else -> {}
        }
    }

    private fun bindCompany(company: Company?) {
        // A null company, for example before it has loaded, leaves the current texts and logo
        // unchanged.
        company ?: return
        binding.captionText.text = HtmlUtils.fromHtml(company.name)
        binding.countText.text = HtmlUtils.fromHtml(company.addressLine)
        Profile.loadCompanyImage(
            context = requireContext(),
            activeCompany = company,
            imageView = binding.companyLogo,
            size = Profile.Size.MEDIUM
        )
    }

    private fun bindReporters(reporters: TurnoverReporters) {
        // With no accounts the whole reporters row is hidden, including the badge.
        if (reporters.accounts.isNullOrEmpty()) {
            // hide the profile image, the text and the badge
            binding.profileImage.hide()
            binding.authorizedUsers.hide()
            binding.authorizedUsersBadge.hide()
        } else {
            // show the profile image and the text
            binding.profileImage.show()
            binding.authorizedUsers.show()
            // load the first account into the profile image
            Profile.loadMemberAccountImage(
                context = requireContext(),
                account = reporters.accounts[0],
                imageView = binding.profileImage,
                size = Profile.Size.SMALL
            )
            // Read once here and not observed, so if the company loads after the reporters, this
            // text is formatted without its name.
            val company = homeViewModel.company.value?.let { HtmlUtils.fromHtml(it.name) }
            // The plural form is picked from reporters.count, which need not match the size of the
            // accounts list.
            binding.authorizedUsers.text = resources.getQuantityString(R.plurals.turnover_service_reporters, reporters.count, company)
            // show the badge if more than 1 reporter exists
            if (reporters.count > 1) {
                binding.authorizedUsersBadge.show()
                // The first reporter already has its picture, so the badge counts the rest: with 3
                // reporters it reads +2.
                binding.authorizedUsersBadge.text = "+${reporters.count - 1}"
            } else {
                binding.authorizedUsersBadge.hide()
            }
        }
    }

    private fun bindReadOnly(readOnly: Boolean) {
        // The same flag controls whether open report cards show their action and how the history
        // rows are drawn.
        openReportsAdapter.showActions = readOnly
        historyAdapter.setFilledIn(readOnly)
    }
}
