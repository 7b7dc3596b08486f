/*
 * Checks, under Robolectric, that the database AppModule.provideDatabase builds opens with the
 * expected tables and that clearAllTables empties them. Each test gets a fresh handle in open, and
 * close releases it.
 */
package com.ixretec.ixretec.db

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import com.ixretec.ixretec.offMain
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
        db = AppModule.provideDatabase(ApplicationProvider.getApplicationContext<Application>())
    }

    @After
    fun close() = db.close()

    @Test
    fun opensWithEveryTableAndClearsThem() = offMain {
        // Reads every table name from sqlite_master. generateSequence stops at the first null,
        // which comes once the cursor has no more rows.
        val tables = db.query("SELECT name FROM sqlite_master WHERE type = 'table'", null).use { c ->
            generateSequence { if (c.moveToNext()) c.getString(0) else null }.toSet()
        }
        assertTrue(tables.containsAll(listOf("account", "messages", "channels", "replies", "remote_keys")))

        // Writes a row directly through the open helper, so the count below shows that
        // clearAllTables removed existing data rather than finding an empty table.
        db.openHelper.writableDatabase.execSQL("INSERT INTO remote_keys (listType, nextKey) VALUES ('members', 2)")
        db.clearAllTables()
        db.query("SELECT COUNT(*) FROM remote_keys", null).use { c ->
            c.moveToFirst()
            assertEquals(0, c.getInt(0))
        }
    }
}
