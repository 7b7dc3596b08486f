/*
 * Converts Currency values to and from their currency code strings in JSON.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import java.util.Currency

class CurrencyCodeAdapter : JsonSerializer<Currency?>, JsonDeserializer<Currency> {
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Currency {
        // Currency.getInstance accepts only ISO 4217 codes such as "EUR" and throws
        // IllegalArgumentException for an unknown code, so one bad value fails the whole parse.
        return Currency.getInstance(json?.asString)
    }

    override fun serialize(
        src: Currency?, typeOfSrc: Type?,
        context: JsonSerializationContext?,
    ): JsonElement {
        return JsonPrimitive(src?.currencyCode)
    }
}
