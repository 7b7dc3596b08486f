package app.di2

import com.ixretec.ixretec.api.services.StorebanApi
import retrofit2.Retrofit

object StorebanServiceFactory {
    /**
     * Retrofit.create builds a fresh proxy on each call; nothing is cached here.
     */
    fun provideStorebanApi(retrofit: Retrofit): StorebanApi = retrofit.create(StorebanApi::class.java)
}
