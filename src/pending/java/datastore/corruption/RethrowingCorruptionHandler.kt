package datastore.corruption

import datastore.CorruptionHandler
import androidx.datastore.core.CorruptionException

/**
 * Corruption handler for DataStore that always rethrows the [CorruptionException].
 */
class RethrowingCorruptionHandler<T : Any> : CorruptionHandler<T> {
    /**
     * Never returns a value; the caller receives the same exception instance.
     */
    override suspend fun handleCorruption(ex: CorruptionException): T = throw ex
}
