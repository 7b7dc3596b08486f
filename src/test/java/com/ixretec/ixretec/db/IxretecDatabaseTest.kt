package com.ixretec.ixretec.db

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IxretecDatabaseTest {
    private lateinit var db: IxretecDatabase

    @Before
    fun open() {
        // Built as app.di2.AppModule.provideDatabase builds it.
        val app = ApplicationProvider.getApplicationContext<Application>()
        db = Room.databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
            .fallbackToDestructiveMigration(true)
            .allowMainThreadQueries()
            .build()
    }

    @After
    fun close() = db.close()

    @Test
    fun opensWithEveryTableAndClearsThem() {
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.containsAll(listOf("account", "messages", "channels", "replies", "remote_keys")))

        db.openHelper.writableDatabase.execSQL("INSERT INTO remote_keys (listType, nextKey) VALUES ('members', 2)")
        db.clearAllTables()
        db.query("SELECT COUNT(*) FROM remote_keys", null).use { c ->
            c.moveToFirst()
            assertEquals(0, c.getInt(0))
        }
    }
}
