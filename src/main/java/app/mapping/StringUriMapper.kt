/*
 * Parses any string into a Uri with Uri.parse and never returns null.
 */
package app.mapping

import android.net.Uri
import coil.request.Options

/**
 * Maps [String]s to [Uri]s.
 */
class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: Options): Uri {
        return Uri.parse(data)
    }
}
