package com.ixretec.ixretec.ui.chat

import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.snapshots.Snapshot
import androidx.compose.ui.platform.AndroidUiDispatcher
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.core.os.bundleOf
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.google.gson.JsonObject
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.activity.signIn
import com.ixretec.ixretec.api.model.ChatType
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.User
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import androidx.lifecycle.lifecycleScope
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import retrofit2.Retrofit

/** Starting chats (jobs 95, 96), signed in as 1001, against the backend stand-in. */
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
        waitFor("the start tab") { navController.currentDestination?.id == R.id.chats }
        var community: Any? = null
        activity.lifecycleScope.launch { community = activity.viewModel.community.first { it != null } }
        waitFor("the active community") { community != null }
        // Alex is connected to the chat, where a started chat opens
        connect("1001", "Alex Jansen")
    }

    @After
    fun stop() {
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chatClient.disconnect(true).execute()
        backend.stop()
    }

    private val navController get() = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController

    private fun connect(id: String, name: String) {
        chatClient.disconnect(true).execute()
        val token = backend.issueTokens(id).accessToken()
        val chatApi = Retrofit.Builder()
            .baseUrl("${activity.getString(R.string.api_url)}/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().builder.create()))
            .client(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .build().create(ChatApi::class.java)
        check(chatClient.connectUser(User(id = id, name = name), TokenProvider(chatApi)).execute().isSuccess)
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
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
            (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
                .get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
            roots().forEach { layOut(it) }
            Thread.sleep(20)
        }
    }

    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    private fun nodes(view: View): List<SemanticsNode> = when (view) {
        is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    private fun texts(view: View): List<String> = nodes(view).flatMap { node ->
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text }
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    private fun shown(text: String) = roots().any { text in texts(it) }

    /** Clicks the innermost clickable node, in any window, that holds [label]. */
    private fun click(label: String) {
        val node = roots().flatMap { nodes(it) }.last { SemanticsActions.OnClick in it.config && label in texts(it) }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    /** Types into the one text field shown, once the screen before has gone. */
    private fun type(text: String) {
        val fields = { roots().flatMap { nodes(it) }.filter { SemanticsActions.SetText in it.config } }
        waitFor("one text field") { fields().size == 1 }
        fields().single().config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
    }

    private fun chats(): List<JsonObject> = backend.data().getAsJsonArray("chat_channels").map { it.asJsonObject }

    private fun members(chat: JsonObject) = chat.getAsJsonArray("members").map { it.asString }

    @Test
    fun aGroupChatIsCreatedWithTheChosenMemberAndName() {
        navController.navigate(R.id.chat_graph, bundleOf("chatType" to ChatType.GROUP))
        waitFor("the member search") { shown("Kim Visser") }
        click("Kim Visser")
        waitFor("the selection") { shown("1/75") }
        click(activity.getString(R.string.next))
        waitFor("the naming screen") { shown(activity.getString(R.string.group_form_name)) }
        type("Riverside team")
        waitFor("the typed name") { roots().any { root -> nodes(root).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Riverside team" } } }
        click(activity.getString(R.string.save))
        waitFor("the group chat at the backend") { chats().any { it["name"].let { name -> !name.isJsonNull && name.asString == "Riverside team" } } }
        val created = chats().first { !it["name"].isJsonNull && it["name"].asString == "Riverside team" }
        assertEquals(listOf("1001", "1004"), members(created))
        assertEquals("group", created["chat_type"].asString)
    }

    @Test
    fun theUserRedirectStartsOneDirectChatWithThatUser() {
        navController.navigate(R.id.chatUserRedirectFragment, bundleOf("user_id" to "1004"))
        waitFor("the direct chat") { navController.currentDestination?.id == R.id.channelDestination }
        assertEquals(listOf(listOf("1001", "1004")), chats().filter { it["chat_type"].asString == "dm" }.map { members(it) })
    }
}
