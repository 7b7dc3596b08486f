/*
 * Glide model loader that chooses which URL of an image File to fetch, based on the requested
 * target size, and hands that URL to the wrapped GlideUrl loader.
 */
package app.glide.transform

import com.bumptech.glide.load.model.stream.BaseGlideUrlLoader
import android.content.Context
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.dpToPx
import java.io.InputStream
import kotlin.math.max
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.ModelLoader

class FileLoader(
    private val context: Context,
    concreteLoader: ModelLoader<GlideUrl, InputStream>
) : BaseGlideUrlLoader<File>(concreteLoader) {

    override fun handles(model: File) = model.isImage

    /**
     * If dpToPx of the larger side is under 400 (say 300), resizedUrl is used, or url when that is
     * null; otherwise resizedUrlLargeOrOriginal, falling back to url.
     */
    override fun getUrl(
        model: File,
        width: Int,
        height: Int,
        options: Options
    ): String = max(width, height)
        .toFloat()
        .let(context::dpToPx)
        .takeIf { it < 400 }
        ?.let { model.resizedUrl ?: model.url }
        ?: model.resizedUrlLargeOrOriginal
        ?: model.url
}
