// Stand-in for io.getstream.chat.android.client.models.ConnectionData (Stream Chat Android v5, not
// served here): the user a connection was made for.
package io.getstream.chat.android.client.models

data class ConnectionData(val user: User, val connectionId: String)
