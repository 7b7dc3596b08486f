/*
 * Shows a dialog of chips for choosing which ban types filter the ban list. It copies the list's
 * current filters into a draft held by a view model scoped to this dialog. Chip toggles then edit
 * that draft, and every change to the draft is drawn back onto the chips. Pressing the filter menu
 * item copies the draft into the shared list view model and closes the dialog. The service type in
 * the shared model decides which of the two chip groups is visible.
 */
package com.ixretec.ixretec.ui.storeban.filter

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import garvara.BaseBindingDialogFragment
import app.garvara.StorebanFilters
import app.garvara.StoreBanViewModel
import app.ui.binding.ChipFilterBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.BanType.CHO_12_MONTHS
import com.ixretec.ixretec.api.model.BanType.CHO_2_YEARS
import com.ixretec.ixretec.api.model.BanType.CHO_3_MONTHS
import com.ixretec.ixretec.api.model.BanType.CHO_6_MONTHS
import com.ixretec.ixretec.api.model.BanType.COLLECTIVE
import com.ixretec.ixretec.api.model.BanType.COLLECTIVE_LONG
import com.ixretec.ixretec.api.model.BanType.IHO
import com.ixretec.ixretec.api.model.BanType.INDIVIDUAL
import com.ixretec.ixretec.api.model.BanType.WARNING
import com.ixretec.ixretec.api.model.IxretecService.HORECABAN
import com.ixretec.ixretec.api.model.IxretecService.STOREBAN
import com.ixretec.ixretec.ui.storeban.StorebanListViewModel

class FilterDialogFragment : BaseBindingDialogFragment<ChipFilterBinding>() {

    private val filterViewModel: StoreBanViewModel by viewModels()
    /**
     * Scoped to the ban navigation graph, so the list screen and this dialog share it.
     * filterViewModel is scoped to this dialog and holds a draft that reaches the list only on
     * submit.
     */
    private val storeBanViewModel: StorebanListViewModel by hiltNavGraphViewModels(R.id.nav_ban)

    companion object {}

    override fun getMenuResId(): Int? = R.menu.menu_filter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    /**
     * Returns true for every menu item, so each click counts as handled. Only the filter item
     * applies the draft.
     */
    override fun onMenuItemClick(menuItem: MenuItem?) = true.also {
        if (menuItem?.itemId == R.id.filterButton) {
            submitFilters()
        }
    }

    private fun submitFilters() {
        // Copies the draft into the shared model before closing. Edits made in a dialog that is
        // dismissed any other way never reach the list.
        storeBanViewModel.setFilters(filterViewModel.filters.value!!)
        closeDialog()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the ban types of the selected service are shown
        storeBanViewModel.serviceType
            .observe(viewLifecycleOwner, {
                // The two groups are shown for different service values. A value that matches
                // neither service hides both groups.
                binding.firstChipGroup.visibility = if(it == STOREBAN.value) View.VISIBLE else View.GONE
                binding.secondChipGroup.visibility = if(it == HORECABAN.value) View.VISIBLE else View.GONE
            })
        // Seeds the draft only on first creation. After recreation, such as on rotation, the
        // dialog-scoped model still holds the edited draft, and seeding it again would throw those
        // edits away.
        if (savedInstanceState == null) {
            filterViewModel.setFilters(storeBanViewModel.filters.value)
        }
        // Redraws every chip whenever the draft changes, including after clearFilters. Setting
        // isChecked on a chip whose state differs fires its listener, which passes the same value
        // back to updateBanType.
        filterViewModel.filters.observe(viewLifecycleOwner) { bindFilters(it!!) }

        // Clears only the draft. The list keeps its filters until the filter item is pressed.
        binding.actionButton.setOnClickListener { filterViewModel.clearFilters() }

        // Each chip toggles one ban type in the draft. This chip-to-type mapping must match the
        // one in bindFilters, or a chip would show one type but edit another.
        binding.chipNine.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(WARNING, isChecked) }
        binding.chipEight.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(INDIVIDUAL, isChecked) }
        binding.chipFive.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(COLLECTIVE, isChecked) }
        binding.chipSix.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(COLLECTIVE_LONG, isChecked) }
        binding.chipSeven.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(IHO, isChecked) }
        binding.chipSeven.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(IHO, isChecked) }
        binding.chipThree.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(CHO_3_MONTHS, isChecked) }
        binding.chipFour.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(CHO_6_MONTHS, isChecked) }
        binding.chipOne.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(CHO_12_MONTHS, isChecked) }
        binding.chipTwo.setOnCheckedChangeListener { _, isChecked ->
            filterViewModel.updateBanType(CHO_2_YEARS, isChecked) }
    }

    /**
     * Each chip is checked exactly when its ban type is in the filter set. For example, a set
     * holding only WARNING leaves chipNine checked and every other chip unchecked.
     */
    private fun bindFilters(filters: StorebanFilters) {
        binding.chipNine.isChecked = filters.banType.contains(WARNING)
        binding.chipEight.isChecked = filters.banType.contains(INDIVIDUAL)
        binding.chipFive.isChecked = filters.banType.contains(COLLECTIVE)
        binding.chipSix.isChecked = filters.banType.contains(COLLECTIVE_LONG)
        binding.chipSeven.isChecked = filters.banType.contains(IHO)
        binding.chipThree.isChecked = filters.banType.contains(CHO_3_MONTHS)
        binding.chipFour.isChecked = filters.banType.contains(CHO_6_MONTHS)
        binding.chipOne.isChecked = filters.banType.contains(CHO_12_MONTHS)
        binding.chipTwo.isChecked = filters.banType.contains(CHO_2_YEARS)
    }

    override fun getThemeResId(): Int = R.style.DialogFragmentMaxHeight

    /**
     * Passing true attaches the inflated layout to the given parent.
     */
    override fun createBinding(parent: ViewGroup) =
        ChipFilterBinding.inflate(layoutInflater, parent, true)
}
