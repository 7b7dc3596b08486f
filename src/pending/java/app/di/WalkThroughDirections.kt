package app.di

import android.os.Bundle
import b2.a_2
import b2.u_2
import com.ixretec.ixretec.R

class WalkThroughDirections private constructor() {
    companion object {
        /**
         * The action id is a literal int handed to a_2 with no arguments, unlike walkThrough,
         * which uses R.id.
         */
        fun noArgsAction(): u_2 = a_2(2131361923)

        fun walkThrough(origin: String?): u_2 = WalkThroughAction(origin)
    }

    private data class WalkThroughAction(
        val origin: String?
    ) : u_2 {
        private val actionId: Int = R.id.action_global_walkThrough

        override fun a(): Int = actionId

        /**
         * origin may be null; the key is written either way.
         */
        override fun getArguments(): Bundle {
            val walkth = Bundle()
            walkth.putString("origin", origin)
            return walkth
        }

        override fun toString(): String =
            "ActionGlobalWalkThrough(origin=$origin)"
    }
}
