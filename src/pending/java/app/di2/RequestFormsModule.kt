package app.di2

import com.ixretec.ixretec.api.services.RequestFormsApi
import retrofit2.Retrofit

/**
 * Uses the Retrofit instance the caller passes in, so the base URL and client come from it.
 */
object RequestFormsModule {

    fun createRequestFormsApi(retrofit: Retrofit): RequestFormsApi =
        retrofit.create(RequestFormsApi::class.java)
}
