package app.di

import android.os.Bundle
import b2.u_2
import com.ixretec.ixretec.R

class StorebanDirections private constructor() {
    companion object {
        fun storebanView(banId: String): u_2 = StorebanAction(banId)
    }

    /**
     * banId is the only argument and must be non-null.
     */
    private data class StorebanAction(
        val banId: String
    ) : u_2 {
        private val actionId: Int = R.id.action_global_viewStorebanFragment

        override fun a(): Int = actionId

        /**
         * The key "banId" is a literal string that must match what the destination reads.
         */
        override fun getArguments(): Bundle {
            val walkth = Bundle()
            walkth.putString("banId", banId)
            return walkth
        }

        override fun toString(): String =
            "ActionGlobalViewStorebanFragment(banId=$banId)"
    }
}
