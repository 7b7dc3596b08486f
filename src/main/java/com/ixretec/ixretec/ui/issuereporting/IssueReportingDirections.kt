/*
 * Builds the navigation actions that the issue-reporting screens use to move between destinations.
 * Most targets need no arguments and are wrapped in ActionOnlyNavDirections. The route to a single
 * issue carries a message id and an Origin. A private NavDirections class packs these into a
 * Bundle and bases its equality on both values.
 */
package com.ixretec.ixretec.ui.issuereporting

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.messages.MessageFragment.Origin
import java.io.Serializable

class IssueReportingDirections private constructor() {
    companion object {
        fun actionToIssueList(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_issueList)

        /**
         * This is the only route here that passes arguments; the two values go into the Bundle
         * under the keys "messageId" and "origin".
         */
        fun actionToIssueFragment(messageId: String, origin: Origin): NavDirections =
            ActionIssueReportingFragmentToIssueFragment(messageId, origin)

        fun actionToIssueDetails(): NavDirections =
            ActionOnlyNavDirections(R.id.action_to_issueDetails)

        /**
         * The toolbar's filter action (its badge counts the active filters) opens the filter
         * dialog.
         */
        fun toNewIssue(): NavDirections =
            ActionOnlyNavDirections(R.id.issueFilterDialog)

        /** The report button opens the issue writer. */
        fun toReportIssue(): NavDirections =
            ActionOnlyNavDirections(R.id.nav_issue_submitter)
    }

    private class ActionIssueReportingFragmentToIssueFragment(
        private val messageId: String,
        private val origin: Origin
    ) : NavDirections {
        override val actionId = R.id.action_issueReportingFragment_to_issueFragment
        /**
         * A new Bundle is built on each read. If Origin's class implements Parcelable, origin is
         * stored as a Parcelable; otherwise it is stored as a Serializable. If it implements
         * neither, the "origin" key is left out.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("messageId", this.messageId)
                if (Parcelable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putParcelable("origin", this.origin as Parcelable)
                } else if (Serializable::class.java.isAssignableFrom(Origin::class.java)) {
                    result.putSerializable("origin", this.origin as Serializable)
                }

                return result
            }

        /**
         * Two actions are equal when both messageId and origin are equal, which matches the two
         * fields that hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionIssueReportingFragmentToIssueFragment) return false

            return if (this.messageId != other.messageId) {
                false
            } else {
                this.origin == other.origin
            }
        }

        override fun hashCode(): Int {
            return 31 * (this.messageId?.hashCode() ?: 0) + this.origin.hashCode()
        }

        override fun toString(): String {
            return "ActionIssueReportingFragmentToIssueFragment(messageId=${this.messageId}, origin=${this.origin})"
        }
    }
}
