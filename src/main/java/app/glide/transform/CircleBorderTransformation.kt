/*
 * Circle-crops a bitmap through Glide and strokes a ring of the given width and color just inside
 * the crop's edge. The disk cache key, equals and hashCode all use both the width and the color,
 * so versions of the same image with different borders are cached separately.
 */
package app.glide.transform

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.bitmap.TransformationUtils
import com.bumptech.glide.util.Util
import java.nio.ByteBuffer
import java.security.MessageDigest

/*
    Crops a bitmap to a circle and draws a ring of the given width and color along its edge.
*/
class CircleBorderTransformation(private val borderWidth: Int, private val borderColor: Int) : BitmapTransformation() {

    companion object {
        /**
         * These fixed bytes are mixed into every disk cache key so the keys of this transformation
         * differ from those of other transformations.
         */
        private val ID = "app.glide.transform.CircleBorderTransformation".toByteArray(Key.CHARSET)
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update(ID)
        // Eight bytes hold two 4-byte ints, width then color, so changing either one changes the
        // digest.
        messageDigest.update(ByteBuffer.allocate(8).putInt(borderWidth).putInt(borderColor).array())
    }

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val result = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = borderWidth.toFloat()
            color = borderColor
        }
        // A stroke is centred on its path, so the radius is pulled in by half the width to keep
        // the whole ring inside the bitmap. For example, a 100x100 result with width 4 has radius
        // 50, so the circle is drawn at 48 and the ring covers 46 to 50.
        val radius = minOf(result.width, result.height) / 2f
        Canvas(result).drawCircle(result.width / 2f, result.height / 2f, radius - borderWidth / 2f, paint)
        return result
    }

    /**
     * Glide's memory cache compares transformations with equals and hashCode, so both use exactly
     * the two fields that feed the disk key.
     */
    override fun equals(other: Any?): Boolean =
        other is CircleBorderTransformation && borderWidth == other.borderWidth && borderColor == other.borderColor

    override fun hashCode() = Util.hashCode(borderWidth, Util.hashCode(borderColor))
}
