/*
 * Supplies a GsonBuilder preset with the shared configurator, a date pattern and custom adapters
 * for messages, resources, dates, survey questions, URIs, currencies, strings, auth state and
 * event attendees.
 */
package com.ixretec.ixretec.api.utils

import android.net.Uri
import com.ixretec.ixretec.api.model.EventRegistrationAttendee
import com.ixretec.ixretec.api.model.Message
import com.ixretec.ixretec.api.model.Resource
import com.ixretec.ixretec.api.model.SurveyQuestion
import com.ixretec.ixretec.elsanix.api.AuthStateJsonConverter
import com.google.gson.GsonBuilder
import gsonconfig.GsonBuilderConfigurator
import net.openid.appauth.AuthState
import java.util.Currency
import java.util.Date

class ConfiguredGsonBuilder {

    /**
     * The getter builds a new builder on every access, so settings one caller adds before create()
     * do not leak into other callers. GsonBuilderConfigurator.configure runs first, and the
     * chained settings are applied after it.
     */
    val builder: GsonBuilder
        get() = GsonBuilderConfigurator.configure(GsonBuilder())
            .setDateFormat("yyyy-MM-dd'T'HH:mm:ssZZZZZ")
            .registerTypeAdapter(Message::class.java, MessageAdapter())
            .registerTypeAdapter(Resource::class.java, ResourceAdapter())
            .registerTypeAdapter(Date::class.java, DateTypeAdapter())
            .registerTypeAdapter(SurveyQuestion::class.java, SurveyQuestionAdapter())
            .registerTypeAdapter(Uri::class.java, UriAdapter())
            .registerTypeAdapter(Currency::class.java, CurrencyCodeAdapter())
            .registerTypeAdapter(String::class.java, StringAdapter())
            .registerTypeAdapter(AuthState::class.java, AuthStateJsonConverter())
            .registerTypeAdapter(EventRegistrationAttendee::class.java, EventRegistrationAttendeeAdapter())
}
