/*
 * Supplies a second sign-in stack and HTTP client under "salto"-prefixed qualifiers, so they sit
 * beside AuthModule's bindings without clashing. The issuer URL feeds the service configuration,
 * which in turn feeds both the authorization request and the end-session builder. The "salto"
 * Retrofit wraps an OkHttp client carrying the injected RetrofitAuthInterceptor, and DeviceService
 * is generated from it. No provider here is scoped, so each injection builds new instances.
 */
package app.di2

import android.content.Context
import androidx.core.net.toUri
import com.ixretec.ixretec.R
import com.ixretec.ixretec.elsanix.api.DeviceService
import com.ixretec.ixretec.elsanix.api.RetrofitAuthInterceptor
import com.ixretec.ixretec.elsanix.api.SaltoService
import net.openid.appauth.AppAuthConfiguration
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import com.myclay.claysdk.api.SaltoSdk
import com.myclay.claysdk.api.SaltoSdkFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent
import javax.inject.Named
import util.DeviceIdentity

@Module
@InstallIn(SingletonComponent::class)
object NetworkModule {

    /**
     * createSaltoSdk calls DeviceIdentity.get itself rather than injecting this binding, so both
     * read the identity the same way.
     */
    @Provides
    @Named("saltoDeviceId")
    fun getDeviceId(@ApplicationContext context: Context): String = DeviceIdentity.get(context)

    @Provides
    @Named("saltoIssuerUrl")
    fun getIssuerUrl(@ApplicationContext context: Context): String =
        context.getString(R.string.salto_issuer_url)

    fun getAuthScheme(context: Context): String =
        context.getString(R.string.salto_auth_scheme)

    /**
     * Reuses AuthModule's connection builder, so timeouts, redirect handling and User-Agent match;
     * unlike AuthModule's service this one is unscoped and built anew per injection.
     */
    @Provides
    @Named("saltoAuthService")
    fun createAuthService(@ApplicationContext context: Context): AuthorizationService =
        AuthorizationService(context, AppAuthConfiguration.Builder().setConnectionBuilder(AuthModule::createHttpConnection).build())

    @Provides
    @Named("saltoAuthConfiguration")
    fun createServiceConfig(@Named("saltoIssuerUrl") baseUrl: String): AuthorizationServiceConfiguration =
        AuthorizationServiceConfiguration(
            "$baseUrl/connect/authorize".toUri(),
            "$baseUrl/connect/token".toUri(),
            null,
            "$baseUrl/connect/endsession".toUri()
        )

    /**
     * "openid" asks for an ID token and "offline_access" for a refresh token; unlike AuthModule's
     * request, no prompt is set.
     */
    @Provides
    @Named("saltoAuthRequest")
    fun createAuthRequest(
        @ApplicationContext context: Context,
        @Named("saltoAuthConfiguration") config: AuthorizationServiceConfiguration
    ): AuthorizationRequest =
        AuthorizationRequest.Builder(
            config,
            context.getString(R.string.salto_client_id),
            "code",
            context.getString(R.string.salto_redirect_uri).toUri()
        )
            .setScope("openid profile offline_access user_api.full_access")
            .build()

    /**
     * Returns the Builder rather than a built request, so the caller can still add fields such as
     * an ID token hint before calling build.
     */
    @Provides
    fun createLogoutRequest(
        @ApplicationContext context: Context,
        @Named("saltoAuthConfiguration") config: AuthorizationServiceConfiguration
    ): EndSessionRequest.Builder =
        EndSessionRequest.Builder(config)
            .setPostLogoutRedirectUri(context.getString(R.string.salto_redirect_uri).toUri())

    /**
     * The !! throws NullPointerException, failing the injection, if the factory returns null.
     */
    @Provides
    fun createSaltoSdk(@ApplicationContext context: Context, @Named("apiKey") apiKey: String): SaltoSdk =
        SaltoSdkFactory.create(context, apiKey, DeviceIdentity.get(context))!!

    /**
     * Uses the "salto" Retrofit, so these calls pass through the auth interceptor and go to
     * salto_base_url.
     */
    @Provides
    fun createDeviceService(@Named("salto") retrofit: Retrofit): DeviceService =
        retrofit.create(DeviceService::class.java)

    /**
     * OkHttp runs application interceptors in the order added, so the BASIC logger (request line
     * and response status only) sees each request after the auth interceptor has processed it.
     */
    @Provides
    @Named("salto")
    fun createRetrofit(
        @ApplicationContext context: Context,
        authInterceptor: RetrofitAuthInterceptor
    ): Retrofit {
        val client = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()

        // Retrofit throws IllegalArgumentException at build time if salto_base_url does not end
        // with "/".
        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.salto_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    /**
     * Takes the unqualified Retrofit binding, not the "salto" one, so SaltoService uses that
     * client's base URL and interceptors.
     */
    @Provides
    fun createSaltoService(retrofit: Retrofit): SaltoService =
        retrofit.create(SaltoService::class.java)
}
