// Stand-in for io.getstream.chat.android.client.models.Attachment (Stream Chat Android v5, not
// served here): a file, image or link on a message, with the state of its upload.
package io.getstream.chat.android.client.models

import java.io.File

data class Attachment(
    var title: String? = null,
    var name: String? = null,
    var type: String? = null,
    var mimeType: String? = null,
    var fileSize: Int = 0,
    var imageUrl: String? = null,
    var assetUrl: String? = null,
    var thumbUrl: String? = null,
    var upload: File? = null,
    var uploadState: UploadState? = null,
    var extraData: MutableMap<String, Any> = mutableMapOf(),
) {
    sealed class UploadState {
        object Idle : UploadState()
        data class InProgress(val bytesUploaded: Long, val totalBytes: Long) : UploadState()
        object Success : UploadState()
        data class Failed(val error: io.getstream.chat.android.client.errors.ChatError) : UploadState()
    }
}
