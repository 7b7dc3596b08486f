/*
 * Turns an origin string into the walkthrough navigation action through a static companion helper.
 */
package com.ixretec.ixretec.elsanix.ui.login

import androidx.navigation.NavDirections
import app.di.WalkThroughDirections

class LoginNavigationDirections {
  companion object {
    fun directionsFor(origin: String): NavDirections =
      WalkThroughDirections.walkThrough(origin)
  }
}
