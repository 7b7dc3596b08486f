// Stand-in for the Clay SDK's content constants (not served here): the charset a signed digital
// key is read in, and the marker between its signature and its body.
package clay.digitalkey

import java.nio.charset.Charset

internal object ContentType {
    @JvmField
    val CUSTOM_PARAM_KEY_SIGNATURE: ByteArray = "::signature::".toByteArray(Charsets.ISO_8859_1)

    @JvmStatic
    fun getStandardCharsetISO(): Charset = Charsets.ISO_8859_1
}
