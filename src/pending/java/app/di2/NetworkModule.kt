package app.di2

import android.content.Context
import androidx.core.net.toUri
import com.ixretec.ixretec.R
import com.ixretec.ixretec.elsanix.api.DeviceService
import com.ixretec.ixretec.elsanix.api.RetrofitAuthInterceptor
import com.ixretec.ixretec.elsanix.api.SaltoService
import net.openid.appauth.AuthorizationRequest
import net.openid.appauth.AuthorizationService
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.EndSessionRequest
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import salto.SaltoSdk
import salto.SaltoSdkFactory
import device.DeviceIdentity

/**
 * Salto setup, kept apart from AuthModule: its own OAuth endpoints, client id, redirect URI and
 * Retrofit client.
 */
object NetworkModule {

    fun getDeviceId(context: Context): String = DeviceIdentity.get(context)

    fun getIssuerUrl(context: Context): String =
        context.getString(R.string.salto_issuer_url)

    fun getAuthScheme(context: Context): String =
        context.getString(R.string.salto_auth_scheme)

    fun createAuthService(context: Context): AuthorizationService =
        AuthorizationService(context)

    fun createServiceConfig(baseUrl: String): AuthorizationServiceConfiguration =
        AuthorizationServiceConfiguration(
            "$baseUrl/connect/authorize".toUri(),
            "$baseUrl/connect/token".toUri(),
            null,
            "$baseUrl/connect/endsession".toUri()
        )

    fun createAuthRequest(
        context: Context,
        config: AuthorizationServiceConfiguration
    ): AuthorizationRequest =
        AuthorizationRequest.Builder(
            config,
            context.getString(R.string.salto_client_id),
            "code",
            context.getString(R.string.salto_redirect_uri).toUri()
        )
            .i("openid profile offline_access user_api.full_access")
            .a()

    /**
     * Returns the builder rather than a built request, so the caller can add session values before
     * building.
     */
    fun createLogoutRequest(
        context: Context,
        config: AuthorizationServiceConfiguration
    ): EndSessionRequest.Builder =
        EndSessionRequest.Builder(config)
            .d(context.getString(R.string.salto_redirect_uri).toUri())

    /**
     * Passes the same device id that getDeviceId returns.
     */
    fun createSaltoSdk(context: Context, apiKey: String): SaltoSdk =
        SaltoSdkFactory.create(context, apiKey, DeviceIdentity.get(context))!!

    fun createDeviceService(retrofit: Retrofit): DeviceService =
        retrofit.create(DeviceService::class.java)

    fun createRetrofit(
        context: Context,
        authInterceptor: RetrofitAuthInterceptor
    ): Retrofit {
        // The auth interceptor is added first, so logging sees requests after auth has changed
        // them. BASIC logs only the request and response lines, without headers or bodies.
        val client = OkHttpClient.Builder()
            .addInterceptor(authInterceptor)
            .addInterceptor(HttpLoggingInterceptor().setLevel(HttpLoggingInterceptor.Level.BASIC))
            .build()

        return Retrofit.Builder()
            .baseUrl(context.getString(R.string.salto_base_url))
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .build()
    }

    fun createSaltoService(retrofit: Retrofit): SaltoService =
        retrofit.create(SaltoService::class.java)
}
