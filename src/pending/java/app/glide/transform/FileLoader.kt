package app.glide.transform

import A3.a_2
import android.content.Context
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.util.dpToPx
import java.io.InputStream
import kotlin.math.max
import t3.h_2
import z3.g_2
import z3.n_2

class FileLoader(
    private val context: Context,
    concreteLoader: n_2<g_2, InputStream>
) : a_2<File>(concreteLoader) {

    /**
     * Only files whose isImage is true are accepted.
     */
    override fun a(model: File) = model.isImage

    /**
     * The larger side is passed through dpToPx. Below 400 the resized URL is preferred, otherwise
     * the large or original one. Each choice falls back to url when null.
     */
    override fun f(
        model: File,
        width: Int,
        height: Int,
        options: h_2
    ): String = max(width, height)
        .toFloat()
        .let(context::dpToPx)
        .takeIf { it < 400 }
        ?.let { model.resizedUrl ?: model.url }
        ?: model.resizedUrlLargeOrOriginal
        ?: model.url
}
