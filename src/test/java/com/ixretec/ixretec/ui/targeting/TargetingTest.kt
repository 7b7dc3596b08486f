/*
 * Checks TargetingViewModel against a Backend started on the default port, signed in by bearer
 * token as account 1001. Each test opens the targeting flow for 3001 and then picks categories,
 * items or a search query, polling the view model's flows with waitFor until the expected list,
 * query result or sentence shows. The first test also passes the view model's query result to a
 * RecipientsViewModel, which pages through the recipients and excludes one. JUnit builds a new
 * instance for each test, so each test starts its own Backend and stops it in @After.
 */
package com.ixretec.ixretec.ui.targeting

import com.ixretec.ixretec.retrofitAs
import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.settled
import com.ixretec.ixretec.ui.targeting.TargetingViewModel.ListItem
import com.ixretec.ixretec.waitFor
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Alex (1001) picks the recipients of a message in Riverside (3001): two companies, three people. */
@RunWith(RobolectricTestRunner::class)
class TargetingTest {
    /**
     * Robolectric's application context, used both for the view model's strings and for the
     * expected sentences read from resources.
     */
    private val app = ApplicationProvider.getApplicationContext<Application>()
    /**
     * The backend starts while the test instance is built, on a fixed port, so it must be stopped
     * after each test before the next instance binds the same port.
     */
    private val backend = Backend().start(Backend.DEFAULT_PORT)
    // The app's own Retrofit and targeting service (AppModule's providers), with Alex's bearer token.
    private val api = AppModule.provideTargetingService(backend.retrofitAs(app) { "1001" })
    /**
     * The view model is built by hand from the service and strings providers, not taken from an
     * activity, so the test reads its state flows directly.
     */
    private val viewModel = TargetingViewModel(api, AppModule.provideTargetingStrings(app))

    /**
     * Releases the port for the next test's backend.
     */
    @After
    fun stop() = backend.stop()

    /**
     * Maps shown rows to their display names; a row that is neither a TargetItem nor a
     * CategoryItem makes the cast throw, which fails the test.
     */
    private fun names(items: List<ListItem>) = items.map { if (it is ListItem.TargetItem) it.name else (it as ListItem.CategoryItem).name }

    @Test
    fun choosingACompanyNarrowsTheRecipientsAndExcludingOneDropsIt() {
        // Opens targeting for location 3001 with the "channel" kind and no prior selection.
        viewModel.open("3001", "channel", null)
        // The root list shows the two categories; with nothing chosen, the query sentence reads
        // the all-users string.
        waitFor("the categories") { names(viewModel.listToShow.value) == listOf("Companies", "People") }
        assertEquals(app.getString(R.string.all_users_in_channel), viewModel.querySentenceIncluding.value.toString())

        // The first row is the "Companies" category; selecting it replaces the list with that
        // category's companies.
        viewModel.selectItem(viewModel.listToShow.value.first())
        waitFor("the companies") { names(viewModel.listToShow.value) == listOf("Bakery Bloem", "Flower Corner") }
        val bakery = viewModel.listToShow.value.first() as ListItem.TargetItem
        // Passes a copy marked as selected, the state a ticked row would carry.
        viewModel.selectItem(bakery.copy(isSelected = true))
        // One company is chosen (count 1), and it has two accounts (accountCount 2).
        waitFor("the bakery's people") { viewModel.queryResult.value?.let { it.count == 1 && it.accountCount == 2 } == true }
        // Compared after trim, so leading or trailing whitespace in the built sentence doesn't
        // count.
        assertEquals("${app.getString(R.string.start_sentence_including)} the companies Bakery Bloem", viewModel.querySentenceIncluding.value.toString().trim())

        // Its recipients, page by page as the recipients sheet lists them; one is excluded.
        val recipients = RecipientsViewModel(api)
        recipients.load(viewModel.queryResult.value!!, "account")
        // The sheet lists the company's two accounts in this order.
        settled(recipients.recipients) { it?.map { r -> r.name } == listOf("Alex Jansen", "Robin Bakker") }
        // The last account listed is the one this test excludes.
        val robin = recipients.recipients.value!!.last()
        // Both view models are told: the targeting one narrows its query, and the recipients sheet
        // drops the row from its own list; the assertions below check each of them.
        viewModel.excludeItem(robin.copy(isSelected = true))
        recipients.toggleRecipient(robin)
        // Excluding one of the two accounts brings accountCount from 2 to 1.
        waitFor("one left") { viewModel.queryResult.value?.accountCount == 1 }
        assertEquals(listOf("Alex Jansen"), recipients.recipients.value!!.map { it.name })
    }

    /**
     * Unlike companies, the people category is searched by name through the query: the list of
     * three narrows to the one match.
     */
    @Test
    fun aRemoteCategorySearchesByName() {
        viewModel.open("3001", "channel", null)
        // Only the size is checked here; the last of the two rows is the people category.
        waitFor("the categories") { viewModel.listToShow.value.size == 2 }
        viewModel.selectItem(viewModel.listToShow.value.last())
        waitFor("the people") { names(viewModel.listToShow.value) == listOf("Alex Jansen", "Robin Bakker", "Kim Visser") }
        viewModel.setSearchQuery("kim")
        waitFor("Kim") { names(viewModel.listToShow.value) == listOf("Kim Visser") }
    }

}
