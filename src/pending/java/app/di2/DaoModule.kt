package app.di2

import app.messages.EventDao
import app.messages.IssueDao
import app.messages.IssueDao2
import app.messages.SurveySubmissionDao
import com.ixretec.ixretec.db.IxretecDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import javax.inject.Singleton

/**
 * AppModule's providers of the issue, event and survey DAOs, apart until IxretecDatabase has their
 * getters.
 */
@Module
@InstallIn(SingletonComponent::class)
object DaoModule {
    @Singleton
    @Provides
    fun provideIssuesDao(db: IxretecDatabase): IssueDao2 = db.issuesDao()

    @Singleton
    @Provides
    fun providesIssueReportingDao(db: IxretecDatabase): IssueDao = db.issueReportingDao()

    @Singleton
    @Provides
    fun provideSurveyDao(db: IxretecDatabase): SurveySubmissionDao = db.surveyDao()

    @Singleton
    @Provides
    fun provideEventsDao(db: IxretecDatabase): EventDao = db.eventsDao()
}
