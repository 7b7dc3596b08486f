/*
 * Builds an ActiveEnvironment from the backend stub's seed JSON plus an inline account, with hooks
 * to change the chat flag, the active company and the first community. It then checks the tab ids,
 * the badge and the primary tab that BottomTabs returns.
 */
package app.navigation

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixretec.ixretec.R
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.CommunityEntity
import com.ixretec.ixretec.api.model.Environment
import com.ixretec.ixretec.api.model.FullCompany
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import repositories.ActiveEnvironment

/** Which bottom tabs and which start destination an account gets in its active environment. */
@RunWith(RobolectricTestRunner::class)
class BottomTabsTest {
    private val gson = ConfiguredGsonBuilder().builder.create()
    /**
     * The path is relative to the working directory, so the tests must run from where the stubs
     * folder can be reached.
     */
    private val seed = JsonParser.parseString(File("stubs/backend/src/backend/seed.json").readText()).asJsonObject

    /**
     * By default the account has no chat and its active company is "2001", the same string passed
     * last to Environment.
     */
    private fun active(chat: Boolean = false, activeCompany: String = "2001", community: (JsonObject) -> Unit = {}): ActiveEnvironment {
        val account = JsonParser.parseString(
            """{"id":"1001","first_name":"Alex","last_name":"Visser","email":"alex@bakerybloem.example","locale":"en",
               "rights":"user","timezone":"Europe/Amsterdam","active_company":"$activeCompany","companies":[],"has_chat_enabled":$chat}"""
        ).asJsonObject
        // Copying the seeded community first keeps a test's edits out of the shared seed and out
        // of later calls.
        val communityJson = seed.getAsJsonArray("communities")[0].asJsonObject.deepCopy().also(community)
        val environment = Environment(
            "2001:3001", "3001", "2001",
            gson.fromJson(communityJson, CommunityEntity::class.java),
            gson.fromJson(seed.getAsJsonArray("companies")[0], FullCompany::class.java),
            true,
        )
        return ActiveEnvironment(gson.fromJson(account, Account::class.java), environment)
    }

    private fun ids(tabs: List<BottomTab>) = tabs.map { it.id }

    @Test
    fun chatAccountsGetTheCommunityChatTabWithTheUnreadCount() {
        // With chat on, the fifth tab is community chat and carries the count passed in. Without
        // chat, files takes a place among the five tabs and calendar moves to the end.
        val tabs = BottomTabs.tabsFor(active(chat = true), 3)
        assertEquals(listOf(R.id.chats, R.id.members, R.id.services, R.id.calendar, R.id.community_chat), ids(tabs))
        assertEquals(3, tabs.last().badgeCount)
        assertEquals(listOf(R.id.chats, R.id.members, R.id.services, R.id.files, R.id.calendar), ids(BottomTabs.tabsFor(active(), 3)))
        assertEquals(R.id.chats, BottomTabs.primaryTab(active()).id)
    }

    @Test
    fun storebanOnlyCommunitiesStartOnTheOverview() {
        // Setting is_storeban_only cuts the tabs to four and puts the turnover entry first, which
        // also becomes the primary tab.
        val active = active { it.getAsJsonObject("community_meta_data").addProperty("is_storeban_only", true) }
        assertEquals(listOf(R.id.turnover_nav_entry, R.id.members, R.id.services, R.id.files), ids(BottomTabs.tabsFor(active, 0)))
        assertEquals(R.id.turnover_nav_entry, BottomTabs.primaryTab(active).id)
    }

    @Test
    fun prelaunchAndAccountlessStatesHaveNoTabs() {
        val prelaunch = active { it.getAsJsonObject("community_meta_data").addProperty("status", "prelaunch") }
        assertEquals(emptyList<BottomTab>(), BottomTabs.tabsFor(prelaunch, 0))
        assertEquals(R.id.prelaunch_FR, BottomTabs.primaryTab(prelaunch).id)
        // This active company yields no tabs and the accountless start page, just as prelaunch
        // status yields no tabs and its own page.
        val accountless = active(activeCompany = "110000000000000001")
        assertEquals(emptyList<BottomTab>(), BottomTabs.tabsFor(accountless, 0))
        assertEquals(R.id.accountless_FR, BottomTabs.primaryTab(accountless).id)
    }
}
