/*
 * Shows the walkthrough page for opening a door, with a static image and an action button that
 * moves on to the next destination. onViewCreated sets up the toolbar, the Skip menu, the click
 * listener and the image, in that order, and each step reads the view binding. Skip pops the back
 * stack to defaultFragment and keeps that screen, which ends the walkthrough.
 */
package com.ixretec.ixretec.elsanix.ui.intro

import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.navigation.fragment.findNavController
import com.bumptech.glide.Glide
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentSaltoOpenDoorBinding
import app.ui.setupActionBar
import app.ui.viewBinding

class SaltoOpenDoorFragment : Fragment(R.layout.fragment_salto_open_door) {

    val binding by viewBinding(FragmentSaltoOpenDoorBinding::bind)

    private fun loadImage() {
        // Glide.with(this) ties the load to this fragment's lifecycle, so the request is cleared
        // with the fragment. The image is a local drawable resource, not a download.
        Glide.with(this)
            .load(R.drawable.no_salto_keys)
            .into(binding.icon)
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { openNextScreen(it) }
    }

    private fun openNextScreen(view: View) {
        // Uses the action-only directions, so no arguments travel with this navigation.
        findNavController().navigate(SaltoIntroDirections.actionNavigationIntroToSaltoOpenDoorFragment())
    }

    /** Skip shows while this page is the walkthrough's current one (the pager resumes only that page). */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.walkthrough, menu)
            }

            // Passing false keeps defaultFragment on the stack as the visible screen, and any
            // other item is passed on by returning false.
            override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
                R.id.action_skip -> {
                    findNavController().popBackStack(R.id.defaultFragment, false)
                    true
                }

                else -> false
            }
        }, viewLifecycleOwner, Lifecycle.State.RESUMED)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val toolbar = binding.includedPanel.toolbar
        setupActionBar(toolbar)
        setupMenu()
        setupClickListeners()
        loadImage()
    }
}
