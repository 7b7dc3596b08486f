/*
 * A bottom sheet that lists a service's categories as checkboxes and lets the user choose which
 * ones to filter bookings by. `onCreateDialog` builds the adapter and expands the sheet when
 * shown; this runs before `onCreateView` in a `DialogFragment`, so the adapter exists by
 * `onViewCreated`. `onViewCreated` seeds the selection from the current filters and loads the
 * categories. Confirming writes the selection back to the nav-graph-scoped `BookingViewModel`,
 * logs an analytics event and closes the sheet.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.app.Dialog
import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.analytics.FirebaseAnalytics
import databinding.ButtonListBinding
import javax.inject.Inject

class FilterCategorySelectBottomSheet : FilterCategorySelectBottomSheetBase() {

    /**
     * Scoped to `bookingNavGraph`, so the chosen filters outlive this sheet and are shared with
     * the graph's other screens.
     */
    private val viewModel by hiltNavGraphViewModels<BookingViewModel>(R.id.bookingNavGraph)

    private lateinit var adapter: CategoryAdapter

    /**
     * Nullable and cleared in `onDestroyView`, so the `!!` uses are valid only between
     * `onCreateView` and `onDestroyView`.
     */
    private var binding: ButtonListBinding? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        adapter = CategoryAdapter(requireContext(), mutableSetOf())

        dialog.setOnShowListener { dialogInterface -> expandSheet(dialog, dialogInterface) }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = ButtonListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun expandSheet(dialog: Dialog, dialogInterface: DialogInterface) {
        val bottomSheet = dialog.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
        BottomSheetBehavior.from(bottomSheet).apply {
            // Opens fully expanded and skips the collapsed state, so dragging down dismisses the
            // sheet instead of stopping at peek height.
            setState(BottomSheetBehavior.STATE_EXPANDED)
            setSkipCollapsed(true)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding!!.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding!!.recyclerView.adapter = adapter

        // Copies the current filter categories into a new set, or an empty one when none are set.
        // Ticking here does not touch the view model until confirm, and each new view starts again
        // from the saved filters.
        adapter.checkedCategories = viewModel.getFilters().value?.categories?.toMutableSet() ?: mutableSetOf()

        // Each category list loaded for the service is submitted to the adapter. `bind` then
        // restores the ticks from the set.
        viewModel.getServiceCategories(args.serviceId).observe(viewLifecycleOwner) { categories -> adapter.submitList(categories) }
        binding!!.button.setOnClickListener { onConfirmClicked(it) }
    }

    private fun onConfirmClicked(view: View) {
        // Passes a list copy of the checked set, so later changes to the adapter's set do not
        // reach the view model.
        viewModel.setCategories(adapter.checkedCategories.toList())
        analytics.logEvent("bookables_filter_category", null)
        findNavController().popBackStack()
    }

    @Inject
    lateinit var analytics: FirebaseAnalytics

    /**
     * Read lazily from the fragment arguments through `fromBundle`, which throws if `serviceId` is
     * absent or null.
     */
    private val args: FilterCategorySelectBottomSheetArgs by navArgs()
}
