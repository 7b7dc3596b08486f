/*
 * Shows a bottom sheet where the user searches a paged list of targets for one community and
 * channel, checks or unchecks them, and sees the resulting group in a summary line. All state
 * lives in a TargetingViewModel shared at activity scope. onViewCreated calls open with the
 * fragment arguments, then forwards checks, scrolling, search text and button taps to the view
 * model and renders its flows into the list, buttons, texts and summary line. Those flows are
 * collected only while the view lifecycle allows it. Errors arrive as events, are shown in a
 * Snackbar, and are then cleared.
 */
package com.ixretec.ixretec.ui.targeting

import android.app.Dialog
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.widget.SearchView
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import app.ui.EndlessScrollListener
import app.ui.binding.SearchChannelsBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.QuickList
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.view.channels.MessageWriteSummaryLine
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.launch
import recipients.BaseBottomSheetFragment
import recipients.RecipientsBottomSheetDialog

class TargetingDropdownDialogFragment :
    BaseBottomSheetFragment<SearchChannelsBinding>() {
    private lateinit var itemAdapter: TargetingAdapter
    /**
     * activityViewModels gives the host activity's instance, so it is shared with that activity's
     * other fragments and outlives this dialog.
     */
    private val viewModel: TargetingViewModel by activityViewModels()

    companion object {
        // The keys here must match those read in onViewCreated. community and channel are read
        // there with !!, while limitBy may be null.
        fun newInstance(
            communityId: String,
            channelId: String,
            limitBy: String?
        ): TargetingDropdownDialogFragment = TargetingDropdownDialogFragment().apply {
            arguments = bundleOf(
                "community" to communityId,
                "channel" to channelId,
                "limitBy" to limitBy,
            )
        }
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog =
        super.onCreateDialog(savedInstanceState).apply {
            // ADJUST_PAN moves the window so the focused search field stays visible above the
            // keyboard instead of resizing the sheet.
            window?.setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN
            )
        }

    override val themeRes: Int?
        get() = 2131623959

    override val styleRes: Int
        get() = 2131953013

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // For a TargetItem, the adapter's checked state is copied into isSelected before
        // selectItem is called. Any other ListItem is passed unchanged, and its isChecked is
        // ignored.
        val listener = object : TargetingAdapter.OnTargetSelectedListener {
            override fun onTargetSelected(item: TargetingViewModel.ListItem, isChecked: Boolean) {
                (item as? TargetingViewModel.ListItem.TargetItem)?.let { viewModel.selectItem(it.copy(isSelected = isChecked)) }
                    ?: run { viewModel.selectItem(item) }
            }
        }

        // Built in onCreate, so one adapter, with its listener, serves the fragment across view
        // recreations.
        itemAdapter = TargetingAdapter(requireContext(), listener)
    }

    override fun onMenuItemClick(menuItem: MenuItem?): Boolean {
        when (menuItem?.itemId) {
            R.id.action_cancel -> {
                // dismiss dialog when the menu item is clicked.
                dialog?.dismiss()
            }
        }
        // Returns true for every item, handled or not, so each click counts as consumed.
        return true
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        header.toolbar.navigationIcon = null

        val linearLayoutManager = LinearLayoutManager(context)
        binding.list.layoutManager = linearLayoutManager
        binding.list.adapter = itemAdapter
        // loadNextPage receives no page number; which page comes next is left to the view model.
        binding.list.addOnScrollListener(object : EndlessScrollListener(linearLayoutManager) {
            override fun onLoadMore() {
                viewModel.loadNextPage()
            }
        })

        binding.summaryLine.onlyShowGroup = true

        // Throws if the fragment was created without these arguments, for example without
        // newInstance.
        val community = requireArguments().getString("community")!!
        val channel = requireArguments().getString("channel")!!
        val limitBy = arguments?.getString("limitBy")
        // open runs before the collectors below start, so the first values they receive already
        // reflect these arguments.
        viewModel.open(community, channel, limitBy)
        viewLifecycleOwner.lifecycleScope.launch {
            // repeatOnLifecycle cancels collection when the view drops below STARTED and restarts
            // it on return. Each emission replaces the adapter's whole contents.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.listToShow.collect { itemAdapter.replaceItems(it) }
            }
        }

        // Only check events call toggleMode; uncheck events are ignored.
        binding.toggleGroup.addOnButtonCheckedListener { group, checkedId, isChecked ->
            if (isChecked) viewModel.toggleMode()
        }
        // Observing with viewLifecycleOwner stops updates once the view is destroyed, even though
        // the view model lives on.
        viewModel.excludeEnabled.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { updateButtonVisibility(it) }

        binding.applyButton.setOnClickListener { viewModel.resetPage() }
        binding.sendButton.setOnClickListener { viewModel.clearQuery() }
        viewModel.showLoading.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { updateTitle(it) }

        viewModel.includeEnabled.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { updateLoadingVisibility(it) }

        viewModel.searchText.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { applySearchHint(it) }

        binding.searchView.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean = true

            // Every text change, including null, goes straight to the view model. Submit returns
            // true, so it adds no further action.
            override fun onQueryTextChange(newText: String?): Boolean {
                viewModel.setSearchQuery(newText)
                return true
            }
        })

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                viewModel.queryResult.collect { binding.summaryLine.group = it }
            }
        }

        viewModel.querySentenceIncluding.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { setHeaderText(it) }

        viewModel.querySentenceExcluding.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner) { updateHintText(it) }

        // One handler serves three click sources. Using childFragmentManager ties the summary
        // sheet to this dialog.
        val openSummary = { _: View ->
            RecipientsBottomSheetDialog().show(
                childFragmentManager,
                "summary",
            )
        }
        binding.subtitleText.setOnClickListener(openSummary)
        binding.titleText.setOnClickListener(openSummary)
        binding.summaryLine.onClickListener = object : MessageWriteSummaryLine.GroupClickListener {
            override fun onGroupClick(group: QuickList) {
                openSummary(binding.summaryLine)
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Only successful results with non-null data are shown. dismissError follows the
                // display, so the view model can clear the error after it is shown.
                viewModel.errorEvents.collect { result ->
                    if (result.isSuccess) {
                        val error = result.data
                        if (error != null) {
                            showError(error)
                            viewModel.dismissError()
                        }
                    }
                }
            }
        }
    }

    override fun createBinding(parent: ViewGroup): SearchChannelsBinding {
        // attachToParent is true, so the inflated layout is added to parent directly.
        return SearchChannelsBinding.inflate(layoutInflater, parent, true)
    }

    fun showError(error: ApiError) {
        // SERVER_ERROR maps to one message resource, and every other error type maps to a shared
        // fallback.
        val messageRes = when (error.errorType) {
            Resource.ErrorType.SERVER_ERROR -> 2131952687
            else -> 2131951963
        }
        Snackbar.make(binding.root, messageRes, Snackbar.LENGTH_LONG).show()
    }

    private fun updateButtonVisibility(enable: Boolean) {
        binding.applyButton.visibility = if (enable) View.VISIBLE else View.GONE
    }

    private fun updateTitle(loading: Boolean) {
        binding.sendButton.setText(if (loading) 2131952581 else 2131952580)
    }

    private fun updateHintText(hint: CharSequence) {
        binding.titleText.run {
            // A blank hint hides the title view entirely rather than showing empty text.
            if (hint.isBlank()) hide()
            else {
                show()
                text = hint
            }
        }
    }

    private fun setHeaderText(text: CharSequence?) {
        binding.subtitleText.text = text
    }

    private fun applySearchHint(text: String?) {
        binding.searchView.queryHint = text
    }

    private fun updateLoadingVisibility(show: Boolean) {
        // The card's visibility follows the includeEnabled flow observed above.
        binding.card.visibility = if (show) View.VISIBLE else View.GONE
    }
}
