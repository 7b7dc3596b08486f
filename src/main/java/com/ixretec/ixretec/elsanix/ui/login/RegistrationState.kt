package com.ixretec.ixretec.elsanix.ui.login

import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey

/**
 * Progress of device registration held in SaltoLoginViewModel.state, which starts as Idle. Idle and
 * Loading both show progress, and only Failed shows the buttons.
 */
sealed class RegistrationState {
  data object Idle : RegistrationState()
  data object Loading : RegistrationState()
  data class Activated(val device: DeviceWithMobileKey) : RegistrationState()
  data object Failed : RegistrationState()
}
