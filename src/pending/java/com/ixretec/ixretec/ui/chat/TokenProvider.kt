package com.ixretec.ixretec.ui.chat

import com.ixretec.ixretec.api.services.ChatApi
import kotlinx.coroutines.runBlocking

class TokenProvider(private val chatApi: ChatApi) : Mb.e_2 {

    // Blocks the calling thread until the token has been fetched
    override fun loadToken(): String = runBlocking {
        // If the body is missing, the !! throws NullPointerException out of loadToken.
        val chatTokenResponse = chatApi.getToken()
        chatTokenResponse.body()!!.token
    }
}
