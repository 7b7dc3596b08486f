/*
 * Builds NavDirections for leaving the issue reply screens, and the private constructor leaves the
 * companion functions as the only entry point. Two of the actions carry no arguments. The
 * nested-reply action packs its reply id and focus flag into a Bundle.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ReplyIssueDirections private constructor() {

    /**
     * Being a data class, two directions with equal reply id and flag compare as equal.
     */
    private data class ActionMessageFragmentToNestedReplyIssueFragment(
        val replyId: String,
        val focusReplyField: Boolean,
    ) : NavDirections {
        override val actionId: Int = R.id.action_messageFragment_to_nestedReplyIssueFragment

        /**
         * A new Bundle is built on each read, and its keys must match the argument names the
         * destination expects.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("replyId", this.replyId)
            result.putBoolean("focusReplyField", this.focusReplyField)
            return result
        }
    }

    companion object {
        fun actionToRoot(): NavDirections = ActionOnlyNavDirections(R.id.action_toRoot)

        /** The internal comments tab's info sheet. */
        fun internalCommentsInfo(): NavDirections = ActionOnlyNavDirections(R.id.issueRepliesTabDescriptionFragment)

        fun actionToNestedReply(replyId: String, focusReplyField: Boolean): NavDirections = ActionMessageFragmentToNestedReplyIssueFragment(
            replyId,
            focusReplyField,
        )
    }
}
