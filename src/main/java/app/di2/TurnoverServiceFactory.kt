/*
 * Binds one TurnoverApi implementation, generated by Retrofit's create from the graph's Retrofit
 * instance, as a singleton so repeated injections reuse it.
 */
package app.di2

import com.ixretec.ixretec.api.services.TurnoverApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton
import retrofit2.Retrofit

@Module
@InstallIn(SingletonComponent::class)
object TurnoverServiceFactory {
    @Provides
    @Singleton
    fun provideTurnoverApi(retrofit: Retrofit): TurnoverApi = retrofit.create(TurnoverApi::class.java)
}
