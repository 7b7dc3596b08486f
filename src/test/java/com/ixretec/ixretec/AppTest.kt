package com.ixretec.ixretec

import androidx.test.core.app.ApplicationProvider
import io.getstream.chat.android.client.ChatClient
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppTest {
    @Test
    fun bootsTheApplicationFromTheManifest() {
        val app = ApplicationProvider.getApplicationContext<App>()
        // Hilt injects the graph's chat client and image loader; coil loads through the latter.
        assertSame(app.imageLoader, app.newImageLoader())
        assertSame(app.chatClient, ChatClient.instance())
    }
}
