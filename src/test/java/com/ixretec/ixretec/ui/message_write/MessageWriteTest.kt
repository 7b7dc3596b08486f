/*
 * Tests the message writer's view model against an in-process backend whose JSON data the tests
 * edit beforehand and read afterwards. Setup starts the backend and marks community 3001 as
 * prelaunch. The `writer` helper launches the activity signed in as 1001, takes the view model
 * with the given arguments, and waits for its community. The `send` helper fills a draft, sends
 * it, and waits for a finished result.
 */
package com.ixretec.ixretec.ui.message_write

import com.ixretec.ixretec.stopLaunched
import android.os.Bundle
import android.os.Looper
import backend.Backend
import com.ixretec.ixretec.R
import com.ixretec.ixretec.activity.MainActivity
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.mvp.Resource
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.LooperMode
import java.time.LocalDateTime
import com.ixretec.ixretec.waitFor
import com.ixretec.ixretec.launchSignedIn
import com.ixretec.ixretec.viewModel

/** The writer's view model as the app's Hilt graph builds it, against the backend stand-in (sending runs through the screen: MessageWriteScreenTest). */
@RunWith(RobolectricTestRunner::class)
@LooperMode(LooperMode.Mode.PAUSED)
class MessageWriteTest {
    private val backend = Backend()

    @Before
    fun startBackend() {
        backend.start(Backend.DEFAULT_PORT)
        // A prelaunch community keeps MainActivity on its prelaunch screen.
        backend.data().getAsJsonArray("communities").map { it.asJsonObject }.first { it["id"].asString == "3001" }
            .getAsJsonObject("community_meta_data").addProperty("status", "prelaunch")
    }

    @After
    fun stopBackend() {
        stopLaunched()
        backend.stop()
    }

    @Test
    fun aMessageWithoutAChannelIsRefused() {
        // An empty Bundle gives the writer no arguments at all, which is the case this test
        // expects to be refused.
        val writer = writer(Bundle())

        assertEquals(Resource.Status.ERROR, send(writer, "Nowhere to go", null).status)
        // A refusal must also leave nothing stored: no message with this title in the backend's
        // data.
        assertEquals(null, backend.data().getAsJsonArray("messages").firstOrNull { it.asJsonObject["title"].asString == "Nowhere to go" })
    }

    private fun send(writer: MessageWriteViewModel2, title: String, scheduleAt: LocalDateTime?): Resource<*> {
        writer.prepareMessage(MsgTypeEnum.MESSAGE)
        // The draft exists only after prepareMessage, and the content wraps the title, e.g.
        // "<p>Nowhere to go</p>".
        writer.messageDraft.value!!.apply { this.title = title; content = "<p>$title</p>" }
        val result = writer.sendMessage(scheduleAt)
        // The empty observer keeps the LiveData active, so it emits values while the test waits.
        result.observeForever { }
        // The status is null before any value and LOADING while the send runs; both keep the wait
        // going.
        waitFor("the send to finish") { result.value?.status.let { it != null && it != Resource.Status.LOADING } }
        return result.value!!
    }

    private fun writer(args: Bundle): MessageWriteViewModel2 {
        val activity = launchSignedIn(backend, "1001", R.id.prelaunch_FR)
        val writer = activity.viewModel<MessageWriteViewModel2>(args)
        // The observer keeps the community LiveData active so that it loads.
        writer.communityLiveData.observeForever { }
        waitFor("the active community") { writer.communityLiveData.value != null }
        return writer
    }
}
