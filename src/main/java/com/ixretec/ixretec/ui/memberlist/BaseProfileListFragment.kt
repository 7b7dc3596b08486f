/*
 * Shows a paged list of account and company profiles in a RecyclerView, with optional
 * pull-to-refresh and an optional Compose empty state. The adapter is built in onCreate, the
 * binding in onCreateView, and the view model and all flow collection are set up in onViewCreated.
 * Subclasses supply the binding, views, view model class and list flow. Paging data flows from the
 * view model into the adapter, and the adapter's load states then drive the refresh spinner and
 * whether the list or the empty view is shown.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBinding
import app.compose.Theme
import app.compose.isEmptyNotLoading
import app.navigation.navigateToDirectionsWithExtras
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.google.firebase.analytics.FirebaseAnalytics
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import javax.inject.Inject

abstract class BaseProfileListFragment<VM : ViewModel, V : ViewBinding>(
    layoutId: Int,
) : Fragment(layoutId) {

    private var viewBinding: V? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, because viewBinding is null
     * outside that span.
     */
    protected val binding get() = viewBinding!!

    protected lateinit var adapter: MemberListAdapter
    protected lateinit var viewModel: VM

    protected abstract val viewModelClass: Class<VM>

    protected abstract val swipeRefreshLayout: SwipeRefreshLayout?
    protected abstract val recyclerView: RecyclerView

    /**
     * An extension lambda on VM, so each subclass picks which flow of the shared view model it
     * displays.
     */
    protected abstract val listFlow: VM.() -> Flow<PagingData<ProfileListItem>>

    protected open val composeView: ComposeView? = null
    protected open val composeContent: (@Composable () -> Unit)? = null

    @Inject
    lateinit var analytics: FirebaseAnalytics

    abstract fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): V

    /**
     * The apply block also stores the new adapter in the adapter field, so an override must do the
     * same or onViewCreated will hit an uninitialized lateinit.
     */
    protected open fun createAdapter(): MemberListAdapter = MemberListAdapter(requireContext(), itemListener).apply {
        setQuery(tag)
        adapter = this
    }

    /**
     * Scoped to the parent fragment, so sibling list fragments under one parent share a single
     * instance; requireParentFragment throws when this fragment is not nested.
     */
    protected open fun createViewModel(): VM = ViewModelProvider(
        requireParentFragment(),
        requireParentFragment().defaultViewModelProviderFactory,
    )[viewModelClass]

    protected open val itemListener: ProfileItemListener = object : ProfileItemListener {

        override fun onItemClick(
            item: ProfileListItem,
            sharedElement: View,
        ) {
            // The shared element must carry a transition name, or this assertion throws.
            val transitionName = ViewCompat.getTransitionName(sharedElement)!!
            val extras = FragmentNavigatorExtras(sharedElement to transitionName)
            // Any profile type other than ACCOUNT is routed to the company screen.
            if (item.profileType == ProfileListItem.TYPE.ACCOUNT) {
                analytics.logEvent("view_user_profile", bundleOf("origin" to "members"))
                navigateToDirectionsWithExtras(
                    MemberListFragmentDirections.toAccountAction(item.id),
                    extras,
                )
            } else {
                analytics.logEvent("view_company_profile", bundleOf("origin" to "members"))
                navigateToDirectionsWithExtras(
                    MemberListFragmentDirections.toCompanyAction(item.id),
                    extras,
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Created here rather than with the view, so the adapter and its paged items outlive
        // onDestroyView and survive view recreation.
        createAdapter()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        viewBinding = createBinding(inflater, container)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        viewBinding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Reassigned each time the view is recreated; the provider hands back the same
        // parent-scoped instance.
        viewModel = createViewModel()

        val linearLayoutManager = LinearLayoutManager(context)

        recyclerView.layoutManager = linearLayoutManager
        recyclerView.adapter = adapter
        recyclerView.isVerticalFadingEdgeEnabled = true
        recyclerView.setHasFixedSize(false)

        // Collection is suspended while the view lifecycle is below STARTED, and collectLatest
        // cancels an unfinished submitData when newer PagingData arrives.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            viewModel.listFlow().collectLatest { adapter.submitData(it) }
        }

        swipeRefreshLayout?.setOnRefreshListener { adapter.refresh() }

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs while the view lifecycle is at least CREATED and is cancelled when
            // the view is destroyed.
            viewLifecycleOwner.lifecycle.repeatOnLifecycle(Lifecycle.State.CREATED) {
                adapter.loadStateFlow.collectLatest { states ->
                    val isListLoading = states.refresh is LoadState.Loading
                    swipeRefreshLayout?.isRefreshing = isListLoading

                    // During a refresh, only the empty view is hidden; the list keeps whatever
                    // visibility it had.
                    if (isListLoading) {
                        composeView?.hide()
                        return@collectLatest
                    }

                    // Swap the list for the compose empty-state content when nothing was loaded
                    if (adapter.isEmptyNotLoading(states.refresh, states.append)) {
                        recyclerView.hide()
                        // Content is set again each time the empty state is reached; a null
                        // composeContent renders an empty Theme.
                        composeView?.setContent { Theme { composeContent?.invoke() } }
                        composeView?.show()
                    } else {
                        composeView?.hide()
                        recyclerView.show()
                    }
                }
            }
        }
    }
}
