/*
 * Supplies three walkthrough actions: two with no arguments, backed by ActionOnlyNavDirections,
 * and one global action that carries an optional origin. Only WalkThroughAction builds its own
 * Bundle; the other two expose the empty arguments that ActionOnlyNavDirections provides.
 */
package app.di

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class WalkThroughDirections private constructor() {
    companion object {
        /**
         * The action id is handed to ActionOnlyNavDirections with no arguments, unlike
         * walkThrough, which passes an origin.
         */
        fun noArgsAction(): NavDirections = ActionOnlyNavDirections(R.id.action_walkthrough_no_args)

        fun walkThrough(origin: String?): NavDirections = WalkThroughAction(origin)

        /**
         * Moves from the walkthrough to credentials management with no arguments, using its own
         * action id rather than the global one.
         */
        fun actionWalkthroughFragmentToManageCredentialsFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_walkthroughFragment_to_manageCredentialsFragment)
    }

    private data class WalkThroughAction(
        val origin: String?
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_walkThrough

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("origin", origin)
            return result
        }

        override fun toString(): String =
            "ActionGlobalWalkThrough(origin=$origin)"
    }
}
