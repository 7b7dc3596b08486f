/*
 * Supplies the shared profile-list base with a recycler view from an inflated swipe-refresh
 * layout, the group view model class and a click handler. Tapping an account item logs a
 * user-profile event and opens the account screen with the item id. Any other profile type logs a
 * company-profile event and opens the company screen. Once the view exists, the parent fragment's
 * postponed enter transition is started.
 */
package com.ixretec.ixretec.ui.group

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.navigation.navigateToDirections
import app.ui.binding.SwipeRefreshBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.ui.memberlist.BaseProfileListFragment

abstract class AbstractGroupListFragment
    : BaseProfileListFragment<GroupViewModel, SwipeRefreshBinding>(layoutId = R.layout.swipe_refresh_recycler){

    // Supplied as null, so the base class receives no swipe-refresh layout from this fragment.
    override val swipeRefreshLayout: SwipeRefreshLayout? = null

    override val recyclerView: RecyclerView
        get() = binding.recyclerView

    // This is a getter, so the listener is read when used rather than during construction, when
    // profileClickListener, declared further down, is not yet set.
    override val itemListener: ProfileItemListener
        get() = profileClickListener

    override val viewModelClass: Class<GroupViewModel>
        get() = GroupViewModel::class.java

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): SwipeRefreshBinding {
        return SwipeRefreshBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // start the parent fragment's postponed enter transition
        parentFragment?.startPostponedEnterTransition()
    }

    private val profileClickListener = object : ProfileItemListener {
        override fun onItemClick(item: ProfileListItem, sharedElement: View) {
            // Both branches tag their analytics event with the quicklist origin.
            when (item.profileType) {
                ProfileListItem.TYPE.ACCOUNT -> {
                    analytics.logEvent("view_user_profile", bundleOf(
                        "origin" to "quicklist"
                    ))
                    navigateToDirections(GroupFragmentDirections.toAccountFragment(item.id))
                }
                else -> {
                    analytics.logEvent("view_company_profile", bundleOf(
                        "origin" to "quicklist"
                    ))
                    navigateToDirections(GroupFragmentDirections.toCompanyFragment(item.id))
                }
            }
        }
    }
}
