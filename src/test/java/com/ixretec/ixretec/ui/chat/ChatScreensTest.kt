package com.ixretec.ixretec.ui.chat

import android.os.Looper
import android.view.View
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import backend.Backend
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.frame
import com.ixretec.ixretec.navController
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.net.HttpURLConnection
import java.net.URL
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
import org.robolectric.annotation.LooperMode

/**
 * The chat (jobs 92-100) from MainActivity, signed in as Alex (1001, who has chat in the seed:
 * the group Team with Kim, a direct chat with Jesse), against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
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
        waitFor("the start tab") { activity.navController().currentDestination?.id == R.id.chats }
        var community: Any? = null
        activity.lifecycleScope.launch { community = activity.viewModel.community.first { it != null } }
        waitFor("the active community") { community != null }
        // Signed in, the app connects Alex to the chat with the token the backend issues (job 92)
        waitFor("the chat connection") { chatClient.getCurrentUser()?.id == "1001" }
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chatClient.disconnect(true).execute()
        backend.stop()
    }

    /** Every window's root view: the activity's, and those of dialogs and drop-down menus. */
    @Suppress("UNCHECKED_CAST")
    private fun roots(): List<View> = Class.forName("android.view.WindowManagerGlobal").let { global ->
        (global.getDeclaredField("mViews").apply { isAccessible = true }
            .get(global.getMethod("getInstance").invoke(null)) as List<View>).toList()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${roots().flatMap { texts(it) }}" }
            roots().forEach { frame(it) }
            Thread.sleep(20)
        }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun labels(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty()

    private fun texts(view: View): List<String> = nodes(view).flatMap { labels(it) }

    private fun texts(node: SemanticsNode): List<String> = labels(node) + node.children.flatMap { texts(it) }

    private fun shown(text: String) = roots().any { text in texts(it) }

    /** Clicks (or long-clicks) the innermost clickable node, in any window, that holds [label]. */
    private fun click(label: String, long: Boolean = false) {
        val action = if (long) SemanticsActions.OnLongClick else SemanticsActions.OnClick
        waitFor("a clickable $label") { roots().flatMap { nodes(it) }.any { action in it.config && label in texts(it) } }
        val node = roots().flatMap { nodes(it) }.last { action in it.config && label in texts(it) }
        node.config[action].action!!.invoke()
    }

    /** Types into the one text field shown, once the screen before has gone. */
    private fun type(text: String) {
        val fields = { roots().flatMap { nodes(it) }.filter { SemanticsActions.SetText in it.config } }
        waitFor("one text field") { fields().size == 1 }
        fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
        waitFor("the typed text") {
            roots().any { root -> nodes(root).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == text } }
        }
    }

    private fun destination() = activity.navController().currentDestination?.id

    private fun chat(id: String): JsonObject? =
        backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }.firstOrNull { it["id"].asString == id }

    private fun members(chat: JsonObject?) = chat?.getAsJsonArray("members")?.map { it.asString }

    private fun streamMembers(cid: String) =
        chatClient.channel(cid).let { chatClient.getChannel(it.channelType, it.channelId) }.execute().data().members.map { it.user.id }

    /** The Team chat, opened from the chats tab. */
    private fun openTeam() {
        click("Team")
        waitFor("the Team chat") { destination() == R.id.channelDestination && !shown("Jesse Smit") }
    }

    /** The Team chat's info, opened from its header. */
    private fun openTeamInfo() {
        openTeam()
        click("Team")
        waitFor("the chat info") { destination() == R.id.channelInfoFragment }
    }

    /** The chat token the backend issues to [accountId], as the app's TokenProvider fetches it. */
    private fun chatToken(accountId: String): String {
        val connection = URL("${backend.url()}/api/v2/chat/token").openConnection() as HttpURLConnection
        connection.requestMethod = "POST"
        connection.setRequestProperty("Authorization", "Bearer ${backend.issueTokens(accountId).accessToken()}")
        return JsonParser.parseString(connection.inputStream.reader().readText()).asJsonObject["token"].asString
    }

    @Test
    fun theChatsTabListsTheSeededChatsOfTheSignedInUser() {
        waitFor("Alex's chats") { shown("Team") && shown("Jesse Smit") }
    }

    @Test
    fun aChatOpensFromTheListAndSendsTheComposedMessage() {
        openTeam()
        type("Hello from Alex")
        click(activity.getString(R.string.stream_compose_cd_composer_send_message))
        waitFor("the sent message") { shown("Hello from Alex") }
        assertTrue(chatClient.getChannel("messaging", "team").execute().data().messages.any { it.text == "Hello from Alex" && it.user.id == "1001" })
    }

    @Test
    fun anotherMembersMessageIsFlaggedOnceFromItsMenu() {
        chatClient.disconnect(true).execute()
        chatClient.connectUser(User(id = "1004"), chatToken("1004")).execute()
        val message = chatClient.sendMessage("messaging", "team", Message(text = "Kim was here")).execute().data()
        chatClient.disconnect(true).execute()
        assertTrue(chatClient.connectUser(User(id = "1001"), chatToken("1001")).execute().isSuccess)

        openTeam()
        click("Kim was here", long = true)
        click("Flag message")
        click("OK")
        waitFor("the confirmation to close") { !shown(activity.getString(R.string.stream_compose_flag_message_title)) }
        assertTrue(chatClient.flagMessage(message.id).execute().isError)
    }

    @Test
    fun theUserRedirectStartsOneDirectChatWithThatUser() {
        activity.navController().navigate(R.id.chatUserRedirectFragment, bundleOf("user_id" to "1004"))
        waitFor("the direct chat") { destination() == R.id.channelDestination }
        val direct = backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }
            .filter { it["chat_type"].asString == "dm" && "1004" in members(it)!! }
        assertEquals(listOf(listOf("1001", "1004")), direct.map { members(it) })
    }

    @Test
    fun leavingAChatTakesItOffTheListAndTheBackendsMembers() {
        openTeamInfo()
        click(activity.getString(R.string.leave_chat))
        click(activity.getString(R.string.ok))
        waitFor("the chats tab") { destination() == R.id.chats }
        waitFor("the list without Team") { shown("Jesse Smit") && !shown("Team") }
        assertEquals(listOf("1004"), members(chat("messaging:team")))
    }

}
