package app.mapping

import android.net.Uri
import b3.m_2

/**
 * Maps [String]s to [Uri]s.
 */
class StringUriMapper : Mapper<String, Uri> {

    override fun map(data: String, options: m_2): Uri {
        // Uri.parse does not validate, so every string maps to some Uri.
        return Uri.parse(data)
    }
}
