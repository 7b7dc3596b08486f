package com.ixretec.ixretec.elsanix.ui.home

import android.app.Activity
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.doOnPreDraw
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.FragmentNavigatorExtras
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentHomeBinding
import com.ixretec.ixretec.elsanix.ui.login.SettingsPagerAdapter
import com.ixretec.ixretec.util.HtmlUtils
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch
import net.openid.appauth.AuthorizationException
import net.openid.appauth.EndSessionResponse
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

/**
 * Postpones its enter transition in onCreate; it starts on the first digital key state emission or
 * on the lock group's pre-draw, whichever comes first.
 */
@Suppress("LongMethod")
internal class SaltoHomeFragment :
    Hilt_SaltoHomeFragment(R.layout.salto_fragment_home) {

    /** Analytics from Firebase */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    val viewModel by viewModels<SaltoHomeViewModel>()
    val binding by viewBinding(SaltoFragmentHomeBinding::bind)
    private lateinit var adapter: SettingsPagerAdapter

    /** Handle result from logout */
    private val logoutLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) {
                // Only RESULT_OK is forwarded and other result codes are ignored. The data Intent
                // is asserted non-null, so an OK result without one throws.
                viewModel.onEndSessionResponse(
                    EndSessionResponse.fromIntent(result.data!!),
                    AuthorizationException.fromIntent(result.data!!),
                )
            }
        }

    /**
     * Uses binding and viewLifecycleOwner, so it must run after the view exists, and once per
     * view.
     */
    private fun observeViewModel() {
        viewModel.serviceName.observe(viewLifecycleOwner) { name ->
            binding.header.toolbar.title = HtmlUtils.fromHtml(name)
        }

        val featureCards = viewModel.featureCards
        // A new adapter is built for each view, since the old pager is gone after the view is
        // destroyed.
        adapter = SettingsPagerAdapter(this, featureCards)
        binding.viewPagerSettingSaltoDevice.adapter = adapter
        binding.slidesIndicator.setViewPager(binding.viewPagerSettingSaltoDevice)

        // observe the digital key state as live data
        val digitalKeyLiveData = viewModel.digitalKeyState.asLiveData()

        // observe the digital key enabled state
        digitalKeyLiveData.observe(viewLifecycleOwner) { enabled ->
            // depending on the result modify the views state
            when (enabled) {
                // display the lock screen
                true -> {
                    binding.saltoLockGroupContainer.show()

                    binding.poweredByText.hide()
                    binding.saltoIcon.hide()
                    binding.login.hide()
                    binding.viewPagerSettingSaltoDevice.hide()
                    binding.slidesIndicator.hide()
                }

                // display the default welcome screen
                false -> {
                    // Logout and the digital lock are hidden when the key is disabled.
                    binding.saltoLockGroupContainer.hide()
                    binding.login.show()
                    binding.viewPagerSettingSaltoDevice.show()
                    binding.slidesIndicator.show()
                    binding.poweredByText.show()
                    binding.saltoIcon.show()
                }
            }
            // refresh options menu in case we have updated a state that affects which menu items should be shown
            activity?.invalidateOptionsMenu()

            // start postponed transition
            startPostponedEnterTransition()
        }
    }

    private fun setupMenu() {
        // add the menu provider
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {

            override fun onPrepareMenu(menu: Menu) {
                // Reads the current key state at prepare time. Both items are visible only while
                // the key is enabled.
                menu.findItem(R.id.action_logout).isVisible =
                    viewModel.digitalKeyState.value
                menu.findItem(R.id.action_digital_lock).isVisible =
                    viewModel.digitalKeyState.value
            }

            override fun onCreateMenu(menu: Menu, inflater: MenuInflater) {
                inflater.inflate(R.menu.menu_salto_ks, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_logout -> {
                    // log analytics event
                    analytics.logEvent("salto_ks_logout", null)
                    // Runs in the view's scope, so it is cancelled if the view is destroyed. A
                    // null intent launches nothing.
                    viewLifecycleOwner.lifecycleScope.launch {
                        viewModel.getLogoutIntent()?.let(logoutLauncher::launch)
                    }
                    true
                }
                R.id.action_digital_lock -> {
                    findNavController().navigate(
                        SaltoHomeNavigation.elsaNixDirections("elsanix_menu"),
                    )
                    true
                }
                else -> false
            }
        }, viewLifecycleOwner)
    }

    private fun bindClickListeners() {
        binding.login.setOnClickListener(::onLoginClicked)
        binding.saltoLockGroupContainer.setOnClickListener(::onLockClicked)
    }

    private fun onLoginClicked(view: View) {
        findNavController().navigate(SaltoHomeNavigation.loginDirections())
    }

    private fun onLockClicked(view: View) {
        // The destination must use the same transition name for the shared element animation to
        // match.
        val extras = FragmentNavigatorExtras(
            binding.contentLayout to "lock_button_container",
        )

        findNavController().navigate(SaltoHomeNavigation.lockDirections(), extras)
    }

    /**
     * Postponing here holds the first frame until the view is ready.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // postpone this fragment's enter transition
        postponeEnterTransition()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // set the toolbar to this fragments action bar
        setupActionBar(binding.header.toolbar)
        // add the menu provider
        setupMenu()
        // register the view model to respond to events
        observeViewModel()
        // bind click listeners
        bindClickListeners()
        // add a one off watch for when layouts are ready
        binding.saltoLockGroupContainer.doOnPreDraw {
            // start the transition once the lock group has been drawn
            startPostponedEnterTransition()
        }

        // save instance null when the fragment is first created
        if (savedInstanceState == null) {
            // A null saved state means first creation, so the id is registered once and not again
            // after recreation.
            viewModel.registerUserId()
        }
    }
}
