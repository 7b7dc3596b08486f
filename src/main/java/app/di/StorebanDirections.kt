/*
 * Builds the single global action that opens the storeban view. It passes the ban id as its one
 * string argument, in a Bundle that is rebuilt each time arguments is read.
 */
package app.di

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class StorebanDirections private constructor() {
    companion object {
        fun storebanView(banId: String): NavDirections = StorebanAction(banId)
    }

    private data class StorebanAction(
        val banId: String
    ) : NavDirections {
        override val actionId: Int = R.id.action_global_viewStorebanFragment

        override val arguments: Bundle get() {
            val result = Bundle()
            result.putString("banId", banId)
            return result
        }

        override fun toString(): String =
            "ActionGlobalViewStorebanFragment(banId=$banId)"
    }
}
