/*
 * Converts between java.util.Date and ISO-8601 text with Gson. Reading goes through
 * OffsetDateTime, so the offset is applied before the Instant is taken. Writing always uses UTC.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.time.OffsetDateTime
import java.time.ZoneOffset
import java.time.format.DateTimeFormatter
import java.util.Date

/**
 * Reads ISO-8601 timestamps with an offset, with or without fractions of a second
 * ("2024-03-01T10:00:00+01:00", "2024-03-01T10:00:00+0100", "2024-03-01T09:00:00.250Z"), and writes them in UTC.
 */
class DateTypeAdapter : JsonSerializer<Date>, JsonDeserializer<Date> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Date {
        // The regex adds the colon that OffsetDateTime requires in a trailing four-digit offset,
        // so "+0100" becomes "+01:00". "Z" and "+01:00" do not match and pass through unchanged.
        // Text that still fails to parse throws a DateTimeParseException.
        return Date.from(OffsetDateTime.parse(json!!.asString.replace(Regex("([+-]\\d\\d)(\\d\\d)$"), "$1:$2")).toInstant())
    }

    override fun serialize(
        src: Date, typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // Normalising to UTC gives a "Z" suffix, so "2024-03-01T10:00:00+01:00" is written back as
        // "2024-03-01T09:00:00Z".
        return JsonPrimitive(DateTimeFormatter.ISO_OFFSET_DATE_TIME.format(src.toInstant().atOffset(ZoneOffset.UTC)))
    }
}
