/*
 * Builds navigation requests from the ban list: two actions that take no arguments and one that
 * opens a single ban by its id. The private constructor leaves the companion functions as the only
 * way in.
 */
package com.ixretec.ixretec.ui.storeban

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class StorebanListFragmentDirections private constructor() {
  private data class ActionStorebanListFragmentToViewStorebanFragment(
    public val banId: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_ban_list_to_view_ban
  
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must be "banId", because ViewStorebanFragmentArgs.fromBundle reads the id under
        // that name.
        result.putString("banId", this.banId)
        return result
      }
  }

  public companion object {
    public fun actionOpenFirst(): NavDirections = ActionOnlyNavDirections(R.id.action_open_first)

    public fun actionOpenSecond(): NavDirections = ActionOnlyNavDirections(R.id.action_open_second)

    public fun actionViewStoreban(banId: String): NavDirections =
        ActionStorebanListFragmentToViewStorebanFragment(banId)
  }
}
