/*
 * Wraps a GsonConverterFactory that is built once per factory from the given Gson, and is created
 * only through create. Response converters are the delegate's own converters with an empty-body
 * check in front. Request converters are passed through unchanged.
 */
package com.ixretec.ixretec.api.utils

import com.google.gson.Gson
import okhttp3.RequestBody
import okhttp3.ResponseBody
import retrofit2.Converter
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import java.lang.reflect.Type

/**
 * Retrofit's Gson converter over the app's Gson, except that an empty response body (e.g. a 201
 * or 204 without content) reads as null instead of failing with an end-of-input error.
 */
class CustomGsonConverterFactory private constructor(gson: Gson) : Converter.Factory() {

    private val delegate = GsonConverterFactory.create(gson)

    override fun responseBodyConverter(
        type: Type,
        annotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<ResponseBody, *>? {
        // Returning null when the delegate has no converter lets Retrofit try the next registered
        // factory.
        val converter = delegate.responseBodyConverter(type, annotations, retrofit) ?: return null
        return Converter<ResponseBody, Any?> { body ->
            if (body.contentLength() == 0L) {
                // Gson never reads this body, so it is closed here to release the underlying
                // response.
                body.close()
                null
            } else {
                converter.convert(body)
            }
        }
    }

    override fun requestBodyConverter(
        type: Type,
        parameterAnnotations: Array<out Annotation>,
        methodAnnotations: Array<out Annotation>,
        retrofit: Retrofit,
    ): Converter<*, RequestBody>? =
        delegate.requestBodyConverter(type, parameterAnnotations, methodAnnotations, retrofit)

    companion object {
        @JvmStatic
        fun create(gson: Gson): CustomGsonConverterFactory = CustomGsonConverterFactory(gson)
    }
}
