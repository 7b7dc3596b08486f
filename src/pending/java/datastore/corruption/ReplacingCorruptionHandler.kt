package datastore.corruption

import datastore.CorruptionHandler
import androidx.datastore.core.CorruptionException

/**
 * Corruption handler for DataStore that returns new data created by [produceNewData].
 */
class ReplacingCorruptionHandler<T>(
    private val produceNewData: (ex: CorruptionException) -> T
) : CorruptionHandler<T> {
    /**
     * The lambda receives the exception, so it can build replacement data from its details or
     * rethrow.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T =
        produceNewData(ex)
}
