// Stand-in for io.getstream.chat.android.client.token.TokenProvider (Stream Chat Android v5, not
// served here): hands the chat client the user's token when it connects.
package io.getstream.chat.android.client.token

interface TokenProvider {
    fun loadToken(): String
}
