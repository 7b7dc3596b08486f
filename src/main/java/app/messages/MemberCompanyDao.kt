/*
 * Room DAO for the memberCompanies table: it inserts rows (replacing any row that conflicts),
 * updates them, reads one column by id, and watches one row by id as LiveData.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.ixretec.ixretec.api.model.MemberCompanyEntity

@Dao
interface MemberCompanyDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: MemberCompanyEntity)

    /**
     * Returns the chainId column of the row with this id, or null when no row matches.
     */
    @Query("SELECT chainId FROM memberCompanies WHERE id = :id")
    fun getNameById(id: String): String?

    @Update
    fun update(entity: MemberCompanyEntity)

    @Query("SELECT * FROM memberCompanies WHERE id = :id")
    fun observeById(id: String): LiveData<MemberCompanyEntity>
}
