/*
 * Builds the NavDirections that open the submission view screen, carrying a submission id and an
 * optional origin. createAction is the only public entry point. The private action class packs
 * both values into a Bundle and compares by value over them.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class RequestSubmissionDirections {
    private class RequestSubmissionAction(
        private val submissionId: String,
        private val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_allMySubmissionsFragment_to_requestSubmissionViewFragment

        /**
         * Builds a new Bundle on every access, and a null origin is still written under the origin
         * key.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("submissionId", this.submissionId)
            result.putString("origin", this.origin)
            return result
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RequestSubmissionAction) return false
            if (this.submissionId != other.submissionId) return false
            if (this.origin != other.origin) return false
            return true
        }

        override fun hashCode(): Int {
            var result = this.submissionId.hashCode()
            // Uses the usual 31 multiplier, and a null origin contributes 0, so two actions with
            // null origins that equals accepts also hash alike.
            result = 31 * result + (this.origin?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "ActionAllMySubmissionsFragmentToRequestSubmissionViewFragment(submissionId=" + this.submissionId + ", origin=" + this.origin + ")"
        }
    }

    public companion object {
        public fun createAction(submissionId: String, origin: String?): NavDirections {
            return RequestSubmissionAction(submissionId, origin)
        }
    }
}
