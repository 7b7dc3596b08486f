/*
 * Resolves polymorphic JSON by reading a discriminator field, turning its value into a simple
 * class name in the api.model package, and deserializing through Gson's context as that class.
 * Subclasses supply the field name, a fallback class and an optional mapping from field values to
 * class names.
 */
package com.ixretec.ixretec.api.utils

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.google.gson.JsonSyntaxException
import java.lang.reflect.Type

// Picks the model class named by the discriminator field; unknown names use the fallback class.
sealed class PolyTypeAdapter<T>(
    private val discriminator: String,
    private val fallback: Class<*>,
    private val createClass: ((String) -> String)? = null,
) : JsonDeserializer<T>, JsonSerializer<T> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): T {
        // A missing discriminator yields the string "fallback", which the mapping handles if there
        // is one; otherwise Class.forName fails and the fallback class is used.
        val primitive = json!!.asJsonObject[discriminator] as JsonPrimitive?
        var typeString: String = primitive?.asString ?: "fallback"
        try {
            createClass?.let { createClass ->
                typeString = createClass(typeString)?.let { it } ?: typeString
            }

            val clazz = Class.forName("com.ixretec.ixretec.api.model.$typeString")
            return context!!.deserialize(json, clazz)
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            return context!!.deserialize(json, fallback)
        } catch (e: JsonSyntaxException) {
            // Malformed JSON is logged to Crashlytics with the full object and then rethrown, so
            // the caller still sees the failure.
            FirebaseCrashlytics.getInstance().log("PolytypeAdapter json: $json")
            throw e
        }
    }

    override fun serialize(
        src: T,
        typeOfSrc: Type,
        context: JsonSerializationContext?,
    ): JsonElement {
        // Serialization adds no discriminator and defers entirely to Gson's context.
        return context!!.serialize(src)
    }
}
