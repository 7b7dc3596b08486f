package com.ixretec.ixretec.elsanix.ui.intro

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.viewBinding
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentWalkthroughBinding

/**
 * The Salto KS walkthrough (destination walkthrough, argument origin): the open-door and
 * permissions intro pages, then, opened from the home's log in (no origin), the Salto KS sign-in
 * (destination register); opened after the registration or from the home's menu, back to the home.
 */
class WalkthroughFragment : Fragment(R.layout.salto_fragment_walkthrough) {

    private val binding by viewBinding(SaltoFragmentWalkthroughBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val pages = listOf(::SaltoOpenDoorFragment, ::SaltoEnablePermissionsFragment)
        binding.walkthroughPager.adapter = object : FragmentStateAdapter(this) {
            override fun getItemCount() = pages.size
            override fun createFragment(position: Int): Fragment = pages[position]()
        }
        binding.nextButton.setOnClickListener {
            val pager = binding.walkthroughPager
            when {
                pager.currentItem < pages.size - 1 -> pager.currentItem += 1
                arguments?.getString("origin") == null -> findNavController().navigate(R.id.register)
                else -> findNavController().popBackStack(R.id.defaultFragment, false)
            }
        }
    }
}
