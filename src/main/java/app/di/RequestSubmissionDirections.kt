/*
 * Builds the global action that opens the request submission view for one submission id. The
 * factory returns a private data class as NavDirections, so actions with equal ids and origins are
 * equal.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class RequestSubmissionDirections private constructor() {
    companion object {
        fun requestSubmissionView(
            submissionId: String,
            origin: String?
        ): NavDirections =
            RequestSubmissionAction(submissionId, origin)
    }

    private data class RequestSubmissionAction(
        val submissionId: String,
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_requestSubmissionViewFragment

        /**
         * The origin key is written even when origin is null.
         */
        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("submissionId", submissionId)
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalRequestSubmissionViewFragment(submissionId=$submissionId, origin=$origin)"
    }
}
