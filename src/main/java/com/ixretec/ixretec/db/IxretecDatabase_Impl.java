/*
 * Implements the abstract database for Room. createOpenHelper wires a RoomOpenHelper delegate that
 * builds the whole schema on first creation, drops it for a destructive migration and passes
 * lifecycle events to the registered callbacks. createInvalidationTracker and clearAllTables list
 * the same tables as createAllTables, and the two views are mapped to the tables they read, so
 * observers and wipes cover the whole schema. Each DAO getter creates its implementation lazily
 * with double-checked locking on this database object and caches it in a volatile field; issueDao
 * and issueReportingDao share one field. Adding a table means changing the create, drop, tracker
 * and clear lists together.
 */
package com.ixretec.ixretec.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import app.messages.AccountDao;
import app.messages.AccountDaoImpl;
import app.messages.AlarmRecipientCompanyDao;
import app.messages.AlarmRecipientCompanyDaoImpl;
import app.messages.BookingDao;
import app.messages.BookingDaoImpl;
import app.messages.ChannelDaoImpl;
import app.messages.ChannelRepository;
import app.messages.ChatDao;
import app.messages.ChatDaoImpl;
import app.messages.CompleteMessageDao;
import app.messages.DirectoryDao;
import app.messages.DirectoryDaoImpl;
import app.messages.DiscountDao;
import app.messages.DiscountDaoImpl;
import app.messages.DiscountSubmissionDao;
import app.messages.DiscountSubmissionDaoImpl;
import app.messages.EnvironmentEventDao;
import app.messages.EventDao;
import app.messages.EventDaoImpl;
import app.messages.EnvironmentEventDaoImpl;
import app.messages.EventRegistrationDao;
import app.messages.EventRegistrationDaoImpl;
import app.messages.FootfallReportDao;
import app.messages.IssueDao;
import app.messages.IssueDao2;
import app.messages.IssueDao2Impl;
import app.messages.IssueRoomDao;
import app.messages.FootfallReportDaoImpl;
import app.messages.MemberAccountDao;
import app.messages.MemberAccountDao_Impl;
import app.messages.MemberCompanyDao;
import app.messages.MemberCompanyDaoImpl;
import app.messages.MessageDao;
import app.messages.NotificationDao;
import app.messages.NotificationDaoImpl;
import app.messages.PushNotificationDao;
import app.messages.PushNotificationDaoImpl;
import app.messages.QuickListDao;
import app.messages.QuickListDaoImpl;
import app.messages.RemoteKeyDaoImpl;
import app.messages.RemoteKeysDao;
import app.messages.ReplyDao;
import app.messages.ReplyDaoImpl;
import app.messages.RequestDaoImpl;
import app.messages.RequestFormsDao;
import app.messages.SearchResultDaoImpl;
import app.messages.SearchResultsDao;
import app.messages.ServiceDao;
import app.messages.ServiceDaoImpl;
import app.messages.SignupRequestDao;
import app.messages.SignupRequestDaoImpl;
import app.messages.StorebanDao;
import app.messages.StorebanDaoImpl;
import app.messages.SurveySubmissionDao;
import app.messages.SurveySubmissionDaoImpl;
import app.messages.TurnoverReportDao;
import app.messages.TurnoverReportDaoImpl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Room implementation of IxretecDatabase: creates the schema, tracks its tables for LiveData and
 * Flow queries, and hands out one instance of each DAO implementation.
 */
public final class IxretecDatabase_Impl extends IxretecDatabase {
  /**
   * Each cached DAO field is volatile so that a thread reading it outside the lock sees either
   * null or a fully constructed object, never one still being built.
   */
  private volatile CompleteMessageDao _messagesDao;

  private volatile NotificationDao _notifcationsDao;

  private volatile PushNotificationDao _platformNotificationDao;

  private volatile QuickListDao _quicklistDao;

  /**
   * repliesDao and replyDao each fill their own field, so two separate ReplyDaoImpl objects can
   * exist over one database.
   */
  private volatile ReplyDao _repliesDao;

  private volatile ReplyDao _replyDao;

  private volatile SearchResultsDao _searchDao;

  /**
   * Second SearchResultsDao cache, used only by searchResultsDao; searchDao never reads it.
   */
  private volatile SearchResultsDao _searchResultsDao;

  private volatile ServiceDao _servicesDao;

  private volatile SignupRequestDao _signupRequestDao;

  private volatile AccountDao _accountDao;

  private volatile MemberAccountDao _accountMemberDao;

  private volatile TurnoverReportDao _turnoverDao;

  private volatile ChannelRepository _channelDao;

  private volatile ChatDao _chatDao;

  private volatile EventRegistrationDao _eventRegistrationDao;

  private volatile BookingDao _bookingDao;

  private volatile DiscountDao _discountDao;

  private volatile DiscountSubmissionDao _discountSubmissionDao;

  private volatile FootfallReportDao _footfallReportDao;

  private volatile RemoteKeysDao _remoteKeysDao;

  private volatile RequestFormsDao _requestFormsDao;

  /**
   * requestSubmissionDao's own cache. It holds a second RequestDaoImpl next to the one in
   * _requestFormsDao.
   */
  private volatile RequestFormsDao _requestSubmissionDao;

  private volatile EnvironmentEventDao _environmentDao;

  private volatile MemberCompanyDao _membersDao;

  private volatile StorebanDao _storebanDao;

  private volatile AlarmRecipientCompanyDao _recipientsDao;

  private volatile DirectoryDao _filesDao;

  private volatile SurveySubmissionDao _surveyDao;

  private volatile EventDao _eventsDao;

  private volatile IssueDao2 _issuesDao;

  /**
   * Serves both issueReportingDao and issueDao, because issueDao has no field of its own.
   * Whichever getter is called first creates the IssueRoomDao that the other then returns.
   */
  private volatile IssueDao _issueReportingDao;


  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The delegate carries schema version 1. RoomOpenHelper calls createAllTables for a new file.
    // On later opens it compares the hash stored in room_master_table with the hashes passed after
    // this anonymous class, and a mismatch stops the open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // account and search_accounts hold the same account columns. Here, though, hasMFAEnabled
        // and hasChatEnabled are NOT NULL, so a row with either unset fails a constraint, while
        // search_accounts accepts nulls for both.
        db.execSQL("CREATE TABLE IF NOT EXISTS `account` (`id` TEXT NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT, `communities` TEXT, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT, `signupRequest` TEXT, `privacy` TEXT, `permissions` TEXT, `roles` TEXT, `hasMFAEnabled` INTEGER NOT NULL, `hasChatEnabled` INTEGER NOT NULL, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))");
        // companyId is the key; the alarm_recipients view below exposes the same column under the
        // name id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `alarm_recipient_companies` (`companyId` TEXT NOT NULL, `name` TEXT, `appUsers` TEXT, `default` INTEGER NOT NULL, `personal` INTEGER NOT NULL, `createdOn` INTEGER NOT NULL, PRIMARY KEY(`companyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookables` (`id` TEXT NOT NULL, `name` TEXT, `description` TEXT, `coverImage` TEXT, `location` TEXT, `capacity` TEXT, `note` TEXT, `policy` TEXT, `media` TEXT, `attachments` TEXT, `questions` TEXT, `isApprovalRequired` INTEGER NOT NULL, `isCancelable` INTEGER NOT NULL, `hasPricing` INTEGER NOT NULL, `pricing` TEXT, `upcomingSlots` TEXT, `serviceId` TEXT, `permissions` TEXT, `categoryid` TEXT, `categoryname` TEXT, `categoryicon` TEXT, `schememinSlots` INTEGER, `schememaxSlots` INTEGER, `schemeinterval` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bookings` (`id` TEXT NOT NULL, `approvalState` TEXT, `bookable` TEXT, `bookingNumber` INTEGER NOT NULL, `bookingPrefix` TEXT, `bookingPrefixNumber` TEXT, `bookingAnswers` TEXT, `createdAt` INTEGER, `startDate` INTEGER, `endDate` INTEGER, `endDateInclusive` INTEGER, `formattedDate` TEXT, `duration` TEXT, `account` TEXT, `company` TEXT, `filledInByAccount` TEXT, `filledInByCompany` TEXT, `serviceId` TEXT, `communityId` TEXT, `permissions` TEXT, `priceamount` TEXT, `pricecurrency` TEXT, `priceformattedValue` TEXT, `pricevalue` TEXT, PRIMARY KEY(`id`))");
        // The key is the pair id and communityId. Channel c1 written for communities A and B gives
        // two rows, while a second write of c1 for A collides with the existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `channels` (`id` TEXT NOT NULL, `name` TEXT, `communityId` TEXT NOT NULL, `description` TEXT, `image` TEXT, `isFollowing` INTEGER NOT NULL, `canUnfollow` INTEGER NOT NULL, `canWrite` INTEGER NOT NULL, `newCount` INTEGER NOT NULL, `followCount` INTEGER NOT NULL, `targetGroups` TEXT, `defaultTargetId` TEXT, `limitTargetId` TEXT, `messageTypes` TEXT, `repliesDisabled` INTEGER NOT NULL, `pinnedMessage` TEXT, `isSystem` INTEGER NOT NULL, `draftCount` INTEGER NOT NULL, `scheduledCount` INTEGER NOT NULL, `upcomingMessage` TEXT, `isSelected` INTEGER NOT NULL, `permissions` TEXT, PRIMARY KEY(`id`, `communityId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_messages` (`id` TEXT NOT NULL, `createdAt` INTEGER, `type` TEXT, `message` TEXT, `channelId` TEXT, `company` TEXT, `account` TEXT, `status` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `chats` (`id` TEXT NOT NULL, `createdAt` INTEGER, `lastActivity` INTEGER, `name` TEXT, `channelType` TEXT, `participants` TEXT, `readBy` TEXT, `onMyWay` TEXT, `company` TEXT, `account` TEXT, `isClosed` INTEGER NOT NULL, `isTest` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `community_table` (`kizasId` TEXT NOT NULL, `community` TEXT, PRIMARY KEY(`kizasId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `directories` (`id` TEXT NOT NULL, `name` TEXT, `createdAt` INTEGER, `company` TEXT, `account` TEXT, `parentDirectory` TEXT, `childCount` INTEGER, `targets` TEXT, `size` INTEGER, `mimeType` TEXT, `url` TEXT, `resizedUrl` TEXT, `resizedUrlSmall` TEXT, `resizedUrlLarge` TEXT, `resourceType` TEXT, PRIMARY KEY(`id`))");
        // Keyed on id together with isMySubmission, so one submission id can be stored twice, once
        // with 0 and once with 1. Writing one of those rows leaves the other untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `discount_submissions` (`id` TEXT NOT NULL, `serviceId` TEXT, `fromMember` TEXT, `fromMemberId` TEXT, `createdAt` TEXT, `expirationDate` TEXT, `title` TEXT, `description` TEXT, `terms` TEXT, `favoriteCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `isNew` INTEGER NOT NULL, `lastActivity` INTEGER, `replyCount` INTEGER NOT NULL, `hasReplied` INTEGER NOT NULL, `status` TEXT, `transitions` TEXT, `isAssigned` INTEGER NOT NULL, `approvalFlow` TEXT, `permissions` TEXT, `isMySubmission` INTEGER NOT NULL, PRIMARY KEY(`id`, `isMySubmission`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `discount_table` (`id` TEXT NOT NULL, `createdAt` TEXT, `due_timestamp` TEXT, `title` TEXT, `description` TEXT, `terms` TEXT, `isFavorite` INTEGER NOT NULL, `favoriteCount` INTEGER NOT NULL, `fromMember` TEXT, `service_id` TEXT, `author_id` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `environments` (`id` TEXT NOT NULL, `community_id` TEXT, `companyId` TEXT, `community` TEXT, `company` TEXT, `selected` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `event_registrations` (`id` TEXT NOT NULL, `createdAt` TEXT, `eventId` TEXT, `fromAccount` TEXT, `fromEntity` TEXT, `attendees` TEXT, `comment` TEXT, `paymentStatus` TEXT, `status` TEXT, `checkoutUrl` TEXT, `registrationNumber` INTEGER NOT NULL, `registrationPrefix` TEXT, `registrationPrefixNumber` TEXT, `permissions` TEXT, PRIMARY KEY(`id`))");
        // Repeats most message columns of messages and issues and adds event fields.
        // repliesDisabled is NOT NULL here but nullable in messages, so the same value must be set
        // before it can go into this table.
        db.execSQL("CREATE TABLE IF NOT EXISTS `events` (`presentCount` INTEGER, `presenceId` TEXT, `isPresent` INTEGER, `calendarOnly` INTEGER, `place` TEXT, `videoUrl` TEXT, `canRegister` INTEGER, `latestRegistered` TEXT, `isFullDayEvent` INTEGER, `closeDate` TEXT, `maxAttendees` INTEGER, `startDateTime` TEXT, `endDateTime` TEXT, `pricing` TEXT, `myRegistration` TEXT, `myRegistrationsCount` INTEGER, `msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `isDeleted` INTEGER, `repliesDisabled` INTEGER NOT NULL, `publishStatus` TEXT, `scheduledAt` TEXT, `permissions` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `footfall_report` (`id` TEXT NOT NULL, `title` TEXT, `description` TEXT, `timestamp` INTEGER, `communityId` TEXT, `groupId` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `garvara` (`id` TEXT NOT NULL, `createdAt` INTEGER, `lastEdit` INTEGER, `lastActivity` INTEGER, `communityId` TEXT, `serviceId` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `bannedAtCompany` TEXT, `attachments` TEXT, `date` INTEGER, `endDate` INTEGER, `banType` TEXT, `banTypeLabel` TEXT, `category` TEXT, `categoryLabel` TEXT, `person_givenName` TEXT, `person_surname` TEXT, `person_gender` TEXT, `person_birthdate` INTEGER, `person_birthplace` TEXT, `person_comments` TEXT, `person_image` TEXT, `person_street` TEXT, `person_number` TEXT, `person_unit` TEXT, `person_zipcode` TEXT, `person_city` TEXT, `person_state` TEXT, `person_countryCode` TEXT, `person_latitude` REAL, `person_longitude` REAL, `person_geohash` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `issue_categories` (`id` TEXT NOT NULL, `hasStatus` INTEGER NOT NULL, `visibility` TEXT, `name` TEXT, `note` TEXT, `parentId` TEXT, `hasChildren` INTEGER NOT NULL, `isInactivityReminderEnabled` INTEGER NOT NULL, `inactivityReminderInterval` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `issues` (`type` TEXT, `locationString` TEXT, `location` TEXT, `issueTime` TEXT, `status` TEXT, `msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `isDeleted` INTEGER, `repliesDisabled` INTEGER NOT NULL, `publishStatus` TEXT, `scheduledAt` TEXT, `permissions` TEXT, PRIMARY KEY(`id`))");
        // Same double-row pattern as discount_submissions, keyed on id and isMyIssue. issueNumber
        // is NOT NULL, so every stored row must carry a number.
        db.execSQL("CREATE TABLE IF NOT EXISTS `issuesv2` (`issueNumber` INTEGER NOT NULL, `issuePrefix` TEXT, `location` TEXT, `locationCoordinates` TEXT, `locationType` TEXT, `status` TEXT, `category` TEXT, `externalIssue` TEXT, `assignees` TEXT, `isMyIssue` INTEGER NOT NULL, `customFieldEntries` TEXT, `transitions` TEXT, `lastActivity` INTEGER, `rating` INTEGER, `ratingState` TEXT, `attachmentsInternal` TEXT, `msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `inMyTimeline` INTEGER, `isDeleted` INTEGER, `repliesDisabled` INTEGER NOT NULL, `publishStatus` TEXT, `scheduledAt` TEXT, `permissions` TEXT, PRIMARY KEY(`id`, `isMyIssue`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `memberCompanies` (`chainId` TEXT, `permissions` TEXT, `id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `customFields` TEXT, `aboutText` TEXT, `mission` TEXT, `founded` INTEGER, `hours` TEXT, `specialHours` TEXT, `hoursComment` TEXT, `phone` TEXT, `website` TEXT, `isWebshop` INTEGER, `email` TEXT, `remark` TEXT, `socialMedia` TEXT, `street` TEXT, `number` TEXT, `unit` TEXT, `zipcode` TEXT, `city` TEXT, `state` TEXT, `countryCode` TEXT, `latitude` REAL, `longitude` REAL, `geohash` TEXT, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, PRIMARY KEY(`id`))");
        // Keyed on id and companyId, so one account is stored once per company. companyId must be
        // present for every row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `member_accounts` (`id` TEXT NOT NULL, `companyId` TEXT NOT NULL, `name` TEXT, `email` TEXT, `function` TEXT, `functions` TEXT, `image` TEXT, `companies` TEXT, `communities` TEXT, `roles` TEXT, `permissions` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`, `companyId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `members` (`id` TEXT NOT NULL, `chainType` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `messages` (`msgType` TEXT, `id` TEXT NOT NULL, `inGroupId` TEXT, `channelId` TEXT, `channel` TEXT, `inMyTimeline` INTEGER, `score` INTEGER, `createdAt` INTEGER, `lastEdit` INTEGER, `title` TEXT, `content` TEXT, `company` TEXT, `account` TEXT, `isPrivate` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isFollowing` INTEGER, `hasReplied` INTEGER, `attachments` TEXT, `embeds` TEXT, `targets` TEXT, `presentCount` INTEGER, `presenceId` TEXT, `date` TEXT, `endDate` TEXT, `startDate` TEXT, `endTime` TEXT, `startTime` TEXT, `isPresent` INTEGER, `calendarOnly` INTEGER, `place` TEXT, `canRegister` INTEGER, `tags` TEXT, `poll` TEXT, `type` TEXT, `locationString` TEXT, `location` TEXT, `issueTime` TEXT, `status` TEXT, `latestReplies` TEXT, `latestInterested` TEXT, `latestRegistered` TEXT, `myRegistration` TEXT, `repliesDisabled` INTEGER, `videoUrl` TEXT, `publishStatus` TEXT, `scheduledAt` TEXT, `permissions` TEXT, `isDeleted` INTEGER, `maxAttendees` INTEGER, `startDateTime` TEXT, `endDateTime` TEXT, `closeDate` TEXT, `isFullDayEvent` INTEGER, `pricing` TEXT, `myRegistrationsCount` INTEGER, `survey_closeDate` INTEGER, `survey_userType` TEXT, `survey_resultsPublic` INTEGER, `survey_questionCount` INTEGER, `survey_questions` TEXT, `survey_hasCompleted` INTEGER, `survey_submissionCount` INTEGER, `survey_latestSubmissions` TEXT, `groupId` TEXT, `isDraft` INTEGER, `isSeen` INTEGER, `isSent` INTEGER, `isPinned` INTEGER, `timestamp` INTEGER, `sendTimestamp` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `notifications` (`id` TEXT NOT NULL, `createdAt` INTEGER, `content` TEXT, `contentKey` TEXT, `isRead` INTEGER, `company` TEXT, `community` TEXT, `messageId` TEXT, PRIMARY KEY(`id`))");
        // The only table keyed by an integer. AUTOINCREMENT assigns ids, so inserting identical
        // content twice gives two rows, and SQLite does not reuse the ids of deleted rows.
        db.execSQL("CREATE TABLE IF NOT EXISTS `p_notifications` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `createdAt` INTEGER, `title` TEXT, `message` TEXT, `chatId` TEXT, `isAlarm` INTEGER NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `quicklists` (`id` TEXT NOT NULL, `communityId` TEXT, `name` TEXT, `description` TEXT, `isPrivate` INTEGER NOT NULL, `count` INTEGER NOT NULL, `accountCount` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL, `image` TEXT, `companies` TEXT, `accounts` TEXT, `counts_community` INTEGER, `counts_company` INTEGER, `counts_household` INTEGER, `counts_serviceProvider` INTEGER, PRIMARY KEY(`id`))");
        // listType is the whole key, so each list type keeps a single nextKey row, and a second
        // write for the same type collides with it.
        db.execSQL("CREATE TABLE IF NOT EXISTS `remote_keys` (`listType` TEXT NOT NULL, `nextKey` INTEGER, PRIMARY KEY(`listType`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `replies` (`id` TEXT NOT NULL, `createdAt` INTEGER, `content` TEXT, `company` TEXT, `account` TEXT, `ownerId` TEXT, `icon` TEXT, `event` TEXT, `hasReplied` INTEGER, `replyCount` INTEGER, `interestCount` INTEGER, `isInterested` INTEGER, `isInternal` INTEGER, `replyType` TEXT, `permissions` TEXT, `labels` TEXT, `msgId` TEXT, `mgId` TEXT, `isDeleted` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `request_forms` (`id` TEXT NOT NULL, `serviceId` TEXT, `communityId` TEXT, `name` TEXT, `summary` TEXT, `description` TEXT, `icon` TEXT, `coverImage` TEXT, `questions` TEXT, `policies` TEXT, `isApprovalRequired` INTEGER NOT NULL, `permissions` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `request_submissions` (`id` TEXT NOT NULL, `communityId` TEXT, `serviceId` TEXT, `requestForm` TEXT, `submissionNumber` INTEGER NOT NULL, `submissionPrefix` TEXT, `submissionPrefixNumber` TEXT, `submissionAnswers` TEXT, `status` TEXT, `createdAt` INTEGER, `account` TEXT, `company` TEXT, `filledInByAccount` TEXT, `filledInByCompany` TEXT, `permissions` TEXT, `transitions` TEXT, `isAssigned` INTEGER NOT NULL, `approvalFlow` TEXT, `isMySubmission` INTEGER NOT NULL, PRIMARY KEY(`id`, `isMySubmission`))");
        // score and indexInResponse are NOT NULL, so every cached search row must carry both
        // values.
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_accounts` (`score` REAL NOT NULL, `indexInResponse` INTEGER NOT NULL, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `firstName` TEXT, `lastName` TEXT, `email` TEXT, `locale` TEXT, `rights` TEXT, `visibility` TEXT, `timeZone` TEXT, `activeCompany` TEXT, `communities` TEXT, `companies` TEXT, `image` TEXT, `function` TEXT, `functions` TEXT, `signupRequest` TEXT, `privacy` TEXT, `permissions` TEXT, `roles` TEXT, `hasMFAEnabled` INTEGER, `hasChatEnabled` INTEGER, `activeGroup` TEXT, `c_phone` TEXT, `c_website` TEXT, `c_isWebshop` INTEGER, `c_email` TEXT, `c_remark` TEXT, `c_socialMedia` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `search_companies` (`score` REAL NOT NULL, `indexInResponse` INTEGER NOT NULL, `communityId` TEXT, `id` TEXT NOT NULL, `name` TEXT, `companyType` TEXT, `entityType` TEXT, `isGroup` INTEGER, `isDwelling` INTEGER, `logoResource` TEXT, `logoResourceSquare` TEXT, `appUsers` TEXT, `covers` TEXT, `addressLine` TEXT, `customFields` TEXT, `indKey` TEXT, `indName` TEXT, `subindustries` TEXT, `subIndKey` TEXT, `subIndName` TEXT, `retailKey` TEXT, `retailName` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `services` (`id` TEXT NOT NULL, `name` TEXT, `cover` TEXT, `icon` TEXT, `serviceType` TEXT, `communityId` TEXT, `order` INTEGER NOT NULL, `pinned` INTEGER NOT NULL, `webUrl` TEXT, `content` TEXT, `config` TEXT, `isAdmin` INTEGER, `isEditor` INTEGER, `permissions` TEXT, `catid` TEXT, `catname` TEXT, `catorder` INTEGER, `catcommunityId` TEXT, `catisOther` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `signuprequest` (`id` TEXT NOT NULL, `created` INTEGER, `status` TEXT, `toCompany` TEXT, `toCommunity` TEXT, `account` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_answers` (`id` TEXT NOT NULL, `questionType` TEXT, `answerType` TEXT, `questionId` TEXT, `submissionId` TEXT, `open_answer` TEXT, `multi_answer` TEXT, `rating_answer` TEXT, `single_answer` INTEGER, `upload_answer` TEXT, `other_answer` TEXT, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `survey_submission` (`id` TEXT NOT NULL, `timestamp` INTEGER, `parent_id` TEXT, `company` TEXT, `account` TEXT, `question_id` TEXT, PRIMARY KEY(`id`))");
        // The key is scheme_id, period_id and company, all NOT NULL, while id may be null, so a
        // row can be stored without an id. Two rows for one company and scheme differ by
        // period_id.
        db.execSQL("CREATE TABLE IF NOT EXISTS `turnover_reports` (`deadline` INTEGER, `company` TEXT NOT NULL, `status` TEXT, `id` TEXT, `account` TEXT, `filledInByCompany` TEXT, `filledInByAccount` TEXT, `createdAt` INTEGER, `lastEdit` INTEGER, `turnoverFieldAnswers` TEXT, `turnoverQuestionAnswers` TEXT, `turnoverDeltas` TEXT, `revisions` TEXT, `permissions` TEXT, `companyId` TEXT, `scheme_id` TEXT NOT NULL, `scheme_communityId` TEXT, `scheme_currency` TEXT, `scheme_interval` TEXT, `scheme_name` TEXT, `scheme_policy` TEXT, `scheme_status` TEXT, `scheme_turnoverFields` TEXT, `scheme_turnoverQuestions` TEXT, `period_id` TEXT NOT NULL, `period_startDate` INTEGER, `period_endDate` INTEGER, `period_nameLong` TEXT, `period_nameMedium` TEXT, `period_nameShort` TEXT, `period_chartNameShort` TEXT, `period_chartNameLong` TEXT, PRIMARY KEY(`scheme_id`, `period_id`, `company`))");
        // A view, not a table: it stores no rows and lists the keys of alarm_recipient_companies
        // under the column name id.
        db.execSQL("CREATE VIEW IF NOT EXISTS `alarm_recipients` AS SELECT companyId AS id FROM alarm_recipient_companies");
        // An inner join, so an answer appears only when survey_submission has a row whose id
        // equals its submissionId. For answer a1 with submissionId s1 and submission s1 at
        // timestamp T, the view yields a row with id and questionId taken from a1 and submittedAt
        // T. Two answers to one question give two rows with the same id.
        db.execSQL("CREATE VIEW IF NOT EXISTS `survey_question` AS SELECT a.questionId AS id, a.questionId AS questionId, s.id AS submissionId, s.timestamp AS submittedAt, a.open_answer AS open_answer, a.multi_answer AS multi_answer, a.rating_answer AS rating_answer, a.single_answer AS single_answer, a.upload_answer AS upload_answer, a.other_answer AS other_answer, s.company AS submissionCompany, s.account AS submissionAccount FROM survey_answers a JOIN survey_submission s ON a.submissionId = s.id");
        // room_master_table holds the schema identity hash. The INSERT OR REPLACE below keeps a
        // single row by overwriting the same id each time.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f3b9c2a1d8e74e0b9a6c5d4e3f2a1b0c')");
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Both views are dropped with the tables, but room_master_table is not, so its hash row
        // survives until createAllTables overwrites it.
        db.execSQL("DROP VIEW IF EXISTS `alarm_recipients`");
        db.execSQL("DROP TABLE IF EXISTS `account`");
        db.execSQL("DROP TABLE IF EXISTS `alarm_recipient_companies`");
        db.execSQL("DROP TABLE IF EXISTS `bookables`");
        db.execSQL("DROP TABLE IF EXISTS `bookings`");
        db.execSQL("DROP TABLE IF EXISTS `channels`");
        db.execSQL("DROP TABLE IF EXISTS `chat_messages`");
        db.execSQL("DROP TABLE IF EXISTS `chats`");
        db.execSQL("DROP TABLE IF EXISTS `community_table`");
        db.execSQL("DROP TABLE IF EXISTS `directories`");
        db.execSQL("DROP TABLE IF EXISTS `discount_submissions`");
        db.execSQL("DROP TABLE IF EXISTS `discount_table`");
        db.execSQL("DROP TABLE IF EXISTS `environments`");
        db.execSQL("DROP TABLE IF EXISTS `event_registrations`");
        db.execSQL("DROP TABLE IF EXISTS `events`");
        db.execSQL("DROP TABLE IF EXISTS `footfall_report`");
        db.execSQL("DROP TABLE IF EXISTS `garvara`");
        db.execSQL("DROP TABLE IF EXISTS `issue_categories`");
        db.execSQL("DROP TABLE IF EXISTS `issues`");
        db.execSQL("DROP TABLE IF EXISTS `issuesv2`");
        db.execSQL("DROP TABLE IF EXISTS `memberCompanies`");
        db.execSQL("DROP TABLE IF EXISTS `member_accounts`");
        db.execSQL("DROP TABLE IF EXISTS `members`");
        db.execSQL("DROP TABLE IF EXISTS `messages`");
        db.execSQL("DROP TABLE IF EXISTS `notifications`");
        db.execSQL("DROP TABLE IF EXISTS `p_notifications`");
        db.execSQL("DROP TABLE IF EXISTS `quicklists`");
        db.execSQL("DROP TABLE IF EXISTS `remote_keys`");
        db.execSQL("DROP TABLE IF EXISTS `replies`");
        db.execSQL("DROP TABLE IF EXISTS `request_forms`");
        db.execSQL("DROP TABLE IF EXISTS `request_submissions`");
        db.execSQL("DROP TABLE IF EXISTS `search_accounts`");
        db.execSQL("DROP TABLE IF EXISTS `search_companies`");
        db.execSQL("DROP TABLE IF EXISTS `services`");
        db.execSQL("DROP TABLE IF EXISTS `signuprequest`");
        db.execSQL("DROP TABLE IF EXISTS `survey_answers`");
        db.execSQL("DROP VIEW IF EXISTS `survey_question`");
        db.execSQL("DROP TABLE IF EXISTS `survey_submission`");
        db.execSQL("DROP TABLE IF EXISTS `turnover_reports`");
        // The callback list is read into a local before the null check. Each registered callback
        // hears of the destructive migration only after every drop has run.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        // Called after the tables exist on a new database. Callbacks can therefore insert seed
        // rows into them.
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // mDatabase is set and the invalidation tracker initialised before any user callback runs.
        // Writes made in onOpen callbacks therefore go through a tracker that is already in place.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
        if (_callbacks != null) {
          for (RoomDatabase.Callback _callback : _callbacks) {
            _callback.onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        // Before any migration step runs, Room's helper removes the FTS content-sync triggers it
        // manages.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "f3b9c2a1d8e74e0b9a6c5d4e3f2a1b0c", "f3b9c2a1d8e74e0b9a6c5d4e3f2a1b0c");
    // config.name comes from the Room builder; a null name gives an in-memory database rather than
    // a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    // The factory taken from the configuration builds the actual helper, so the builder, not this
    // class, chooses the SQLite implementation.
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Empty because no table here has an FTS shadow table whose name would need mapping.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    // Maps each view to the tables it reads. A write to survey_answers or survey_submission then
    // also invalidates queries on survey_question, and a write to alarm_recipient_companies
    // invalidates alarm_recipients.
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(2);
    _viewTables.put("alarm_recipients", new HashSet<String>(Arrays.asList("alarm_recipient_companies")));
    _viewTables.put("survey_question", new HashSet<String>(Arrays.asList("survey_answers", "survey_submission")));
    // Observed LiveData and Flow queries re-run only for tables named here. A table created in
    // createAllTables but left off this list would change without notifying observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "account", "alarm_recipient_companies", "bookables", "bookings", "channels", "chat_messages", "chats", "community_table", "directories", "discount_submissions", "discount_table", "environments", "event_registrations", "events", "footfall_report", "garvara", "issue_categories", "issues", "issuesv2", "memberCompanies", "member_accounts", "members", "messages", "notifications", "p_notifications", "quicklists", "remote_keys", "replies", "request_forms", "request_submissions", "search_accounts", "search_companies", "services", "signuprequest", "survey_answers", "survey_submission", "turnover_reports");
  }

  @Override
  public void clearAllTables() {
    // false tells performClear there are no foreign keys to defer. It deletes every row from the
    // listed tables but keeps the tables, the views and room_master_table. Views need no entry
    // because they hold no rows.
    performClear(false, "account", "alarm_recipient_companies", "bookables", "bookings", "channels", "chat_messages", "chats", "community_table", "directories", "discount_submissions", "discount_table", "environments", "event_registrations", "events", "footfall_report", "garvara", "issue_categories", "issues", "issuesv2", "memberCompanies", "member_accounts", "members", "messages", "notifications", "p_notifications", "quicklists", "remote_keys", "replies", "request_forms", "request_submissions", "search_accounts", "search_companies", "services", "signuprequest", "survey_answers", "survey_submission", "turnover_reports");
  }

  @Override
  public CompleteMessageDao messagesDao() {
    // First check without the lock: once a DAO exists, each call costs a single volatile read.
    if (_messagesDao != null) {
      return _messagesDao;
    } else {
      // Every getter locks on the database object itself. The first calls to two different getters
      // from two threads therefore wait for each other.
      synchronized(this) {
        // Second check inside the lock. If two threads both saw null, the one entering second
        // finds the field set and returns the first thread's object, so only one MessageDao is
        // created.
        if(_messagesDao == null) {
          // The field's type is CompleteMessageDao while the object built is a MessageDao. Each
          // implementation is handed this database when it is constructed.
          _messagesDao = new MessageDao(this);
        }
        return _messagesDao;
      }
    }
  }

  @Override
  public NotificationDao notifcationsDao() {
    if (_notifcationsDao != null) {
      return _notifcationsDao;
    } else {
      synchronized(this) {
        if(_notifcationsDao == null) {
          _notifcationsDao = new NotificationDaoImpl(this);
        }
        // Returned from inside the synchronized block, so the caller receives the value assigned
        // by whichever thread created it.
        return _notifcationsDao;
      }
    }
  }

  @Override
  public PushNotificationDao platformNotificationDao() {
    if (_platformNotificationDao != null) {
      return _platformNotificationDao;
    } else {
      synchronized(this) {
        if(_platformNotificationDao == null) {
          // The object cached here is what every later platformNotificationDao call returns for
          // the life of this database instance.
          _platformNotificationDao = new PushNotificationDaoImpl(this);
        }
        return _platformNotificationDao;
      }
    }
  }

  @Override
  public QuickListDao quicklistDao() {
    if (_quicklistDao != null) {
      return _quicklistDao;
    } else {
      synchronized(this) {
        if(_quicklistDao == null) {
          // Nothing resets these fields, so clearAllTables empties the rows but keeps this
          // QuickListDaoImpl and every other cached DAO.
          _quicklistDao = new QuickListDaoImpl(this);
        }
        return _quicklistDao;
      }
    }
  }

  @Override
  public ReplyDao repliesDao() {
    if (_repliesDao != null) {
      return _repliesDao;
    } else {
      synchronized(this) {
        if(_repliesDao == null) {
          // Creates a ReplyDaoImpl for _repliesDao only; replyDao below never reads this field.
          _repliesDao = new ReplyDaoImpl(this);
        }
        return _repliesDao;
      }
    }
  }

  @Override
  public ReplyDao replyDao() {
    if (_replyDao != null) {
      return _replyDao;
    } else {
      synchronized(this) {
        if(_replyDao == null) {
          // A second ReplyDaoImpl, independent of the one repliesDao caches; both are built over
          // the same database.
          _replyDao = new ReplyDaoImpl(this);
        }
        return _replyDao;
      }
    }
  }

  @Override
  public SearchResultsDao searchDao() {
    if (_searchDao != null) {
      return _searchDao;
    } else {
      synchronized(this) {
        if(_searchDao == null) {
          // searchDao and searchResultsDao each create a SearchResultDaoImpl, so calling both
          // yields two objects.
          _searchDao = new SearchResultDaoImpl(this);
        }
        return _searchDao;
      }
    }
  }

  @Override
  public SearchResultsDao searchResultsDao() {
    if (_searchResultsDao != null) {
      return _searchResultsDao;
    } else {
      synchronized(this) {
        if(_searchResultsDao == null) {
          // Checks only _searchResultsDao, so an instance already cached by searchDao is not
          // reused here.
          _searchResultsDao = new SearchResultDaoImpl(this);
        }
        return _searchResultsDao;
      }
    }
  }

  @Override
  public ServiceDao servicesDao() {
    if (_servicesDao != null) {
      return _servicesDao;
    } else {
      synchronized(this) {
        if(_servicesDao == null) {
          // Built lazily: if servicesDao is never called, no ServiceDaoImpl is ever created for
          // this database.
          _servicesDao = new ServiceDaoImpl(this);
        }
        return _servicesDao;
      }
    }
  }

  @Override
  public SignupRequestDao signupRequestDao() {
    if (_signupRequestDao != null) {
      return _signupRequestDao;
    } else {
      synchronized(this) {
        if(_signupRequestDao == null) {
          // Construction runs while the database lock is held, so a slow constructor here delays
          // the first call of every other getter.
          _signupRequestDao = new SignupRequestDaoImpl(this);
        }
        return _signupRequestDao;
      }
    }
  }

  @Override
  public AccountDao accountDao() {
    if (_accountDao != null) {
      return _accountDao;
    } else {
      synchronized(this) {
        if(_accountDao == null) {
          _accountDao = new AccountDaoImpl(this);
        }
        return _accountDao;
      }
    }
  }

  @Override
  public MemberAccountDao accountMemberDao() {
    if (_accountMemberDao != null) {
      return _accountMemberDao;
    } else {
      synchronized(this) {
        if(_accountMemberDao == null) {
          // Fields are named after the getter, not the type, so _accountMemberDao caches the
          // MemberAccountDao.
          _accountMemberDao = new MemberAccountDao_Impl(this);
        }
        return _accountMemberDao;
      }
    }
  }

  @Override
  public TurnoverReportDao turnoverDao() {
    if (_turnoverDao != null) {
      return _turnoverDao;
    } else {
      synchronized(this) {
        if(_turnoverDao == null) {
          // Cached per database object: a second IxretecDatabase_Impl instance would build its own
          // TurnoverReportDaoImpl.
          _turnoverDao = new TurnoverReportDaoImpl(this);
        }
        return _turnoverDao;
      }
    }
  }

  @Override
  public ChannelRepository channelDao() {
    if (_channelDao != null) {
      return _channelDao;
    } else {
      synchronized(this) {
        if(_channelDao == null) {
          // The field and return type are ChannelRepository, but the object built and handed out
          // is a ChannelDaoImpl.
          _channelDao = new ChannelDaoImpl(this);
        }
        return _channelDao;
      }
    }
  }

  @Override
  public ChatDao chatDao() {
    if (_chatDao != null) {
      return _chatDao;
    } else {
      synchronized(this) {
        if(_chatDao == null) {
          _chatDao = new ChatDaoImpl(this);
        }
        return _chatDao;
      }
    }
  }

  @Override
  public EventRegistrationDao eventRegistrationDao() {
    if (_eventRegistrationDao != null) {
      return _eventRegistrationDao;
    } else {
      synchronized(this) {
        if(_eventRegistrationDao == null) {
          // Created at most once for this getter, because the null check and the assignment happen
          // under the same lock.
          _eventRegistrationDao = new EventRegistrationDaoImpl(this);
        }
        return _eventRegistrationDao;
      }
    }
  }

  @Override
  public BookingDao bookingDao() {
    if (_bookingDao != null) {
      return _bookingDao;
    } else {
      synchronized(this) {
        if(_bookingDao == null) {
          _bookingDao = new BookingDaoImpl(this);
        }
        return _bookingDao;
      }
    }
  }

  @Override
  public DiscountDao discountDao() {
    if (_discountDao != null) {
      return _discountDao;
    } else {
      synchronized(this) {
        if(_discountDao == null) {
          _discountDao = new DiscountDaoImpl(this);
        }
        return _discountDao;
      }
    }
  }

  @Override
  public DiscountSubmissionDao discountSubmissionDao() {
    if (_discountSubmissionDao != null) {
      return _discountSubmissionDao;
    } else {
      synchronized(this) {
        if(_discountSubmissionDao == null) {
          _discountSubmissionDao = new DiscountSubmissionDaoImpl(this);
        }
        return _discountSubmissionDao;
      }
    }
  }

  @Override
  public FootfallReportDao footfallReportDao() {
    if (_footfallReportDao != null) {
      return _footfallReportDao;
    } else {
      synchronized(this) {
        if(_footfallReportDao == null) {
          _footfallReportDao = new FootfallReportDaoImpl(this);
        }
        return _footfallReportDao;
      }
    }
  }

  @Override
  public RemoteKeysDao remoteKeysDao() {
    if (_remoteKeysDao != null) {
      return _remoteKeysDao;
    } else {
      synchronized(this) {
        if(_remoteKeysDao == null) {
          _remoteKeysDao = new RemoteKeyDaoImpl(this);
        }
        return _remoteKeysDao;
      }
    }
  }

  @Override
  public RequestFormsDao requestFormsDao() {
    if (_requestFormsDao != null) {
      return _requestFormsDao;
    } else {
      synchronized(this) {
        if(_requestFormsDao == null) {
          // requestFormsDao and requestSubmissionDao both construct a RequestDaoImpl, each in its
          // own field, so they return two objects.
          _requestFormsDao = new RequestDaoImpl(this);
        }
        return _requestFormsDao;
      }
    }
  }

  @Override
  public RequestFormsDao requestSubmissionDao() {
    if (_requestSubmissionDao != null) {
      return _requestSubmissionDao;
    } else {
      synchronized(this) {
        if(_requestSubmissionDao == null) {
          // Fills only _requestSubmissionDao. An instance already created by requestFormsDao is
          // not consulted.
          _requestSubmissionDao = new RequestDaoImpl(this);
        }
        return _requestSubmissionDao;
      }
    }
  }

  @Override
  public EnvironmentEventDao environmentDao() {
    if (_environmentDao != null) {
      return _environmentDao;
    } else {
      synchronized(this) {
        if(_environmentDao == null) {
          _environmentDao = new EnvironmentEventDaoImpl(this);
        }
        return _environmentDao;
      }
    }
  }

  @Override
  public MemberCompanyDao membersDao() {
    if (_membersDao != null) {
      return _membersDao;
    } else {
      synchronized(this) {
        if(_membersDao == null) {
          _membersDao = new MemberCompanyDaoImpl(this);
        }
        return _membersDao;
      }
    }
  }

  @Override
  public StorebanDao storebanDao() {
    if (_storebanDao != null) {
      return _storebanDao;
    } else {
      synchronized(this) {
        if(_storebanDao == null) {
          // The same lazy pattern: the first caller pays for construction, and every later caller
          // gets the cached StorebanDaoImpl.
          _storebanDao = new StorebanDaoImpl(this);
        }
        return _storebanDao;
      }
    }
  }

  @Override
  public AlarmRecipientCompanyDao recipientsDao() {
    if (_recipientsDao != null) {
      return _recipientsDao;
    } else {
      synchronized(this) {
        if(_recipientsDao == null) {
          _recipientsDao = new AlarmRecipientCompanyDaoImpl(this);
        }
        return _recipientsDao;
      }
    }
  }

  @Override
  public DirectoryDao filesDao() {
    if (_filesDao != null) {
      return _filesDao;
    } else {
      synchronized(this) {
        if(_filesDao == null) {
          _filesDao = new DirectoryDaoImpl(this);
        }
        return _filesDao;
      }
    }
  }

  @Override
  public SurveySubmissionDao surveyDao() {
    if (_surveyDao != null) {
      return _surveyDao;
    } else {
      synchronized(this) {
        if(_surveyDao == null) {
          _surveyDao = new SurveySubmissionDaoImpl(this);
        }
        return _surveyDao;
      }
    }
  }

  @Override
  public EventDao eventsDao() {
    if (_eventsDao != null) {
      return _eventsDao;
    } else {
      synchronized(this) {
        if(_eventsDao == null) {
          _eventsDao = new EventDaoImpl(this);
        }
        return _eventsDao;
      }
    }
  }

  @Override
  public IssueDao2 issuesDao() {
    if (_issuesDao != null) {
      return _issuesDao;
    } else {
      synchronized(this) {
        if(_issuesDao == null) {
          // Returns an IssueDao2Impl, a different type and field from the IssueDao that issueDao
          // and issueReportingDao share.
          _issuesDao = new IssueDao2Impl(this);
        }
        return _issuesDao;
      }
    }
  }

  @Override
  public IssueDao issueReportingDao() {
    if (_issueReportingDao != null) {
      return _issueReportingDao;
    } else {
      synchronized(this) {
        if(_issueReportingDao == null) {
          // Assigns the field shared with issueDao. If issueDao ran first, this branch is skipped
          // and that call's IssueRoomDao is returned.
          _issueReportingDao = new IssueRoomDao(this);
        }
        return _issueReportingDao;
      }
    }
  }

  @Override
  public IssueDao issueDao() {
    // Reads _issueReportingDao, not a field of its own. Calling issueReportingDao() and then
    // issueDao() returns the one IssueRoomDao built by the first call to either.
    if (_issueReportingDao != null) {
      return _issueReportingDao;
    } else {
      synchronized(this) {
        if(_issueReportingDao == null) {
          _issueReportingDao = new IssueRoomDao(this);
        }
        return _issueReportingDao;
      }
    }
  }
}
