/*
 * Pairs an account with its environment, which may be null.
 */
package repositories

import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Environment

data class ActiveEnvironment(
    val account: Account,
    val environment: Environment?
)
