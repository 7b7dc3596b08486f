/*
 * Shows a walkthrough page that asks the user to enable permissions, with a title that includes
 * the app name. Once the view exists, onViewCreated sets the toolbar as the action bar, registers
 * the Skip menu, fills in the title and attaches the button listeners. Each of these steps reads
 * the view binding, so none of them may run before the view is created. The negative button steps
 * back up the navigation graph, while the positive button and Skip both pop back to
 * defaultFragment.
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
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.FragmentSaltoEnablePermissionsBinding
import app.ui.setupActionBar
import app.ui.viewBinding

class SaltoEnablePermissionsFragment : Fragment(R.layout.fragment_salto_enable_permissions) {

    val binding by viewBinding(FragmentSaltoEnablePermissionsBinding::bind)

    private fun setupClickListeners() {
        binding.negativeButton.setOnClickListener { openNextScreen(it) }
        binding.positiveButton.setOnClickListener { openHomeScreen(it) }
    }

    private fun openNextScreen(view: View) {
        findNavController().navigateUp()
    }

    private fun openHomeScreen(view: View) {
        // Pop back to the default screen, keeping it on the stack
        findNavController().popBackStack(R.id.defaultFragment, false)
    }

    /** Skip shows while this page is the walkthrough's current one (the pager resumes only that page). */
    private fun setupMenu() {
        (requireActivity() as MenuHost).addMenuProvider(object : MenuProvider {
            // Tying the provider to viewLifecycleOwner removes it when the view is destroyed, so
            // recreating the view does not add a second Skip item.
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.walkthrough, menu)
            }

            // Returning false for any other item leaves that item for the activity or other menu
            // providers to handle.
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

        // The title is a format string whose argument is the app name, both read from resources
        // when the view is created.
        binding.titleText.text =
            resources.getString(R.string.empty_permissions_title, resources.getString(R.string.ixretec_app_name))
        setupClickListeners()
    }
}
