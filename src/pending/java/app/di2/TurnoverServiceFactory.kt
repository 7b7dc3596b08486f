package app.di2

import com.ixretec.ixretec.api.services.TurnoverApi
import retrofit2.Retrofit

object TurnoverServiceFactory {
    /**
     * Retrofit.create builds a fresh proxy on each call; nothing is cached here.
     */
    fun provideTurnoverApi(retrofit: Retrofit): TurnoverApi = retrofit.create(TurnoverApi::class.java)
}
