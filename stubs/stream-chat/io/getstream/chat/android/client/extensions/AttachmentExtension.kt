// Stand-in for io.getstream.chat.android.client.extensions' attachment upload id (Stream Chat
// Android v5, not served here): the id a pending upload is tracked by, kept in the extra data.
package io.getstream.chat.android.client.extensions

import io.getstream.chat.android.client.models.Attachment

val Attachment.uploadId: String?
    get() = extraData["uploadId"] as? String
