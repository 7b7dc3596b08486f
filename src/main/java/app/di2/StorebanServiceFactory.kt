/*
 * Binds one StorebanApi implementation, generated by Retrofit's create from the graph's Retrofit
 * instance, as a singleton so every injection site shares it.
 */
package app.di2

import com.ixretec.ixretec.api.services.StorebanApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object StorebanServiceFactory {
    @Provides
    @Singleton
    fun provideStorebanApi(retrofit: Retrofit): StorebanApi = retrofit.create(StorebanApi::class.java)
}
