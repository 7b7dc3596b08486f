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

    /**
     * Always throws UnsupportedOperationException rather than returning a Bundle.
     */
    override fun editProperties(
        r: AccountAuthenticatorResponse,
        s: String,
    ): Bundle? = throw UnsupportedOperationException()

    /**
     * Returns null without using the response, so no result Bundle or intent comes from adding an
     * account here.
     */
    @Throws(NetworkErrorException::class)
    override fun addAccount(
        r: AccountAuthenticatorResponse,
        s: String,
        s2: String,
        strings: Array<out String?>,
        bundle: Bundle,
    ): Bundle? = null

    /**
     * Returns null without checking anything or using the response.
     */
    @Throws(NetworkErrorException::class)
    override fun confirmCredentials(
        r: AccountAuthenticatorResponse,
        account: Account,
        bundle: Bundle,
    ): Bundle? = null

    /**
     * Always throws, so callers have to read cached tokens, as LegacyAccountReader does with
     * peekAuthToken.
     */
    @Throws(NetworkErrorException::class)
    override fun getAuthToken(
        r: AccountAuthenticatorResponse,
        account: Account,
        s: String,
        bundle: Bundle,
    ): Bundle? {
        throw UnsupportedOperationException()
    }

    /**
     * Declared to return a non-null Bundle but always throws.
     */
    @Throws(NetworkErrorException::class)
    override fun hasFeatures(
        r: AccountAuthenticatorResponse,
        account: Account,
        strings: Array<out String?>,
    ): Bundle {
        throw UnsupportedOperationException()
    }

    @Throws(NetworkErrorException::class)
    override fun updateCredentials(
        r: AccountAuthenticatorResponse,
        account: Account,
        s: String,
        bundle: Bundle,
    ): Bundle? = throw UnsupportedOperationException()

    /**
     * Always throws, so no token type has a label.
     */
    override fun getAuthTokenLabel(s: String): String = throw UnsupportedOperationException()

}
