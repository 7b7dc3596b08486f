package app.mapping

import android.net.Uri
import coil.request.Options
import java.io.File

/**
 * Converts file Uris to instances of [File].
 */
class FileUriMapper : Mapper<Uri, File> {
    /**
     * Counts as a file only when not an asset Uri, with no scheme or "file", an absolute path,
     * and a first path segment.
     */
    private fun Uri.isFileUri() = !(scheme == "file" && pathSegments.firstOrNull() == "android_asset") && scheme.let {
        (it == null || it == "file") && path.orEmpty().startsWith('/') && pathSegments.firstOrNull() != null
    }

    override fun map(data: Uri, options: Options): File? {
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
