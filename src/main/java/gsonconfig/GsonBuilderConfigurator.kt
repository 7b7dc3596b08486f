/*
 * Registers one adapter on a given GsonBuilder so OffsetDateTime values are written and read as
 * ISO-8601 text with their offset.
 */
package gsonconfig

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter

/**
 * The settings every Gson of the app shares: OffsetDateTime as ISO-8601 text, e.g.
 * "2024-03-01T10:00:00+01:00".
 */
object GsonBuilderConfigurator {

    /**
     * Returns the same builder, so further settings can be chained before build.
     */
    @JvmStatic
    fun configure(builder: GsonBuilder): GsonBuilder =
        builder.registerTypeAdapter(OffsetDateTime::class.java, OffsetDateTimeAdapter)

    private object OffsetDateTimeAdapter : JsonSerializer<OffsetDateTime>, JsonDeserializer<OffsetDateTime> {
        // Text without an offset, or not in ISO-8601 form, makes parse throw
        // DateTimeParseException.
        override fun deserialize(json: JsonElement, typeOfT: Type?, context: JsonDeserializationContext?): OffsetDateTime =
            OffsetDateTime.parse(json.asString)

        // Keeps the value's own offset, and seconds are always written: 10:00 at +01:00 becomes
        // T10:00:00+01:00.
        override fun serialize(src: OffsetDateTime, typeOfSrc: Type?, context: JsonSerializationContext?): JsonElement =
            JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src))
    }
}
