/*
 * Builds the navigation action from the company screen back to an account, packing the account id
 * into the argument bundle under "accountId".
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class CompanyFragmentDirections private constructor() {
    companion object {
        fun actionCompanyFragmentToAccountFragment(accountId: String): NavDirections =
            ActionCompanyFragmentToAccountFragment(accountId)
    }

    private data class ActionCompanyFragmentToAccountFragment(val accountId: String) : NavDirections {
        override val actionId: Int = R.id.action_companyFragment_to_accountFragment

        override val arguments: Bundle
            get() {
                // A new Bundle is built on every read of arguments, so callers never share one
                // instance.
                val result = Bundle()

                result.putString("accountId", this.accountId)

                return result
            }
    }
}
