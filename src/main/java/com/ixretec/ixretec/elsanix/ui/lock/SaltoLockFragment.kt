/*
 * Opens a lock once the needed runtime permissions are held and shows the progress and result of
 * that attempt. On each view creation it runs a permission chain: fine location first, then
 * Bluetooth scan and connect on Android 12 and later, and finally `viewModel.openLock()`. Each
 * permission launcher calls back into that chain, so every grant re-enters it, and a denial
 * reports a failure through the view model. The view model's state stream drives the texts, tints,
 * icons and animations, sends an expired key to credential management and closes the screen after
 * a success. A reactivation result read from the saved state handle restarts the chain.
 */
package com.ixretec.ixretec.elsanix.ui.lock

import com.ixretec.ixretec.util.delayOnLifecycle

import com.ixretec.ixretec.util.resolveColorAttr

import android.Manifest
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.AnimationUtils
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.databinding.SaltoFragmentUnlockBinding
import com.ixretec.ixretec.util.startAnimationThen
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.hide
import javax.inject.Inject
import com.google.android.material.transition.MaterialContainerTransform
import app.ui.viewBinding
import app.ui.show

class SaltoLockFragment : Hilt_SaltoLockFragment(R.layout.salto_fragment_unlock) {

    val binding by viewBinding(SaltoFragmentUnlockBinding::bind)

    @Inject
    lateinit var analytics: FirebaseAnalytics

    val viewModel: SaltoLockViewModel by viewModels()

    /**
     * Registered as a property initializer because the Activity Result API requires launchers to
     * be registered before the fragment reaches the created state. For example, a result of
     * {SCAN=true, CONNECT=false} gives a grantedCount of 1, which is not 2, so the failure path
     * runs.
     */
    private val bluetoothPermissionLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestMultiplePermissions()
        ) { isGranted ->
            val grantedCount = if (isGranted.isEmpty()) 0 else isGranted.count { it.value }
            // An empty result map means the request was cancelled, so it shows the error like a
            // denial. Any single denial shows the error instead.
            if (isGranted.isNotEmpty() && grantedCount == isGranted.size) {
                // Re-enters the chain, which checks location again and then Bluetooth before it
                // can reach openLock.
                requestPermissions()
            } else {
                viewModel.showFailure(R.string.salto_bluetooth_permission_error)
            }
        }
    /**
     * Requests the single fine location permission, the first step of the chain.
     */
    private val locationPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) {
                // Granting location does not open the lock directly, because the Bluetooth check
                // still has to pass on the next pass through the chain.
                requestPermissions()
            } else {
                viewModel.showFailure(R.string.gps_permission_error)
            }
        }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The container transform animates the shared element into this screen, with a transparent
        // scrim (0) and a container filled with the theme's colorPrimary.
        val transform = MaterialContainerTransform()
        transform.setScrimColor(0)
        transform.setContainerColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
        sharedElementEnterTransition = transform
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding.toolbar.setupWithNavController(findNavController())
        // Set after the navigation controller setup, which manages the navigation icon itself, so
        // that the close icon takes its place.
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)

        observeUiState()
        observeBackStackResult()
        // Runs on every view creation, so the unlock attempt also starts again whenever this
        // fragment's view is rebuilt on return to it.
        requestPermissions()
        setClickListeners()

        // Restart the unlock flow once the device has been reactivated
        findNavController().currentBackStackEntry?.savedStateHandle
            ?.getLiveData<Boolean>("reactivated_device")
            ?.observe(viewLifecycleOwner) { reactivated ->
                if (reactivated) {
                    requestPermissions()
                }
            }
    }


    /**
     * Bluetooth scan and connect are runtime permissions only from API 31 (S), and both must be
     * granted there; on older releases the check passes without asking.
     */
    private fun hasBluetoothPermissions(): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            val scanGranted = ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.BLUETOOTH_SCAN
            ) == PackageManager.PERMISSION_GRANTED
            val connectGranted = ContextCompat.checkSelfPermission(
                requireContext(), android.Manifest.permission.BLUETOOTH_CONNECT
            ) == PackageManager.PERMISSION_GRANTED
            scanGranted && connectGranted
        } else true
    }

    /**
     * Handles at most one missing permission per call and returns right after launching, so only
     * one system dialog is shown at a time, and the launcher callbacks call this method again.
     * With location granted and CONNECT missing on API 31+, the first call launches the Bluetooth
     * request and the second call, after the grant, reaches openLock.
     */
    private fun requestPermissions() {
        if (ContextCompat.checkSelfPermission(
                requireContext(), Manifest.permission.ACCESS_FINE_LOCATION
            ) != PackageManager.PERMISSION_GRANTED
        ) {
            locationPermissionLauncher.launch(Manifest.permission.ACCESS_FINE_LOCATION)
            return
        }

        // Launched only when hasBluetoothPermissions is false, which on releases below S never
        // happens, so these names are never requested there.
        val permissions = arrayOf(
            android.Manifest.permission.BLUETOOTH_SCAN,
            android.Manifest.permission.BLUETOOTH_CONNECT,
        )

        if (!hasBluetoothPermissions()) {
            bluetoothPermissionLauncher.launch(permissions)
            return
        }

        viewModel.openLock()
    }

    /**
     * The observer is attached to this destination's back stack entry rather than to the view, so
     * it sees ON_RESUME when the entry comes back to the top after another destination is popped.
     */
    private fun observeBackStackResult() {
        val navController = findNavController()
        val backStackEntry = navController.getBackStackEntry(R.id.saltoLockFragment)

        val observer = LifecycleEventObserver { _, event ->
            if (
                event == Lifecycle.Event.ON_RESUME &&
                backStackEntry.savedStateHandle.contains("salto.reactivated_device")
            ) {
                // remove consumes the key so that one result is handled once. A stored false or
                // null yields false, and the screen then closes through navigateUp.
                val reactivated = backStackEntry.savedStateHandle.remove<Boolean>("salto.reactivated_device") == true

                if (reactivated) {
                    requestPermissions()
                } else {
                    navController.navigateUp()
                }
            }
        }
        backStackEntry.lifecycle.addObserver(observer)
        // Detached when the view is destroyed, because each new view adds its own observer to the
        // same back stack entry.
        viewLifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) {
                backStackEntry.lifecycle.removeObserver(observer)
            }
        })
    }

    /**
     * The primary button cancels and the secondary button retries.
     */
    private fun setClickListeners() = with(binding) {

        primaryButton.setOnClickListener {
            onCancelClicked(it)
        }
        secondaryButton.setOnClickListener {
            onRetryClicked(it)
        }
    }
    private fun onCancelClicked(view: View) {
        findNavController().navigateUp()
    }

    private fun onRetryClicked(view: View) {
        // Resets the background that a failure animation had switched to colorError, then runs the
        // whole permission chain again.
        binding.root.setBackgroundColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
        requestPermissions()
    }

    private fun observeUiState() {

        // One animation instance, at 700 ms with ease-in-out, is shared by the success and failure
        // indicators.
        val keyframeAnimation = AnimationUtils.loadAnimation(requireContext(), R.anim.elsanix_swing).apply {
            duration = 700
            interpolator = AccelerateDecelerateInterpolator()
        }

        // Converting the stream to LiveData and observing it with viewLifecycleOwner stops
        // delivery once the view is destroyed.
        viewModel.getState.asLiveData().observe(viewLifecycleOwner) { state ->

            binding.subtitleView.text = when(state) {
                is SaltoLockState.Opening -> resources.getString(R.string.elsanix_lock_status_opening)
                is SaltoLockState.Unlocked -> resources.getString(R.string.elsanix_lock_status_unlocked)
                is SaltoLockState.Failure -> resources.getString(R.string.elsanix_lock_status_failure)
                is SaltoLockState.Idle -> ""
                is SaltoLockState.KeyExpired -> getString(R.string.elsanix_lock_status_key_expired)
                is SaltoLockState.Connected -> resources.getString(R.string.elsanix_lock_status_connected)
                is SaltoLockState.Finishing -> resources.getString(R.string.elsanix_lock_status_connecting)
            }

            // The Failure state carries a string resource id, which is shown here as the error
            // text.
            binding.unlockingState.text = when (state) {
                is SaltoLockState.Idle ->
                    resources.getString(R.string.elsanix_lock_title)
                is SaltoLockState.KeyExpired -> ""
                is SaltoLockState.Opening,
                is SaltoLockState.Finishing ->
                    resources.getString(R.string.elsanix_lock_title_opening)
                is SaltoLockState.Connected,
                is SaltoLockState.Unlocked ->
                    ""
                is SaltoLockState.Failure ->
                    getString(state.errorMessage)
            }

            when (state) {
                SaltoLockState.Idle -> {} // No hacer nada
                SaltoLockState.KeyExpired -> {
                    // An expired key leaves this screen for credential management, and no other
                    // styling is applied.
                    findNavController().navigate(SaltoLockDirections.getManageCredentials())
                }
                // Opening sets the in-progress styling with the accent tint and primary text
                // colors, hides the icon and buttons and shows the spinner.
                SaltoLockState.Opening -> with(binding) {
                    progressBarRegistrationSalto.show()
                    iconSaltoLock.hide()
                    buttonsGroup.hide()
                    iconBackground.background.setTint(requireContext().resolveColorAttr(R.attr.elsanixSaltoAccent))
                    subtitleView.setTextColor(requireContext().resolveColorAttr(android.R.attr.textColorPrimary))
                    unlockingState.setTextColor(requireContext().resolveColorAttr(android.R.attr.textColorPrimary))
                    toolbar.setNavigationIconTint(
                        requireContext().resolveColorAttr(android.R.attr.textColorPrimary)
                    )
                }
                // Connected and Finishing only keep the spinner visible and leave the colors that
                // Opening set.
                SaltoLockState.Connected -> with(binding) {
                    progressBarRegistrationSalto.show()
                    iconSaltoLock.hide()
                    buttonsGroup.hide()
                }
                SaltoLockState.Finishing -> with(binding) {
                    progressBarRegistrationSalto.show()
                    iconSaltoLock.hide()
                    buttonsGroup.hide()
                }
                SaltoLockState.Unlocked -> {
                    // Success and failure log the same event name and differ only in the boolean
                    // "success" parameter.
                    analytics.logEvent("elsanix_open_lock", bundleOf("success" to true))
                    with(binding) {
                        progressBarRegistrationSalto.hide()
                        unlockingState.hide()
                        iconSaltoLock.show()
                        subtitleView.setTextColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
                        iconBackground.background.setTint(requireContext().resolveColorAttr(R.attr.colorPrimary))
                        iconSaltoLock.setImageResource(R.drawable.ic_card_double_tick)
                        iconSaltoLock.setColorFilter(requireContext().resolveColorAttr(R.attr.colorPrimaryContainer))
                        // The background and toolbar tint change only after the swing animation
                        // ends, so the color switch follows the motion.
                        animationPositive.startAnimationThen(keyframeAnimation) {
                            toolbar.setNavigationIconTint(requireContext().resolveColorAttr(R.attr.colorOnSurface))
                            root.setBackgroundColor(requireContext().resolveColorAttr(R.attr.colorPrimaryContainer))
                            iconBackground.show()
                        }
                        buttonsGroup.hide()
                        // The screen closes by navigating up 5700 ms after the unlock.
                        delayOnLifecycle(5700) {
                            findNavController().navigateUp()
                        }
                    }
                }
                is SaltoLockState.Failure -> {
                    // The buttons group is shown only in this state, which is what gives access to
                    // cancel and retry.
                    analytics.logEvent("elsanix_open_lock", bundleOf("success" to false))
                    with(binding) {
                        progressBarRegistrationSalto.hide()
                        subtitleView.setTextColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
                        iconBackground.background.setTint(requireContext().resolveColorAttr(R.attr.colorPrimary))
                        unlockingState.setTextColor(requireContext().resolveColorAttr(R.attr.colorPrimary))
                        unlockingState.show()
                        iconSaltoLock.setImageResource(R.drawable.ic_card_times)
                        iconSaltoLock.show()
                        buttonsGroup.show()
                        animationNegative.startAnimationThen(keyframeAnimation) {
                            toolbar.setNavigationIconTint(requireContext().resolveColorAttr(R.attr.colorOnSurface))
                            // This error background remains until onRetryClicked restores
                            // colorPrimary.
                            root.setBackgroundColor(requireContext().resolveColorAttr(R.attr.colorError))
                            iconBackground.show()
                        }
                    }
                }
            }
        }
    }

    companion object
}
