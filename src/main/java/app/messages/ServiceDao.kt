/*
 * Room data-access object for services grouped by the serverId column, which callers pass as a
 * community id. Lists are observed as LiveData sorted by name, and replaceServices swaps one
 * community's services in a single transaction.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Service

@Dao
abstract class ServiceDao {
    @Query("SELECT * FROM service WHERE serverId = :communityId ORDER BY name ASC")
    abstract fun observeServices(communityId: String): LiveData<List<Service>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertService(service: Service)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertServices(services: List<Service>)

    @Query("SELECT * FROM service WHERE id = :id")
    abstract fun observeServiceById(id: String): LiveData<Service?>

    @Transaction
    open fun replaceServices(communityId: String, services: List<Service>) {
        // Only this community's rows are deleted first, so services of other communities survive
        // the swap.
        deleteServicesForCommunity(communityId)
        insertServices(services)
    }

    @Query("DELETE FROM service WHERE serverId = :communityId")
    abstract fun deleteServicesForCommunity(communityId: String)

    /**
     * Emits the alphabetically first service of the community, or null when it has none.
     */
    @Query("SELECT * FROM service WHERE serverId = :communityId ORDER BY name ASC LIMIT 1")
    abstract fun observeService(communityId: String): LiveData<Service?>

    @Delete
    abstract fun deleteService(service: Service)

    /**
     * With no ORDER BY, SQLite decides which matching service is returned.
     */
    @Query("SELECT * FROM service WHERE serverId = :communityId AND serviceType = :type LIMIT 1")
    abstract fun observeServiceByType(communityId: String, type: String): LiveData<Service?>

    @Query("SELECT * FROM service WHERE serverId = :communityId ORDER BY name ASC")
    abstract fun observeServicesByCommunity(communityId: String): LiveData<List<Service>>
}
