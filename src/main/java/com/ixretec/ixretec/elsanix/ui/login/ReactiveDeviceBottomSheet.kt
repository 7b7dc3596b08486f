/*
 * Shows a loading sheet that follows the registration state from SaltoLoginViewModel, turning each
 * state into a title and either a spinner or a result icon. onViewCreated binds the layout,
 * subscribes to the state, and only then starts the device-data request. On activation, it stores
 * a flag in the previous back stack entry and pops itself after one second. On failure, the sheet
 * stays open showing the error icon.
 */
package com.ixretec.ixretec.elsanix.ui.login

import com.ixretec.ixretec.util.delayOnLifecycle

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.navigation.fragment.findNavController
import app.ui.binding.LoadingIndicatorBinding
import app.ui.hide
import app.ui.show
import com.ixretec.ixretec.R
import dagger.hilt.android.AndroidEntryPoint

class ReactiveDeviceBottomSheet : Hilt_ReactiveDeviceBottomSheet() {

    /**
     * viewModels() scopes this view model to the sheet itself, so the outcome reaches the earlier
     * screen through the saved state handle rather than a shared model.
     */
    private val viewModel: SaltoLoginViewModel by viewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_loading_indicator, container)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = LoadingIndicatorBinding.bind(view)
        // Using viewLifecycleOwner stops updates once the sheet's view is destroyed.
        viewModel.state.asLiveData().observe(viewLifecycleOwner) { state ->
            binding.title.text = when (state) {
                is RegistrationState.Activated -> resources.getString(R.string.reactivated_device_ok)
                RegistrationState.Failed -> resources.getString(R.string.reactivated_device_error)
                RegistrationState.Idle -> resources.getString(R.string.reactiving_device)
                RegistrationState.Loading -> resources.getString(R.string.loading)
            }
            when (state) {
                is RegistrationState.Activated -> {
                    binding.progressIndicator.hide()
                    binding.icon.show()
                    binding.icon.setImageResource(R.drawable.check_circle)
                    // Report the reactivation through the back stack entry's saved state
                    findNavController().previousBackStackEntry?.savedStateHandle?.set("salto.reactivated_device", true)
                    // Close the sheet after a short delay
                    delayOnLifecycle(1000L) {
                        findNavController().popBackStack()
                    }
                }

                is RegistrationState.Loading, is RegistrationState.Idle -> {
                    binding.progressIndicator.show()
                    binding.icon.hide()
                }

                is RegistrationState.Failed -> {
                    binding.progressIndicator.hide()
                    binding.icon.show()
                    binding.icon.setImageResource(R.drawable.circle_x)
                }
            }
        }
        // Started after the observer is attached.
        viewModel.getSaltoDeviceData()
    }

}
