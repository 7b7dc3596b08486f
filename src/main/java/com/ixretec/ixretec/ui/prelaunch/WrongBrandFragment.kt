/*
 * Tells the user which brand the signed-in account belongs to and offers a logout button, using
 * the account view model shared with the hosting activity. onViewCreated sets up the toolbar,
 * observes the brand stream with the view lifecycle so showBrand fills the caption, and wires the
 * button to log an event before logging out.
 */
package com.ixretec.ixretec.ui.prelaunch

import account.viewmodel.AccountViewModel
import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import app.ui.setupActionBar
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Brand
import com.ixretec.ixretec.databinding.FragmentWrongBrandBinding
import com.google.firebase.analytics.FirebaseAnalytics
import javax.inject.Inject

class WrongBrandFragment : PrelaunchFragmentBase(R.layout.fragment_wrong_brand) {

    companion object

    /**
     * Set by injection; reading it before then throws, because it is lateinit.
     */
    @Inject lateinit var analytics: FirebaseAnalytics
    val viewModel: AccountViewModel by activityViewModels()
    val binding by viewBinding(FragmentWrongBrandBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupActionBar(binding.content.toolbar)
        viewModel.brand
            .asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext)
            .observe(viewLifecycleOwner, ::showBrand)
        binding.button.setOnClickListener {
            analytics.logEvent("logout", null)
            viewModel.logout()
        }
    }

    private fun showBrand(brand: Brand?) {
        // A null brand leaves the caption as the layout defines it.
        if (brand == null) return
        binding.caption.text = getString(R.string.message_this_account_is_for, brand.name)
    }

}
