package app.thumbnail

import android.graphics.Bitmap
import android.graphics.Matrix
import androidx.exifinterface.media.ExifInterface
import java.io.File
import java.io.InputStream

object ThumbnailHelper {

    /**
     * Turns the bitmap upright by the EXIF orientation read from input; without one it is returned
     * as it is.
     */
    fun rotateBitmap(input: InputStream?, bitmap: Bitmap): Bitmap {
        if (input == null) return bitmap
        val degrees = ExifInterface(input).rotationDegrees
        if (degrees == 0) return bitmap
        val matrix = Matrix()
        matrix.postRotate(degrees.toFloat())
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
    }

    /**
     * Copies source over target; a target that is the source itself is left as it is.
     */
    fun copyFile(source: File, target: File?) {
        if (target == null || source.canonicalFile == target.canonicalFile) return
        source.copyTo(target, overwrite = true)
    }
}
