package app.download

import com.ixretec.ixretec.api.model.File
import fileselect.SelectedFile

/**
 * A file on the server together with the selection it was uploaded from.
 */
data class UploadedFile(
    val file: File,
    val selectedFile: SelectedFile
)
