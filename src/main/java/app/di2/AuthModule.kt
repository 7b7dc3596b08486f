/*
 * Supplies, through Hilt's application-wide component, the resource strings, the account manager
 * and the AppAuth objects for an OAuth authorization-code sign-in. createServiceConfig builds the
 * authorize and token endpoints from resource strings. createAuthRequest combines that
 * configuration with the client id, a fixed redirect URI, a scope and a forced login prompt.
 * createAuthService gives AppAuth a connection builder that sets timeouts, Firebase Performance
 * instrumentation and a fixed User-Agent. Because the configuration and the service are
 * singletons, every request built here shares one endpoint pair and one AuthorizationService.
 */
package app.di2

import android.accounts.AccountManager
import android.content.Context
import android.net.Uri
import androidx.core.net.toUri
import com.ixretec.ixretec.R
import com.google.firebase.perf.network.FirebasePerfUrlConnection
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import java.net.HttpURLConnection
import java.net.URL
import java.util.concurrent.TimeUnit
import javax.inject.Named
import javax.inject.Singleton
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration

/**
 * The OAuth client that signs in against the host named in resources.
 */
@Module
@InstallIn(SingletonComponent::class)
object AuthModule {

    /**
     * Bound under the qualifier "apiKey"; NetworkModule.createSaltoSdk injects it by that name.
     */
    @Provides
    @Named("apiKey")
    fun getApiKey(@ApplicationContext context: Context): String {
        return context.getString(R.string.api_key)
    }

    /**
     * createAuthRequest calls this directly instead of injecting it, so both paths read the same
     * app_client_id resource.
     */
    @Provides
    @Named("clientId")
    fun getClientId(@ApplicationContext context: Context): String {
        return context.getString(R.string.app_client_id)
    }

    @Provides
    @Named("accountType")
    fun getAccountType(@ApplicationContext context: Context): String {
        return context.getString(R.string.account_type)
    }

    /**
     * There is no scope, so each injection calls AccountManager.get again.
     */
    @Provides
    fun getAccountManager(@ApplicationContext context: Context): AccountManager {
        return AccountManager.get(context)
    }

    /**
     * There is no scope, so each injection builds a new request, but all of them point at the
     * singleton endpoint configuration.
     */
    @Provides
    fun createAuthRequest(
        @ApplicationContext context: Context,
        config: AuthorizationServiceConfiguration,
    ): AuthorizationRequest {
        // Response type "code" asks for an authorization code that is later exchanged at the token
        // endpoint. The redirect URI is a literal here, not a resource, so the token exchange must
        // use this same URI. Prompt "login" asks the server to re-authenticate even when a session
        // exists.
        return AuthorizationRequest.Builder(
            config,
            getClientId(context),
            "code",
            Uri.parse("com.example.app://oauth/redirect")
        )
            .setScope("full.app")
            .setPrompt("login")
            .build()
    }

    /**
     * Also used by NetworkModule's "saltoAuthService" as its connection builder. The cast to
     * HttpURLConnection throws ClassCastException for a URI that does not open an HTTP(S)
     * connection.
     */
    internal fun createHttpConnection(uri: Uri): HttpURLConnection {
        val conn = FirebasePerfUrlConnection.instrument(URL(uri.toString()).openConnection())
                as HttpURLConnection
        // 15 s becomes 15000 ms for connecting and 10 s becomes 10000 ms for reading; both fit
        // easily in Int.
        conn.connectTimeout = TimeUnit.SECONDS.toMillis(15).toInt()
        conn.readTimeout = TimeUnit.SECONDS.toMillis(10).toInt()
        // Redirects are not followed automatically, so a 3xx response reaches AppAuth unchanged.
        conn.setInstanceFollowRedirects(false)
        conn.setRequestProperty("User-Agent", "ExampleAndroid/4.9.0")
        return conn
    }

    /**
     * Singleton, so every authorization and token call in the app shares this one service and its
     * connection builder.
     */
    @Provides
    @Singleton
    fun createAuthService(@ApplicationContext context: Context): AuthorizationService {
        return AuthorizationService(
            context, AppAuthConfiguration.Builder()
                .setConnectionBuilder(::createHttpConnection)
                .build()
        )
    }

    /**
     * Both endpoints share one host string, reached with the scheme of api_url. The two nulls
     * leave the registration and end-session endpoints unset.
     */
    @Provides
    @Singleton
    fun createServiceConfig(@ApplicationContext context: Context): AuthorizationServiceConfiguration {
        val scheme = context.getString(R.string.api_url).toUri().scheme
        return AuthorizationServiceConfiguration(
            "$scheme://${context.getString(R.string.host)}/oauth/authorize".toUri(),
            "$scheme://${context.getString(R.string.host)}/oauth/access_token".toUri(),
            null,
            null
        )
    }
}
