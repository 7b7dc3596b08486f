/*
 * Builds navigation actions out of the account screen: the companion factories return either a
 * bare action id or an action whose bundle carries an entity id.
 */
package com.ixretec.ixretec.ui.profile

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class AccountFragmentDirections private constructor() {
    companion object {
        fun actionAccountFragmentToCompanyFragment(entityId: String): NavDirections =
            ActionAccountFragmentToCompanyFragment(entityId)

        fun actionNoArguments(): NavDirections = ActionOnlyNavDirections(R.id.action_no_arguments)
    }

    private data class ActionAccountFragmentToCompanyFragment(val entityId: String) : NavDirections {
        override val actionId: Int = R.id.action_accountFragment_to_companyFragment

        override val arguments: Bundle
            get() {
                val result = Bundle()

                // The "entityId" key must match what CompanyFragmentArgs.fromBundle reads, or that
                // call throws.
                result.putString("entityId", this.entityId)

                return result
            }
    }
}
