/*
 * Builds the NavDirections for the three navigation actions that leave the member list, each
 * carrying string arguments. Callers get them only through the companion factories. Each private
 * data class pairs a fixed action id from R with a Bundle that is rebuilt on every read of
 * arguments.
 */
package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class MemberListFragmentDirections {
  /**
   * Private, so callers only ever get the NavDirections returned by the companion factories.
   */
  private data class ActionMemberListFragmentToCompanyFragment(
    public val entityId: String
  ) : NavDirections {
    /**
     * The navigation controller matches this id against the actions declared in the navigation
     * graph.
     */
    public override val actionId: Int = R.id.action_memberListFragment_to_companyFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must match the argument name the destination reads, or the destination will not
        // find the value.
        result.putString("entityId", this.entityId)
        return result
      }
  }

  private data class ActionMemberListFragmentToAccountFragment(
    public val accountId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_memberListFragment_to_accountFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("accountId", this.accountId)
        return result
      }
  }

  private data class ActionMemberListFragmentToGroupFragment(
    public val communityId: String,
    public val quicklistId: String
  ) : NavDirections {
    public override val actionId: Int = R.id.action_memberListFragment_to_groupFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Both ids go into one Bundle under separate keys, so a group destination receives
        // communityId and quicklistId together.
        result.putString("communityId", this.communityId)
        result.putString("quicklistId", this.quicklistId)
        return result
      }
  }

  public companion object {
    /**
     * Each factory returns the NavDirections interface, so callers never see the private classes.
     */
    public fun toCompanyAction(entityId: String): NavDirections = ActionMemberListFragmentToCompanyFragment(entityId)

    public fun toAccountAction(accountId: String): NavDirections = ActionMemberListFragmentToAccountFragment(accountId)

    public fun toGroupAction(communityId: String, quicklistId: String): NavDirections =
        ActionMemberListFragmentToGroupFragment(communityId, quicklistId)
  }
}
