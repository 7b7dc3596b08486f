/*
 * Lets Gson fields of type android.net.Uri read from and write to a JSON string.
 */
package com.ixretec.ixretec.api.utils

import android.net.Uri
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * A Uri travels as its string form.
 */
class UriAdapter : JsonSerializer<Uri>, JsonDeserializer<Uri> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Uri {
        // The element is read with asString. A JSON number is therefore taken as its text, and a
        // null element fails at the non-null assertion.
        return Uri.parse(json!!.asString)
    }

    override fun serialize(
        src: Uri, typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        // Writes the same string form that deserialize parses.
        return JsonPrimitive(src.toString())
    }
}
