/*
 * Shows one quick list's group screen. On view creation it asks GroupViewModel to load the list
 * named by the navigation arguments, then observes groupResult and fills the header image, toolbar
 * title, summary line and description, and rebuilds the tab pager. onCreate sets up matching
 * shared-element container transforms and postpones the enter transition. firstLoad is true only
 * for a fresh creation and is handed to updateQuery once, then cleared.
 */
package com.ixretec.ixretec.ui.group

import com.ixretec.ixretec.util.fromHtml

import com.google.android.material.transition.MaterialContainerTransform
import android.os.Bundle
import android.view.View
import androidx.core.content.res.ResourcesCompat
import androidx.core.os.bundleOf
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.databinding.ActivityQuicklistFragmentBinding
import com.ixretec.ixretec.util.resolveColorAttr
import com.google.android.material.tabs.TabLayoutMediator
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import app.navigation.openFullsizeImage
import app.ui.hide
import app.ui.setupActionBar
import app.ui.show
import app.ui.viewBinding

class GroupFragment : GroupFragmentBase(R.layout.activity_quicklist_fragment) {

    private val binding by viewBinding(ActivityQuicklistFragmentBinding::bind)

    private val viewModel: GroupViewModel by viewModels()
    private val args: GroupFragmentArgs by navArgs()

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * True only when onCreate ran with no saved state; onViewCreated resets it after the first
     * updateQuery, so a view recreated from the back stack passes false.
     */
    private var firstLoad = false

    private var mediator: TabLayoutMediator? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        firstLoad = savedInstanceState == null

        // Enter and return transforms are configured identically: they draw over the nav host,
        // leave the header image out of the morph, use no scrim, and take the container colour
        // from a theme attribute.
        sharedElementEnterTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.header, true)
            scrimColor = 0
            containerColor = requireContext().resolveColorAttr(R.attr.colorAppBarFragmentTransitionScrim)
        }
        sharedElementReturnTransition = MaterialContainerTransform().apply {
            drawingViewId = R.id.nav_host_fragment
            excludeTarget(R.id.header, true)
            scrimColor = 0
            containerColor = requireContext().resolveColorAttr(R.attr.colorAppBarFragmentTransitionScrim)
        }
        // Holds back the shared-element enter transition after creation instead of running it at
        // once.
        postponeEnterTransition()
    }

    override fun onResume() {
        super.onResume()

        analytics.logEvent(
            FirebaseAnalytics.Event.SCREEN_VIEW,
            bundleOf(FirebaseAnalytics.Param.SCREEN_NAME to "group")
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.companyToolbar)
        // Both ids come from the navigation arguments; firstLoad tells the view model whether this
        // is the fragment's first view since creation.
        viewModel.updateQuery(args.communityId, args.quicklistId, firstLoad)
        firstLoad = false

        // The container transform pairs this coordinator with a shared view on the other screen
        // that carries the same "quicklist_<id>" name.
        ViewCompat.setTransitionName(binding.coordinator, "quicklist_${args.quicklistId}")
        binding.summaryLine.onlyShowGroup = true

        binding.collapsingToolbar.setExpandedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.inter_extra_bold))
        binding.collapsingToolbar.setCollapsedTitleTypeface(ResourcesCompat.getFont(requireContext(), R.font.inter))

        // A null result or null data leaves every view unchanged, because applyQuickList only acts
        // when data is non-null.
        viewModel.groupResult.observe(viewLifecycleOwner) { applyQuickList(it?.data) }
    }

    private fun applyQuickList(data: QuickList?) {
        // Inside run, bare names such as image, name and description belong to the QuickList, so
        // the fragment has to be written as this@GroupFragment.
        data?.run {
            // The header loads and becomes clickable only when the list has an image; a tap opens
            // that image full size.
            image?.let { image ->
                Glide.with(requireContext())
                    .load(image.resizedUrlLargeOrOriginal)
                    .centerCrop()
                    .into(binding.header)

                binding.header.setOnClickListener { findNavController().openFullsizeImage(image) }
            }

            // Private lists always show the fixed private-category string; other lists show their
            // name, or an empty title when the name is null.
            val title = when {
                isPrivate -> getString(R.string.private_category_name)
                else -> name ?: ""
            }

            binding.companyToolbar.title = title.fromHtml()
            binding.companyToolbar.title = title.fromHtml()

            binding.summaryLine.group = this

            // The description is hidden for private lists even when it has text, and for any list
            // whose description is null or empty.
            if (description.isNullOrEmpty() || isPrivate) {
                binding.quicklistDescription.hide()
            } else {
                binding.quicklistDescription.show()
                binding.quicklistDescription.text = description.fromHtml()
            }

            // Each emission builds a new adapter, so the old mediator is detached first to keep
            // only one mediator linked to these tabs and this pager.
            mediator?.detach()
            binding.pager.adapter = GroupPagerAdapter(this@GroupFragment, this)
            // Tab text for each position comes from resolve, which builds its titles from the same
            // QuickList.
            mediator = TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
                tab.setText(resolve(this, position))
            }
            mediator?.attach()
        }
    }

    companion object {
        /** String resource of the tab title at [position]. */
        fun resolve(quickList: QuickList, position: Int): Int {
            // Titles are added in a fixed order: followers when the company count is non-null,
            // admins when the household count is non-null, then members in every case. Example:
            // company null and household set gives [admins, members], so position 1 resolves to
            // members. A position at or beyond the list size throws IndexOutOfBoundsException.
            val items = mutableListOf<Int>()

            if (quickList.entityCounts.company != null) {
                items.add(R.string.followers)
            }
            if (quickList.entityCounts.household != null) {
                items.add(R.string.admins)
            }
            items.add(R.string.members)
            return items[position]
        }
    }
}
