/*
 * Runs the MessagesApi that AppModule's own providers build against a MockWebServer, checking both
 * what goes out and how replies are read. Each test queues one canned response and makes one call.
 * It then takes the recorded request to check its method, path and query. The cases cover a typed
 * reply body, an empty 200 body, and an error body read through ApiResponse.
 */
package com.ixretec.ixretec.api.services

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import app.di2.AppModule
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.utils.ApiResponse
import com.google.gson.JsonParser
import okhttp3.OkHttpClient
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress

@RunWith(RobolectricTestRunner::class)
class MessagesApiTest {

    private val server = MockWebServer()
    private lateinit var api: MessagesApi

    @Before
    fun setUp() {
        // On the api_url port, so the app's own Retrofit (AppModule's providers) calls it.
        server.start(InetAddress.getByName("127.0.0.1"), 8089)
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Retrofit, Gson and the service come from the same AppModule functions the app uses, so
        // the request shape and body parsing under test are the app's own.
        api = AppModule.provideMessagesService(AppModule.provideRetrofit(app, AppModule.provideGson(), OkHttpClient()))
    }

    @After
    fun tearDown() = server.shutdown()

    @Test
    fun saveMessageSendsPathQueryAndBodyAndReadsTheReply() {
        // The reply's msg_type of Event is what lets the saved body be cast to Event further down.
        server.enqueue(MockResponse().setBody("""{"msg_type":"Event","id":"m9","place":"Hall"}"""))

        // Besides the path id c1, the boolean and string arguments come out as the is_silent and
        // include query values asserted below, and the Event goes as the JSON body.
        val saved = api.saveMessage("c1", Event().apply { msgType = MsgTypeEnum.EVENT; title = "Party" }, true, "company").execute().body()

        val request = server.takeRequest()
        assertEquals("POST", request.method)
        assertEquals("/api/v2/companies/c1/timeline?is_silent=true&include=company", request.path)
        val body = JsonParser.parseString(request.body.readUtf8()).asJsonObject
        assertEquals(listOf("Event", "Party"), listOf(body["msg_type"].asString, body["title"].asString))
        assertEquals("Hall", (saved as Event).place)
    }

    @Test
    fun emptyBodyReadsAsNull() {
        // A 200 with no body still counts as successful; body() comes back null rather than an
        // empty message.
        server.enqueue(MockResponse().setResponseCode(200))

        val response = api.getMessage("m9", "company").execute()

        assertEquals("/api/v2/messages/m9?include=company", server.takeRequest().path)
        assertTrue(response.isSuccessful)
        assertNull(response.body())
    }

    @Test
    fun errorBodyWithoutMessageTakesTheStatusReason() {
        server.enqueue(MockResponse().setResponseCode(500).setBody("""{"error":"boom"}"""))

        val call = api.getMessage("m9", "company")
        // ApiResponse takes the request and the 500 reply. The body has error but no message, so
        // message falls back to the HTTP reason phrase, which MockWebServer sets to "Server Error"
        // for a 500.
        val body = ApiResponse(call.request(), call.execute()).error!!.errorBody!!

        assertEquals(listOf("boom", "Server Error"), listOf(body.error, body.message))
    }
}
