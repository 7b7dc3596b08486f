/*
 * Builds the navigation action from the submission view to the nested reply screen. The companion
 * factory returns a NavDirections whose actionId names the action. Its arguments bundle carries
 * replyId and focusReplyField under those keys. Because the action class is private, callers see
 * only the NavDirections interface.
 */
package com.ixretec.ixretec.ui.discounts

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

public class ViewDiscountSubmissionFragmentDirections private constructor() {
  private data class ActionToNestedReplyFragment(
    public val replyId: String,
    public val focusReplyField: Boolean
  ) : NavDirections {
    public override val actionId: Int
      get() = R.id.action_to_nested_reply_fragment

    public override val arguments: Bundle
      get() {
        // A fresh Bundle is built on every read, so callers may change it without affecting this
        // action.
        val result = Bundle()
        result.putString("replyId", this.replyId)
        result.putBoolean("focusReplyField", this.focusReplyField)
        return result
      }

    override fun toString(): String = "ActionViewDiscountSubmissionFragmentToNestedReplyFragmentDiscountSubmission(replyId=${this.replyId}, focusReplyField=${this.focusReplyField})"

    override fun hashCode(): Int {
      // Combines both fields with multiplier 31, matching equals, which compares the same two
      // fields.
      var result = this.replyId.hashCode()
      result = result * 31 + this.focusReplyField.hashCode()
      return result
    }

    override operator fun equals(other: Any?): Boolean {
      if (this === other) {
        return true
      } else if (other !is ActionToNestedReplyFragment) {
        return false
      } else if (this.replyId != other.replyId) {
        return false
      } else if (this.focusReplyField != other.focusReplyField) {
        return false
      }
      return true
    }
  }

  public companion object {
    public fun toNestedReplyFragment(replyId: String, focusReplyField: Boolean): NavDirections = ViewDiscountSubmissionFragmentDirections.ActionToNestedReplyFragment(replyId, focusReplyField)
  }
}
