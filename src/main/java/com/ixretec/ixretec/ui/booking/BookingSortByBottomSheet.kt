/*
 * Presents three radio options for choosing the booking sort order. It writes the choice to the
 * BookingViewModel shared through the booking nav graph, so other screens in that graph see the
 * same sort. On view creation the option matching the current sort is checked, and only then is
 * the change listener attached. Any later selection sets the sort, logs an analytics event and
 * closes the sheet.
 */
package com.ixretec.ixretec.ui.booking

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Booking
import app.ui.binding.ThreeRadioBinding
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject
import kotlinx.coroutines.launch

class BookingSortByBottomSheet : BookingSortByHiltBottomSheet() {
    @Inject lateinit var analytics: FirebaseAnalytics

    private var _binding: ThreeRadioBinding? = null
    /**
     * The binding is valid only between onCreateView and onDestroyView. Outside that window the
     * assertion throws.
     */
    private val binding get() = _binding!!

    private val viewModel: BookingViewModel by navGraphViewModels(R.id.bookingNavGraph) { defaultViewModelProviderFactory }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ThreeRadioBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()

        // Clearing the binding drops the view references once the view is gone, while the sheet
        // instance may live on.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Finding the sort radio button corresponding to the currently applied sort.
        viewLifecycleOwner.lifecycleScope.launch {
            // The current value is read once rather than collected. Any sort other than these
            // three leaves every option unchecked.
            when (viewModel.getSortFlow().value) {
                Booking.Sort.CREATED -> binding.radioGroup.check(R.id.radioOptionCreated)
                Booking.Sort.START -> binding.radioGroup.check(R.id.radioOptionStart)
                Booking.Sort.END -> binding.radioGroup.check(R.id.radioOptionEnd)
                else -> {}
            }
        }
        // lifecycleScope launches on the immediate main dispatcher, so the pre-check above runs
        // before this listener exists. This keeps the pre-check from triggering onSortSelected and
        // closing the sheet.
        binding.radioGroup.setOnCheckedChangeListener(::onSortSelected)
    }

    private fun onSortSelected(@Suppress("UNUSED_PARAMETER") group: RadioGroup, checkedId: Int) {
        // These are three independent checks. An id matching none of them leaves the sort
        // unchanged, but the event is still logged and the sheet still closes.
        if (checkedId == R.id.radioOptionCreated) viewModel.setSort(Booking.Sort.CREATED)
        if (checkedId == R.id.radioOptionStart) viewModel.setSort(Booking.Sort.START)
        if (checkedId == R.id.radioOptionEnd) viewModel.setSort(Booking.Sort.END)

        // The logged sort is the flow's value as read after setSort.
        analytics.logEvent(
            "all_bookings_change_sort",
            bundleOf("sort" to viewModel.getSortFlow().value)
        )
        // Every selection closes the sheet.
        findNavController().navigateUp()
    }
}
