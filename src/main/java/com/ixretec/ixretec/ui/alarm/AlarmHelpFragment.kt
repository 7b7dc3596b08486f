/*
 * Shows the alarm help screen with its own toolbar, and its action button navigates to the home
 * destination.
 */
package com.ixretec.ixretec.ui.alarm

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.ContentAlarmHelpBinding
import app.ui.setupActionBar
import app.ui.viewBinding

class AlarmHelpFragment : Fragment(R.layout.content_alarm_help) {
    private val binding by viewBinding(ContentAlarmHelpBinding::bind)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setupActionBar(binding.appBar.toolbar)
        binding.actionButton.setOnClickListener(::onNavigateBack)
    }

    /**
     * Navigates forward to home_fragment instead of popping the back stack, so the back stack
     * after this depends on how the navigation graph defines that destination.
     */
    private fun onNavigateBack(view: View) {
        findNavController().navigate(R.id.home_fragment)
    }
}
