/*
 * Opens content URIs read-only and decodes images at a power-of-two reduced size. decodeSampled
 * decodes the same descriptor twice: first for bounds only, then for pixels.
 */
package app.download

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.ParcelFileDescriptor
import java.io.FileDescriptor

object BitmapLoader {

    /**
     * The caller owns the returned descriptor and must close it.
     */
    fun openFileDescriptor(context: Context, uri: Uri): ParcelFileDescriptor? =
        context.contentResolver.openFileDescriptor(uri, "r")

    /**
     * Decodes the image halving its size until neither side exceeds maxSize by more than half.
     */
    fun decodeSampled(fileDescriptor: FileDescriptor, maxSize: Int): Bitmap {
        val options = BitmapFactory.Options()
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
        var sampleSize = 1
        // The loop doubles while the next halving still leaves either side at or above maxSize.
        // For example, 4000x3000 with maxSize 1000 goes 1→2→4, then stops because 4000/8 is 500,
        // giving about 1000x750.
        while (options.outWidth / (sampleSize * 2) >= maxSize || options.outHeight / (sampleSize * 2) >= maxSize) {
            sampleSize *= 2
        }
        options.inJustDecodeBounds = false
        options.inSampleSize = sampleSize
        return BitmapFactory.decodeFileDescriptor(fileDescriptor, null, options)
    }
}
