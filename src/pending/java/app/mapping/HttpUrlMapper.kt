package app.mapping

import b3.m_2
import okhttp3.HttpUrl

/**
 * Converts [HttpUrl] to a [String].
 */
class HttpUrlMapper : Mapper<HttpUrl, String> {
    override fun map(data: HttpUrl, options: m_2): String {
        // Never returns null, so this mapper accepts every HttpUrl.
        return data.toString()
    }
}
