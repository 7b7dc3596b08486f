package app.di2

import android.app.Application
import com.ixretec.ixretec.R
import com.ixretec.ixretec.ui.targeting.TargetingViewModel
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * AppModule's provider of the targeting sentences, apart until TargetingViewModel builds.
 */
@Module
@InstallIn(SingletonComponent::class)
object TargetingModule {
    /**
     * Unscoped: the strings are read again for each injection, so they follow the current resource
     * configuration.
     */
    @Provides
    fun provideTargetingStrings(app: Application) = app.run {
        TargetingViewModel.DefaultStrings(
            allUsers = getString(R.string.all_users),
            allUsersInChannel = getString(R.string.all_users_in_channel),
            startSentenceIncluding = getString(R.string.start_sentence_including),
            startSentenceExcluding = getString(R.string.start_sentence_excluding),
        )
    }
}
