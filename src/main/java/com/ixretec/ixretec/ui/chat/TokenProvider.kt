package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.api.services.ChatApi
import javax.inject.Inject
import kotlinx.coroutines.runBlocking

class TokenProvider @Inject constructor(private val chatApi: ChatApi) : io.getstream.chat.android.client.token.TokenProvider {

    // Blocks the calling thread until the token has been fetched
    override fun loadToken(): String = runBlocking {
        // If the body is missing, the !! throws NullPointerException out of loadToken.
        val chatTokenResponse = chatApi.getToken()
        chatTokenResponse.body()!!.token
    }
}
