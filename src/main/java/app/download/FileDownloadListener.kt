/*
 * Receives either the downloaded file's local URI string or the failure.
 */
package app.download

interface FileDownloadListener {
    fun onDownloaded(filePath: String)
    fun onError(e: Exception)
}
