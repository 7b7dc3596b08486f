/*
 * Room data-access object that adds signup-request reads on top of BaseDao: a newest-first
 * LiveData list, and a one-shot lookup that returns null for an unknown id.
 */
package app.messages

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.ixretec.ixretec.api.model.SignupRequest

@Dao
abstract class SignupRequestDao: BaseDao<SignupRequest>() {
    @Query("SELECT * FROM signuprequest ORDER BY created DESC")
    abstract fun observeSignupRequests(): LiveData<List<SignupRequest>>

    @Query("SELECT * FROM signuprequest WHERE id = :id")
    abstract suspend fun getSignupRequest(id: String): SignupRequest?
}
