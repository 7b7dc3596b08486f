package account

import android.accounts.Account
import android.accounts.AccountManager
import javax.inject.Inject
import javax.inject.Named

/**
 * Reads auth data from legacy Android account entry
 */
public class LegacyAccountReader @Inject constructor(
    private val accountManager: AccountManager,
    @Named("accountType") private val accountType: String,
) {

    /**
     * Attempts to find  an account with the type (one expected).
     * If found it is returned otherwise null is returned.
     *
     */
    public fun findAccount(): Account? {
        // An empty result gives null; if several accounts of this type exist, only the first
        // returned is used.
        return accountManager.getAccountsByType(accountType).firstOrNull()
    }

    public fun getRefreshToken(account: Account): String? {
        return accountManager.peekAuthToken(
            account,
            String.format("%s_refresh", "Full access"),
        )
    }

    public fun removeAccount(account: Account) {
        // Removes the account directly without asking the user.
        @Suppress("DEPRECATION")
        accountManager.removeAccountExplicitly(account)
    }
}
