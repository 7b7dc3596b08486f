/*
 * Receives the outcome of a file download and opens the downloaded file, turning each failure into
 * a snackbar.
 */
package com.ixretec.ixretec.ui.messages

import android.content.ActivityNotFoundException
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import app.download.FileDownloadListener

class FilePickCallback(private val fragment: MessageFragment, private val file: File) :
    FileDownloadListener {
    override fun onDownloaded(filePath: String) {
        // When no app can open the file, the no-application message is shown; an
        // IllegalArgumentException while opening, like any download error, shows the generic
        // file-open message.
        try {
            fragment.downloadCompletionReceiver.openDownloadedFile(filePath, file)
        } catch (e: ActivityNotFoundException) {
            fragment.showSnackbar(R.string.file_open_no_application)
        } catch (e: IllegalArgumentException) {
            e.message
            fragment.showSnackbar(R.string.file_open_issue)
        }
    }

    override fun onError(e: Exception) {
        e.message
        fragment.showSnackbar(R.string.file_open_issue)
    }
}
