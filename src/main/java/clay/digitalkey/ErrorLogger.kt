/*
 * Picks a readable message for an exception: empty text for null, otherwise the localized message,
 * falling back to the plain message and then to toString.
 */
package clay.digitalkey

class ErrorLogger {
    companion object {
        private fun messageOf(e: Exception?): String? {
            if (e == null) {
                return ""
            }

            if (e.localizedMessage != null) {
                return e.localizedMessage
            }

            if (e.message != null) {
                return e.message
            }
            return e.toString()
        }

        fun log(tag: String?, e: Exception?) {
            // The message is resolved but not written anywhere.
            val errorMessage = messageOf(e)
        }
    }
}
