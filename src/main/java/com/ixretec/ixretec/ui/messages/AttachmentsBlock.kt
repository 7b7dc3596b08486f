/*
 * Renders a message's attachments, read from it as an IssueV2, in the shared attachment list and
 * sends each tapped file to the adapter's preview or file-click callback.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.runtime.Composable
import app.compose.attachmentList
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message

class AttachmentsBlock(message: Message, adapter: MessageAdapter3) {
    private val message = message
    private val adapter = adapter

    @Composable
    fun renderAttachments() {
        attachmentList(
            fileObjects = (message as IssueV2).attachmentsInternal.orEmpty(),
            fileListener = { file ->
                if (file.mimeType.startsWith("image")
                    || file.mimeType.startsWith("video")
                    || file.mimeType.contains("image")
                ) {
                    adapter.messageActionListener.onFilePreview(file, null, null)
                } else {
                    adapter.resourceActionListener.onFileClicked(file)
                }
            },
            buttons = {}
        )
    }
}
