/*
 * Checks the Gson that ConfiguredGsonBuilder sets up by reading and writing the app's API models
 * through it. Polymorphic models pick a subclass from a type field in the JSON, such as msg_type,
 * resource_type or question_type. Unknown type values land on a fallback class instead. Scalar
 * adapters handle dates, currencies, URIs and free-form labels. Two transformers copy fields
 * between the flat CompleteMessage or GenericResource forms and the typed subclasses.
 */
package com.ixretec.ixretec.api.utils

import android.net.Uri
import com.ixretec.ixretec.api.model.AlarmConfig
import com.ixretec.ixretec.api.model.Answer
import com.ixretec.ixretec.api.model.BookingSlotRowHeader
import com.ixretec.ixretec.api.model.BookingSlotRowSlot
import com.ixretec.ixretec.api.model.BookingSlotSelectionRow
import com.ixretec.ixretec.api.model.CompleteMessage
import com.ixretec.ixretec.api.model.ContentBlock
import com.ixretec.ixretec.api.model.Directory
import com.ixretec.ixretec.api.model.Event
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.ExternalAttendee
import com.ixretec.ixretec.api.model.FallbackContentBlock
import com.ixretec.ixretec.api.model.FallbackEventRegistrationAttendee
import com.ixretec.ixretec.api.model.FallbackServiceConfig
import com.ixretec.ixretec.api.model.FallbackSurveyQuestion
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.GenericResource
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.ixretec.ixretec.api.model.OpenSurveyAnswer
import com.ixretec.ixretec.api.model.Poll
import com.ixretec.ixretec.api.model.Question
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.ServiceConfig
import com.ixretec.ixretec.api.model.StarSurveyQuestion
import com.ixretec.ixretec.api.model.SurveyAnswer
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.api.model.TextContentBlock
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.time.OffsetDateTime
import java.util.Currency
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class GsonAdaptersTest {

    /**
     * Built from ConfiguredGsonBuilder's builder, so the type adapters registered there are the
     * ones every test exercises.
     */
    private val gson = ConfiguredGsonBuilder().builder.create()

    /**
     * Reification lets read<Message>(json) hand Message::class.java to Gson, so the adapter
     * registered for that base type decides the concrete class.
     */
    private inline fun <reified T> read(json: String): T = gson.fromJson(json, T::class.java)

    @Test
    fun messagesTakeTheClassNamedByMsgType() {
        // msg_type Event yields an Event, and its start_date_time keeps the +01:00 offset, equal
        // to parsing the same text as an OffsetDateTime.
        val event = read<Message>("""{"msg_type":"Event","id":"m1","place":"Hall","start_date_time":"2024-03-01T10:00:00+01:00"}""")
        assertEquals("Hall", (event as Event).place)
        assertEquals(OffsetDateTime.parse("2024-03-01T10:00:00+01:00"), event.startDateTime)
        // Message and Newsletter both read as exactly the Message class, not a subclass, and still
        // keep their title.
        for (type in listOf("Message", "Newsletter")) {
            val plain = read<Message>("""{"msg_type":"$type","id":"m2","title":"Hi"}""")
            assertEquals(Message::class.java, plain.javaClass)
            assertEquals("Hi", plain.title)
        }

        val plain = Message().apply { msgType = MsgTypeEnum.MESSAGE; title = "Hi" }
        // Writing through the Message base type still writes the subclass's own fields.
        assertEquals("Hi", gson.toJsonTree(plain, Message::class.java).asJsonObject["title"].asString)
        val question = Question().apply { msgType = MsgTypeEnum.QUESTION; poll = Poll(listOf(Answer("Yes", 2, true)), true) }
        // The Question's poll is written with Answer's second argument under vote_count (2 here),
        // and reading that JSON back gives a Question again, so msg_type survives the round trip.
        val written = gson.toJsonTree(question, Message::class.java).asJsonObject
        assertEquals(2, written["poll"].asJsonObject["answers"].asJsonArray[0].asJsonObject["vote_count"].asInt)
        assertTrue(read<Message>(written.toString()) is Question)
    }

    @Test
    fun polymorphicModelsPickTheirSubclassOrFallback() {
        // Children of a Directory go through the same resource_type dispatch, so the nested File
        // keeps its url.
        val dir = read<Resource>("""{"resource_type":"Directory","id":"d1","children":[{"resource_type":"File","id":"f1","url":"https://x/a.png"}]}""")
        assertEquals("https://x/a.png", ((dir as Directory).children[0] as File).url)

        assertTrue(read<SurveyQuestion>("""{"question_type":"StarSurveyQuestion","question":"Rate","options":[1,5],"rows":["Food"]}""") is StarSurveyQuestion)
        // A question_type with no class of its own reads as FallbackSurveyQuestion instead of
        // failing. Content blocks and attendees below follow the same pattern.
        assertTrue(read<SurveyQuestion>("""{"question_type":"MatrixQuestion","question":"?"}""") is FallbackSurveyQuestion)

        // Answers dispatch on answer_type; question_type and question_id ride along in the same
        // object.
        val answer = read<SurveyAnswer>("""{"answer_type":"OpenSurveyAnswer","question_type":"OpenSurveyQuestion","question_id":"q1","answer":"42"}""")
        assertEquals("42", (answer as OpenSurveyAnswer).answer)

        assertEquals("t", (read<ContentBlock>("""{"content_type":"TextContentBlock","text":"t"}""") as TextContentBlock).text)
        assertTrue(read<ContentBlock>("""{"content_type":"VideoContentBlock"}""") is FallbackContentBlock)

        assertEquals("Ann", (read<EventRegistrationAttendee>("""{"type":"external","name":"Ann"}""") as ExternalAttendee).name)
        assertTrue(read<EventRegistrationAttendee>("""{"type":"robot"}""") is FallbackEventRegistrationAttendee)

        assertTrue((read<ServiceConfig>("""{"service_config_type":"alarm","can_configure_recipients":true}""") as AlarmConfig).canConfigureRecipients)
        // The fallback ServiceConfig keeps the unrecognised type string, here custom, in
        // configType.
        assertEquals("custom", (read<ServiceConfig>("""{"service_config_type":"custom"}""") as FallbackServiceConfig).configType)

        // row_type picks the class: slot gives BookingSlotRowSlot and header gives
        // BookingSlotRowHeader.
        assertEquals("9:00", (read<BookingSlotSelectionRow>("""{"row_type":"slot","name":"9:00","state":"available"}""") as BookingSlotRowSlot).name)
        assertTrue(read<BookingSlotSelectionRow>("""{"row_type":"header","name":"Monday"}""") is BookingSlotRowHeader)
    }

    @Test
    fun scalarAdaptersReadAndWriteTheWireForm() {
        // Dates are read with an offset written without a colon and compared as instants, so 10:00
        // at +0100 equals 09:00 at UTC.
        assertEquals(Date.from(OffsetDateTime.parse("2024-03-01T09:00:00Z").toInstant()), read<Date>("\"2024-03-01T10:00:00+0100\""))
        // Dates are written in UTC with a trailing Z, so Date(0) comes out as the epoch at
        // midnight.
        assertEquals("\"1970-01-01T00:00:00Z\"", gson.toJson(Date(0)))
        // A Currency travels as its ISO 4217 code string in both directions.
        assertEquals(Currency.getInstance("EUR"), read<Currency>("\"EUR\""))
        assertEquals("\"EUR\"", gson.toJson(Currency.getInstance("EUR")))
        // A Uri reads from its string form, with host x here, and writes back the same string when
        // serialised as Uri::class.java.
        assertEquals("x", read<Uri>("\"ixretec://x/y\"").host)
        assertEquals("\"ixretec://x/y\"", gson.toJson(Uri.parse("ixretec://x/y"), Uri::class.java))
        // Answer's label accepts a number or an object and keeps it as text: 12 becomes "12", and
        // the object becomes its compact JSON.
        assertEquals("12", read<Answer>("""{"label":12}""").label)
        assertEquals("""{"a":1}""", read<Answer>("""{"label":{"a":1}}""").label)
    }

    @Test
    fun transformersCarryFieldsAcrossByJsonName() {
        // CompleteMessageTransformer turns the flat CompleteMessage into the subclass its msgType
        // names (EVENT gives an Event) and back again, carrying id, place and createdAt across.
        val messages = CompleteMessageTransformer()
        val complete = CompleteMessage().apply { msgType = MsgTypeEnum.EVENT; id = "m1"; place = "Hall"; createdAt = Date(0) }
        val event = messages.fromCompleteMessage(complete) as Event
        assertEquals(listOf("m1", "Hall", Date(0)), listOf(event.id, event.place, event.createdAt))
        assertEquals("Hall", messages.toCompleteMessage(event).place)

        // GenericResourceTransformer does the same for resources: resourceType FILE gives a File
        // holding the url, and the reverse keeps the type.
        val resources = GenericResourceTransformer()
        val generic = GenericResource().apply { id = "f1"; resourceType = Resource.ResourceTypeEnum.FILE; url = "https://x/a.pdf" }
        val file = resources.fromGenericResource(generic) as File
        assertEquals("https://x/a.pdf", file.url)
        assertEquals(Resource.ResourceTypeEnum.FILE, resources.toGenericResource(file).resourceType)
    }
}
