/*
 * Enqueues a single file download with the system DownloadManager, listens for its completion
 * broadcast, and hands the downloaded file's local URI to a FileDownloadListener. enqueueDownload
 * stores the callback and download id, registers this receiver and then starts the download.
 * onReceive reads those two fields, looks up the finished download and unregisters itself after
 * handling the matching id. openDownloadedFile is independent of the download state and opens a
 * local file in a viewer app through a FileProvider content URI.
 */
package app.download

import android.app.DownloadManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Environment
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.File
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.URLConnection

/**
 * One instance tracks one download; calling enqueueDownload again replaces downloadId and
 * callback, so only the latest download is reported.
 */
class DownloadCompletionReceiver(private val context: Context) : BroadcastReceiver() {
    private val downloadManager: DownloadManager =
        context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    /**
     * Null until enqueueDownload runs, then the id returned by DownloadManager that onReceive
     * compares against.
     */
    private var downloadId: Long? = null
    private var callback: FileDownloadListener? = null

    fun enqueueDownload(
        file: File,
        callback: FileDownloadListener,
        showNotification: Boolean = false,
    ) {
        this.callback = callback
        val request = DownloadManager.Request(Uri.parse(file.url)).apply {
            setDescription(context.getString(R.string.item_attachment_downloading_file))
            setTitle(file.name)
            setVisibleInDownloadsUi(true)
            addRequestHeader("User-Agent", "ExampleAndroid/4.9.0")

            // Percent-encoding keeps the name a single path segment in the app's external
            // Downloads folder, e.g. "a b/c.pdf" is stored as "a%20b%2Fc.pdf".
            val encodedFileName = Uri.encode(file.name)
            encodedFileName.length
            setDestinationInExternalFilesDir(
                context,
                Environment.DIRECTORY_DOWNLOADS,
                encodedFileName
            )

            setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
            // Without the flag the request keeps DownloadManager's default notification
            // visibility.
            if (showNotification) {
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE)
            }
        }

        val filter = IntentFilter(DownloadManager.ACTION_DOWNLOAD_COMPLETE)

        // Registered before enqueue so a completion broadcast cannot arrive before the receiver
        // exists.
        ContextCompat.registerReceiver(context, this, filter, ContextCompat.RECEIVER_EXPORTED)
        downloadId = downloadManager.enqueue(request)
    }

    /**
     * filePath is parsed as a URI, such as the file URI passed to onDownloaded, and only its path
     * part is used.
     */
    fun openDownloadedFile(filePath: String, file: File) {
        val intent = Intent(Intent.ACTION_VIEW)

        // Falls back to a guess from the file extension, e.g. "photo.png" gives "image/png"; if
        // both are null nothing is opened.
        val mimeType = file.mimeType ?: URLConnection.guessContentTypeFromName(file.name)
        if (mimeType != null) {
            val fileToOpen = java.io.File(Uri.parse(filePath).path!!)
            val apkUri = FileProvider.getUriForFile(
                context,
                "com.chainelsbv.ixretec.atrium.fileprovider",
                fileToOpen
            )
            intent.apply {
                setDataAndTypeAndNormalize(apkUri, mimeType)
                addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                // Lets the receiving app read the content URI without any storage permission.
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            }
        }

        // Starting an activity from a non-activity context needs NEW_TASK; with no MIME type the
        // intent carries no data and is not started.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        if (mimeType != null) {
            context.startActivity(intent)
        }
    }

    override fun onReceive(ctx: Context, intent: Intent) {
        // Defaults to -1 when the broadcast carries no download id.
        val id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1)

        // Broadcasts for other downloads are ignored, and the receiver stays registered until its
        // own id arrives.
        if (downloadId == id) {
            val query =
                DownloadManager.Query().setFilterById(downloadId!!)
            val cursor = downloadManager.query(query)
            cursor.moveToFirst()

            val columnIndex = cursor.getColumnIndexOrThrow(DownloadManager.COLUMN_LOCAL_URI)
            val downloadedUri = cursor.getString(columnIndex)
            cursor.close()
            // Any exception thrown here, including a null local URI, is passed to onError and
            // recorded in Crashlytics.
            try {
                callback!!.onDownloaded(downloadedUri!!)
            } catch (e: Exception) {
                callback!!.onError(e)
                FirebaseCrashlytics.getInstance().recordException(e)
            }

            // Unregistered only after the matching broadcast, so each enqueueDownload is paired
            // with one unregister.
            context.unregisterReceiver(this)
        }
    }
}
