/*
 * Uploads user-selected files one after another on a background executor and posts the progress
 * and the final result to the main thread through UploadListener. Each file's content URI is
 * copied into the app cache, image files are re-encoded as JPEG, and the bytes are sent as a
 * multipart upload through FilesApi. Files that already have an uploaded counterpart are passed
 * through without any copying or upload. isUploading and cachedImageFile are shared across one
 * run. The first failure stops the loop, deletes that file's temporary data and reports the error,
 * and files collected up to that point are not reported. uploadFilesLiveData exposes the same flow
 * as a Resource stream.
 */
package app.download

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.di.AppExecutors
import app.thumbnail.ThumbnailHelper
import com.ixretec.ixretec.api.services.FilesApi
import com.ixretec.ixretec.api.utils.ApiError
import com.ixretec.ixretec.mvp.Resource
import fileselect.SelectedFile
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploader @Inject constructor(
    context: Application,
    private val filesApi: FilesApi,
    appExecutors: AppExecutors
) {

    /**
     * Every callback is posted through mainHandler, so it runs on the main thread.
     */
    interface UploadListener {
        fun onUploadFailed(errorMessage: String?, exception: Exception? = null)
        fun onUploadSucceeded(uploadedFiles: List<UploadedFile>)
        /**
         * count is the zero-based index of the file that was just uploaded, e.g. 0 after the first
         * one; files reused through existingFile do not trigger it.
         */
        fun onFileUploaded(count: Int)
    }

    private val appContext: Application = context
    private val appExecutors: AppExecutors = appExecutors
    private val mainHandler: Handler = Handler(appContext.mainLooper)

    /**
     * True while processUploads runs, and reset on every exit path; uploadFiles drops calls made
     * meanwhile without notifying their listener.
     */
    private var isUploading = false
    /**
     * Holds the re-encoded image for the current file only and is cleared after each file, so the
     * next non-image file falls back to tempFile.
     */
    private var cachedImageFile: java.io.File? = null

    fun uploadFilesLiveData(
        files: List<SelectedFile>,
        companyId: String
    ): LiveData<Resource<List<UploadedFile>>> {
        val resultLiveData = MutableLiveData<Resource<List<UploadedFile>>>()
        // Starts as loading with an empty list until the listener posts a result.
        resultLiveData.value =
            Resource.loadingResource(ArrayList())
        uploadFiles(files, companyId, object : UploadListener {
            override fun onUploadFailed(errorMessage: String?, exception: Exception?) {
                // The message and exception are dropped, and every failure surfaces as a
                // NETWORK_ERROR.
                resultLiveData.value = Resource.errorResource(
                    ApiError(
                        Resource.ErrorType.NETWORK_ERROR,
                        null
                    ), null
                )
            }

            override fun onUploadSucceeded(uploadedFiles: List<UploadedFile>) {
                resultLiveData.value = Resource.successResource(uploadedFiles)
            }

            // Per-file progress is not forwarded to the LiveData.
            override fun onFileUploaded(count: Int) {
            }
        })

        return resultLiveData
    }

    fun uploadFiles(files: List<SelectedFile>, companyId: String, listener: UploadListener) {
        if (!isUploading) {
            appExecutors.background().execute { processUploads(files, companyId, listener) }
        }
    }

    private fun processUploads(
        files: List<SelectedFile>,
        companyId: String,
        listener: UploadListener
    ) {
        isUploading = true
        val uploadedFiles: MutableList<UploadedFile> = ArrayList()
        files.forEachIndexed { index, selectedFile ->
            if (selectedFile.existingFile != null) {
                // Already uploaded files are reused as they are, and their URI permission is not
                // released.
                uploadedFiles.add(UploadedFile(selectedFile.existingFile!!, selectedFile))
                return@forEachIndexed
            }

            val tempFile = cacheFileFor(selectedFile.fileName)

            try {
                // If the resolver returns a null stream, the copy is skipped and an empty cache
                // file remains.
                val inputStream = appContext.contentResolver.openInputStream(selectedFile.uri)
                FileOutputStream(tempFile).use { outputStream ->
                    inputStream?.copyTo(outputStream)
                }
                inputStream?.close()
            } catch (e: IOException) {
                e.printStackTrace()
                tempFile.delete()
                mainHandler.post { listener.onUploadFailed(e.message, e) }
                isUploading = false
                return
            }

            // Matches any MIME type containing "image", e.g. "image/png", and re-encodes it as
            // JPEG.
            if (selectedFile.mimeType?.contains("image") == true) {
                // Uses the same path as tempFile, so the JPEG output overwrites the copied bytes.
                cachedImageFile = java.io.File(tempFile.path)
                try {
                    FileOutputStream(cachedImageFile).use { outStream ->
                        val mParcelFileDescriptor = BitmapLoader.openFileDescriptor(appContext, selectedFile.uri)!!
                        val fileDescriptor = mParcelFileDescriptor.fileDescriptor
                        var image = BitmapLoader.decodeSampled(fileDescriptor, 1000)
                        val input = appContext.contentResolver.openInputStream(selectedFile.uri)
                        // Rotation reads a second stream from the same URI, separate from the file
                        // descriptor used for decoding.
                        image = ThumbnailHelper.rotateBitmap(input, image)
                        input!!.close()
                        mParcelFileDescriptor.close()
                        image.compress(Bitmap.CompressFormat.JPEG, 80, outStream)
                    }
                    ThumbnailHelper.copyFile(tempFile, cachedImageFile)
                } catch (e: IOException) {
                    cachedImageFile?.delete()
                    cachedImageFile = null
                    mainHandler.post { listener.onUploadFailed(e.message, e) }
                    isUploading = false
                    return
                }
            }

            // Sends the re-encoded image when one was made, otherwise the raw copy.
            val requestFile = if (cachedImageFile == null) tempFile
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())
            else cachedImageFile!!
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())

            // A text part with the value "private" is sent with every file.
            val body = "private".toRequestBody("text/plain".toMediaTypeOrNull())

            val part =
                MultipartBody.Part.createFormData("file", selectedFile.fileName, requestFile)
            try {
                // Blocking call; it runs on the background executor thread.
                val response = filesApi.uploadFile(companyId, part, body).execute()

                if (response.isSuccessful) {
                    val uploadedFile = response.body()

                    uploadedFiles.add(UploadedFile(uploadedFile!!, selectedFile))
                    mainHandler.post { listener.onFileUploaded(index) }
                } else {
                    response.message()
                    cachedImageFile?.delete()
                    cachedImageFile = null
                    tempFile.delete()
                    // Server-side failures report only the HTTP message and no exception.
                    mainHandler.post { listener.onUploadFailed(response.message()) }
                    isUploading = false
                    return
                }
            } catch (e: IOException) {
                e.message
                cachedImageFile?.delete()
                cachedImageFile = null
                tempFile.delete()
                mainHandler.post { listener.onUploadFailed(e.message, e) }
                isUploading = false
                return
            }

            // Release Read Permission
            try {
                // Releasing the grant only after a successful upload; failures such as a URI
                // without a persisted grant are ignored.
                appContext.contentResolver.releasePersistableUriPermission(
                    selectedFile.uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            } catch (ignored: Throwable) {
            }
            // Removes the per-file cache data before the next file.
            cachedImageFile?.delete()
            cachedImageFile = null
            tempFile.delete()
        }
        // Entries follow the input order and include reused existing files.
        mainHandler.post { listener.onUploadSucceeded(uploadedFiles) }
        isUploading = false
    }

    /**
     * Keeps only the last name segment inside the cache directory, e.g. "docs/a.pdf" becomes
     * cache/a.pdf. A name like ".." resolves outside the cache, so a unique "upload" temp file is
     * used instead.
     */
    private fun cacheFileFor(fileName: String?): java.io.File {
        val cacheDir = appContext.cacheDir
        val file = java.io.File(cacheDir, java.io.File(fileName).name)
        return if (file.canonicalFile.parentFile == cacheDir.canonicalFile) {
            file
        } else {
            java.io.File.createTempFile("upload", null, cacheDir)
        }
    }
}
