/*
 * Runs the alarm home screen. It sets up the toolbar and options menu, labels the alarm button
 * with the recipient count, and sends an alarm when the countdown view reports it has finished.
 * Both view models are scoped to the alarm_graph navigation graph, so other destinations in that
 * graph share their state. The recipients view model drives the button's text and visibility. When
 * the countdown finishes, createAlarm is observed with a progress dialog showing; on success the
 * screen navigates to the new chat channel, and on error it shows a snackbar.
 */
package com.ixretec.ixretec.ui.alarm

import android.app.ProgressDialog
import android.content.Intent
import android.os.Bundle
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import androidx.core.view.MenuHost
import androidx.core.view.MenuProvider
import androidx.core.view.isVisible
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.AlarmFragmentHomeBinding
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.ui.alarm.recipients.AlarmRecipientsViewModel
import com.ixretec.ixretec.ui.help.AlarmTourHelp
import com.ixretec.ixretec.view.alarm.AlarmButtonCountDownView
import com.google.android.material.snackbar.Snackbar
import app.ui.setupActionBar
import app.ui.viewBinding

class AlarmHomeFragment : AlarmHomeFragmentBase(R.layout.alarm_fragment_home) {
    private val binding by viewBinding(AlarmFragmentHomeBinding::bind)
    private val recipientsViewModel by hiltNavGraphViewModels<AlarmRecipientsViewModel>(R.id.alarm_graph)
    private val alarmViewModel by hiltNavGraphViewModels<AlarmViewModel>(R.id.alarm_graph)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val toolbar = binding.toolbar.toolbar
        setupActionBar(toolbar)
        setupMenu()

        // This runs only on a fresh creation and not when the view is rebuilt from saved state, so
        // a recreated screen leaves the graph-scoped recipients state as it was.
        if (savedInstanceState == null) {
            recipientsViewModel.cancel()
        }

        // set Alarm button
        val callback = { v: View -> onCreateButtonClicked(v) }
        binding.actionButton.setOnClickListener(callback)

        // show the recipient count on the alarm button
        recipientsViewModel.recipientCount.asLiveData(viewLifecycleOwner.lifecycleScope.coroutineContext).observe(viewLifecycleOwner) { count ->
            count?.let { countNotNull ->
                binding.actionButton.text = getString(R.string.action_alarm_button) + " ($countNotNull)"
            }
        }

        // listen for finishing timer
        binding.countDownButton.listener = object : AlarmButtonCountDownView.OnCountDownFinishListener {
            // Each finish shows a new progress dialog and starts a new observation of createAlarm.
            // The dialog is indeterminate and cancelable, so the user can dismiss it while the
            // result is still pending. Statuses other than SUCCESS and ERROR, such as LOADING,
            // leave the dialog showing.
            override fun onFinished(isTest: Boolean) {
                // show progress dialog
                val progressDialog = ProgressDialog.show(requireContext(), null, getString(R.string.app_sending_alarm), true, true)

                // create the alarm channel
                alarmViewModel.createAlarm(isTest).observe(viewLifecycleOwner) { channelId ->
                    if (channelId.status == Resource.Status.SUCCESS) {
                        // The dialog is dismissed before navigating so that it is not left over
                        // the chat screen.
                        progressDialog.dismiss()
                        // Passes the created channel's id and the literal "create_alarm" as the
                        // navigation action's two arguments. The code relies on data being
                        // non-null whenever the status is SUCCESS.
                        val directions = AlarmChatFragmentDirections.actionToAlarmChatFragment(channelId.data!!, "create_alarm")
                        findNavController().navigate(directions)
                    } else if (channelId.status == Resource.Status.ERROR) {
                        // The progress dialog is dismissed before the error is shown.
                        progressDialog.dismiss()
                        Snackbar.make(binding.root, R.string.error_alarm_not_submitted, Snackbar.LENGTH_LONG).show()
                    }
                }
            }
        }

        // show alarm button only when recipients can be configured
        recipientsViewModel.canConfigureRecipients.observe(viewLifecycleOwner) { canConfigure ->
            binding.actionButton.isVisible = canConfigure!!
        }
    }

    /**
     * The button does not send the alarm; it opens the recipients (fragmentTimerAlarmPanel, the alarm
     * graph's action to alarm_preferences). Sending starts once the countdown reports it has finished.
     */
    private fun onCreateButtonClicked(view: View) {
        findNavController().navigate(R.id.fragmentTimerAlarmPanel)
    }

    private fun setupMenu() {
        val menuHost = requireActivity() as MenuHost
        // The provider is bound to viewLifecycleOwner, so it is removed when the view is
        // destroyed. Without that, each view recreation would add the menu items again.
        menuHost.addMenuProvider(object : MenuProvider {
            override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
                menuInflater.inflate(R.menu.fragment_home_alarm_menu, menu)
            }

            override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
                // Returning true marks the item as handled here; false passes unknown ids on to
                // other menu handlers.
                when (menuItem.itemId) {
                    R.id.action_alarm -> {
                        openCreateAlarmScreen()
                        return true
                    }
                    R.id.action_help -> {
                        openHelp()
                        return true
                    }
                    R.id.action_tour -> {
                        // Unlike the other items, the tour starts a separate activity, tagged with
                        // the extra "via" = "alarm_home".
                        startActivity(Intent(requireContext(), AlarmTourHelp::class.java).putExtra("via", "alarm_home"))
                        return true
                    }
                    else -> {
                        return false
                    }
                }
            }
        }, viewLifecycleOwner)
    }

    /**
     * Navigates to the alarm list destination, the same screen AlarmListFragment shows.
     */
    private fun openCreateAlarmScreen() {
        findNavController().navigate(AlarmHomeFragmentDirections.actionToAlarmListFragment())
    }

    private fun openHelp() {
        findNavController().navigate(AlarmHomeFragmentDirections.actionToAlarmHelpFragment())
    }
}
