/*
 * Renders two view-model strings as HTML in a two-text bottom sheet. The view model is shared with
 * the rest of the booking navigation graph. onViewCreated observes the service note into the first
 * text and the service name into the second. The binding exists only between onCreateView and
 * onDestroyView, and both observers are tied to that view lifecycle.
 */
package com.ixretec.ixretec.ui.booking.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.booking.BookingViewModel
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.TwoTextBinding
import androidx.hilt.navigation.HiltViewModelFactory

class BookingServiceDescriptionBottomSheet : BookingServiceDescriptionBottomSheetBase() {

    private var _binding: TwoTextBinding? = null
    /**
     * Valid only while the view exists: before onCreateView or after onDestroyView the assertion
     * throws.
     */
    private val binding get() = _binding!!

    private fun showTitle(title: String?) {
        // Requires a non-null value, since the assertion runs before HTML parsing.
        binding.firstText.text = HtmlUtils.fromHtml(title!!)
    }

    private fun showDescription(description: String?) {
        binding.secondText.text = HtmlUtils.fromHtml(description!!)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        _binding = TwoTextBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first text gets link handling, so links in the note's HTML respond to taps and
        // links in the second text do not.
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()
        // Observing with viewLifecycleOwner stops updates at onDestroyView, before _binding is
        // cleared.
        viewModel.getServiceNote().observe(viewLifecycleOwner) { text ->
            showTitle(text)
        }
        viewModel.getServiceName().observe(viewLifecycleOwner) { text ->
            showDescription(text)
        }
    }

    /**
     * Lazy so the lookup happens after the fragment is attached; getBackStackEntry throws if
     * bookingNavGraph is not on the back stack.
     */
    private val navBackStackEntry by lazy { findNavController().getBackStackEntry(R.id.bookingNavGraph) }

    /**
     * The store comes from the graph's back-stack entry, so every destination using this entry
     * gets the same BookingViewModel instance.
     */
    val viewModel: BookingViewModel by createViewModelLazy(
        BookingViewModel::class,
        { navBackStackEntry.viewModelStore },
        { navBackStackEntry.defaultViewModelCreationExtras },
        { HiltViewModelFactory(requireActivity(), navBackStackEntry.defaultViewModelProviderFactory) }
    )
}
