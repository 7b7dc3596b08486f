// Stand-in for io.getstream.chat.android.client.models.UploadAttachmentsNetworkType (Stream Chat
// Android v5, not served here): on which networks attachments are uploaded.
package io.getstream.chat.android.client.models

enum class UploadAttachmentsNetworkType {
    CONNECTED,
    UNMETERED,
    NOT_ROAMING,
    METERED,
}
