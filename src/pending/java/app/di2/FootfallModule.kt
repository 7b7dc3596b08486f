package app.di2

import com.ixretec.ixretec.api.services.FootfallApi
import retrofit2.Retrofit

/**
 * Uses the Retrofit instance the caller passes in, so the base URL and client come from it.
 */
object FootfallModule {
    fun createFootfallApi(retrofit: Retrofit): FootfallApi =
        retrofit.create(FootfallApi::class.java)
}
