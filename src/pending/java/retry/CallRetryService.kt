/*
 * Runs a suspending API call and repeats it while it fails with an error that is not a network
 * error. Before each repeat it asks the RetryPolicy whether to continue and how long to pause. A
 * success or a network error ends the loop at once and returns that result.
 */
package retry

import callresult.CallResult
import kotlinx.coroutines.delay
import logging.LoggerFactory
import network.isNetworkError

/**
 * Handles retries of API calls.
 *
 */
public class CallRetryService(
    private val retryPolicy: RetryPolicy,
) {

    private val logger = LoggerFactory.get("Chat:CallRetryService")

    public suspend fun <T : Any> runAndRetry(
        task: suspend () -> CallResult<T>
    ): CallResult<T> {
        var attempt = 1

        var result = task()

        // Example: attempt 1 fails with a non-network error e. If shouldRetry(1, e) is true, the
        // loop waits retryDelay(1, e) and then runs attempt 2.
        while (!(result.isSuccess() || result.error().isNetworkError())) {
            val shouldRetry = retryPolicy.shouldRetry(attempt, result.error())
            val delaySeconds =
                retryPolicy.retryDelay(attempt, result.error())

            if (!shouldRetry) {
                logger.i {
                    "API call failed (attempt $attempt). " +
                        "Giving up for now, will retry when connection recovers. " +
                        "Error was ${result.error()}"
                }
                return result
            }

            logger.i {
                "API call failed (attempt $attempt), retrying in $delaySeconds seconds. " +
                    "Error was ${result.error()}"
            }

            delay(delaySeconds.toLong())
            attempt += 1
            result = task()
        }

        return result
    }
}
