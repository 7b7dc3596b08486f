/*
 * Describes one chosen file, built either from a content Uri or from an existing File model, and
 * parcels it so lists of it fit in saved state; the parcel is written and read in the same order:
 * uri, fileName, mimeType, uuid, existingFile.
 */
package fileselect

import android.content.Context
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import androidx.core.net.toUri
import app.download.FileUtils
import com.ixretec.ixretec.api.model.File
import java.util.UUID

data class SelectedFile(
    val uri: Uri,
    val fileName: String,
    val mimeType: String?,
    val uuid: UUID = UUID.randomUUID(),
    val existingFile: File? = null
) : Parcelable {

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectedFile> {
            override fun createFromParcel(source: Parcel): SelectedFile = SelectedFile(
                source.readParcelable(SelectedFile::class.java.classLoader)!!,
                source.readString()!!,  // fileName can't be null per constructor
                source.readString(),    // mimeType can be null
                source.readSerializable() as UUID,
                source.readSerializable() as File?
            )

            override fun newArray(size: Int): Array<SelectedFile?> = arrayOfNulls(size)
        }

        /**
         * A null cursor falls back to the Uri's last path segment.
         */
        fun fromUri(uri: Uri, context: Context): SelectedFile {
            val ctx = context

            val fileName = ctx.contentResolver.query(uri, null, null, null, null).let {
                if (it == null) {
                    uri.lastPathSegment!!
                } else {
                    it.moveToFirst()
                    val name = FileUtils.getFileName(it)
                    it.close()
                    name
                }
            }

            val mimeType = ctx.contentResolver.getType(uri)

            return SelectedFile(uri, fileName, mimeType)
        }

        fun fromFile(newFile: File): SelectedFile
        {
            // Uses resizedUrlLargeOrOriginal as the Uri; the !! throws when the File has no name.
            val uri = newFile.resizedUrlLargeOrOriginal.toUri()
            val mimeType = newFile.mimeType
            val fileName = newFile.name
            return SelectedFile(uri, fileName!!, mimeType, existingFile = newFile)
        }
    }

    /**
     * True for any MIME type containing "image", such as "image/png"; false when the type is
     * unknown.
     */
    val isImage get() = mimeType != null && mimeType.contains("image")

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeParcelable(uri, flags)
        writeString(fileName)
        writeString(mimeType)
        writeSerializable(uuid)
        writeSerializable(existingFile)
    }
}
