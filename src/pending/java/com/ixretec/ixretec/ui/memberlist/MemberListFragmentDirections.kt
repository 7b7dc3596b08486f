package com.ixretec.ixretec.ui.memberlist

import android.os.Bundle
import b2.u_2
import com.ixretec.ixretec.R

class MemberListFragmentDirections {
  /**
   * Private, so callers only ever get the u_2 returned by the companion factories.
   */
  private data class ActionMemberListFragmentToCompanyFragment(
    public val entityId: String
  ) : u_2 {
    private val actionId: Int = R.id.action_memberListFragment_to_companyFragment

    public override fun a(): Int = actionId

    /**
     * A new Bundle is built on every read, so a caller may change it without affecting later
     * reads.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // The key must equal the argument name the destination reads, or the value is not found.
        result.putString("entityId", this.entityId)
        return result
      }
  }

  private data class ActionMemberListFragmentToAccountFragment(
    public val accountId: String
  ) : u_2 {
    private val actionId: Int = R.id.action_memberListFragment_to_accountFragment

    public override fun a(): Int = actionId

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
  ) : u_2 {
    private val actionId: Int = R.id.action_memberListFragment_to_groupFragment

    public override fun a(): Int = actionId

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("communityId", this.communityId)
        // Both ids go into the same Bundle; the group destination receives them together.
        result.putString("quicklistId", this.quicklistId)
        return result
      }
  }

  public companion object {
    public fun toCompanyAction(entityId: String): u_2 = ActionMemberListFragmentToCompanyFragment(entityId)

    public fun toAccountAction(accountId: String): u_2 = ActionMemberListFragmentToAccountFragment(accountId)

    public fun toGroupAction(communityId: String, quicklistId: String): u_2 =
        ActionMemberListFragmentToGroupFragment(communityId, quicklistId)
  }
}
