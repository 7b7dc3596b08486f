/*
 * Shows a placeholder screen for a community that is not open, driven by the community stream of
 * the account view model shared with the hosting activity. onViewCreated sets up the toolbar and
 * back button, then observes that stream so showCommunity runs for each emitted entity, null
 * included. showCommunity picks one of two sets of icon, subtitle and title, depending on whether
 * the status is DISABLED.
 */
package com.ixretec.ixretec.ui.prelaunch

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.ui.hide
import app.ui.setupActionBar
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.CommunityMetaData.CommunityStatus
import com.ixretec.ixretec.databinding.FragmentPrelaunchPlaceholderBinding
import com.ixretec.ixretec.util.HtmlUtils

class PrelaunchCommunityFragment : Fragment(R.layout.fragment_prelaunch_placeholder) {

    /**
     * Scoped to the hosting activity, so this state outlives this fragment's view.
     */
    private val viewModel: AccountViewModel by activityViewModels()
    val binding by viewBinding(FragmentPrelaunchPlaceholderBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.includedRow.toolbar)
        binding.backButton.hide()

        binding.backButton.setOnClickListener { findNavController().navigateUp() }

        // Observing with the view lifecycle owner removes the observer when the view is destroyed,
        // so showCommunity never writes to a stale binding.
        viewModel.community
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, ::showCommunity)
    }

    private fun showCommunity(entity: CommunityEntity?) {
        // A null entity or name gives an empty string, which still passes through fromHtml into
        // the title format.
        val name = entity?.name ?: ""
        // Without known metadata the community is treated as not launched yet
        val status = entity?.communityMetaData?.status ?: CommunityStatus.PRELAUNCH
        // Only DISABLED takes this branch, and the return keeps the default icon and texts below
        // from overwriting it.
        if (status == CommunityStatus.DISABLED) {
            val icon = ContextCompat.getDrawable(requireContext(), R.drawable.image_guidelines)
            binding.icon.setImageDrawable(icon)
            binding.subtitle.setText(R.string.message_launch_finished_label)
            binding.title.text = getString(R.string.message_launch_prelaunch_community, HtmlUtils.fromHtml(name))
            return
        }
        // Reached for every other status, including PRELAUNCH from the fallback above.
        val icon = ContextCompat.getDrawable(requireContext(), R.drawable.image_community)
        binding.icon.setImageDrawable(icon)
        binding.subtitle.setText(R.string.message_error_loading_community)
        binding.title.text = getString(R.string.message_launch_community, HtmlUtils.fromHtml(name))
    }
}
