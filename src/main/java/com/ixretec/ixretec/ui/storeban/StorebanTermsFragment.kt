/*
 * Shows the ban terms from a view model shared across the nav_ban graph and lets the user accept
 * them. The terms text is rendered from HTML, and the accept button is enabled only while the
 * terms status allows it. Clicking the button starts acceptTerms and shows a progress indicator
 * while the result is loading.
 */
package com.ixretec.ixretec.ui.storeban

import android.annotation.SuppressLint
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import com.ixretec.ixretec.R
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.util.HtmlUtils
import app.ui.binding.ProgressScrollBinding
import app.ui.hide
import app.ui.show

class StorebanTermsFragment : StorebanTermsBaseSheet() {

    // Scoped to the ban navigation graph, but built with this fragment's factory
    val viewModel : StorebanListViewModel by navGraphViewModels(R.id.nav_ban) { defaultViewModelProviderFactory }
    private val args : StorebanTermsFragmentArgs by navArgs()

    private var binding: ProgressScrollBinding? = null
    /**
     * Throws if read before onCreateView sets the binding.
     */
    private val requireBinding get() = binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ProgressScrollBinding.inflate(inflater, container,false)
        return requireBinding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Makes links in the rendered HTML clickable.
        requireBinding.message.movementMethod = LinkMovementMethod.getInstance()

        viewModel.banTerms.observe(viewLifecycleOwner) {
            // A null value leaves the text already shown in place.
            it?.let {
                requireBinding.message.text = HtmlUtils.fromHtml(it.text)
            }
        }
        viewModel.banTermsStatus.observe(viewLifecycleOwner) {
            requireBinding.button.isEnabled = it.isAllowedToAccept
        }

        requireBinding.button.setOnClickListener {
            // Each click builds a new LiveData from acceptTerms, collected in the view lifecycle
            // scope's coroutine context and observed until the view is destroyed.
            val liveData = viewModel.acceptTerms()
                .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            liveData.observe(viewLifecycleOwner) { resource ->
                if (resource.status == Resource.Status.LOADING) {
                    requireBinding.progress.show()
                } else {
                    requireBinding.progress.hide()
                }
            }

        }



    }
}
