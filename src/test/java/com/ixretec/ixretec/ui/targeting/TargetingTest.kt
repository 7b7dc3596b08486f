package com.ixretec.ixretec.ui.targeting

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.test.core.app.ApplicationProvider
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.services.TargetingApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Retrofit

/** Alex (1001) picks the recipients of a message in Riverside (3001): two companies, three people. */
@RunWith(RobolectricTestRunner::class)
class TargetingTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    private val api = Retrofit.Builder()
        .baseUrl("${app.getString(R.string.api_url)}/api/v2/")
        .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().builder.create()))
        .client(OkHttpClient.Builder().addInterceptor {
            val token = backend.issueTokens("1001").accessToken()
            it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
        }.build())
        .build()
        .create(TargetingApi::class.java)
    private val viewModel = TargetingViewModel(api, TargetingViewModel.DefaultStrings("Everyone", "Everyone in the channel", "Send to", "Except"))

    @After
    fun stop() = backend.stop()

    private fun names(items: List<ListItem>) = items.map { if (it is ListItem.TargetItem) it.name else (it as ListItem.CategoryItem).name }

    @Test
    fun choosingACompanyNarrowsTheRecipientsAndExcludingOneDropsIt() {
        viewModel.open("3001", "channel", null)
        waitFor("the categories") { names(viewModel.listToShow.value) == listOf("Companies", "People") }
        assertEquals("Everyone in the channel", viewModel.querySentenceIncluding.value.toString())

        viewModel.selectItem(viewModel.listToShow.value.first())
        waitFor("the companies") { names(viewModel.listToShow.value) == listOf("Bakery Bloem", "Flower Corner") }
        val bakery = viewModel.listToShow.value.first() as ListItem.TargetItem
        viewModel.selectItem(bakery.copy(isSelected = true))
        waitFor("the bakery's people") { viewModel.queryResult.value?.let { it.count == 1 && it.accountCount == 2 } == true }
        assertEquals("Send to the companies Bakery Bloem", viewModel.querySentenceIncluding.value.toString().trim())

        // Its recipients, page by page as the recipients sheet lists them; one is excluded.
        val recipients = RecipientsViewModel(api)
        recipients.load(viewModel.queryResult.value!!, "account")
        waitFor("the recipients", recipients.recipients) { it.map { r -> r.name } == listOf("Alex Jansen", "Robin Bakker") }
        val robin = recipients.recipients.value!!.last()
        viewModel.excludeItem(robin.copy(isSelected = true))
        recipients.toggleRecipient(robin)
        waitFor("one left") { viewModel.queryResult.value?.accountCount == 1 }
        assertEquals(listOf("Alex Jansen"), recipients.recipients.value!!.map { it.name })
    }

    @Test
    fun aRemoteCategorySearchesByName() {
        viewModel.open("3001", "channel", null)
        waitFor("the categories") { viewModel.listToShow.value.size == 2 }
        viewModel.selectItem(viewModel.listToShow.value.last())
        waitFor("the people") { names(viewModel.listToShow.value) == listOf("Alex Jansen", "Robin Bakker", "Kim Visser") }
        viewModel.setSearchQuery("kim")
        waitFor("Kim") { names(viewModel.listToShow.value) == listOf("Kim Visser") }
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        repeat(1000) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(5)
        }
        throw AssertionError("timed out waiting for $what")
    }

    private fun <T> waitFor(what: String, live: LiveData<T>, condition: (T) -> Boolean) {
        live.observeForever { }
        waitFor(what) { live.value?.let(condition) == true }
    }
}
