package app.compose

import androidx.compose.runtime.Composable
import fileselect.SelectedFile

/**
 * The files attached to a message, with the button that picks more.
 */
@Composable
fun AttachmentsInput(attachments: List<SelectedFile>, onAttachmentsChange: (List<SelectedFile>) -> Unit) {
    FilePickerComponent(selectedFiles = attachments, onFilesSelected = onAttachmentsChange)
}
