/*
 * A retry policy that always declines, so a failed call ends after its first attempt.
 */
package retry

import io.getstream.chat.android.client.errors.ChatError

public class NoRetryPolicy : RetryPolicy {
    override fun shouldRetry(attempt: Int, error: ChatError): Boolean = false
    override fun retryDelay(attempt: Int, error: ChatError): Int = 0
}
