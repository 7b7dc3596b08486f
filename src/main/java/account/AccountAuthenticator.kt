/*
 * Lets a custom account type be registered with Android's account framework while doing no
 * authentication work itself. The class extends AbstractAccountAuthenticator, returns empty
 * results for the account creation and credential confirmation hooks, and throws for every token,
 * feature, property and credential update request. Token values on such accounts are read through
 * AccountManager directly, not through these callbacks.
 */
package account

import android.accounts.AbstractAccountAuthenticator
import android.accounts.Account
import android.accounts.AccountAuthenticatorResponse
import android.accounts.NetworkErrorException
import android.content.Context
import android.os.Bundle

/**
 * AccountAuthenticator that lets a custom account type be used.
 * Adding an account and confirming credentials return null; all other operations
 * throw UnsupportedOperationException because they're not needed for a passive authenticator.
 */
class AccountAuthenticator(context: Context) : AbstractAccountAuthenticator(context) {

    override fun editProperties(
        response: AccountAuthenticatorResponse,
        accountType: String,
    ): Bundle? = throw UnsupportedOperationException()

    @Throws(NetworkErrorException::class)
    override fun addAccount(
        response: AccountAuthenticatorResponse,
        accountType: String,
        authTokenType: String,
        requiredFeatures: Array<out String?>,
        options: Bundle,
    ): Bundle? = null

    @Throws(NetworkErrorException::class)
    override fun confirmCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        options: Bundle,
    ): Bundle? = null

    /**
     * Because this throws, any token request routed to this authenticator cannot succeed. The
     * reader side uses peekAuthToken, which reads the cached value without calling this method.
     */
    @Throws(NetworkErrorException::class)
    override fun getAuthToken(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle,
    ): Bundle? {
        throw UnsupportedOperationException()
    }

    @Throws(NetworkErrorException::class)
    override fun hasFeatures(
        response: AccountAuthenticatorResponse,
        account: Account,
        features: Array<out String?>,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    @Throws(NetworkErrorException::class)
    override fun updateCredentials(
        response: AccountAuthenticatorResponse,
        account: Account,
        authTokenType: String,
        options: Bundle,
    ): Bundle? = throw UnsupportedOperationException()

    /**
     * Even the display label lookup throws, so no token type of this account can be shown with a
     * label.
     */
    override fun getAuthTokenLabel(authTokenType: String): String = throw UnsupportedOperationException()

}
