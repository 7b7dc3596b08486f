/*
 * Runs a navigation drawer: an account-switcher header listing environments, fixed menu items, a
 * rebuildable block of service entries, and a notification count shown both on a drawer item and
 * on the action bar's home indicator. All wiring happens at construction. The init block binds the
 * slider to the NavController, collects the view model's flows only while the owner is STARTED,
 * and observes two LiveData sources. Fixed items are added before the services observer is
 * registered, so service entries always come after them. serviceEntries is the one piece of
 * mutable state; it records which items the next rebuild must remove.
 */
package account.viewmodel

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.bundleOf
import androidx.drawerlayout.widget.DrawerLayout
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import app.accountheader.AccountSwitcherHeader
import app.accountheader.ProfileItem
import app.di.GlobalDirections
import app.navigation.BottomTabs
import app.navigation.navigateToService
import app.thumbnail.ThumbnailRenderer
import app.ui.BadgeDrawable
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.EntityType
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Service
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import com.ixretec.ixretec.util.Profile
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.firebase.analytics.FirebaseAnalytics
import com.bumptech.glide.Glide
import com.mikepenz.materialdrawer.holder.BadgeStyle
import com.mikepenz.materialdrawer.holder.ColorHolder
import com.mikepenz.materialdrawer.holder.DimenHolder
import com.mikepenz.materialdrawer.holder.ImageHolder
import com.mikepenz.materialdrawer.holder.StringHolder
import com.mikepenz.materialdrawer.model.NavigationDrawerItem
import com.mikepenz.materialdrawer.model.PrimaryDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.Badgeable
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem
import com.mikepenz.materialdrawer.model.interfaces.withBadgeStyle
import com.mikepenz.materialdrawer.model.interfaces.withEnabled
import com.mikepenz.materialdrawer.model.interfaces.withIcon
import com.mikepenz.materialdrawer.model.interfaces.withName
import com.mikepenz.materialdrawer.model.interfaces.withSelectable
import com.mikepenz.materialdrawer.util.getDrawerItem
import com.mikepenz.materialdrawer.util.addItems
import com.mikepenz.materialdrawer.util.setupWithNavController
import com.mikepenz.materialdrawer.util.updateItem
import com.mikepenz.materialdrawer.widget.MaterialDrawerSliderView
import kotlinx.coroutines.launch

/**
 * Building an instance starts every binding, so it should be built once per owner; lifecycleOwner
 * is used only inside init and is not kept.
 */
class DrawerMenuHandler(
    private val drawerLayout: DrawerLayout,
    private val slider: MaterialDrawerSliderView,
    private val viewModel: AccountViewModel,
    private val analytics: FirebaseAnalytics,
    private val navController: NavController,
    lifecycleOwner: LifecycleOwner,
) {
    /**
     * This context is used for theme colors, Glide, thumbnails and the action bar cast in
     * postNotificationBadge, so it must belong to the activity hosting the drawer.
     */
    private val context: Context = drawerLayout.context

    // The entries buildServiceMenu added last, replaced when the services change.
    private var serviceEntries = listOf<IDrawerItem<*>>()

    /**
     * Declared before the init block, so the header already exists when the collectors there start
     * calling bindAccount and bindEnvironments.
     */
    private val accountHeader = AccountSwitcherHeader(context).apply<AccountSwitcherHeader> {
        attachToSliderView(slider)
        // Tapping the current profile returns true; tapping any other returns false. The drawer
        // closes either way. Only a ProfileItem triggers a switch, which is logged as
        // switch_company and passed to switchEnvironment.
        onAccountChangeListener = accountChange@{ _, profile, current ->
            if (current) {
                drawerLayout.closeDrawers()
                return@accountChange true
            } else {
                drawerLayout.closeDrawers()
                if (profile is ProfileItem) {
                    analytics.logEvent("switch_company", bundleOf("origin" to "menu"))
                    viewModel.switchEnvironment(profile.environment)
                }
                return@accountChange false
            }
        }

        // Only the image of the current profile opens the company profile; for others this returns
        // false and does nothing.
        onAccountHeaderProfileImageListener = profileImage@{ _, _, current ->
            if (current) {
                openCompanyProfile()
                drawerLayout.closeDrawers()
                return@profileImage true
            }
            return@profileImage false
        }

        threeSmallProfileImages = false
        selectionListEnabledForSingleProfile = false
        paddingBelowHeader = false
        dividerBelowHeader = true
        currentHiddenInList = true
        height = DimenHolder.fromResource(R.dimen.account_header_height)
    }

    /**
     * The slider is set to single selection and bound to navigation before any items are added.
     */
    init {
        slider.apply {
            multiSelect = false
            setupWithNavController(navController)
        }

        // Each repeatOnLifecycle block cancels its collection when the owner drops below STARTED
        // and restarts it on return. Null emissions are skipped, so the header keeps its last
        // bound state.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.account.collect {
                    it?.let { bindAccount(it) }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.environments.collect {
                    it?.let { bindEnvironments(it) }
                }
            }
        }

        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.community.collect {
                    it?.let { bindCoverImage(it) }
                }
            }
        }

        // Only LoggedOut acts here, closing the drawer after logout(); other states are ignored.
        lifecycleOwner.lifecycleScope.launch {
            lifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.authState.collect {
                    when (it) {
                        is AccountViewModel.AuthenticationState.LoggedOut -> {
                            drawerLayout.closeDrawers()
                        }
                        else -> {}
                    }
                }
            }
        }

        // Closes any open drawer when the owner is destroyed.
        lifecycleOwner.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onDestroy(owner: LifecycleOwner) {
                drawerLayout.closeDrawers()
            }
        })

        // Must run before the services observer below, so that the entries appended by
        // buildServiceMenu land after the fixed items.
        setupDrawerItems()

        viewModel.services.observe(lifecycleOwner) {
            buildServiceMenu(it)
        }

        viewModel.verifyState.observe(lifecycleOwner) {
            // A null resource or null data leaves the badge as it was, instead of clearing it.
            it?.data?.let { count -> updateNotificationBadge(count) }
        }

        // Each time a bottom-tab destination is reached, the badge is refreshed from the latest
        // verifyState. A missing value counts as 0, which clears it.
        navController.addOnDestinationChangedListener { _, destination, _ ->
            if (BottomTabs.tabIds.contains(destination.id)) {
                val count = viewModel.verifyState.value?.data ?: 0
                updateNotificationBadge(count)
            }
        }
    }

    /**
     * Builds the four fixed items. The company item's label and icon come from
     * viewModel.company.value at this one moment and are not updated when the company changes
     * later.
     */
    private fun setupDrawerItems() {
        slider.apply {
            val profile = PrimaryDrawerItem().apply {
                withName(R.string.account_id)
                withIcon(R.drawable.ic_person_24dp)
                withEnabled(true)
                val badgeStyle = BadgeStyle()
                badgeStyle.color =
                    ColorHolder.fromColor(context.resolveColorAttr(R.attr.colorPrimary))
                badgeStyle.colorPressed =
                    ColorHolder.fromColor(context.resolveColorAttr(R.attr.colorPrimaryDark))
                withBadgeStyle(badgeStyle)
                withSelectable(false)
            }
            // Wrapping the item under drawer_notifications is how updateNotificationBadge finds it
            // again with getDrawerItem. The badge colors come from the theme's primary attributes.
            addItems(NavigationDrawerItem(R.id.drawer_notifications, profile))

            val company = viewModel.company.value
            val companyProfile = PrimaryDrawerItem().apply {
                withSelectable(false)

                withOnDrawerItemClickListener { _, _, _ ->
                    openCompanyProfile()
                    true
                }

                // determine the profile type to display
                if (company?.group == true) {
                    withName(R.string.community_profile)
                    withIcon(R.drawable.ic_community_address_24dp)
                } else if (company?.entityType == EntityType.COMMUNITY) {
                    withName(R.string.community_profile)
                    withIcon(R.drawable.ic_community_address_24dp)
                } else if (company?.entityType == EntityType.HOUSEHOLD) {
                withName(R.string.household_profile_title_text)
                    withIcon(R.drawable.ic_home_black_24dp)
                } else {
                    withName(R.string.company_profile_title_text)
                    withIcon(R.drawable.ic_contacts_card_24dp)
                }

            }
            addItems(companyProfile)

            val footer = PrimaryDrawerItem().apply {
                withName(R.string.about)
                withIcon(R.drawable.ic_info_24dp)
                withSelectable(false)
            }
            addItems(NavigationDrawerItem(R.id.drawer_footer, footer))

            // Logout has no navigation id; its own click handler runs logout() instead.
            val logout = PrimaryDrawerItem().apply {
                withName(R.string.logout)
                withIcon(R.drawable.ic_exit_to_app_24dp)
                withSelectable(false)
                withOnDrawerItemClickListener { _, _, _ ->
                    logout()
                    true
                }
            }
            addItems(logout)
        }
    }

    /**
     * The early return keeps the current service entries on screen. A resource that is not
     * LOADING, or that carries data, goes on to a rebuild. For example, an error with null data
     * still rebuilds, adding the access-card and chat items but no services.
     */
    private fun buildServiceMenu(services: Resource<List<Service>>?) {
        if (services == null || (services.status == Resource.Status.LOADING && services.data == null)) {
            // nothing to build while the services are missing or still loading without data
            return
        }

        val entries = mutableListOf<IDrawerItem<*>>()

        // When the community is null or in prelaunch, entries stays empty. The rebuild then
        // removes the old service entries and adds nothing.
        val community = viewModel.community.value
        if (community != null && !community.shouldShowPrelaunch(viewModel.account.value)) {
            // communities in prelaunch get no entries here

            if (viewModel.community.value?.communityMetaData?.modules?.contains("accessCard") == true) {
                // access card
                entries.add(PrimaryDrawerItem().apply {
                    withName(R.string.box_number_id)
                    withIcon(R.drawable.ic_card_membership_24dp)
                    this.withEnabled(true)
                    this.withSelectable(false)
                    withOnDrawerItemClickListener { _, _, _ ->
                        analytics.logEvent("view_access_card", bundleOf("origin" to "menu"))

                        // The account is read at click time, so a click with no account loaded
                        // does nothing beyond the analytics event.
                        val account = viewModel.account.value
                        if (account != null) {
                            navController.navigate(GlobalDirections.account(account.id))
                        }
                        return@withOnDrawerItemClickListener true
                    }
                })
            }

            // chat
            val account = viewModel.account.value
            // Chat depends on the account value when the rebuild runs. Only the services observer
            // calls buildServiceMenu, so an account change alone does not add or remove this
            // entry.
            if (account?.hasChatEnabled == true) {
                val chat = PrimaryDrawerItem().apply {
                    withName(R.string.business_chat)
                    withIcon(R.drawable.ic_chat_bubble_new_24dp)
                    withSelectable(false)
                    this.withEnabled(true)
                }
                entries.add(NavigationDrawerItem(R.id.drawer_chat, chat))
            }

            // one entry per service
            services.data?.forEach { service ->
                // build each item
                val serviceItem = PrimaryDrawerItem().apply {
                    // Service names are parsed as HTML before display.
                    withName(StringHolder(HtmlUtils.fromHtml(service.name)))
                    withIcon(service.getIconRes(context))
                    withEnabled(true)
                    withSelectable(false)

                    // Each item captures its own service, and "side_menu" is passed as the
                    // navigation origin.
                    withOnDrawerItemClickListener { _, _, _ ->
                        navController.navigateToService(service, "side_menu")
                        true
                    }
                }


                entries.add(serviceItem)
            }
        }

        // Old entries are matched by identity. indexOfFirst gives an adapter-local index, which
        // getGlobalPosition converts to a slider position. The index is searched again for every
        // entry, so removals stay correct as later items shift. For example, old entries at local
        // 4 and 5 are removed as 4 and then as the new 4. Entries no longer in the adapter are
        // skipped.
        slider.apply {
            // The previous entries go (remove takes the slider's position, which counts the header);
            // the new ones are appended after the fixed items.
            serviceEntries.forEach { old ->
                itemAdapter.adapterItems.indexOfFirst { it === old }.takeIf { it >= 0 }?.let { itemAdapter.remove(itemAdapter.getGlobalPosition(it)) }
            }
            // serviceEntries must be replaced with exactly the items appended here, or the next
            // rebuild would leave orphans or miss removals.
            serviceEntries = entries
            addItems(*entries.toTypedArray())
        }
    }

    /**
     * Views are looked up in the header on every bind, so each call overwrites the image, name and
     * email with the latest account.
     */
    private fun bindAccount(account: Account) {
        Profile.loadAccountImage(
            context, account,
            accountHeader.findViewById(R.id.img_account_header)!!,
            Profile.Size.SMALL
        )

        accountHeader.findViewById<TextView>(R.id.txt_account_header_title)!!.text =
            HtmlUtils.fromHtml(account.name)
        accountHeader.findViewById<TextView>(R.id.txt_account_header_email)!!.text = account.email

        // clicking on the profile image will open the account profile
        accountHeader.findViewById<ImageView>(R.id.img_account_header)!!.setOnClickListener {
            openAccountProfile(account, it)
        }
    }

    /**
     * Navigates to the account screen before closing the drawer; the anchor view is not consulted.
     */
    private fun openAccountProfile(account: Account, anchor: View) {
        val accountId = account.id

        navController.navigate(GlobalDirections.account(accountId))

        drawerLayout.closeDrawers()
    }

    /**
     * Only the first cover is loaded. A null or empty list leaves whatever image the header
     * already shows.
     */
    private fun bindCoverImage(community: CommunityEntity) {
        community.covers?.let { covers ->
            // if there are covers, get the first one, it will become the cover
            if (covers.isNotEmpty()) {
                val cover = covers[0]
                Glide.with(context).load(cover)
                    .into(accountHeader.findViewById<ImageView>(R.id.imageView_menu_header)!!)
            }
        }
    }

    /**
     * Does nothing when no account is loaded; otherwise it opens the account's activeCompany.
     */
    private fun openCompanyProfile() {
        val account = viewModel.account.value
        if (account != null) {
            analytics.logEvent("view_company_profile", bundleOf(Pair("origin", "my_company_profile")))

            navController.navigate(GlobalDirections.company(account.activeCompany))
        }
    }

    /**
     * Navigates home before viewModel.logout(). The resulting LoggedOut state is what closes the
     * drawer through the authState collector.
     */
    private fun logout() {
        analytics.logEvent("logout",null)
        navController.navigate(R.id.home)
        viewModel.logout()
    }

    /**
     * Rebuilds the header's profile list from scratch on each emission. Each identifier is the
     * environment id's hashCode widened to Long, and pos keeps the list order. If several
     * environments are active, the last one wins.
     */
    private fun bindEnvironments(environmentList: List<Environment>) {
        accountHeader.clear()
        var activeId: Long? = null
        environmentList.forEachIndexed { pos, environment ->
            val thumbnail = environment.community?.logoResourceSquare?.resizedUrlLargeOrOriginal

            val id = environment.id.hashCode().toLong()
            if (environment.isActive) {
                activeId = id
            }
            val profile = ProfileItem(environment).apply {
                this.identifier = id
                // if thumbnail exists, use it.
                // If not, create thumbnail based on community name.
                this.icon = if (thumbnail != null) {
                    ImageHolder(thumbnail)
                } else {
                    // Without a logo URL, a 100 by 100 thumbnail is rendered from the community
                    // name.
                    val thumbnailBitmp = ThumbnailRenderer.obtain(context).createThumbnail(environment.community!!.name, 100, 100,
                        Profile.Size.MEDIUM, Profile.ProfileThumbType.COMMUNITY)
                    ImageHolder(thumbnailBitmp)
                }
            }

            // add the profile to the header
            accountHeader.addProfile(profile, pos)

        }

        // The false argument selects the profile without going through onAccountChangeListener, so
        // binding never starts an environment switch.
        activeId?.let {
            accountHeader.setActiveProfile(it, false)
        }
    }

    /**
     * Zero gives a null badge, which hides it; any other count is shown as text, so 3 becomes "3".
     * The drawer item updates on any screen, but the action bar indicator only on bottom-tab
     * destinations.
     */
    private fun updateNotificationBadge(notificationCount: Int) {

            val badge = if (notificationCount == 0) {
                null
            } else {
                StringHolder("" + notificationCount)
            }

            // The lookup uses the same drawer_notifications id, as a Long, that setupDrawerItems
            // wrapped the item in; null means it is not in the slider.
            val drawerItem = slider.getDrawerItem(R.id.drawer_notifications.toLong())

            if (drawerItem is NavigationDrawerItem<*>) {
                if (drawerItem.item is Badgeable) {
                    (drawerItem.item as Badgeable).badge = badge
                }
            }

            if (drawerItem != null) {
                // update the drawer item
                slider.updateItem(drawerItem)
            }
        if (BottomTabs.tabIds.contains(navController.currentDestination?.id)) {
            // update the action bar indicator
            drawerLayout.postDelayed({
                postNotificationBadge(notificationCount)
            }, 0)
        }
    }

    /**
     * Builds a new BadgeDrawable on each call. Counts of zero or below hide the circle and clear
     * its text. The drawable is applied only when the context is an AppCompatActivity with a
     * support action bar.
     */
    private fun postNotificationBadge(count: Int) {
        val back = BadgeDrawable(context).apply {
            setCircleColor(context.resolveColorAttr(R.attr.colorNotificationBadge))
            if (count > 0) {
                setText(count.toString())
                setBadgeVisible(true)
            } else {
                setText(null)
                setBadgeVisible(false)
            }
        }

        (context as? AppCompatActivity)?.supportActionBar?.setHomeAsUpIndicator(back)

    }
}
