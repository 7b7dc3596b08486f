/*
 * Lets Gson read and write AppAuth's AuthState by passing the JSON text to AuthState's own
 * serialize and deserialize methods rather than reflecting over its fields.
 */
package com.ixretec.ixretec.elsanix.api

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import net.openid.appauth.AuthState

class AuthStateJsonConverter : JsonSerializer<AuthState>, JsonDeserializer<AuthState> {
    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?
    ): AuthState {
        // The element is turned back into JSON text, which AuthState parses itself.
        return AuthState.jsonDeserialize(json.toString())
    }

    override fun serialize(
        src: AuthState?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        // AuthState's own JSON text is parsed into a Gson element so it can nest inside the
        // surrounding document.
        return JsonParser.parseString(src?.jsonSerializeString())
    }
}
