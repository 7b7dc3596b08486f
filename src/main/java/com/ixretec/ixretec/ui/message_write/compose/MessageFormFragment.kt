/*
 * Hosts a Compose message form in a fragment and connects its callbacks to navigation, dialogs,
 * analytics and the device location settings. onCreate gives the form view model a fused location
 * client and a geocoder, and onViewCreated sets the Compose content and registers the launcher for
 * the settings dialog. When the screen asks for location, requestLocationSettings checks the
 * device settings. If GPS is usable it fetches the location directly. A resolvable failure opens
 * the system dialog through the launcher, and a refusal or any other failure sets
 * LocationSelection.FailedRegistration.
 */
package com.ixretec.ixretec.ui.message_write.compose

import android.app.Activity
import android.content.IntentSender
import android.location.Geocoder
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.os.bundleOf
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.hilt.navigation.fragment.hiltNavGraphViewModels
import androidx.navigation.fragment.findNavController
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.databinding.FragmentMessageFormBinding
import com.ixretec.ixretec.ui.message_write.MessageWriteViewModel
import com.ixretec.ixretec.ui.targeting.TargetingDropdownDialogFragment
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.firebase.analytics.FirebaseAnalytics
import app.di.GlobalDirections
import javax.inject.Inject
import app.navigation.navigateToDirections
import recipients.RecipientsBottomSheetDialog
import app.compose.Theme
import com.google.android.material.transition.MaterialContainerTransform
import app.ui.viewBinding

class MessageFormFragment : HiltMessageFormFragment(R.layout.fragment_message_form) {

    @Inject
    lateinit var analytics: FirebaseAnalytics

    private val binding by viewBinding(FragmentMessageFormBinding::bind)

    /**
     * Scoped to this fragment, so the form state lasts only as long as the fragment does.
     */
    private val formViewModel by viewModels<MessageFormViewModel>()
    /**
     * Scoped to the host activity, so every fragment in that activity that asks for
     * TargetingViewModel gets this same instance.
     */
    private val targetingViewModel by activityViewModels<TargetingViewModel>()

    /**
     * Scoped to the back stack entry of the nav_message_compose graph, so each destination in that
     * graph shares one instance while the graph stays on the back stack.
     */
    private val composeViewModel by hiltNavGraphViewModels<MessageWriteViewModel>(R.id.nav_message_compose)

    /**
     * Assigned in onViewCreated, so onLocationSettingsFailure depends on that step having run
     * before it launches anything.
     */
    private lateinit var locationSettingsResultLauncher: ActivityResultLauncher<IntentSenderRequest>

    private fun onLocationSettingsFailure(exception: Exception) {
        // Only a resolvable failure can show the system dialog. Any other failure marks the
        // location state as failed.
        if (exception is ResolvableApiException) {
            try {
                val intent = exception.resolution
                locationSettingsResultLauncher.launch(IntentSenderRequest.Builder(intent).build())
            } catch (e: IntentSender.SendIntentException) {
                // When the intent can't be sent, only the stack trace is printed and the location
                // state is left as it was.
                e.printStackTrace()
            }
        } else {
            formViewModel.updateLocationState(LocationSelection.FailedRegistration)
        }
    }

    private fun requestLocationSettings() {
        // Returns without changing any state when the fragment is not attached to an activity.
        val activity = activity ?: return
        // Asks for high accuracy with an interval of 10 * 1000 ms, which is 10 seconds.
        val locationRequest = LocationRequest.Builder(LocationRequest.PRIORITY_HIGH_ACCURACY, 10 * 1000L).build()
        // The request only describes the settings the app needs, and checkLocationSettings
        // compares them with the device. A failed check carries the resolution that
        // onLocationSettingsFailure launches.
        val locationSettingsRequest =
            LocationSettingsRequest.Builder().addLocationRequest(locationRequest)
                .setAlwaysShow(true)
                .build()
        val result = LocationServices.getSettingsClient(activity)
            .checkLocationSettings(locationSettingsRequest)

        // If the check succeeds but the states are null or GPS is not usable, nothing happens and
        // the location state stays as it was.
        result.addOnSuccessListener { locationSettingsResponse ->
            if (locationSettingsResponse.locationSettingsStates?.isGpsUsable == true) {
                formViewModel.fetchCurrentLocation()
            }
        }
        result.addOnFailureListener { exception -> onLocationSettingsFailure(exception) }
    }

    private fun setupComposeLayout() {
        binding.composeView.setContent {

            Theme(requireContext()) {
                // Opening the summary line logs a view_group event before the recipients sheet is
                // shown. Both sheets go on the child fragment manager under the same "targeting"
                // tag.
                MessageFormScreen(
                    viewModel = formViewModel,
                    targetingViewModel = targetingViewModel,
                    resultViewModel = composeViewModel,
                    onClickEntityInfo = { company: Company ->
                        navigateToDirections(GlobalDirections.company(company.id))
                    },
                    onClickSummaryLine = {
                        analytics.logEvent("view_group", bundleOf("origin" to "write_message_select_type"))
                        val datePickerDialog = RecipientsBottomSheetDialog()
                        datePickerDialog.show(this@MessageFormFragment.childFragmentManager, "targeting")
                    },
                    onClickWriteTarget = { sr ->

                        TargetingDropdownDialogFragment
                            .newInstance(sr.communityId, sr.id, sr.limitTargetId)
                            .show(this@MessageFormFragment.childFragmentManager, "targeting")

                    },
                    onRequestLocationEnabled = {
                        requestLocationSettings()
                    },
                    onNavigateBack = { findNavController().navigateUp() }
                )
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Animates the fragment's entry as a container transform from the shared element.
        sharedElementEnterTransition = MaterialContainerTransform()

        //need to be set so a location can be found.
        formViewModel.setFusedLocationClient(LocationServices.getFusedLocationProviderClient(requireActivity()))
        // Both setters run before the view exists, so they are in place before any location fetch
        // can be asked for.
        formViewModel.setGeoCoder(Geocoder(requireContext()))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupComposeLayout()

        // Registration happens here, before the fragment reaches STARTED, which the Activity
        // Result API requires. An OK result means the user turned the setting on, so the location
        // is fetched.
        locationSettingsResultLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) { activityResult ->
            if (activityResult.resultCode == Activity.RESULT_OK) {
                //the user allowed the gps.
                formViewModel.fetchCurrentLocation()
            } else {
                //did not enable the gps.
                formViewModel.updateLocationState(LocationSelection.FailedRegistration)
            }
        }
    }
}
