/*
 * Binds FootfallApi as one application-wide instance that Retrofit generates from the injected
 * unqualified Retrofit, so every consumer shares the same proxy.
 */
package app.di2

import com.ixretec.ixretec.api.services.FootfallApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object FootfallModule {
    @Provides
    @Singleton
    fun createFootfallApi(retrofit: Retrofit): FootfallApi =
        retrofit.create(FootfallApi::class.java)
}
