/*
 * Shows the recipients of one quick list and lets the user exclude them after confirming. onCreate
 * reads the quick list and target type written by newInstance, builds a recipients-mode adapter
 * and starts loading through a fragment-scoped RecipientsViewModel. A confirmed exclusion goes to
 * the activity-scoped TargetingViewModel and drops the item from the list. Scrolling near the end
 * requests more rows, and each observed recipients list is submitted to the adapter.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.util.fromHtml

import android.os.Bundle
import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import dagger.hilt.android.AndroidEntryPoint
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.EndlessScrollListener
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.databinding.MemberRecyclerLayoutBinding
import com.ixretec.ixretec.util.getFormattedHtmlText
import com.google.android.material.dialog.MaterialAlertDialogBuilder

@AndroidEntryPoint(Fragment::class)
class TargetingFragment : Hilt_TargetingFragment(R.layout.member_recycler_layout) {
    /**
     * Scoped to the activity, so exclusions reach whatever else shares this activity's
     * TargetingViewModel, while the recipients model lives only as long as this fragment.
     */
    private val targetingViewModel by activityViewModels<TargetingViewModel>()
    private val recipientsViewModel by viewModels<RecipientsViewModel>()
    private val binding by viewBinding(MemberRecyclerLayoutBinding::bind)
    private lateinit var adapter: TargetingAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // newInstance must have supplied this argument; the cast fails if it is missing.
        val quickList = requireArguments().getSerializable("quicklist") as QuickList
        // Falls back to "company" when no type was passed, but the result is still typed nullable,
        // hence the type!! below.
        val type = requireArguments().getString("type", "company")
        adapter = TargetingAdapter(requireContext(),
            asRecipients = true,
            listener = object : TargetingAdapter.OnTargetSelectedListener {
                override fun onTargetSelected(item: TargetingViewModel.ListItem, isChecked: Boolean) {
                    // Ask for confirmation before excluding a recipient
                    if (item is TargetingViewModel.ListItem.TargetItem)
                        MaterialAlertDialogBuilder(requireContext()).setMessage(context!!.getFormattedHtmlText(
                            R.string.alert_exclude_recipient,
                            item.name.fromHtml()))
                            .setPositiveButton(R.string.action_exclude) { _, _ ->
                                targetingViewModel.excludeItem(item.copy(isSelected = true))
                                recipientsViewModel.toggleRecipient(item)
                            }.setNegativeButton(R.string.action_cancel) { _, _ -> }.show()
                }
            },
            targetType = type!!)
        // Each onCreate posts a new context, which makes the view model build a new data source.
        recipientsViewModel.load(quickList, type)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.layoutManager = layoutManager
        binding.recyclerView.adapter = adapter
        binding.recyclerView.addOnScrollListener(object : EndlessScrollListener(layoutManager) {
            override fun onLoadMore() {
                recipientsViewModel.refresh()
            }
        })
        // Observing with viewLifecycleOwner ties the subscription to the view, so it ends when the
        // view is destroyed, while the adapter stays with the fragment.
        recipientsViewModel.recipients.observe(viewLifecycleOwner) { it?.run { adapter.submitList(this) } }
    }

    companion object {
        fun newInstance(type: String, quickList: QuickList) =
            TargetingFragment().apply {
                arguments = bundleOf("type" to type,
                    "quicklist" to quickList)
            }
    }
}
