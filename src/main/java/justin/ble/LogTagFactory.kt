/*
 * Builds a log tag from a class's simple name, cutting names longer than 23 characters to their
 * first 22 and adding the configured prefix.
 */
package justin.ble

internal object LogTagFactory {
    private const val TAG_PREFIX = ""
    private const val TAG_OFFSET = 0
    private const val MAX_TAG_LENGTH = 23

    @JvmStatic
    fun tagFor(cls: Class<*>): String {
        return truncateTag(cls.simpleName)
    }

    @JvmStatic
    fun truncateTag(str: String): String {
        return if (str.length > MAX_TAG_LENGTH - TAG_OFFSET) {
            TAG_PREFIX + str.substring(0, MAX_TAG_LENGTH - TAG_OFFSET - 1)
        } else TAG_PREFIX + str
    }
}
