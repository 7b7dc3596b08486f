/*
 * Declares, as abstract getters, every DAO the rest of the app asks the database for.
 * IxretecDatabase_Impl overrides each one and builds its implementation on first use under a lock.
 * Several getters share a return type. Whether such a pair yields one object or two depends on
 * which cached field the implementation uses, not on this declaration.
 */
package com.ixretec.ixretec.db

import app.messages.AccountDao
import app.messages.AlarmRecipientCompanyDao
import app.messages.BookingDao
import app.messages.ChannelRepository
import app.messages.ChatDao
import app.messages.CompleteMessageDao
import app.messages.DirectoryDao
import app.messages.DiscountDao
import app.messages.DiscountSubmissionDao
import app.messages.EnvironmentEventDao
import app.messages.EventDao
import app.messages.EventRegistrationDao
import app.messages.FootfallReportDao
import app.messages.IssueDao
import app.messages.IssueDao2
import app.messages.MemberAccountDao
import app.messages.MemberCompanyDao
import app.messages.NotificationDao
import app.messages.PushNotificationDao
import app.messages.QuickListDao
import app.messages.RemoteKeysDao
import app.messages.ReplyDao
import app.messages.RequestFormsDao
import app.messages.SearchResultsDao
import app.messages.ServiceDao
import app.messages.SignupRequestDao
import app.messages.StorebanDao
import app.messages.SurveySubmissionDao
import app.messages.TurnoverReportDao
import androidx.room.RoomDatabase

/**
 * The app's Room database ("ixretec.db"): the cache of what the backend returns. Its tables are
 * created by [IxretecDatabase_Impl]; each DAO getter hands out one implementation per database.
 */
abstract class IxretecDatabase : RoomDatabase() {
    abstract fun messagesDao(): CompleteMessageDao

    abstract fun notifcationsDao(): NotificationDao

    abstract fun platformNotificationDao(): PushNotificationDao

    abstract fun quicklistDao(): QuickListDao

    abstract fun repliesDao(): ReplyDao

    /**
     * Same type as repliesDao. The implementation keeps a separate cached instance for each of the
     * two getters, so they return different objects.
     */
    abstract fun replyDao(): ReplyDao

    abstract fun searchDao(): SearchResultsDao

    /**
     * Returns the same interface as searchDao, but each getter is backed by its own cached
     * SearchResultDaoImpl.
     */
    abstract fun searchResultsDao(): SearchResultsDao

    abstract fun servicesDao(): ServiceDao

    abstract fun signupRequestDao(): SignupRequestDao

    abstract fun accountDao(): AccountDao

    abstract fun accountMemberDao(): MemberAccountDao

    abstract fun turnoverDao(): TurnoverReportDao

    /**
     * The declared type is ChannelRepository; the implementation returns a ChannelDaoImpl as that
     * type.
     */
    abstract fun channelDao(): ChannelRepository

    abstract fun chatDao(): ChatDao

    abstract fun eventRegistrationDao(): EventRegistrationDao

    abstract fun environmentDao(): EnvironmentEventDao

    abstract fun bookingDao(): BookingDao

    abstract fun discountDao(): DiscountDao

    abstract fun discountSubmissionDao(): DiscountSubmissionDao

    abstract fun footfallReportDao(): FootfallReportDao

    abstract fun remoteKeysDao(): RemoteKeysDao

    abstract fun requestFormsDao(): RequestFormsDao

    /**
     * Shares the RequestFormsDao type with requestFormsDao. Each is cached separately, so the two
     * calls return distinct RequestDaoImpl objects.
     */
    abstract fun requestSubmissionDao(): RequestFormsDao

    abstract fun membersDao(): MemberCompanyDao

    abstract fun storebanDao(): StorebanDao

    abstract fun recipientsDao(): AlarmRecipientCompanyDao

    abstract fun filesDao(): DirectoryDao

    abstract fun surveyDao(): SurveySubmissionDao

    abstract fun eventsDao(): EventDao

    /**
     * Typed IssueDao2, unrelated by type to the IssueDao that the two getters below return.
     */
    abstract fun issuesDao(): IssueDao2

    abstract fun issueReportingDao(): IssueDao

    /**
     * Unlike the other same-typed pairs, issueDao and issueReportingDao read and write one cached
     * field in the implementation, so they return the same object.
     */
    abstract fun issueDao(): IssueDao
}
