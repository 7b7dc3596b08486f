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
import androidx.navigation.fragment.NavHostFragment
import backend.Backend
import com.ixretec.ixretec.App
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import io.getstream.chat.android.client.ChatClient
import io.getstream.chat.android.client.models.Message
import io.getstream.chat.android.client.models.User
import java.time.Duration
import kotlin.coroutines.ContinuationInterceptor
import com.ixretec.ixretec.api.services.ChatApi
import com.ixretec.ixretec.api.utils.ConfiguredGsonBuilder
import com.ixretec.ixretec.api.utils.CustomGsonConverterFactory
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.LooperMode
import retrofit2.Retrofit

/** The chat screens through MainActivity's navigation, on the app's own chat client. */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class ChatTest {
    private val backend = Backend()
    private lateinit var controller: ActivityController<MainActivity>
    private lateinit var activity: MainActivity
    private lateinit var chatClient: ChatClient

    @Before
    fun start() {
        backend.start(Backend.DEFAULT_PORT)
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        activity = controller.get()
        chatClient = (activity.application as App).chatClient
    }

    @After
    fun stop() {
        // Compose's UI dispatcher outlives the test: the screens are closed and their pending work
        // run here, so none of it is left queued for the next test.
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        chatClient.disconnect(true).execute()
        backend.stop()
    }

    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 15_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what: ${texts(activity.window.decorView)}" }
            // As Compose's test rule does: state changes reach the recomposer, and changed content
            // is laid out (Compose otherwise does both on its own frame and draw).
            Snapshot.sendApplyNotifications()
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            runComposeDispatcher()
            layOut(activity.window.decorView)
            Thread.sleep(20)
        }
    }

    private val navController get() = activity.supportFragmentManager.fragments
        .filterIsInstance<NavHostFragment>().first().navController

    private fun texts(view: View): List<String> = when {
        view is ViewRootForTest -> texts(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * Compose's UI dispatcher is made once per test process: work it scheduled on the main looper
     * of an earlier test never runs there. It is run here, as its frame callback would be.
     */
    private fun runComposeDispatcher() {
        val dispatcher = AndroidUiDispatcher.Main[ContinuationInterceptor] as AndroidUiDispatcher
        (AndroidUiDispatcher::class.java.getDeclaredField("dispatchCallback").apply { isAccessible = true }
            .get(dispatcher) as Choreographer.FrameCallback).doFrame(System.nanoTime())
    }

    private fun layOut(view: View) {
        if (view is ViewRootForTest) view.measureAndLayoutForTest()
        if (view is ViewGroup) (0 until view.childCount).forEach { layOut(view.getChildAt(it)) }
    }

    private fun nodes(view: View): List<SemanticsNode> = when {
        view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode)
        view is ViewGroup -> (0 until view.childCount).flatMap { nodes(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + node.children.flatMap { nodes(it) }

    /** Clicks the innermost clickable node that holds [label] as its text or description. */
    private fun click(label: String) {
        val node = nodes(activity.window.decorView).last {
            SemanticsActions.OnClick in it.config && (label in texts(it) ||
                label in it.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty())
        }
        node.config[SemanticsActions.OnClick].action!!.invoke()
    }

    private fun texts(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } + node.children.flatMap { texts(it) }

    // The chat API as AppModule builds it, signed in as the account.
    private fun chatApiFor(accountId: String): ChatApi {
        val token = backend.issueTokens(accountId).accessToken()
        return Retrofit.Builder()
            .baseUrl("${activity.getString(R.string.api_url)}/api/v2/")
            .addConverterFactory(CustomGsonConverterFactory.create(ConfiguredGsonBuilder().builder.create()))
            .client(OkHttpClient.Builder().addInterceptor {
                it.proceed(it.request().newBuilder().header("Authorization", "Bearer $token").build())
            }.build())
            .build()
            .create(ChatApi::class.java)
    }

    /** Connects the chat user with the token the backend issues for the signed-in account. */
    private fun connect(id: String, name: String): Boolean {
        chatClient.disconnect(true).execute()
        return chatClient.connectUser(User(id = id, name = name), TokenProvider(chatApiFor(id))).execute().isSuccess
    }

    @Test
    fun theChatsTabListsTheChannelsOfTheUserConnectedWithTheBackendsToken() {
        waitFor("the login destination") { navController.currentDestination?.id == R.id.loginFragment }
        assertTrue(connect("1003", "Robin"))
        chatClient.createChannel("messaging", "others", listOf("1003", "1002"), mapOf("name" to "Others only")).execute()
        assertTrue(connect("1001", "Alex"))
        chatClient.createChannel("messaging", "team", listOf("1001", "1002"), mapOf("name" to "Team")).execute()
        chatClient.sendMessage("messaging", "team", Message(text = "Hello team")).execute()

        navController.navigate(R.id.chats)
        waitFor("the channel list") { "Team" in texts(activity.window.decorView) }
        val shown = texts(activity.window.decorView)
        assertTrue(shown.toString(), "Hello team" in shown && "New chat" in shown)
        assertFalse("Others only" in shown)
    }

    @Test
    fun aChannelOpensFromTheListAndSendsTheComposedMessage() {
        waitFor("the login destination") { navController.currentDestination?.id == R.id.loginFragment }
        assertTrue(connect("1001", "Alex"))
        chatClient.createChannel("messaging", "team", listOf("1001", "1002"), mapOf("name" to "Team", "chat_type" to "group")).execute()
        navController.navigate(R.id.chats)
        waitFor("the channel list") { "Team" in texts(activity.window.decorView) }

        click("Team")
        waitFor("the message list") { navController.currentDestination?.id == R.id.channelDestination }
        waitFor("the composer") { nodes(activity.window.decorView).any { SemanticsActions.SetText in it.config } }
        nodes(activity.window.decorView).first { SemanticsActions.SetText in it.config }
            .config[SemanticsActions.SetText].action!!.invoke(AnnotatedString("Hello from Alex"))
        waitFor("the typed message") {
            nodes(activity.window.decorView).any { it.config.getOrNull(SemanticsProperties.EditableText)?.text == "Hello from Alex" }
        }
        click(activity.getString(R.string.stream_compose_cd_composer_send_message))

        waitFor("the sent message in the channel") {
            chatClient.getChannel("messaging", "team").execute().data().messages.any { it.text == "Hello from Alex" && it.user.id == "1001" }
        }
    }
}
