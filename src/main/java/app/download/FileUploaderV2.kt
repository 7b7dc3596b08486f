/*
 * Uploads one selected file per suspend call on Dispatchers.IO. The file's content is copied into
 * the app cache and images are rotated and re-encoded. The result is then sent through the suspend
 * FilesApi call. The temporary file is deleted afterwards, and the call returns the UploadedFile,
 * or null when copying or uploading fails. Unlike FileUploader, no state is kept between calls.
 */
package app.download

import android.app.Application
import android.content.Intent
import android.graphics.Bitmap
import app.thumbnail.ThumbnailHelper
import com.ixretec.ixretec.api.services.FilesApi
import fileselect.SelectedFile
import java.io.FileOutputStream
import java.io.IOException
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

class FileUploaderV2 @Inject constructor(
    private val appContext: Application,
    private val filesApi: FilesApi
) {
    /**
     * Same naming rule as FileUploader: the last name segment goes under the cache directory, and
     * a temp file is used when that would leave it.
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

    /**
     * Copies the content and, for images, replaces it with a re-encoded JPEG at the same path; an
     * IOException deletes the copy and propagates.
     */
    private suspend fun createTempFile(selectedFile: SelectedFile): java.io.File {
        return withContext(Dispatchers.IO) {
            val tempFile = cacheFileFor(selectedFile.fileName)

            try {
                // use closes the input stream even when the copy throws.
                appContext.contentResolver.openInputStream(selectedFile.uri).use { inputStream ->
                    FileOutputStream(tempFile).use { outputStream ->
                        inputStream?.copyTo(outputStream)
                    }
                }
            } catch (e: IOException) {
                e.printStackTrace()
                tempFile.delete()
                throw e
            }

            return@withContext if (selectedFile.mimeType?.contains("image") == true) {
                rotateAndCompressImage(selectedFile, tempFile)
            } else {
                tempFile
            }
        }
    }

    /**
     * Overwrites tempFile's path with a rotated JPEG at quality 90 and returns that same path.
     */
    private suspend fun rotateAndCompressImage(
        selectedFile: SelectedFile,
        tempFile: java.io.File
    ): java.io.File {
        return withContext(Dispatchers.IO) {
            val cachedImageFile = java.io.File(tempFile.path)
            try {
                FileOutputStream(cachedImageFile).use { outStream ->
                    BitmapLoader.openFileDescriptor(appContext, selectedFile.uri)!!.use { mParcelFileDescriptor ->
                        val fileDescriptor = mParcelFileDescriptor.fileDescriptor
                        var image = BitmapLoader.decodeSampled(fileDescriptor, 1000)
                        appContext.contentResolver.openInputStream(selectedFile.uri).use { input ->
                            image = ThumbnailHelper.rotateBitmap(input, image)
                        }
                        image.compress(Bitmap.CompressFormat.JPEG, 90, outStream)
                    }
                    ThumbnailHelper.copyFile(tempFile, cachedImageFile)
                }
            } catch (e: IOException) {
                cachedImageFile.delete()
                throw e
            }
            // On IOException the file is deleted and the exception reaches the caller.
            cachedImageFile
        }
    }

    /**
     * Returns the existing file unchanged, or null when copying throws IOException or the upload
     * throws; exceptions of other types from copying propagate.
     */
    suspend fun upload(
        selectedFile: SelectedFile,
        companyId: String
    ): UploadedFile? {
        return withContext(Dispatchers.IO) {
            if (selectedFile.existingFile != null) {
                return@withContext UploadedFile(selectedFile.existingFile!!, selectedFile)
            }

            val tmpFile = try {
                createTempFile(selectedFile)
            } catch (_: IOException) {
                return@withContext null
            }
            val requestFile = tmpFile
                .asRequestBody("multipart/form-data".toMediaTypeOrNull())

            val body = "private".toRequestBody("text/plain".toMediaTypeOrNull())

            val part =
                MultipartBody.Part.createFormData("file", selectedFile.fileName, requestFile)

            // Any failure in the request or in building the result deletes the temporary file and
            // yields null.
            val uploadedFile = runCatching {
                val responseFile = filesApi.uploadFileSuspend(companyId, part, body)

                // Release Read Permission
                try {
                    // The read grant is released only after the server returned a file.
                    appContext.contentResolver.releasePersistableUriPermission(
                        selectedFile.uri,
                        Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                } catch (ignored: Throwable) {
                }
                UploadedFile(responseFile, selectedFile)
            }.getOrElse { e ->
                e.message
                tmpFile.delete()
                return@withContext null
            }
            // Deleted on success as well, so no cache file outlives the call.
            tmpFile.delete()
            uploadedFile
        }
    }
}
