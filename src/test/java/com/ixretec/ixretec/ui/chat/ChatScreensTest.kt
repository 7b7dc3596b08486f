package com.ixretec.ixretec.ui.chat

import android.os.Looper
import androidx.lifecycle.lifecycleScope
import account.viewmodel.AccountViewModel
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.destination
import com.ixretec.ixretec.labels
import com.ixretec.ixretec.semanticsNodes
import com.ixretec.ixretec.showsText
import com.ixretec.ixretec.tapText
import com.ixretec.ixretec.text
import com.ixretec.ixretec.typeText
import com.ixretec.ixretec.waitForFrames
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.time.Duration
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import org.robolectric.annotation.LooperMode

/**
 * The chat from MainActivity, signed in as Alex (1001, who has chat in the seed:
 * the group Team with Kim, a direct chat with Jesse, the group All tenants of all six accounts), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
// Robolectric's legacy graphics measure a text one pixel a character, so a short word ("Team", "Next") was
// laid out 5px wide and too small to touch; native graphics measure it as a device does.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ChatScreensTest {
    private val backend = Backend()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var chatClient: ChatClient

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        activity.signIn(backend, "1001")
        chatClient = (activity.application as App).chatClient
        waitForFrames("the start tab") { activity.destination() == R.id.journal }
        var community: Any? = null
        activity.lifecycleScope.launch { community = activity.viewModel.community.first { it != null } }
        waitForFrames("the active community") { community != null }
        // Signed in, the app connects Alex to the chat with the token the backend issues
        waitForFrames("the chat connection") { chatClient.getCurrentUser()?.id == "1001" }
        tapText(activity.getString(R.string.community_chat))
        waitForFrames("the community chat tab's list") { activity.destination() == R.id.main_tab }
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chatClient.disconnect(true).execute()
        backend.stop()
    }

    private fun chat(id: String): JsonObject? =
        backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun members(chat: JsonObject?) = chat?.getAsJsonArray("members")?.map { it.asString }

    private fun streamMembers(cid: String) =
        chatClient.channel(cid).let { chatClient.getChannel(it.channelType, it.channelId) }.execute().data().members.map { it.user.id }

    /** The Team chat (or the group [name]), opened from the community chat tab. */
    private fun openTeam(name: String = "Team") {
        tapText(name)
        waitForFrames("the $name chat") { activity.destination() == R.id.channelDestination && !showsText("Jesse Smit") }
    }

    /** The Team chat's (or the group [name]'s) info, opened from its header. */
    private fun openTeamInfo(name: String = "Team") {
        openTeam(name)
        tapText(name)
        // As a user waits for it to settle: the chat's service row comes in above its options and pushes them down.
        waitForFrames("the chat info") {
            activity.destination() == R.id.channelInfoFragment && semanticsNodes().any { activity.getString(R.string.report_issue) in labels(it) && it.boundsInWindow.height > 0 }
        }
    }

    /** Connects the chat as [accountId] through the app's own TokenProvider, once the app holds that account's session. */
    private fun connectChatAs(accountId: String) {
        chatClient.disconnect(true).execute()
        activity.signIn(backend, accountId)
        val tokenProvider = AccountViewModel::class.java.getDeclaredField("tokenProvider").apply { isAccessible = true }.get(activity.viewModel) as TokenProvider
        assertTrue(chatClient.connectUser(User(id = accountId), tokenProvider).execute().isSuccess)
    }

    @Test
    fun theCommunityChatTabListsTheSeededChatsOfTheSignedInUser() {
        waitForFrames("Alex's chats") { showsText("Team") && showsText("Jesse Smit") }
    }

    @Test
    fun aChatOpensFromTheListAndSendsTheComposedMessage() {
        openTeam()
        typeText("Hello from Alex")
        tapText(activity.getString(R.string.stream_compose_cd_composer_send_message))
        waitForFrames("the sent message") { showsText("Hello from Alex") }
        assertTrue(chatClient.getChannel("cc", "team").execute().data().messages.any { it.text == "Hello from Alex" && it.user.id == "1001" })
    }

    @Test
    fun anotherMembersMessageIsFlaggedOnceFromItsMenu() {
        connectChatAs("1004")
        val message = chatClient.sendMessage("cc", "team", Message(text = "Kim was here")).execute().data()
        connectChatAs("1001")

        openTeam()
        tapText("Kim was here", long = true)
        tapText("Flag message")
        tapText("OK")
        waitForFrames("the confirmation to close") { !showsText(activity.getString(R.string.stream_compose_flag_message_title)) }
        assertTrue(chatClient.flagMessage(message.id).execute().isError)
    }

    @Test
    fun leavingAChatTakesItOffTheListAndTheBackendsMembers() {
        openTeamInfo()
        tapText(activity.getString(R.string.leave_chat))
        tapText(activity.getString(R.string.ok))
        waitForFrames("the chat list") { activity.destination() == R.id.main_tab }
        waitForFrames("the list without Team") { showsText("Jesse Smit") && !showsText("Team") }
        assertEquals(listOf("1004"), members(chat("cc:team")))
    }

    @Test
    fun aGroupChatIsCreatedWithTheChosenMemberAndName() {
        tapText(activity.getString(R.string.new_chat))
        tapText(activity.getString(R.string.your_new_group))
        tapText("Kim Visser")
        waitForFrames("the selection") { showsText("1/75") }
        tapText(activity.getString(R.string.next))
        waitForFrames("the naming screen") { showsText(activity.getString(R.string.group_form_name)) }
        typeText("Riverside team")
        tapText(activity.getString(R.string.save))
        val created = { backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }.firstOrNull { !it["name"].isJsonNull && it["name"].asString == "Riverside team" } }
        waitForFrames("the group chat at the backend") { created() != null }
        assertEquals(listOf("1001", "1004"), members(created()))
        assertEquals("group", created()!!["chat_type"].asString)
    }

    @Test
    fun theGroupIsRenamedFromItsInfo() {
        openTeamInfo()
        // The info's overflow opens its menu; its edit item opens the rename screen. The menu's popup animates:
        // frames then run only as the clock moves on (as StartApp runs them), else the looper runs its frames for ever.
        ShadowChoreographer.setPaused(true)
        tapText(activity.getString(R.string.abc_action_menu_overflow_description))
        tapText(activity.getString(R.string.edit_channel))
        // Typed once the rename field shows (until then the one text field is the chat's composer below it)
        waitForFrames("the rename screen") { showsText(activity.getString(R.string.group_form_name)) }
        typeText("Riverside team")
        tapText(activity.getString(R.string.confirm))
        waitForFrames("the renamed chat") { chat("cc:team")!!["name"].asString == "Riverside team" }
        waitForFrames("the new name in the chat info") { activity.destination() == R.id.channelInfoFragment && showsText("Riverside team") }
    }

    /** Robin, found by search and selected on the Team chat's add-members screen, opened from its info. */
    private fun selectRobinToAdd() {
        openTeamInfo()
        tapText(activity.getString(R.string.menu_option_add_member))
        waitForFrames("the member count") { showsText("1/75") }
        typeText("Robin")
        // As a user waits for the search's answer: until it comes, the list shows everyone it offers (Kim, Robin, the
        // companies); Robin's row touched there moves away under the finger as the answer replaces the list, selecting no one.
        waitForFrames("the search's answer") { showsText("Robin Bakker") && !showsText("Kim Visser") }
        tapText("Robin Bakker")
        waitForFrames("the selection") { showsText("2/75") }
    }

    @Test
    fun aPersonIsAddedToTheGroupFromItsInfo() {
        selectRobinToAdd()
        tapText(activity.getString(R.string.add))
        waitForFrames("the group with Robin") { members(chat("cc:team")) == listOf("1001", "1004", "1003") }
        waitForFrames("the chat again") { activity.destination() == R.id.channelDestination }
        waitForFrames("the chat service's members") { streamMembers("cc:team") == listOf("1001", "1004", "1003") }
    }

    @Test
    fun aPersonAddedWhileTheNetworkFailsShowsTheErrorAndTheScreenStays() {
        selectRobinToAdd()
        // The connection is lost before Add is tapped (the @After's second stop does nothing).
        backend.stop()
        tapText(activity.getString(R.string.add))
        waitForFrames("the error") { activity.getString(R.string.global__api_generic_error) in text(activity.window.decorView) }
        assertEquals(R.id.addMembersDestination, activity.destination())
    }

    @Test
    fun aBigGroupsMembersAreAllListedWithTheirRolesAndFoundBySearch() {
        openTeamInfo("All tenants")
        // The info lists five of the six; the sixth, Jesse, only on the members screen
        tapText(activity.getString(R.string.see_all_remaining_members))
        waitForFrames("all members with their roles") {
            activity.destination() == R.id.channelInfoMembersDestination && showsText("Jesse Smit") && showsText("Owner") && showsText("Admin")
        }
        typeText("Jes")
        waitForFrames("the search's answer") { showsText("Jesse Smit") && !showsText("Kim Visser") && !showsText("Robin Bakker") }
    }
}
