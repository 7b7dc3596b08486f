package com.ixretec.ixretec.ui.storeban

import android.app.Application
import com.ixretec.ixretec.settled
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.services.StorebanApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.BanQuery
import repositories.StorebanPagingSource
import repositories.StorebanRepository
import retrofit2.Retrofit

/** Store bans of service 5005 for Alex (1001), who has not accepted its terms yet. */
@RunWith(RobolectricTestRunner::class)
class StorebanTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val db = Room.databaseBuilder(app, IxretecDatabase::class.java, "ixretec.db")
        .fallbackToDestructiveMigration(true).allowMainThreadQueries().build()
    private val api = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().builder.create()))
        .client(OkHttpClient.Builder().addInterceptor {
            val token = backend.issueTokens("1001").accessToken()
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build()
        .create(StorebanApi::class.java)
    private val repository = StorebanRepository(db, api, AppExecutors())

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    private fun search(text: String?) = runBlocking {
        StorebanPagingSource(api, BanQuery("5005", text, null))
            .load(PagingSource.LoadParams.Refresh(null, 15, false))
    }

    @Test
    fun bansListOnlyOnceTheTermsAreAcceptedAndSearchByName() = runBlocking {
        assertFalse(repository.getBanTermsStatus("5005")!!.hasAccepted)
        assertTrue(search(null) is PagingSource.LoadResult.Error)

        assertEquals("<p>Ban details are confidential.</p>", repository.getBanTerms("5005")!!.text)
        repository.acceptBanTerms("5005")
        assertTrue(repository.getBanTermsStatus("5005")!!.hasAccepted)

        assertEquals(listOf("7001", "7002"), (search(null) as PagingSource.LoadResult.Page).data.map { it.id })
        assertEquals(listOf("7002"), (search("robin") as PagingSource.LoadResult.Page).data.map { it.id })
    }

    @Test
    fun oneBanIsFetchedAndCached() {
        val ban = settled(repository.observeBan("7001", forceRefresh = true))
        assertEquals(Resource.Status.SUCCESS, ban.status)
        assertEquals("Sam Doe", ban.data!!.person.fullName)
        assertEquals("7001", db.storebanDao().getBan("7001").let { settled(it) { b -> b != null } }!!.id)
    }
}
