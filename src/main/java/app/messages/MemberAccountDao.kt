/*
 * Room access to member accounts, found for a group or company by a text match on the groups and
 * companies columns. replaceMemberAccounts deletes the matching accounts and inserts the new list
 * in one transaction.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.Update
import com.ixretec.ixretec.api.model.MemberAccount

@Dao
abstract class MemberAccountDao {

    /**
     * LIKE '%id%' matches any account whose groups or companies text contains the id anywhere; for
     * example, id 12 also matches a stored 123.
     */
    @Query("SELECT * FROM accounts WHERE groups LIKE '%' || :id || '%' OR companies LIKE '%' || :id || '%'")
    abstract fun observeMembers(id: String): LiveData<List<MemberAccount>>

    @Query("SELECT * FROM accounts WHERE id = :id")
    abstract fun observeMember(id: String): LiveData<MemberAccount?>

    @Transaction
    open fun replaceMemberAccounts(groupId: String, users: List<MemberAccount>) {
        deleteMembersOf(groupId)
        insertMembers(users)
    }

    @Query("DELETE FROM accounts WHERE groups LIKE '%' || :companyId || '%' OR companies LIKE '%' || :companyId || '%'")
    abstract fun deleteMembersOf(companyId: String)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMembers(members: List<MemberAccount>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertMember(member: MemberAccount)

    @Transaction
    @Update
    abstract suspend fun updateMember(member: MemberAccount)
}
