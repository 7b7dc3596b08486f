/*
 * Room access to the my_account table, read once, as LiveData or as a Flow, with inserts that
 * replace rows on a key conflict.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.ixretec.ixretec.api.model.Account
import kotlinx.coroutines.flow.Flow

@Dao
interface AccountDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAccount(user: Account)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun updateAccount(user: Account)

    @Query("DELETE FROM my_account")
    suspend fun clearAccount()

    @Query("SELECT * FROM my_account")
    suspend fun getMyAccount(): Account?

    @Transaction
    suspend fun saveMyAccount(account: Account) {
        // Clearing first inside the transaction leaves only the saved account in the table, so
        // getMyAccount and the observers see exactly one row.
        clearAccount()
        updateAccount(account)
    }

    @Query("SELECT * FROM my_account")
    fun observeAccount(): LiveData<Account?>

    @Query("SELECT * FROM my_account")
    fun observeAccountValue(): Flow<Account?>
}
