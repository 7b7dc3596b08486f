/*
 * Hosts the navigation drawer, the nav host and a Compose bottom bar, and turns AccountViewModel
 * streams into navigation, dialogs and analytics. The authentication state picks the start
 * destination of the navigation graph through navigateToDestination, which also pushes a
 * multi-factor challenge when needed. Account, company and community updates set analytics user
 * properties, an environment switch shows a snackbar and returns to the start destination, and the
 * welcome, wrong-brand and company-list streams open dialogs. Every use of navController goes
 * through the binding, so setContentView must come before any of it. The alertDialog field is
 * shared by showCompanySwitcher, which replaces it, and onCompanyLoading, which dismisses it once
 * a switch succeeds.
 */
package com.ixretec.ixretec.activity

import com.ixretec.ixretec.util.HtmlUtils

import auth.MfaState
import app.ui.binding.DrawerBinding
import app.ui.dialog.EditAccountDialog
import app.di.GlobalDirections
import app.glide.transform.applyRoundedCorners
import account.viewmodel.AccountViewModel
import account.viewmodel.BottomNavigation
import account.viewmodel.DrawerMenuHandler
import account.viewmodel.navigateToTab
import app.navigation.AnalyticsNavigationListener
import app.navigation.BottomTabs
import app.navigation.popBackStackSafe
import notification.NotificationHandler
import repositories.AccountRepository
import app.compose.AppTheme
import app.ui.hide
import app.ui.show
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.navigateUp
import androidx.recyclerview.widget.RecyclerView
import androidx.transition.Slide
import androidx.transition.TransitionManager
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.adapter.ProfileItemListener
import com.ixretec.ixretec.adapter.ProfileListAdapter
import com.ixretec.ixretec.adapter.ProfileListItem
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.Welcome
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.mikepenz.materialdrawer.util.AbstractDrawerImageLoader
import com.mikepenz.materialdrawer.util.DrawerImageLoader
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.flow.drop
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.launch

@AndroidEntryPoint(AppCompatActivity::class)
class MainActivity : Hilt_MainActivity() {

    companion object {

        /**
         * Besides naming the class, TAG is the fragment tag that removeCompanyFragment looks up.
         */
        private val TAG = MainActivity::class.java.simpleName
    }

    val viewModel: AccountViewModel by viewModels()

    @Inject
    lateinit var notificationHandler: NotificationHandler

    @Inject
    lateinit var mFirebaseAnalytics: FirebaseAnalytics

    @Inject
    lateinit var destinationChangeLogger: AnalyticsNavigationListener

    /**
     * Holds the company switcher dialog so a new company list can dismiss the old dialog and a
     * successful switch can close it.
     */
    private var alertDialog: AlertDialog? = null

    /**
     * Assigned in onCreate; the navController getter and the snackbar anchor both depend on it.
     */
    private lateinit var binding: DrawerBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this comes before
        // super.onCreate and setContentView.
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        // installSplashScreen must run before super.onCreate; the splash screen stays up for as
        // long as the lambda returns true.
        installSplashScreen().setKeepOnScreenCondition { viewModel.authState.value.isResolved }
        super.onCreate(savedInstanceState)
        binding = DrawerBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The navController getter reads binding.delegate, so this and everything below
        // must run after setContentView. The handler instance is not kept here.
        DrawerMenuHandler(binding.drawer, binding.drawerSetBackgroundDrawableResDrawableAttr, viewModel, mFirebaseAnalytics, navController, this)
        // Registers the image loader that the drawer library uses, where the tag of each request
        // picks the placeholder and the styling.
        DrawerImageLoader.init(object : AbstractDrawerImageLoader() {
            // Cached by this loader object after the first set call, so cancel can find it later.
            private var requestManager: RequestManager? = null

            // The account header tag gets the header drawable and the two profile tags get the
            // profile placeholder; any other tag, null included, gets the library default.
            override fun placeholder(ctx: Context, tag: String?): Drawable {
                if ("ACCOUNT_HEADER" == tag) {
                    return ContextCompat.getDrawable(ctx, R.drawable.account_header)!!
                }
                if ("PROFILE" != tag && "PROFILE_DRAWER_ITEM" != tag) {
                    return super.placeholder(ctx, tag)
                }
                return ContextCompat.getDrawable(ctx, R.drawable.profile_placeholder)!!
            }

            // The header tag swaps in the header drawable as placeholder whatever placeholder the
            // library passed.
            override fun set(imageView: ImageView, uri: Uri, placeholder: Drawable, tag: String?) {
                var placeholderDrawable = placeholder
                if ("ACCOUNT_HEADER" == tag) {
                    placeholderDrawable = ContextCompat.getDrawable(imageView.context, R.drawable.account_header)!!
                }
                // The request manager is created lazily from the first image view
                if (requestManager == null) {
                    requestManager = Glide.with(imageView.context)
                }
                // Every tag except the two profile tags, including the header tag and null, loads
                // plainly with the placeholder also used on error; profile images are fitted and
                // given rounded corners.
                if ("PROFILE" != tag && "PROFILE_DRAWER_ITEM" != tag) {
                    requestManager!!.load(uri)
                        .placeholder(placeholderDrawable)
                        .error(placeholderDrawable)
                        .into(imageView)
                } else {
                    requestManager!!.load(uri)
                        .placeholder(placeholderDrawable)
                        .fitCenter()
                        .applyRoundedCorners(true, imageView.context)
                        .into(imageView)
                }
            }

            // If no image was ever set, requestManager is still null and there is nothing to
            // clear.
            override fun cancel(imageView: ImageView) {
                requestManager?.clear(imageView)
            }
        })
        // Sets the first graph with home as start, so the auth observer below only swaps graphs
        // when the start destination really changes.
        setupNavigation()
        // LoggedOut restarts the graph at login, and LoggedIn starts it at the state's destination
        // with the launch extras and the MFA state; any other state leaves navigation untouched.
        viewModel.authState.asLiveData(lifecycleScope.coroutineContext)
            .observe(this) { state ->
                when (state) {
                    is AccountViewModel.AuthenticationState.LoggedOut -> navigateToDestination(R.id.loginFragment)
                    is AccountViewModel.AuthenticationState.LoggedIn -> navigateToDestination(state.navStartState.id, intent.extras, state.mfaState)
                    else -> {}
                }
            }
        // LiveData observers given this activity receive values only while it is started, and then
        // get the latest value.
        viewModel.account.asLiveData(lifecycleScope.coroutineContext).observe(this) { account ->
            onAccountUpdated(account)
        }
        viewModel.company.asLiveData(lifecycleScope.coroutineContext).observe(this) { company ->
            logActiveCompany(company)
        }
        // repeatOnLifecycle cancels the collection on stop and starts it again on start, so the
        // drop(1) below also skips the first non-null value after each restart.
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // The first environment is the current one; only later ones are switches
                viewModel.environment.filterNotNull().drop(1).collect { environment ->
                    showEnvironmentSnackbar(environment)
                }
            }
        }
        viewModel.community.asLiveData(lifecycleScope.coroutineContext).observe(this) { entity ->
            handleCommunityChange(entity)
        }
        viewModel.verifyState.observe(this) { notificationCount ->
            "getNotificationCount $notificationCount"
        }
        viewModel.welcome.asLiveData(lifecycleScope.coroutineContext).observe(this) { welcome ->
            showWelcome(welcome)
        }
        // A null brand is ignored by showBrand.
        viewModel.wrongBrand.asLiveData(lifecycleScope.coroutineContext).observe(this) { brand -> showBrand(brand) }
        // A null list dismisses any open switcher dialog without showing a new one.
        viewModel.companies.asLiveData(lifecycleScope.coroutineContext).observe(this) { companies ->
            showCompanySwitcher(companies)
        }
        // Tabs start as an empty list and the back stack entry as null until the flows emit, so
        // the bar can render before navigation is ready.
        binding.bottomSheet.setContent {
            val tabs by viewModel.bottomTabs.collectAsState(emptyList())
            val backStackEntry by navController.currentBackStackEntryFlow.collectAsState(null)
            AppTheme {
                BottomNavigation(tabs, backStackEntry?.destination) { tab ->
                    navigateToTab(tab, navController)
                }
            }
        }
    }

    /**
     * setIntent is not called, so the intent property still returns the launch intent that onStart
     * and navigateToDestination read.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        navController.handleDeepLink(intent)
    }

    public override fun onSaveInstanceState(savedInstanceState: Bundle) {
        super.onSaveInstanceState(savedInstanceState)
    }

    override fun onStart() {
        super.onStart()
        // Runs on every start, so the handler sees the same launch intent each time the activity
        // comes back.
        notificationHandler.onStart(intent)
    }

    /**
     * The tab ids are top-level destinations, so navigating up from them opens the drawer instead
     * of popping the back stack.
     */
    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp(
            AppBarConfiguration(BottomTabs.tabIds, binding.drawer)
        )
    }

    /**
     * Looked up on every read, not cached; reading it before the binding is inflated fails.
     */
    private val navController: NavController
        get() = binding.delegate.getFragment<NavHostFragment>().navController

    /**
     * The dialog appears only when both names are empty, no signup is in progress and the flag is
     * clear; setting the flag first stops later account emissions from stacking dialogs.
     */
    private fun showMigrateNameDialog(account: Account) {
        if (account.firstName.isEmpty() &&
            account.lastName.isEmpty() &&
            !viewModel.isSignupInProgress &&
            !viewModel.isEnvironmentsDialogShown
        ) {
            viewModel.isEnvironmentsDialogShown = true
            EditAccountDialog.newInstance(account).also {
                it.show(
                    supportFragmentManager,
                    "migrate_name"
                )
                // DialogFragment.dismiss drops the dialog's dismiss listener, so the flag is
                // cleared when the dialog fragment is destroyed (not on a rotation).
                it.lifecycle.addObserver(LifecycleEventObserver { _, event ->
                    if (event == Lifecycle.Event.ON_DESTROY && !isChangingConfigurations) {
                        viewModel.isEnvironmentsDialogShown = false
                    }
                })
            }
        }
    }

    /**
     * The destination listener gives the new destination's arguments to the notification handler;
     * the fragment callbacks are registered recursively, so child fragments trigger them too.
     */
    private fun setupNavigation() {
        navigateToDestination(R.id.home, intent.extras)
        navController.addOnDestinationChangedListener { _, _, arguments ->
            notificationHandler.handle(arguments)
        }
        navController.addOnDestinationChangedListener(destinationChangeLogger)
        supportFragmentManager.registerFragmentLifecycleCallbacks(
            object : FragmentManager.FragmentLifecycleCallbacks() {

                override fun onFragmentViewCreated(
                    fm: FragmentManager,
                    f: Fragment,
                    v: View,
                    savedInstanceState: Bundle?
                ) {
                    // Null when there is no back stack entry or no arguments, and false when the
                    // key is absent; both hide the bar.
                    val showBottomNav = navController.currentBackStackEntry?.arguments?.getBoolean("showBottomNav")
                    val visible = binding.bottomSheet.visibility == View.VISIBLE
                    // A transition runs only when the visibility must change: showBottomNav true
                    // with the bar GONE slides it in, and false or null with the bar VISIBLE
                    // slides it out.
                    if (showBottomNav == true && !visible || showBottomNav != true && visible) {
                        // The nav host is excluded so that only the bottom bar slides.
                        TransitionManager.beginDelayedTransition(
                            binding.bottomSheet,
                            Slide(Gravity.BOTTOM).excludeTarget(R.id.nav_host_fragment, true)
                        )
                        if (showBottomNav == true) {
                            binding.bottomSheet.visibility = View.VISIBLE
                        } else {
                            binding.bottomSheet.visibility = View.GONE
                        }
                    }
                    // Called every time a fragment view is created while login is the current
                    // destination, so markStarted may run more than once.
                    if (navController.currentBackStackEntry?.destination?.id == R.id.loginFragment) viewModel.markStarted()
                }
            },
            true
        )
    }

    /**
     * Removes the fragment tagged with TAG if there is one; commit schedules the removal instead
     * of running it at once.
     */
    private fun removeCompanyFragment() {
        val fragment = supportFragmentManager.findFragmentByTag(TAG)
        if (fragment != null) {
            val transaction = supportFragmentManager.beginTransaction()
            transaction.remove(fragment)
            transaction.commit()
        }
    }

    /**
     * Both services get the account id as user id before the user type is chosen.
     */
    private fun setAnalyticsUser(account: Account) {
        FirebaseCrashlytics.getInstance().setUserId(account.id)
        mFirebaseAnalytics.setUserId(account.id)
        // ORs every company's group flag, so one group company makes the user a manager; an empty
        // list leaves it false. Null companies, group or email throws.
        var isManager = false
        for (company in account.companies!!) {
            isManager = isManager or company.group!!
        }
        // The email domain check comes first, so such an account is never tagged manager or
        // member.
        if (account.email!!.endsWith("@acme.example")) {
            mFirebaseAnalytics.setUserProperty("user_type", "acme")
        } else if (isManager) {
            mFirebaseAnalytics.setUserProperty("user_type", "manager")
        } else {
            mFirebaseAnalytics.setUserProperty("user_type", "member")
        }
    }

    /**
     * A null account still refreshes the options menu but sets no analytics and shows no dialog.
     */
    private fun onAccountUpdated(account: Account?) {
        if (account != null) {
            setAnalyticsUser(account)
            showMigrateNameDialog(account)
        }
        invalidateOptionsMenu()
    }

    /**
     * A null community is ignored, and the default community only removes the company fragment
     * without updating the analytics property.
     */
    private fun handleCommunityChange(community: CommunityEntity?) {
        if (community == null) {
            return
        }
        if (community.id == AccountRepository.getDefaultCommunityId()) {
            removeCompanyFragment()
            return
        }
        mFirebaseAnalytics.setUserProperty("community", community.id)
    }

    private fun logActiveCompany(activeCompany: Company?) {
        if (activeCompany != null) {
            mFirebaseAnalytics.setUserProperty("active_company", activeCompany.id)
        }
    }

    private fun logout() {
        mFirebaseAnalytics.logEvent("logout", null)
        viewModel.logout()
    }

    /**
     * A group company names only the company, while any other names the community and the company,
     * so community must then be non-null.
     */
    private fun showEnvironmentSnackbar(environment: Environment) {
        val text: String
        text = if (environment.company.group == true) {
            val companyName = environment.company.name
            getString(R.string.environment_switched_company, HtmlUtils.stripHtml(companyName))
        } else {
            val communityName = environment.community!!.name
            val companyName = environment.company.name
            getString(
                R.string.environment_switched,
                HtmlUtils.stripHtml(communityName),
                HtmlUtils.stripHtml(companyName)
            )
        }
        // Anchored above the bottom bar only while the bar is shown.
        Snackbar.make(binding.delegate, text, Snackbar.LENGTH_LONG)
            .setAnchorView(binding.bottomSheet.takeIf { it.visibility == View.VISIBLE }).show()

        // Return to the start destination after switching environment.
        navController.navigate(navController.graph.startDestinationId)
    }


    /**
     * Inflates a fresh graph on each call but sets it only when the requested start differs from
     * the current one, so a LoggedIn emission that starts at home keeps the graph set by
     * setupNavigation.
     */
    private fun navigateToDestination(startDestination: Int, arguments: Bundle? = null, multiFactorState: MfaState? = null) {
        val graph = navController.navInflater.inflate(R.navigation.main_graph)
        // Reading graph before any graph is set throws IllegalStateException, which counts as a
        // different start, so the first call always sets the graph.
        val isCurrentStart = try {
            navController.graph.startDestinationId == startDestination
        } catch (e: IllegalStateException) {
            // no graph has been set yet
            false
        }
        if (!isCurrentStart) {
            graph.setStartDestination(startDestination)
            navController.setGraph(graph, arguments)
            // NavController handles the launch intent (a share, a link) on the first graph only;
            // the signed-in graph, which replaces it, handles it again.
            if (multiFactorState != null) navController.handleDeepLink(intent)
        }
        // A challenge is pushed only while neither the prompt nor the enrollment (whose success page
        // replaces the prompt before the verification lands) is on the back stack, so repeated
        // LoggedIn emissions do not stack challenge screens.
        if (multiFactorState is MfaState.Challenge && !navController.popBackStackSafe(R.id.mfa) &&
            !navController.popBackStackSafe(R.id.navigation_mfa_graph)) {
            navController.navigate(GlobalDirections.mfaVerifyPrompt(multiFactorState.reason))
        }
    }

    /**
     * A null list dismisses the current dialog, and a new list replaces it. Otherwise the dialog
     * cannot be cancelled, and its only button logs out.
     */
    private fun showCompanySwitcher(companiesOfAccount: List<Company>?) {
        // One or zero companies show the no-companies message without a list, and two or more show
        // the selectable list.
        alertDialog?.dismiss()
        companiesOfAccount?.let {
            val builder = MaterialAlertDialogBuilder(this)
                .setCancelable(false)
                .setNeutralButton(R.string.cancel) { _, _ -> logout() }
            alertDialog = if (companiesOfAccount.size > 1) {
                val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_companies, null)
                val progress = contentView.findViewById<ProgressBar>(R.id.progress)!!
                // Each click logs the switch and observes its progress with this activity as
                // owner, feeding the dialog's own progress bar to onCompanyLoading.
                val adapter = ProfileListAdapter(this, object : ProfileItemListener {
                    override fun onItemClick(item: ProfileListItem, sharedElement: View) {
                        mFirebaseAnalytics.logEvent("switch_company", bundleOf("origin" to "no_communities"))
                        viewModel.switchCompany(item.id)
                            .observe(this@MainActivity) { onCompanyLoading(progress, this@MainActivity, it) }
                    }
                })
                val title = contentView.findViewById<TextView>(R.id.title)!!
                // Stays hidden until a switch reports LOADING.
                progress.hide()
                title.setText(R.string.choose_company)
                val recyclerView = contentView.findViewById<RecyclerView>(R.id.recycler)!!
                recyclerView.adapter = adapter
                val items = companiesOfAccount.map { item -> ProfileListItem.createFromCompany(item) }
                adapter.replaceItems(items)
                builder.setView(contentView)
                builder.setTitle(R.string.switch_company)
                builder.create()
            } else {
                builder.setMessage(R.string.no_companies).create()
            }
            // Both branches above assign alertDialog, so it is non-null here.
            alertDialog!!.show()
        }
    }

    /**
     * Shows when the welcome is unseen or the terms are not accepted and no signup is in progress;
     * for example, hasSeen true with hasAcceptedTerms false still shows it, with the terms line.
     */
    private fun showWelcome(welcome: Welcome?) {
        if (welcome != null) {
            if ((!welcome.hasSeen || !welcome.hasAcceptedTerms) && !viewModel.isSignupInProgress) {
                val contentView = LayoutInflater.from(this).inflate(R.layout.dialog_welcome, null)
                val welcomeText = contentView.findViewById<TextView>(R.id.welcome_text)!!
                welcomeText.text = HtmlUtils.stripHtml(welcome.welcomeText!!)
                welcomeText.movementMethod = LinkMovementMethod.getInstance()
                if (!welcome.hasAcceptedTerms) {
                    val termsText = contentView.findViewById<TextView>(R.id.terms)!!
                    termsText.text = getFormattedHtmlText(R.string.terms, welcome.termsUrl!!)
                    termsText.movementMethod = LinkMovementMethod.getInstance()
                    termsText.show()
                }
                val dialog = MaterialAlertDialogBuilder(this)
                    .setTitle(HtmlUtils.stripHtml(welcome.header!!))
                    .setView(contentView)
                    .setNeutralButton(R.string.ok) { dialog, _ -> dialog.dismiss() }
                    .setOnDismissListener {
                        // Dismissal by any route marks the welcome seen and clears the flag set
                        // after show, so the flag blocks the name dialog and repeat welcomes only
                        // while this dialog is open.
                        viewModel.markWelcomeSeen()
                        viewModel.isSignupInProgress = false
                    }
                    .create()
                dialog.show()
                viewModel.isSignupInProgress = true
            }
        }
    }

    /**
     * A null brand does nothing, the brand matching the id below shows nothing, and any other
     * brand gets a dialog whose Open button views its Android link.
     */
    private fun showBrand(brand: Brand?) {
        if (brand == null) {
            return
        }
        if (brand.id == "441608197274132525") {
            noop()
        } else {
            MaterialAlertDialogBuilder(this)
                .setMessage(
                    getFormattedHtmlText(
                        R.string.brand_message, HtmlUtils.stripHtml(brand.name),
                        HtmlUtils.stripHtml(brand.name)
                    )
                )
                .setPositiveButton(R.string.open) { _: DialogInterface?, _: Int ->
                    val intent = Intent(Intent.ACTION_VIEW)
                    intent.data = Uri.parse(brand.appLinks.android)
                    startActivity(intent)
                }
                .setOnDismissListener { viewModel.updateLastSeenWrongBrandDialog() }
                .show()
        }
    }

    /**
     * LOADING shows the bar and every other status hides it; only SUCCESS closes the switcher, so
     * on failure the list stays open for another choice. A null resource throws.
     */
    private fun onCompanyLoading(bar: ProgressBar, activity: MainActivity, resource: Resource<*>?) {
        if (resource!!.status == Resource.Status.LOADING) {
            bar.show()
        } else {
            bar.hide()
        }
        if (resource.status == Resource.Status.SUCCESS) {
            activity.alertDialog?.dismiss()
        }
    }

    /**
     * Left empty on purpose so the matching brand branch shows no dialog.
     */
    private fun noop() {
        //ignored
    }
}
