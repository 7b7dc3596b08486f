/*
 * Stores chat channels and their messages in the SQLite tables chats and chat_messages, and reads
 * them back as model objects. Writes go through insertion, update and deletion adapters or shared
 * statements built once in the constructor, and each write runs inside a database transaction. One
 * JsonConverter turns dates into numbers and enums, companies, accounts and account lists into
 * text on the way in, then parses them on the way out. Suspending methods hand their work to
 * CoroutinesRoom.execute or RoomDatabaseKt.withTransaction, while the other write methods block
 * the caller's thread. The observe methods return LiveData that re-runs its query whenever the
 * watched table changes, so their query objects live as long as the callable, whereas getChat
 * releases its query after a single read.
 */
package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.ChatChannel;
import com.ixretec.ixretec.api.model.ChatChannelListItem;
import com.ixretec.ixretec.api.model.ChatMessage;
import com.ixretec.ixretec.api.model.Company;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Backs ChatDao with the chats and chat_messages tables. Methods taking a continuation pass a
 * Callable to CoroutinesRoom and return its result; the others finish their work before returning.
 */
public final class ChatDaoImpl extends ChatDao {
   /**
    * The database that every adapter, shared statement and query in this class is bound to; it
    * also supplies the transaction calls and the invalidation tracker that drives the LiveData
    * results.
    */
   private final RoomDatabase __db;

   /**
    * Writes whole chats rows with INSERT OR REPLACE; insertChats, upsertChats and insertChatList
    * all use it, so the three store chats identically and differ only in how they are called.
    */
   private final EntityInsertionAdapter<ChatChannel> __insertionAdapterOfChatChannel;

   /**
    * Writes whole chat_messages rows with INSERT OR REPLACE, for insertMessage and insertMessages.
    */
   private final EntityInsertionAdapter<ChatMessage> __insertionAdapterOfChatMessage;

   /**
    * Deletes one chat_messages row matched by the entity's id; no other field of the entity is
    * read.
    */
   private final EntityDeletionOrUpdateAdapter<ChatMessage> __deletionAdapterOfChatMessage;

   /**
    * Rewrites every column of one chats row, found by id, for updateChat.
    */
   private final EntityDeletionOrUpdateAdapter<ChatChannel> __updateAdapterOfChatChannel;

   /**
    * Rewrites every column of one chat_messages row, found by id, for updateMessage.
    */
   private final EntityDeletionOrUpdateAdapter<ChatMessage> __updateAdapterOfChatMessage;

   /**
    * Shared statements are acquired before each use and released in a finally block, so one
    * compiled statement can serve repeated calls instead of being rebuilt every time.
    */
   private final SharedSQLiteStatement __preparedStmtOfClearChat;

   /**
    * Sets the onMyWay column from caller-supplied text that does not pass through the converter.
    */
   private final SharedSQLiteStatement __preparedStmtOfUpdateOnMyWay;

   /**
    * Empties the chats table; this statement leaves chat_messages as it is.
    */
   private final SharedSQLiteStatement __preparedStmtOfDeleteAllChats;

   /**
    * One converter instance shared by every bind and every read, so a format change in it affects
    * what is written and what can be parsed back at the same time.
    */
   private final JsonConverter __converters = new JsonConverter();

  /**
   * Builds each adapter and shared statement once per DAO. Every bind method fills its SQL by
   * 1-based parameter position, so a column added to a query needs a matching bind at the same
   * index, or values land in the wrong columns.
   */
  public ChatDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatChannel = new EntityInsertionAdapter<ChatChannel>(__db) {
      @Override
      protected String createQuery() {
        // When the new row collides with an existing row on a unique or primary key, SQLite
        // deletes the old row and inserts this one, so re-inserting a chat with a known id
        // overwrites every column instead of failing.
        return "INSERT OR REPLACE INTO `chats` (`id`,`createdAt`,`lastActivity`,`name`,`channelType`,`participants`,`readBy`,`onMyWay`,`company`,`account`,`isClosed`,`isTest`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatChannel value) {
        // Parameters follow the column order of the INSERT, from 1 for id to 12 for isTest. A null
        // field becomes SQL NULL; whether that is accepted depends on the table's constraints.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        // Dates are stored as the Long from dateToLong. A NULL stored here makes the readers below
        // throw IllegalStateException if longToDate hands null back.
        final Long _tmp = __converters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(value.getLastActivity());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp_2 = __converters.chatChannelTypeToJson(value.getChannelType());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        // The three account lists are each serialized into their own text column, so participants,
        // readBy and onMyWay are stored independently and a list is never split into separate
        // rows.
        final String _tmp_3 = __converters.accountListToJson(value.getParticipants());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __converters.accountListToJson(value.getReadBy());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = __converters.accountListToJson(value.getOnMyWay());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __converters.companyToJson(value.getCompany());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __converters.accountToJson(value.getAccount());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; the readers treat any
        // non-zero value as true.
        final int _tmp_8 = value.isClosed() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
      }
    };
    this.__insertionAdapterOfChatMessage = new EntityInsertionAdapter<ChatMessage>(__db) {
      @Override
      protected String createQuery() {
        // Same replace-on-conflict rule as for chats: inserting a message whose id already exists
        // overwrites that row.
        return "INSERT OR REPLACE INTO `chat_messages` (`id`,`createdAt`,`type`,`message`,`channelId`,`company`,`account`,`status`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp = __converters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        // Type and status go through their own string converters and are read back by
        // parseChatMessageType and parseChatMessageStatus, so both sides must agree on the text
        // form or the readers fail.
        final String _tmp_1 = __converters.chatMessageTypeString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        // channelId is stored as plain text and is the column observeChatMessages filters on.
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        final String _tmp_2 = __converters.companyToJson(value.getCompany());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __converters.accountToJson(value.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __converters.chatMessageStatusString(value.getStatus());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
      }
    };
    this.__deletionAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `chat_messages` WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        // A null id binds NULL, and id = NULL is never true in SQL, so deleting a message without
        // an id removes nothing.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
      }
    };
    this.__updateAdapterOfChatChannel = new EntityDeletionOrUpdateAdapter<ChatChannel>(__db) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint violation undo this statement and raise an error, which
        // skips setTransactionSuccessful in the calling method so the transaction rolls back.
        return "UPDATE OR ABORT `chats` SET `id` = ?,`createdAt` = ?,`lastActivity` = ?,`name` = ?,`channelType` = ?,`participants` = ?,`readBy` = ?,`onMyWay` = ?,`company` = ?,`account` = ?,`isClosed` = ?,`isTest` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatChannel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp = __converters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final Long _tmp_1 = __converters.dateToLong(value.getLastActivity());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp_1);
        }
        if (value.getName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getName());
        }
        final String _tmp_2 = __converters.chatChannelTypeToJson(value.getChannelType());
        if (_tmp_2 == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, _tmp_2);
        }
        final String _tmp_3 = __converters.accountListToJson(value.getParticipants());
        if (_tmp_3 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_3);
        }
        final String _tmp_4 = __converters.accountListToJson(value.getReadBy());
        if (_tmp_4 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_4);
        }
        final String _tmp_5 = __converters.accountListToJson(value.getOnMyWay());
        if (_tmp_5 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_5);
        }
        final String _tmp_6 = __converters.companyToJson(value.getCompany());
        if (_tmp_6 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_6);
        }
        final String _tmp_7 = __converters.accountToJson(value.getAccount());
        if (_tmp_7 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_7);
        }
        final int _tmp_8 = value.isClosed() ? 1 : 0;
        stmt.bindLong(11, _tmp_8);
        final int _tmp_9 = value.isTest() ? 1 : 0;
        stmt.bindLong(12, _tmp_9);
        // Parameter 13 fills the WHERE clause with the same id bound to parameter 1, so this
        // update can rewrite every other column but never moves a row to a new id. If no row has
        // that id, nothing changes and no error is raised.
        if (value.getId() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getId());
        }
      }
    };
    this.__updateAdapterOfChatMessage = new EntityDeletionOrUpdateAdapter<ChatMessage>(__db) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `chat_messages` SET `id` = ?,`createdAt` = ?,`type` = ?,`message` = ?,`channelId` = ?,`company` = ?,`account` = ?,`status` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, ChatMessage value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        final Long _tmp = __converters.dateToLong(value.getCreatedAt());
        if (_tmp == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _tmp);
        }
        final String _tmp_1 = __converters.chatMessageTypeString(value.getType());
        if (_tmp_1 == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp_1);
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getChannelId());
        }
        final String _tmp_2 = __converters.companyToJson(value.getCompany());
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, _tmp_2);
        }
        final String _tmp_3 = __converters.accountToJson(value.getAccount());
        if (_tmp_3 == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, _tmp_3);
        }
        final String _tmp_4 = __converters.chatMessageStatusString(value.getStatus());
        if (_tmp_4 == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, _tmp_4);
        }
        // Same pattern as the chat update: parameter 9 repeats the id for the WHERE clause, so a
        // message with id m1 rewrites only the row whose id is m1.
        if (value.getId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getId());
        }
      }
    };
    // Marks a chat as closed.
    this.__preparedStmtOfClearChat = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Only the isClosed flag changes; the chat's other columns and its rows in chat_messages
        // stay as they are.
        final String _query = "UPDATE chats SET isClosed = 1 WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateOnMyWay = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Parameter 1 is the new onMyWay text and parameter 2 the chat id; updateOnMyWay binds
        // them in that order.
        final String _query = "UPDATE chats SET onMyWay = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteAllChats = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // With no WHERE clause, every chat row goes, whatever its isClosed or isTest flag.
        final String _query = "DELETE FROM chats";
        return _query;
      }
    };
  }

  // Runs the inherited implementation inside the transaction.
  private Object assignAccountTx(String chatId, Account account, Continuation continuation) {
    // Reaches the base method through super, because calling addAccountToChat here would dispatch
    // back to the override below, open another transaction and recurse without end.
    return super.addAccountToChat(chatId, account, continuation);
  }

  // Runs the inherited implementation inside the transaction.
  private Object replaceMessageTx(ChatMessage oldMessage, ChatMessage newMessage, Continuation continuation) {
    // Same bridge as assignAccountTx; going through super avoids recursing into the replaceMessage
    // override.
    return super.replaceMessage(oldMessage, newMessage, continuation);
  }

  @Override
  public Object addAccountToChat(final String chatId, final Account account,
      final Continuation<? super Unit> arg2) {
    // withTransaction runs the lambda inside one suspending transaction, so every DAO call the
    // base method makes commits together, and an exception from it rolls them all back. The lambda
    // is handed the continuation that withTransaction supplies, not arg2.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> assignAccountTx(chatId, account, continuation), arg2);
  }

  @Override
  public Object clearChat(final String chatId, final Continuation<? super Unit> arg1) {
    // The true argument tells CoroutinesRoom that the callable writes in a transaction, so it runs
    // on the database's transaction context, and the caller's coroutine resumes with Unit once it
    // finishes.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearChat.acquire();
        int _argIndex = 1;
        // A null chatId binds NULL, which matches no row, so the call completes without closing
        // any chat.
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
        // rolls the update back; the finally block also hands the shared statement back so the
        // next call can acquire it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearChat.release(_stmt);
        }
      }
    }, arg1);
  }

  @Override
  public void deleteAllChats() {
    // Room checks here that this blocking call is not made from a coroutine context tied to a
    // suspending transaction it cannot join.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllChats.acquire();
    __db.beginTransaction();
    try {
      // The row count is ignored, so an already empty table just deletes zero rows and commits.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllChats.release(_stmt);
    }
  }

  @Override
  public void replaceChats(final List<ChatChannel> channels) {
    // Wraps the inherited implementation in one transaction: everything it writes becomes visible
    // at once, and if it throws, endTransaction runs without setTransactionSuccessful and undoes
    // all of it.
    __db.beginTransaction();
    try {
      super.replaceChats(channels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object deleteMessage(final ChatMessage message, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Removes the row whose id equals the message's id; the returned count is ignored, so
          // deleting a message that is not stored completes normally.
          __deletionAdapterOfChatMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public LiveData<ChatChannel> observeChat(final String chatId) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    // The query is bound once here and reused for every re-run of the LiveData, so it cannot be
    // released after the first read the way getChat releases its query.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // The callable re-runs whenever the chats table is invalidated by a write, including writes to
    // other chats, and the false flag runs each read outside a transaction.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chats"}, false, new Callable<ChatChannel>() {
      @Override
      public ChatChannel call() throws Exception {
        // No cancellation signal is passed, so a LiveData read runs to the end once started.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are located by name because SELECT * returns them in the table's own order,
          // which this code does not fix; a missing column makes the lookup throw.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfReadBy = CursorUtil.getColumnIndexOrThrow(_cursor, "readBy");
          final int _cursorIndexOfOnMyWay = CursorUtil.getColumnIndexOrThrow(_cursor, "onMyWay");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfIsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isTest");
          final ChatChannel _result;
          // Only the first matching row is read. With no match the LiveData emits null, for
          // example after deleteAllChats or when chatId is null.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // createdAt must convert to a Date; if longToDate returns null for the stored value,
            // the read throws IllegalStateException and no channel is emitted.
            final Date _tmp_1 = __converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final Date _tmpLastActivity;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            final Date _tmp_3 = __converters.longToDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLastActivity = _tmp_3;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final ChatChannel.ChannelType _tmpChannelType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChannelType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChannelType);
            }
            final ChatChannel.ChannelType _tmp_5 = __converters.parseChatChannelType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.ChatChannel.ChannelType, but it was null.");
            } else {
              _tmpChannelType = _tmp_5;
            }
            final List<Account> _tmpParticipants;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfParticipants);
            }
            // Unlike the date, company and account fields, the account lists are not null-checked,
            // so whatever parseAccountList returns for a NULL column goes into the channel as it
            // is.
            _tmpParticipants = __converters.parseAccountList(_tmp_6);
            final List<Account> _tmpReadBy;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReadBy)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReadBy);
            }
            _tmpReadBy = __converters.parseAccountList(_tmp_7);
            final List<Account> _tmpOnMyWay;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOnMyWay)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfOnMyWay);
            }
            _tmpOnMyWay = __converters.parseAccountList(_tmp_8);
            final Company _tmpCompany;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCompany);
            }
            // Company and account are required: a column that parses to null makes this read throw
            // instead of emitting a partial channel.
            final Company _tmp_10 = __converters.parseCompany(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_10;
            }
            final Account _tmpAccount;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_12 = __converters.parseAccount(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_12;
            }
            final boolean _tmpIsClosed;
            final int _tmp_13;
            // Any non-zero integer reads as true, so the 1 written by the adapters comes back as
            // true and 0 as false.
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_13 != 0;
            final boolean _tmpIsTest;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsTest);
            _tmpIsTest = _tmp_14 != 0;
            _result = new ChatChannel(_tmpId,_tmpCreatedAt,_tmpLastActivity,_tmpName,_tmpChannelType,_tmpParticipants,_tmpReadBy,_tmpOnMyWay,_tmpCompany,_tmpAccount,_tmpIsClosed,_tmpIsTest);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled query goes back only when this callable is garbage collected, because the
      // LiveData may run it again at any time before then.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object getChat(final String chatId, final Continuation<? super ChatChannel> arg1) {
    final String _sql = "SELECT * FROM chats WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (chatId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, chatId);
    }
    // The signal lets CoroutinesRoom abort the running query if the calling coroutine is
    // cancelled.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // false marks a plain read, so no transaction is opened around the query.
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<ChatChannel>() {
      @Override
      public ChatChannel call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfChannelType = CursorUtil.getColumnIndexOrThrow(_cursor, "channelType");
          final int _cursorIndexOfParticipants = CursorUtil.getColumnIndexOrThrow(_cursor, "participants");
          final int _cursorIndexOfReadBy = CursorUtil.getColumnIndexOrThrow(_cursor, "readBy");
          final int _cursorIndexOfOnMyWay = CursorUtil.getColumnIndexOrThrow(_cursor, "onMyWay");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfIsClosed = CursorUtil.getColumnIndexOrThrow(_cursor, "isClosed");
          final int _cursorIndexOfIsTest = CursorUtil.getColumnIndexOrThrow(_cursor, "isTest");
          final ChatChannel _result;
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmp_1 = __converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final Date _tmpLastActivity;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            final Date _tmp_3 = __converters.longToDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLastActivity = _tmp_3;
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final ChatChannel.ChannelType _tmpChannelType;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfChannelType)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfChannelType);
            }
            final ChatChannel.ChannelType _tmp_5 = __converters.parseChatChannelType(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.ChatChannel.ChannelType, but it was null.");
            } else {
              _tmpChannelType = _tmp_5;
            }
            final List<Account> _tmpParticipants;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfParticipants)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfParticipants);
            }
            _tmpParticipants = __converters.parseAccountList(_tmp_6);
            final List<Account> _tmpReadBy;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfReadBy)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfReadBy);
            }
            _tmpReadBy = __converters.parseAccountList(_tmp_7);
            final List<Account> _tmpOnMyWay;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfOnMyWay)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfOnMyWay);
            }
            _tmpOnMyWay = __converters.parseAccountList(_tmp_8);
            final Company _tmpCompany;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_10 = __converters.parseCompany(_tmp_9);
            if (_tmp_10 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_10;
            }
            final Account _tmpAccount;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_12 = __converters.parseAccount(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_12;
            }
            final boolean _tmpIsClosed;
            final int _tmp_13;
            _tmp_13 = _cursor.getInt(_cursorIndexOfIsClosed);
            _tmpIsClosed = _tmp_13 != 0;
            final boolean _tmpIsTest;
            final int _tmp_14;
            _tmp_14 = _cursor.getInt(_cursorIndexOfIsTest);
            _tmpIsTest = _tmp_14 != 0;
            _result = new ChatChannel(_tmpId,_tmpCreatedAt,_tmpLastActivity,_tmpName,_tmpChannelType,_tmpParticipants,_tmpReadBy,_tmpOnMyWay,_tmpCompany,_tmpAccount,_tmpIsClosed,_tmpIsTest);
          } else {
            // With no row for the id the suspend call resumes with null instead of throwing.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // Released right after the single read, since this query object is never run again.
          _statement.release();
        }
      }
    }, arg1);
  }

  @Override
  public LiveData<List<ChatChannelListItem>> observeChatList() {
    // Reads six columns only, leaving out channelType, the account lists, account and isTest. DESC
    // puts the most recent lastActivity first: stored values 300, 100 and 200 come out in the
    // order 300, 200, 100.
    final String _sql = "SELECT id, name, company, createdAt, lastActivity, isClosed FROM chats ORDER BY lastActivity DESC";
    // No arguments are bound, and the same query object serves every re-run of the list.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[] {"chats"}, false, new Callable<List<ChatChannelListItem>>() {
      @Override
      public List<ChatChannelListItem> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Capacity is preset from the row count; an empty table yields an empty list, never
          // null.
          final List<ChatChannelListItem> _result = new ArrayList<ChatChannelListItem>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatChannelListItem _item;
            final String _tmpId;
            // Indices 0 to 5 follow the SELECT list id, name, company, createdAt, lastActivity,
            // isClosed, so reordering that list without changing these numbers reads the wrong
            // columns.
            if (_cursor.isNull(0)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(0);
            }
            final String _tmpName;
            if (_cursor.isNull(1)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(1);
            }
            final Company _tmpCompany;
            final String _tmp;
            if (_cursor.isNull(2)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(2);
            }
            final Company _tmp_1 = __converters.parseCompany(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_1;
            }
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(3)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(3);
            }
            final Date _tmp_3 = __converters.longToDate(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_3;
            }
            final Date _tmpLastActivity;
            final Long _tmp_4;
            if (_cursor.isNull(4)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(4);
            }
            final Date _tmp_5 = __converters.longToDate(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpLastActivity = _tmp_5;
            }
            final boolean _tmpIsClosed;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(5);
            _tmpIsClosed = _tmp_6 != 0;
            // The constructor takes id, createdAt, lastActivity, name, company, isClosed, an order
            // that differs from the SELECT list, so the arguments are placed by variable, not by
            // column index.
            _item = new ChatChannelListItem(_tmpId,_tmpCreatedAt,_tmpLastActivity,_tmpName,_tmpCompany,_tmpIsClosed);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<List<ChatMessage>> observeChatMessages(final String channelId) {
    // createdAt DESC puts the newest message first. A null channelId binds NULL, and channelId =
    // NULL matches nothing, so the list is then empty.
    final String _sql = "SELECT * FROM chat_messages WHERE channelId = ? ORDER BY createdAt DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (channelId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, channelId);
    }
    // Only chat_messages is watched, so writes to chats, such as closing a chat, do not re-run
    // this query.
    return __db.getInvalidationTracker().createLiveData(new String[] {"chat_messages"}, false, new Callable<List<ChatMessage>>() {
      @Override
      public List<ChatMessage> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "channelId");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final List<ChatMessage> _result = new ArrayList<ChatMessage>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final ChatMessage _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Date _tmpCreatedAt;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            final Date _tmp_1 = __converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final ChatMessage.TypeEnum _tmpType;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfType)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfType);
            }
            // Type and status must parse to non-null enums; if a stored string parses to null, the
            // whole list fails, not just that message.
            final ChatMessage.TypeEnum _tmp_3 = __converters.parseChatMessageType(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.ChatMessage.TypeEnum, but it was null.");
            } else {
              _tmpType = _tmp_3;
            }
            final String _tmpMessage;
            if (_cursor.isNull(_cursorIndexOfMessage)) {
              _tmpMessage = null;
            } else {
              _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            }
            final String _tmpChannelId;
            if (_cursor.isNull(_cursorIndexOfChannelId)) {
              _tmpChannelId = null;
            } else {
              _tmpChannelId = _cursor.getString(_cursorIndexOfChannelId);
            }
            final Company _tmpCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_5 = __converters.parseCompany(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpCompany = _tmp_5;
            }
            final Account _tmpAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
            }
            final Account _tmp_7 = __converters.parseAccount(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_7;
            }
            final ChatMessage.StatusEnum _tmpStatus;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfStatus);
            }
            final ChatMessage.StatusEnum _tmp_9 = __converters.parseChatMessageStatus(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.ChatMessage.StatusEnum, but it was null.");
            } else {
              _tmpStatus = _tmp_9;
            }
            // Arguments follow the ChatMessage constructor order, which matches the column order
            // the message adapters write.
            _item = new ChatMessage(_tmpId,_tmpCreatedAt,_tmpType,_tmpMessage,_tmpChannelId,_tmpCompany,_tmpAccount,_tmpStatus);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public void insertChats(final ChatChannel... chats) {
    // Same check as deleteAllChats: this blocking call must not run from a coroutine context tied
    // to a suspending transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Inserts each chat in array order inside one transaction, so either all of them are written
      // or, if one throws, none are; an empty array commits an empty transaction.
      __insertionAdapterOfChatChannel.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object upsertChats(final ChatChannel[] chats, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Same INSERT OR REPLACE adapter as insertChats, so rows end up identical; this version
          // suspends instead of blocking.
          __insertionAdapterOfChatChannel.insert(chats);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void insertChatList(final List<ChatChannel> chats) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // List form of insertChats with the same replace-on-conflict and all-or-nothing behaviour.
      __insertionAdapterOfChatChannel.insert(chats);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertMessage(final ChatMessage message,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Sending a message whose id already exists rewrites that row, and the write invalidates
          // chat_messages, so observeChatMessages re-runs.
          __insertionAdapterOfChatMessage.insert(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public void insertMessages(final List<ChatMessage> chatMessages) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // All messages commit together or not at all; duplicate ids within the list leave the last
      // one with that id in place.
      __insertionAdapterOfChatMessage.insert(chatMessages);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object replaceMessage(final ChatMessage oldMessage, final ChatMessage newMessage,
      final Continuation<? super Unit> arg2) {
    // Like addAccountToChat: the inherited replaceMessage runs inside one suspending transaction,
    // so its changes to both messages commit or roll back together.
    return RoomDatabaseKt.withTransaction(__db, (continuation) -> replaceMessageTx(oldMessage, newMessage, continuation), arg2);
  }

  @Override
  public Object updateChat(final ChatChannel chat, final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rewrites the row with the chat's id; a chat that is not stored updates zero rows and
          // the call still completes.
          __updateAdapterOfChatChannel.handle(chat);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateMessage(final ChatMessage message,
      final Continuation<? super Unit> arg1) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // Rewrites the row with the message's id; a message that is not stored updates nothing
          // and raises no error.
          __updateAdapterOfChatMessage.handle(message);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, arg1);
  }

  @Override
  public Object updateOnMyWay(final String chatId, final String onMyWayJson,
      final Continuation<? super Unit> arg2) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateOnMyWay.acquire();
        int _argIndex = 1;
        // The text is stored exactly as passed, so it must already be in the form parseAccountList
        // reads back; null sets the column to NULL.
        if (onMyWayJson == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, onMyWayJson);
        }
        // The index moves to 2 for the WHERE id placeholder.
        _argIndex = 2;
        if (chatId == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, chatId);
        }
        __db.beginTransaction();
        try {
          // An unknown or null chatId updates zero rows, and the transaction still commits.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateOnMyWay.release(_stmt);
        }
      }
    }, arg2);
  }

  /**
   * Empty because the only converter this class uses, JsonConverter, is created in the field above
   * and does not have to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
