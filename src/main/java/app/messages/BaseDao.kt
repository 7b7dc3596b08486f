package app.messages

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Transaction
import androidx.room.Update

abstract class BaseDao<in T> {
    /**
     * Insert an object in the database.
     *
     * @param obj the object to be inserted.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(obj: T)

    /**
     * Insert any number of objects in the database.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertVararg(vararg obj: T)

    @Update
    abstract fun update(obj: T)

    /**
     * Clear and insert commit together, so observers never see a half-replaced table.
     */
    @Transaction
    open fun replaceAll(obj: List<T>) {
        clear()
        // An empty list leaves the table empty.
        insertAll(obj)
    }

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAll(obj: List<T>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract suspend fun insertSuspend(vararg obj: T)

    /**
     * Each subclass supplies the DELETE query that replaceAll runs first.
     */
    abstract fun clear()
}
