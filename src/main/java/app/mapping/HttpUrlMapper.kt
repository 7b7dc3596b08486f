package app.mapping

import coil.request.Options
import okhttp3.HttpUrl

/**
 * Converts [HttpUrl] to a [String].
 */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    override fun map(data: HttpUrl, options: Options): String {
        // Never returns null, so this mapper accepts every HttpUrl.
        return data.toString()
    }
}
