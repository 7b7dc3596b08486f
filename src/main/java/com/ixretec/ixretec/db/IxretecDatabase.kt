package com.ixretec.ixretec.db

import androidx.room.RoomDatabase

/**
 * The app's Room database ("ixretec.db"): the cache of what the backend returns. Its tables are
 * created by [IxretecDatabase_Impl]; each DAO getter hands out one implementation per database.
 */
abstract class IxretecDatabase : RoomDatabase() {
}
