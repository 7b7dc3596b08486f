/*
 * Shows a bottom sheet where the user picks the discounts sort order from two radio buttons. The
 * sort is read and written through a DiscountsViewModel shared across the discounts navigation
 * graph, so the choice outlives the sheet. On open, the button matching the current sort is
 * pre-checked. Any later change stores the new sort, logs it to analytics and closes the sheet.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Discount.Sort
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.binding.RadioGroupBinding
import javax.inject.Inject
import kotlinx.coroutines.launch

class SortByBottomSheet : InjectableSortByBottomSheet() {
    private var binding: RadioGroupBinding? = null
    /**
     * Throws IllegalStateException when used outside the window between onCreateView and
     * onDestroyView.
     */
    private val requireBinding get() = checkNotNull(binding)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    // Scoped to the navigation graph's back stack entry, created with this fragment's factory
    val viewModel: DiscountsViewModel by navGraphViewModels(R.id.discounts_navigation) {
        defaultViewModelProviderFactory
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = RadioGroupBinding.inflate(inflater, container, false)
        return requireBinding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewLifecycleOwner.lifecycleScope.launch {
            // Any sort other than NEWEST or MEMBER leaves both buttons unchecked.
            when (viewModel.sort.value) {
                Sort.NEWEST -> requireBinding.radioGroup.check(R.id.first_button)
                Sort.MEMBER -> requireBinding.radioGroup.check(R.id.second_button)
                else -> {}
            }
        }

        // The pre-check above runs before this listener is attached, so only changes the user
        // makes store a sort and close the sheet.
        requireBinding.radioGroup.setOnCheckedChangeListener { _, checkedId ->
            if (checkedId == R.id.first_button) viewModel.setSort(Sort.NEWEST)
            if (checkedId == R.id.second_button) viewModel.setSort(Sort.MEMBER)
            // Logs the sort the view model holds after setSort, so an unmatched id logs the
            // unchanged sort.
            analytics.logEvent("discounts_change_sort", bundleOf(
                "sort" to viewModel.sort.value
            ))
            findNavController().navigateUp()
        }
    }
}
