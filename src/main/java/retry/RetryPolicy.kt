/*
 * Decides from the attempt number and the error whether to retry and how long to wait.
 */
package retry

import io.getstream.chat.android.client.errors.ChatError

public interface RetryPolicy {
    public fun shouldRetry(attempt: Int, error: ChatError): Boolean
    public fun retryDelay(attempt: Int, error: ChatError): Int
}
