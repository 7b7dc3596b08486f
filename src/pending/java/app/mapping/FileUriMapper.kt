package app.mapping

import android.net.Uri
import b3.m_2
import g3.l_2
import java.io.File

/**
 * Converts file Uris to instances of [File].
 */
class FileUriMapper : Mapper<Uri, File> {
    /**
     * Counts as a file only with no scheme or "file", an absolute path, and a non-null l_2.h
     * result.
     */
    private fun Uri.isFileUri() = !l_2.q(this) && scheme.let {
        (it == null || it == "file") && path.orEmpty().startsWith('/') && l_2.h(this) != null
    }

    override fun map(data: Uri, options: m_2): File? {
        return if (data.isFileUri()) {
            if (data.scheme == "file") {
                data.path?.let(::File)
            } else {
                // A scheme-less Uri is used whole as the path.
                File(data.toString())
            }
        } else null
    }
}
