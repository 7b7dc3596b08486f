package com.ixretec.ixretec.elsanix.ui.login

import com.ixretec.ixretec.elsanix.api.DeviceWithMobileKey

/**
 * Idle and Loading both show progress, and only Failed shows the buttons.
 */
sealed class RegistrationState {
  object Idle : RegistrationState()
  object Loading : RegistrationState()
  data class Activated(val device: DeviceWithMobileKey) : RegistrationState()
  object Failed : RegistrationState()
}
