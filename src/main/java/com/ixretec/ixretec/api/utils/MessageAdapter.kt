package com.ixretec.ixretec.api.utils

import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.MsgTypeEnum
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import gsonconfig.GsonBuilderConfigurator
import java.lang.reflect.Type
import java.util.Date

/**
 * Picks the Message subclass from "msg_type". A plain Message ("Message", a missing or an unknown
 * type) is read and written by a Gson without this adapter: this adapter is registered for
 * Message itself, so handing it back to the context would call it again without end.
 */
class MessageAdapter : PolyTypeAdapter<Message>("msg_type", Message::class.java) {

    private val plainGson: Gson by lazy {
        GsonBuilderConfigurator.configure(GsonBuilder())
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .create()
    }

    override fun deserialize(
        json: JsonElement?,
        typeOfT: Type?,
        context: JsonDeserializationContext?,
    ): Message {
        val type = json!!.asJsonObject["msg_type"]?.takeIf { it.isJsonPrimitive }?.asString
        return if (type in SUBCLASS_TYPES) super.deserialize(json, typeOfT, context)
        else plainGson.fromJson(json, Message::class.java)
    }

    override fun serialize(
        src: Message,
        typeOfSrc: Type,
        context: JsonSerializationContext?,
    ): JsonElement {
        return if (src.javaClass == Message::class.java) plainGson.toJsonTree(src)
        else super.serialize(src, typeOfSrc, context)
    }

    private companion object {
        val SUBCLASS_TYPES = MsgTypeEnum.values().filter { it != MsgTypeEnum.MESSAGE }.map { it.toString() }
    }
}
