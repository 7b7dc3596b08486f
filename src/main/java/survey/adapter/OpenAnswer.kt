package survey.adapter

/**
 * The typed text of an open question; empty text is still forwarded but does not flag submitting.
 */
data class OpenAnswer(val text: String)
