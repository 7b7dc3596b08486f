/*
 * Room access to alarm_recipient_companies. The observers return LiveData or a Flow that emit
 * again when the table changes, and inserts replace rows with a conflicting key. Each replace
 * method deletes every row and inserts the new list inside one transaction, so observers see the
 * result only after the commit and never the empty table in between.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.AlarmRecipientCompany
import kotlinx.coroutines.flow.Flow

@Dao
abstract class AlarmRecipientCompanyDao {

    /**
     * Oldest first by createdOn; observeCompanyList has no ORDER BY, so its order is whatever
     * SQLite returns.
     */
    @Query("SELECT * FROM alarm_recipient_companies ORDER BY createdOn ASC")
    abstract fun observeCompanies(): LiveData<List<AlarmRecipientCompany>>

    @Query("SELECT * FROM alarm_recipient_companies")
    abstract fun observeCompanyList(): LiveData<List<AlarmRecipientCompany>>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompanies(companies: List<AlarmRecipientCompany>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCompany(company: AlarmRecipientCompany)

    /**
     * An empty list leaves the table empty, since every row is deleted before the insert.
     */
    @Transaction
    open fun replaceCompanies(companies: List<AlarmRecipientCompany>) {
        clearCompanies()
        insertCompanies(companies)
    }

    @Transaction
    open fun replaceCompaniesKeepingOrder(list: List<AlarmRecipientCompany>) {
        clearCompanyList()
        insertCompanies(list)
    }

    @Query("DELETE FROM alarm_recipient_companies")
    abstract fun clearCompanies()

    @Query("DELETE FROM alarm_recipient_companies")
    abstract fun clearCompanyList()

    @Query("DELETE FROM alarm_recipient_companies WHERE companyId = :id")
    abstract fun deleteCompany(id: String)

    @Query("SELECT companyId FROM alarm_recipient_companies")
    abstract fun observeCompanyIds(): LiveData<List<AlarmRecipientCompany>>

    @Query("SELECT COUNT(*) FROM alarm_recipient_companies")
    abstract fun countCompanies(): Flow<Int>
}
