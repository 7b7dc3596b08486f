package com.ixretec.ixretec.activity

import account.viewmodel.AccountViewModel
import android.net.Uri
import auth.AuthenticationRepository
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.forgetSnackbars
import kotlinx.coroutines.runBlocking
import net.openid.appauth.AuthorizationServiceConfiguration
import net.openid.appauth.GrantTypeValues
import net.openid.appauth.TokenRequest
import net.openid.appauth.TokenResponse

/**
 * Stores a session for [accountId], with tokens the backend issued, as the app's AuthenticationRepository stores a sign-in;
 * a screen test starts here, so snackbars an earlier test left are forgotten.
 */
fun MainActivity.signIn(backend: Backend, accountId: String) {
    forgetSnackbars()
    val tokens = backend.issueTokens(accountId)
    val config = AuthorizationServiceConfiguration(
        Uri.parse("${backend.url()}/oauth/authorize"), Uri.parse("${backend.url()}/oauth/access_token"),
    )
    val request = TokenRequest.Builder(config, getString(R.string.app_client_id))
        .setGrantType(GrantTypeValues.REFRESH_TOKEN)
        .setRefreshToken(tokens.refreshToken())
        .build()
    val response = TokenResponse.Builder(request).setTokenType("Bearer").setAccessToken(tokens.accessToken())
        .setRefreshToken(tokens.refreshToken()).setAccessTokenExpiresIn(3600L).build()
    runBlocking { authRepository().updateAuthState(response, null) }
}

/** The AuthenticationRepository of the activity's AccountViewModel, as the app's Hilt graph builds it. */
fun MainActivity.authRepository(): AuthenticationRepository =
    AccountViewModel::class.java.getDeclaredField("authRepository").apply { isAccessible = true }.get(viewModel) as AuthenticationRepository
