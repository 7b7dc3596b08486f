/*
 * Shows a request form's name and note as HTML text in a bottom sheet. It reads both from the
 * RequestFormsViewModel owned by the submitRequestFragment back stack entry, so it shows that
 * form's current state instead of holding its own copy. The binding exists only between
 * onCreateView and onDestroyView, and the observers are tied to the view lifecycle, so updates
 * stop once the view is gone.
 */
package com.ixretec.ixretec.ui.forms.dialog

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.forms.RequestFormsViewModel
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.TwoTextBinding

class RequestFormsServiceDescriptionBottomSheet: RequestFormsServiceDescriptionBottomSheetBase() {

    private var binding: TwoTextBinding? = null
    private fun requireBinding() = binding!!

    /**
     * This is lazy because the nav controller is only reachable once the fragment is attached.
     * getBackStackEntry throws if submitRequestFragment is not on the back stack.
     */
    private val backStackEntry by lazy {
        findNavController().getBackStackEntry(R.id.submitRequestFragment)
    }

    // View model is shared with the request form destination's back stack entry
    val viewModel by createViewModelLazy(
        RequestFormsViewModel::class,
        storeProducer = { backStackEntry.viewModelStore },
        extrasProducer = { backStackEntry.defaultViewModelCreationExtras },
        factoryProducer = { HiltViewModelFactory(requireActivity(), backStackEntry.defaultViewModelProviderFactory) }
    )

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = TwoTextBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Clearing the binding keeps the fragment from holding view references after its view is
        // destroyed.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // This makes links in the HTML name clickable.
        requireBinding().firstText.movementMethod = LinkMovementMethod.getInstance()

        viewModel.name.observe(viewLifecycleOwner) { name ->
            requireBinding().firstText.text = HtmlUtils.fromHtml(name)
        }

        viewModel.note.observe(viewLifecycleOwner) { note ->
            requireBinding().secondText.text = HtmlUtils.fromHtml(note)
        }
    }
}
