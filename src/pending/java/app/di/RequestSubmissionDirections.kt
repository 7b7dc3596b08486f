package app.di

import android.os.Bundle
import b2.u_2
import com.ixretec.ixretec.R

class RequestSubmissionDirections private constructor() {
    companion object {
        fun requestSubmissionView(
            submissionId: String,
            origin: String?
        ): u_2 =
            RequestSubmissionAction(submissionId, origin)
    }

    /**
     * submissionId is required and origin is optional. Null origin is still written to the Bundle
     * under its key.
     */
    private data class RequestSubmissionAction(
        val submissionId: String,
        val origin: String?
    ) : u_2 {
        private val actionId: Int = R.id.action_global_requestSubmissionViewFragment

        override fun a(): Int = actionId

        /**
         * Keys are plain strings; keep them identical to what the destination reads.
         */
        override fun getArguments(): Bundle {
            val walkth = Bundle()
            walkth.putString("submissionId", submissionId)
            walkth.putString("origin", origin)
            return walkth
        }

        override fun toString(): String =
            "ActionGlobalRequestSubmissionViewFragment(submissionId=$submissionId, origin=$origin)"
    }
}
