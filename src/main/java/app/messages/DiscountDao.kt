/*
 * Stores discount rows per service in Room and reads them back newest due date first, either paged
 * or as a single-row observer. Bulk inserts overwrite rows with the same key. Deletes remove every
 * discount of one service.
 */
package app.messages

import androidx.paging.PagingSource
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixretec.ixretec.api.model.Discount
import kotlinx.coroutines.flow.Flow

@Dao
interface DiscountDao {

    /**
     * A row whose primary key already exists is replaced wholesale, not merged field by field.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertDiscounts(discounts: List<Discount>)

    @Query("DELETE FROM discount_table WHERE service_id = :serviceId")
    suspend fun deleteDiscountsByService(serviceId: String)

    @Query("SELECT * FROM discount_table WHERE service_id = :serviceId ORDER BY due_timestamp DESC")
    fun getPagedDiscounts(serviceId: String, orderBy:String): PagingSource<Int, Discount>

    @Query("SELECT * FROM discount_table WHERE id = :id")
    fun observeDiscount(id:String): Flow<Discount>

    /**
     * IS NOT keeps rows whose author_id is null and drops only rows whose author_id equals the
     * value passed as orderBy.
     */
    @Query(
        """SELECT * FROM discount_table
            WHERE service_id = :serviceId AND author_id IS NOT :orderBy
            ORDER BY due_timestamp DESC"""
    )
    fun getPagedDiscountsOrdered(
        serviceId: String,
        orderBy: String
    ): PagingSource<Int, Discount>

    @Update(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateDiscount(discount: Discount)

    @Query("DELETE FROM discount_table WHERE service_id = :serviceId")
    suspend fun deleteDiscountsOfService(serviceId: String)
}
