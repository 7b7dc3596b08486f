package com.ixretec.ixretec.ui.footfall

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import com.ixretec.ixretec.api.model.FootfallReport
import com.ixretec.ixretec.api.services.FootfallApi
import com.ixretec.ixretec.db.IxretecDatabase
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.FootfallRepository
import retrofit2.Retrofit

/** One footfall report is read from the reports the list has cached. */
@RunWith(RobolectricTestRunner::class)
class FootfallReportTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
        .fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
    private val api = Retrofit.Builder().baseUrl("http://127.0.0.1/").build().create(FootfallApi::class.java)

    @After
    fun close() = db.close()

    @Test
    fun aCachedReportOpensAndAnUnknownOneIsNull() = runBlocking {
        db.footfallReportDao().insertFootfallReports(listOf(FootfallReport("8001", "Week 49", "<p>Busier than usual.</p>", Date(), "3001", "5006")))
        val viewModel = FootfallReportViewModel(FootfallRepository(api, db))
        assertEquals("Week 49", viewModel.loadReport("8001")!!.title)
        assertNull(viewModel.loadReport("8999"))
    }
}
