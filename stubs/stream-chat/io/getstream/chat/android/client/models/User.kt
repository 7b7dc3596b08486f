// Stand-in for io.getstream.chat.android.client.models.User (Stream Chat Android v5, not served
// here).
package io.getstream.chat.android.client.models

data class User(
    var id: String = "",
    var role: String = "",
    var name: String = "",
    var image: String = "",
    var online: Boolean = false,
    var banned: Boolean = false,
    var extraData: MutableMap<String, Any> = mutableMapOf(),
)
