package com.ixretec.ixretec.ui.discounts

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.paging.PagingSource
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import app.di.AppExecutors
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.CreateReply
import com.ixretec.ixretec.api.model.Discount
import com.ixretec.ixretec.api.services.DiscountsApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.db.IxretecDatabase
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountQuery
import com.ixretec.ixretec.repositories.DiscountsPagingSource
import com.ixretec.ixretec.repositories.DiscountsRepository
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Discounts service 5006 of Riverside for Alex (1001, active company Bakery Bloem). */
@RunWith(RobolectricTestRunner::class)
class DiscountsTest {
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
        .create(DiscountsApi::class.java)
    private val repository = DiscountsRepository(db.accountDao(), api, db, AppExecutors())

    @After
    fun stop() {
        db.close()
        backend.stop()
    }

    private fun discounts(text: String?, sort: Discount.Sort, type: DiscountQuery.DiscountsType) = runBlocking {
        (DiscountsPagingSource(api, DiscountQuery("5006", text, sort), type)
            .load(PagingSource.LoadParams.Refresh(null, 12, false)) as PagingSource.LoadResult.Page).data
    }

    @Test
    fun discountsAreSearchedSortedAndMarkedFavourite() = runBlocking {
        val all = discounts(null, Discount.Sort.NEWEST, DiscountQuery.DiscountsType.ALL)
        assertEquals(listOf("8002", "8001"), all.map { it.id })
        assertEquals(listOf("8001", "8002"), discounts(null, Discount.Sort.MEMBER, DiscountQuery.DiscountsType.ALL).map { it.id })
        assertEquals(listOf("8002"), discounts("rose", Discount.Sort.NEWEST, DiscountQuery.DiscountsType.ALL).map { it.id })
        db.discountDao().insertDiscounts(all)

        repository.markFavorite(all[0])
        assertTrue(db.discountDao().observeDiscount("8002").first().isFavorite)
        assertEquals(1, db.discountDao().observeDiscount("8002").first().favoriteCount)
        assertEquals(listOf("8002"), discounts(null, Discount.Sort.NEWEST, DiscountQuery.DiscountsType.FAVORITE).map { it.id })

        repository.unMarkFavorite(db.discountDao().observeDiscount("8002").first())
        assertEquals(false, db.discountDao().observeDiscount("8002").first().isFavorite)
        assertEquals(emptyList<Discount>(), discounts(null, Discount.Sort.NEWEST, DiscountQuery.DiscountsType.FAVORITE))
    }

    @Test
    fun aSubmittedDiscountIsMineAndTakesReplies() = runBlocking {
        val viewModel = SubmitDiscountViewModel(repository)
        val refused = settled(viewModel.submitCreatedDiscount(CreateDiscount(null, " ", "<p>Two for one.</p>", null), "5006"))
        assertEquals(Resource.Status.ERROR, refused.status)

        val submitted = settled(viewModel.submitCreatedDiscount(CreateDiscount(null, "Coffee for two", "<p>Two for one.</p>", null), "5006"))
        assertEquals(Resource.Status.SUCCESS, submitted.status)
        val id = submitted.data!!.id
        assertTrue(db.discountSubmissionDao().observeSubmission(id).first()!!.isMySubmission)
        assertEquals(listOf(id), api.getMySubmissions("5006", 1, 10, null).body()!!.map { it.id })

        assertEquals(Resource.Status.SUCCESS, settled(repository.saveReply(id, CreateReply("<p>Approved soon.</p>"))).status)
        assertEquals(listOf("<p>Approved soon.</p>"), api.getReplies(id, null, 1, 10, null).body()!!.map { it.content })
        assertEquals(1, repository.refreshSubmission(id).data!!.replyCount)
    }

    private fun <T> settled(live: LiveData<Resource<T>>): Resource<T> {
        live.observeForever { }
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            live.value?.takeIf { it.status != Resource.Status.LOADING }?.let { return it }
            Thread.sleep(5)
        }
        throw AssertionError("no answer: ${live.value}")
    }
}
