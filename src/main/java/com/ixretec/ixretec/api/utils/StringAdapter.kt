package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

/**
 * A String field takes any JSON value: numbers and booleans as their text, objects and arrays as
 * their JSON text, where Gson alone would fail on an object or array.
 */
class StringAdapter : JsonDeserializer<String> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): String {
        return if (json!!.isJsonPrimitive) json.asString else json.toString()
    }
}
