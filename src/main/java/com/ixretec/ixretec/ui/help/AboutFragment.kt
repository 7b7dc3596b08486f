/*
 * Shows the about screen: it sets up the toolbar, writes a fixed version label, and builds a terms
 * link from the account view model's community flow. The community observer is tied to the view's
 * lifecycle and rebuilds the title text on each emission, linking either to one community's terms
 * or to the general terms. Analytics are logged once per view creation, and then the powered-by
 * group is made visible.
 */
package com.ixretec.ixretec.ui.help

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.ActivityAboutBinding
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding
import account.viewmodel.AccountViewModel

class AboutFragment : AboutFragmentBase(R.layout.fragment_about) {

    private val binding by viewBinding(ActivityAboutBinding::bind)
    /**
     * Scoped to the activity, so this is the same instance that other fragments in the activity
     * use.
     */
    val viewModel by activityViewModels<AccountViewModel>()

    /**
     * Must be injected before onViewCreated runs, because reading an unset lateinit throws there.
     */
    @Inject
    lateinit var analytics: FirebaseAnalytics

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.includeAppBar.toolbar)

        binding.locationText.text = getString(R.string.v_version, "4.9.0")

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is never touched after that.
        viewModel.community.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) {
            // Community-specific terms when a community is known, the general terms otherwise
            val termsPath = if (it == null) "/terms" else "/${it.id}/terms"
            binding.titleText.text = requireContext().getFormattedHtmlText(R.string.about_title, "https://${getString(R.string.community_domain)}$termsPath")
            // Without LinkMovementMethod, the link in the formatted HTML text would not respond to
            // taps.
            binding.titleText.movementMethod = LinkMovementMethod.getInstance()
        }

        with(analytics) {
            setCurrentScreen(requireActivity(), "about", null)
            logEvent("view_about", null)
        }

        binding.poweredByGroup.show()
    }
}
