// Stand-in for io.getstream.chat.android.compose.ui.messages.attachments.AttachmentsPicker (Stream
// Chat Android v5 compose, not served here): picks files with the system's document picker and
// hands them over as attachments (name, MIME type, size and content URI).
package io.getstream.chat.android.compose.ui.messages.attachments

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import io.getstream.chat.android.client.models.Attachment
import io.getstream.chat.android.compose.ui.theme.ChatTheme
import io.getstream.chat.android.compose.viewmodel.messages.AttachmentsPickerViewModel

/**
 * attachmentsPickerViewModel is not used, and only the system's multiple-document picker is
 * offered, unlike the library's picker, which shows its own tabs for images, files and camera
 * capture inside the sheet.
 */
@Composable
fun AttachmentsPicker(
    attachmentsPickerViewModel: AttachmentsPickerViewModel,
    onAttachmentsSelected: (List<Attachment>) -> Unit,
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    val context = LocalContext.current
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        if (uris.isEmpty()) onDismiss() else onAttachmentsSelected(uris.map { attachmentOf(context, it) })
    }
    Surface(modifier = modifier.fillMaxWidth(), color = ChatTheme.colors.barsBackground) {
        Column(modifier = Modifier.padding(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(text = "Add attachments", style = ChatTheme.typography.title3Bold)
            TextButton(onClick = { launcher.launch("*/*") }) { Text(text = "Choose files") }
            TextButton(onClick = onDismiss) { Text(text = stringResource(android.R.string.cancel)) }
        }
    }
}

private fun attachmentOf(context: Context, uri: Uri): Attachment {
    val mimeType = context.contentResolver.getType(uri)
    var name: String? = uri.lastPathSegment
    var size = 0
    context.contentResolver.query(uri, null, null, null, null)?.use { cursor ->
        if (cursor.moveToFirst()) {
            cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME).takeIf { it >= 0 }?.let { name = cursor.getString(it) }
            cursor.getColumnIndex(OpenableColumns.SIZE).takeIf { it >= 0 }?.let { size = cursor.getInt(it) }
        }
    }
    val isImage = mimeType?.startsWith("image/") == true
    return Attachment(
        name = name,
        title = name,
        type = if (isImage) "image" else "file",
        mimeType = mimeType,
        fileSize = size,
        imageUrl = if (isImage) uri.toString() else null,
        assetUrl = uri.toString(),
        uploadState = Attachment.UploadState.Idle,
    )
}
