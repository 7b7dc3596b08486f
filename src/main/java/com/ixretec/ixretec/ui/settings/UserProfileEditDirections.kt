/*
 * Builds the navigation action from the user profile edit screen to company settings, carrying the
 * company id as a Bundle argument. Callers get it only through the companion factory, because the
 * implementing class is private.
 */
package com.ixretec.ixretec.ui.settings

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class UserProfileEditDirections private constructor() {
  private data class ActionUserProfileEditToCompanySettings(
    private val companyId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_userProfileEdit_to_companySettings

    override val arguments: Bundle
      get() {
        val result = Bundle()
        // The "companyId" key is the name the destination reads the argument under.
        result.putString("companyId", this.companyId)
        return result
      }
  }

  public companion object {
    public fun actionToCompanySettings(companyId: String): NavDirections =
        ActionUserProfileEditToCompanySettings(companyId)
  }
}
