/*
 * Renders a given file list in the shared attachment list, sending image and video files to the
 * adapter's preview callback and others to its file-click callback.
 */
package com.ixretec.ixretec.ui.messages

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.attachmentList
import app.compose.appTypography
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.IssueV2
import com.ixretec.ixretec.api.model.Message

class AttachmentsList(fileObjects: List<File>, adapter: MessageAdapter3, issue: Message) {

    val fileObjects = fileObjects
    private val adapter = adapter
    private val message = issue

    @Composable
    fun renderAttachmentList() {
        attachmentList(
            fileObjects = fileObjects,
            fileListener = { file ->
                if (file.isImage || file.isVideo) {
                    adapter.messageActionListener.onFilePreview(file, null, null)
                } else adapter.resourceActionListener.onFileClicked(file)
            },

            buttons = {
                if (message is IssueV2) {
                    Text(
                        stringResource(2131951730),
                        Modifier.padding(bottom = 16.dp),
                        style = appTypography.caption
                    )
                }
            })
    }
}
