/*
 * Bottom sheet that renders two HTML strings, a description and a title, taken from a
 * DiscountsViewModel scoped to the discounts_navigation back stack entry so it shares state with
 * the graph's other screens. The binding exists only between onCreateView and onDestroyView, and
 * observers are tied to the view lifecycle so updates stop with it.
 */
package com.ixretec.ixretec.ui.discounts

import com.ixretec.ixretec.util.HtmlUtils

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.navigation.fragment.findNavController
import app.ui.binding.TwoTextBinding
import com.ixretec.ixretec.R
class DiscountDescriptionFragment : InjectableDiscountDescriptionBottomSheet() {

    /**
     * Non-null only while the view exists; set in onCreateView and cleared in onDestroyView.
     */
    private var _binding: TwoTextBinding? = null

    /**
     * The ViewModel is shared through the discounts_navigation entry, which must be on the back
     * stack when first accessed.
     */
    private val backStackEntry by lazy { findNavController().getBackStackEntry(R.id.discounts_navigation) }

    /**
     * Uses the graph entry's store, so the same instance outlives this sheet and is the one other
     * screens in discounts_navigation receive.
     */
    val viewModel by createViewModelLazy(
        DiscountsViewModel::class,
        { backStackEntry.viewModelStore },
        { backStackEntry.defaultViewModelCreationExtras },
        { defaultViewModelProviderFactory }
    )

    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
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
        // Without this movement method, links in the HTML description would render but not respond
        // to taps.
        binding.firstText.movementMethod = LinkMovementMethod.getInstance()

        // Observing with viewLifecycleOwner stops delivery when the view is destroyed, so these
        // callbacks never touch a cleared binding.
        viewModel.noteGeneral.observe(viewLifecycleOwner, this::showDescription)
        viewModel.serviceName.observe(viewLifecycleOwner, this::showTitle)
    }

    private fun showDescription(description: String) {
        binding.firstText.text = HtmlUtils.fromHtml(description)
    }

    private fun showTitle(title: String) {
        binding.secondText.text = HtmlUtils.fromHtml(title)
    }


}
