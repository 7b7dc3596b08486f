/*
 * Stores Channel objects in the SQLite table channels through Room, turning each one into a
 * 22-column row and back. In that row booleans become 1 or 0, and the image, target groups,
 * message types, pinned and upcoming messages and permissions become JSON text through one shared
 * JsonConverter. Writes go through three prebuilt entity adapters (replace, ignore, update) and
 * reusable single-statement updates, each executed inside its own transaction. Blocking variants
 * first assert that no suspending transaction is active, while suspend variants hand their work to
 * Room's coroutine executors. Reads either run once or are registered with the invalidation
 * tracker, so their LiveData or Flow re-queries after writes to channels. Three suspend operations
 * reuse the base class's own bodies but wrap them in withTransaction, so whatever they do on the
 * database commits or rolls back as one unit.
 */
package app.messages;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Channel;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Message;
import com.ixretec.ixretec.api.model.MsgTypeEnum;
import com.ixretec.ixretec.api.model.QuickList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Supplies ChannelRepository's data-access members for one RoomDatabase passed to the constructor;
 * every statement, adapter and query below is bound to that database and only runs SQL through it.
 */
public final class ChannelDaoImpl extends ChannelRepository {
    /**
     * One converter instance serves the three write adapters, pinMessage and every reader, so JSON
     * written here is always read back by the same rules. It handles six columns: image,
     * targetGroups, messageTypes, pinnedMessage, upcomingMessage and permissions.
     */
    private final JsonConverter converters = new JsonConverter();

    /**
     * Owns every transaction and statement in this class; its invalidation tracker is what makes
     * the observable queries re-run after writes to channels.
     */
    private final RoomDatabase database;

    /**
     * Used by insertChannels. A row that conflicts with an existing one on the table's key or a
     * unique constraint replaces it wholesale, so every column, including isSelected and newCount,
     * takes the incoming object's value.
     */
    private final EntityInsertionAdapter<Channel> insertOrReplaceAdapter;

    /**
     * Used by insertChannel. On a key or unique conflict the stored row is kept untouched and the
     * incoming object is dropped without raising an error.
     */
    private final EntityInsertionAdapter<Channel> insertOrIgnoreAdapter;

    /**
     * Used by updateChannel and deleteChannel. It rewrites all 22 columns of the row whose id and
     * communityId equal the given object's, and changes nothing when no row matches.
     */
    private final EntityDeletionOrUpdateAdapter<Channel> updateAdapter;

    /**
     * Marks one channel, found by id and community, as selected; it leaves the flag of every other
     * row as it is.
     */
    private final SharedSQLiteStatement setSelectedStatement;

    /**
     * Clears the selection flag on every row that has it, in all communities at once.
     */
    private final SharedSQLiteStatement clearSelectedStatement;

    private final SharedSQLiteStatement clearChannelsStatement;

    /**
     * Removes every channel of one community; bound fresh for each call of
     * deleteChannelsByCommunity.
     */
    private final SharedSQLiteStatement deleteByCommunityStatement;

    /**
     * Zeroes the unread counter for every row with a given id, whatever its community.
     */
    private final SharedSQLiteStatement resetNewCountStatement;

    /**
     * Overwrites the stored pinned-message JSON of one channel, keyed by id and community.
     */
    private final SharedSQLiteStatement updatePinnedStatement;

    /**
     * Builds every statement object up front. Room prepares the SQL of each lazily on first use
     * and then reuses the compiled statement, so construction itself does not touch the database
     * file.
     */
    public ChannelDaoImpl(final RoomDatabase __db) {
        this.database = __db;
        this.insertOrReplaceAdapter = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // The column list fixes the bind indexes below: id is 1 and permissions is 22.
                // Adding, removing or moving a column means changing this list, the matching bind
                // call, the other two adapters and the positional Channel constructor calls in the
                // four readers, all together.
                return "INSERT OR REPLACE INTO `channels` (`id`,`name`,`communityId`,`description`,`image`,`isFollowing`,`canUnfollow`,`canWrite`,`newCount`,`followCount`,`targetGroups`,`defaultTargetId`,`limitTargetId`,`messageTypes`,`repliesDisabled`,`pinnedMessage`,`isSystem`,`draftCount`,`scheduledCount`,`upcomingMessage`,`isSelected`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Called by Room once per entity, after the statement is prepared and before it
            // executes; it must set all 22 placeholders, since a placeholder left unset by this
            // call would be executed as NULL.
            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Channel entity) {
                // Each text field is null-checked because bindString rejects null; SQL NULL is
                // bound instead, so a null id or name reads back as null rather than as an empty
                // string.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCommunityId());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                // Object fields are first turned into JSON text. If the converter returns null the
                // column stores NULL, and the readers later pass that null straight back to the
                // matching parse method.
                final String _tmp = converters.fileToJson(entity.getImage());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                // Booleans are stored as 1 or 0. The readers treat any non-zero integer as true,
                // so a cell holding 2 would also come back as true.
                final int _tmp_1 = entity.isFollowing() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                final int _tmp_2 = entity.getCanUnfollow() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3 = entity.getCanWrite() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                // Counts have no NULL branch: they always bind a number, and the readers load them
                // back with getInt into int values.
                statement.bindLong(9, entity.getNewCount());
                statement.bindLong(10, entity.getFollowCount());
                // Target groups and message types are each stored as a single JSON string, so the
                // table has no separate rows for their items; changing one item means rewriting
                // the whole column.
                final String _tmp_4 = converters.quickListListToJson(entity.getTargetGroups());
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_4);
                }
                if (entity.getDefaultTargetId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDefaultTargetId());
                }
                if (entity.getLimitTargetId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLimitTargetId());
                }
                final String _tmp_5 = converters.msgTypeEnumListToJson(entity.getMessageTypes());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final int _tmp_6 = entity.getRepliesDisabled() ? 1 : 0;
                statement.bindLong(15, _tmp_6);
                // Pinned and upcoming messages both go through messageToJson, so the two columns
                // share one JSON shape and both are read back by parseMessage.
                final String _tmp_7 = converters.messageToJson(entity.getPinnedMessage());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final int _tmp_8 = entity.isSystem() ? 1 : 0;
                statement.bindLong(17, _tmp_8);
                statement.bindLong(18, entity.getDraftCount());
                statement.bindLong(19, entity.getScheduledCount());
                final String _tmp_9 = converters.messageToJson(entity.getUpcomingMessage());
                if (_tmp_9 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_9);
                }
                final int _tmp_10 = entity.isSelected() ? 1 : 0;
                statement.bindLong(21, _tmp_10);
                // Permissions are written like the other lists, but on the read side a null result
                // from parseStringList aborts the whole row with IllegalStateException, so this
                // column must always decode to a list.
                final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
                if (_tmp_11 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_11);
                }
            }
        };
        // Same 22 columns and bind order as the replace adapter; only the conflict clause differs,
        // so any change to one must be copied to the other.
        this.insertOrIgnoreAdapter = new EntityInsertionAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                return "INSERT OR IGNORE INTO `channels` (`id`,`name`,`communityId`,`description`,`image`,`isFollowing`,`canUnfollow`,`canWrite`,`newCount`,`followCount`,`targetGroups`,`defaultTargetId`,`limitTargetId`,`messageTypes`,`repliesDisabled`,`pinnedMessage`,`isSystem`,`draftCount`,`scheduledCount`,`upcomingMessage`,`isSelected`,`permissions`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Channel entity) {
                // The binding repeats the replace adapter index for index; the null, boolean and
                // JSON rules noted there hold here unchanged.
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCommunityId());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                final String _tmp = converters.fileToJson(entity.getImage());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final int _tmp_1 = entity.isFollowing() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                final int _tmp_2 = entity.getCanUnfollow() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3 = entity.getCanWrite() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                statement.bindLong(9, entity.getNewCount());
                statement.bindLong(10, entity.getFollowCount());
                final String _tmp_4 = converters.quickListListToJson(entity.getTargetGroups());
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_4);
                }
                if (entity.getDefaultTargetId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDefaultTargetId());
                }
                if (entity.getLimitTargetId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLimitTargetId());
                }
                final String _tmp_5 = converters.msgTypeEnumListToJson(entity.getMessageTypes());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final int _tmp_6 = entity.getRepliesDisabled() ? 1 : 0;
                statement.bindLong(15, _tmp_6);
                final String _tmp_7 = converters.messageToJson(entity.getPinnedMessage());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final int _tmp_8 = entity.isSystem() ? 1 : 0;
                statement.bindLong(17, _tmp_8);
                statement.bindLong(18, entity.getDraftCount());
                statement.bindLong(19, entity.getScheduledCount());
                final String _tmp_9 = converters.messageToJson(entity.getUpcomingMessage());
                if (_tmp_9 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_9);
                }
                final int _tmp_10 = entity.isSelected() ? 1 : 0;
                statement.bindLong(21, _tmp_10);
                final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
                if (_tmp_11 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_11);
                }
            }
        };
        // Update adapter: unlike the two insert adapters it also binds the WHERE key after the SET
        // values, which is why its bind method has 24 steps instead of 22.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<Channel>(__db) {
            @Override
            public String createQuery() {
                // Indexes 1 to 22 set every column and 23 and 24 pick the row. Example: a Channel
                // with id 'a' and communityId 'c' binds 'a' at 1 and 23 and 'c' at 3 and 24, so
                // the key columns are rewritten to the values they already had. OR ABORT makes a
                // constraint failure throw and undo this statement; the calling transaction then
                // ends without being marked successful.
                return "UPDATE OR ABORT `channels` SET `id` = ?,`name` = ?,`communityId` = ?,`description` = ?,`image` = ?,`isFollowing` = ?,`canUnfollow` = ?,`canWrite` = ?,`newCount` = ?,`followCount` = ?,`targetGroups` = ?,`defaultTargetId` = ?,`limitTargetId` = ?,`messageTypes` = ?,`repliesDisabled` = ?,`pinnedMessage` = ?,`isSystem` = ?,`draftCount` = ?,`scheduledCount` = ?,`upcomingMessage` = ?,`isSelected` = ?,`permissions` = ? WHERE `id` = ? AND `communityId` = ?";
            }

            @Override
            public void bind(final SupportSQLiteStatement statement,
                    final Channel entity) {
                if (entity.getId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getId());
                }
                if (entity.getName() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getName());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, entity.getCommunityId());
                }
                if (entity.getDescription() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, entity.getDescription());
                }
                final String _tmp = converters.fileToJson(entity.getImage());
                if (_tmp == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, _tmp);
                }
                final int _tmp_1 = entity.isFollowing() ? 1 : 0;
                statement.bindLong(6, _tmp_1);
                final int _tmp_2 = entity.getCanUnfollow() ? 1 : 0;
                statement.bindLong(7, _tmp_2);
                final int _tmp_3 = entity.getCanWrite() ? 1 : 0;
                statement.bindLong(8, _tmp_3);
                statement.bindLong(9, entity.getNewCount());
                statement.bindLong(10, entity.getFollowCount());
                final String _tmp_4 = converters.quickListListToJson(entity.getTargetGroups());
                if (_tmp_4 == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, _tmp_4);
                }
                if (entity.getDefaultTargetId() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, entity.getDefaultTargetId());
                }
                if (entity.getLimitTargetId() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, entity.getLimitTargetId());
                }
                final String _tmp_5 = converters.msgTypeEnumListToJson(entity.getMessageTypes());
                if (_tmp_5 == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, _tmp_5);
                }
                final int _tmp_6 = entity.getRepliesDisabled() ? 1 : 0;
                statement.bindLong(15, _tmp_6);
                final String _tmp_7 = converters.messageToJson(entity.getPinnedMessage());
                if (_tmp_7 == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindString(16, _tmp_7);
                }
                final int _tmp_8 = entity.isSystem() ? 1 : 0;
                statement.bindLong(17, _tmp_8);
                statement.bindLong(18, entity.getDraftCount());
                statement.bindLong(19, entity.getScheduledCount());
                final String _tmp_9 = converters.messageToJson(entity.getUpcomingMessage());
                if (_tmp_9 == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindString(20, _tmp_9);
                }
                final int _tmp_10 = entity.isSelected() ? 1 : 0;
                statement.bindLong(21, _tmp_10);
                final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
                if (_tmp_11 == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindString(22, _tmp_11);
                }
                // The WHERE parameters come last because SQLite numbers ? placeholders from left
                // to right. A null id or community binds NULL, and since NULL never equals
                // anything in SQL the update then matches no row.
                if (entity.getId() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindString(23, entity.getId());
                }
                if (entity.getCommunityId() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindString(24, entity.getCommunityId());
                }
            }
        };
        this.setSelectedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Both id and communityId must match; binding NULL for either matches nothing, so
                // the call succeeds while changing no row.
                return "UPDATE channels SET isSelected = 1 WHERE id = ? AND communityId = ?";
            }
        };
        this.clearSelectedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // The WHERE clause limits the write to rows that are flagged, so unflagged rows
                // are left alone.
                return "UPDATE channels SET isSelected = 0 WHERE isSelected = 1";
            }
        };
        this.clearChannelsStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM channels";
            }
        };
        this.deleteByCommunityStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // A NULL community deletes nothing, because communityId = NULL is never true in
                // SQL.
                return "DELETE FROM channels WHERE communityId = ?";
            }
        };
        this.resetNewCountStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only the id is compared. Example: id 'x' stored under communities A and B gets
                // newCount set to 0 in both rows by one call.
                return "UPDATE channels SET newCount = 0 WHERE id = ?";
            }
        };
        this.updatePinnedStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Parameter 1 is the new JSON, 2 and 3 the key; pinMessage binds them in exactly
                // this order.
                return "UPDATE channels SET pinnedMessage = ? WHERE id = ? AND communityId = ?";
            }
        };
    }

    /**
     * Reports that no type converter has to be handed to the database builder; the JsonConverter
     * used here is created by this class in its own field initializer.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    // Base implementations, run inside a transaction by the overrides below.
    private Object replaceChannelsInternal(final String community, final List<Channel> channels,
            final String selectedChannelId, final Continuation<? super Unit> $completion) {
        // Runs the base class's own replaceChannels body; the only caller is the override below,
        // which runs it inside its transaction.
        return super.replaceChannels(community, channels, selectedChannelId, $completion);
    }

    private Object setSelectedChannelInternal(final String community, final String channelId,
            final Continuation<? super Unit> $completion) {
        // Calls the base switchSelectedChannel directly with super; calling the overridden method
        // instead would re-enter the transactional wrapper below and recurse without end.
        return super.switchSelectedChannel(community, channelId, $completion);
    }

    private Object upsertChannelInternal(final Channel channel, final Continuation<? super Unit> $completion) {
        // Reaches the base upsertChannel through super for the same reason: the override in this
        // class wraps it and would otherwise call itself again.
        return super.upsertChannel(channel, $completion);
    }

    @Override
    public Object replaceChannels(final String community, final List<Channel> channels,
            final String selectedChannelId, final Continuation<? super Unit> $completion) {
        // withTransaction suspends until the whole base-class body finishes: if it returns,
        // everything it wrote through this database commits together, and if it throws, all of it
        // is rolled back. The lambda receives the transaction's own continuation, which is passed
        // on so the body suspends inside that transaction.
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> replaceChannelsInternal(community, channels, selectedChannelId, __cont), $completion);
    }

    @Override
    public void deleteChannelsByCommunity(final String communityId) {
        // Blocking write: the assertion fails fast when called from inside a suspending
        // transaction instead of running a blocking statement there.
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared compiled statement; it is rebound on every call and must be handed
        // back in the finally block so the next caller can reuse it.
        final SupportSQLiteStatement _stmt = this.deleteByCommunityStatement.acquire();
        int _argIndex = 1;
        if (communityId == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, communityId);
        }
        // Binding happens before the transaction opens and only the execution runs inside it. If
        // executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction rolls
        // the delete back.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            // endTransaction runs before release, and both run even on failure, so an exception
            // neither leaves a transaction open nor keeps the statement checked out.
            this.database.endTransaction();
            this.deleteByCommunityStatement.release(_stmt);
        }
    }

    @Override
    public Object clearChannels(final Continuation<? super Unit> $completion) {
        // Runs on Room's transaction executor (second argument true) and suspends the caller until
        // done. The statement it executes is the selection-clearing one, so after it commits no
        // row has isSelected = 1 and all rows are still present.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                final SupportSQLiteStatement _stmt = ChannelDaoImpl.this.clearSelectedStatement.acquire();
                ChannelDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ChannelDaoImpl.this.database.setTransactionSuccessful();
                    // Unit.INSTANCE is the Kotlin no-value result the suspend signature expects;
                    // the finally block still runs after this return.
                    return Unit.INSTANCE;
                } finally {
                    ChannelDaoImpl.this.database.endTransaction();
                    ChannelDaoImpl.this.clearSelectedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object getChannel(final String community, final String id, final Continuation<? super Channel> $completion) {
        // Single-shot lookup by id and community. There is no ORDER BY, so if several rows
        // matched, which one comes first is left to SQLite, and only that one is returned.
        final String _sql = "SELECT * FROM channels WHERE id = ? AND communityId = ?";
        // Takes a pooled query object with room for 2 parameters. The id binds to position 1 and
        // community to 2, the reverse of the method's argument order.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (community == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, community);
        }
        // The cancellation signal ties the query to the coroutine: cancelling the caller also
        // cancels the SQLite query in progress.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means a plain read on Room's query executor without a transaction; the callable
        // runs once and its result resumes the caller.
        return CoroutinesRoom.execute(ChannelDaoImpl.this.database, false, _cancellationSignal, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                // The third argument false means the cursor is not copied into memory first; it is
                // read and closed inside this callable.
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, _cancellationSignal);
                try {
                    // Columns are found by name, so the block works whatever order SELECT *
                    // yields; a missing column throws IllegalArgumentException before any row is
                    // read.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite");
                    final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newCount");
                    final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
                    final int _cursorIndexOfTargetGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroups");
                    final int _cursorIndexOfDefaultTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTargetId");
                    final int _cursorIndexOfLimitTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "limitTargetId");
                    final int _cursorIndexOfMessageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTypes");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfPinnedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedMessage");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
                    final int _cursorIndexOfDraftCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftCount");
                    final int _cursorIndexOfScheduledCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCount");
                    final int _cursorIndexOfUpcomingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingMessage");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final Channel _result;
                    // No matching row gives null rather than an exception, so callers must handle
                    // an absent channel.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpCommunityId;
                        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = null;
                        } else {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        // The image cell is read as raw text and then parsed; a NULL cell passes
                        // null into parseFile, and whatever that returns becomes the Channel's
                        // image.
                        final File _tmpImage_1 = ChannelDaoImpl.this.converters.parseFile(_tmpImage);
                        final boolean _tmpIsFollowing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                        // Any non-zero integer counts as true, matching the 1 or 0 the adapters
                        // write.
                        _tmpIsFollowing = _tmp != 0;
                        final boolean _tmpCanUnfollow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
                        _tmpCanUnfollow = _tmp_1 != 0;
                        final boolean _tmpCanWrite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWrite);
                        _tmpCanWrite = _tmp_2 != 0;
                        final int _tmpNewCount;
                        _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
                        final int _tmpFollowCount;
                        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
                        final String _tmpTargetGroups;
                        if (_cursor.isNull(_cursorIndexOfTargetGroups)) {
                            _tmpTargetGroups = null;
                        } else {
                            _tmpTargetGroups = _cursor.getString(_cursorIndexOfTargetGroups);
                        }
                        // Target groups are decoded from one JSON string; a NULL cell passes null
                        // to parseQuickListList, and its result is stored without a null check.
                        final List<QuickList> _tmpTargetGroups_1 = ChannelDaoImpl.this.converters.parseQuickListList(_tmpTargetGroups);
                        final String _tmpDefaultTargetId;
                        if (_cursor.isNull(_cursorIndexOfDefaultTargetId)) {
                            _tmpDefaultTargetId = null;
                        } else {
                            _tmpDefaultTargetId = _cursor.getString(_cursorIndexOfDefaultTargetId);
                        }
                        final String _tmpLimitTargetId;
                        if (_cursor.isNull(_cursorIndexOfLimitTargetId)) {
                            _tmpLimitTargetId = null;
                        } else {
                            _tmpLimitTargetId = _cursor.getString(_cursorIndexOfLimitTargetId);
                        }
                        final String _tmpMessageTypes;
                        if (_cursor.isNull(_cursorIndexOfMessageTypes)) {
                            _tmpMessageTypes = null;
                        } else {
                            _tmpMessageTypes = _cursor.getString(_cursorIndexOfMessageTypes);
                        }
                        // Message types follow the same pattern: decoded from JSON with no check,
                        // so a null result reaches the Channel constructor as is.
                        final List<MsgTypeEnum> _tmpMessageTypes_1 = ChannelDaoImpl.this.converters.parseMsgTypeEnumList(_tmpMessageTypes);
                        final boolean _tmpRepliesDisabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        _tmpRepliesDisabled = _tmp_3 != 0;
                        final String _tmpPinnedMessage;
                        if (_cursor.isNull(_cursorIndexOfPinnedMessage)) {
                            _tmpPinnedMessage = null;
                        } else {
                            _tmpPinnedMessage = _cursor.getString(_cursorIndexOfPinnedMessage);
                        }
                        // The pinned message goes through parseMessage; a NULL cell gives
                        // parseMessage a null argument, and its result is passed on unchecked.
                        final Message _tmpPinnedMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpPinnedMessage);
                        final boolean _tmpIsSystem;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystem);
                        _tmpIsSystem = _tmp_4 != 0;
                        final int _tmpDraftCount;
                        _tmpDraftCount = _cursor.getInt(_cursorIndexOfDraftCount);
                        final int _tmpScheduledCount;
                        _tmpScheduledCount = _cursor.getInt(_cursorIndexOfScheduledCount);
                        final String _tmpUpcomingMessage;
                        if (_cursor.isNull(_cursorIndexOfUpcomingMessage)) {
                            _tmpUpcomingMessage = null;
                        } else {
                            _tmpUpcomingMessage = _cursor.getString(_cursorIndexOfUpcomingMessage);
                        }
                        final Message _tmpUpcomingMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpUpcomingMessage);
                        final boolean _tmpIsSelected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_5 != 0;
                        final String _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmpPermissions = null;
                        } else {
                            _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final List<String> _tmpPermissions_1 = ChannelDaoImpl.this.converters.parseStringList(_tmpPermissions);
                        // Of the six JSON columns only permissions is checked; a null list throws
                        // IllegalStateException out of the suspend call instead of returning a
                        // Channel.
                        if (_tmpPermissions_1 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        // Values are passed positionally, 22 in all, so their order must match the
                        // Channel constructor exactly; swapping two columns of the same type would
                        // compile and silently mix fields.
                        _result = new Channel(_tmpId, _tmpName, _tmpCommunityId, _tmpDescription, _tmpImage_1, _tmpIsFollowing, _tmpCanUnfollow, _tmpCanWrite, _tmpNewCount, _tmpFollowCount, _tmpTargetGroups_1, _tmpDefaultTargetId, _tmpLimitTargetId, _tmpMessageTypes_1, _tmpRepliesDisabled, _tmpPinnedMessage_1, _tmpIsSystem, _tmpDraftCount, _tmpScheduledCount, _tmpUpcomingMessage_1, _tmpIsSelected, _tmpPermissions_1);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed and the query returned to the pool in finally, so a
                    // parse failure leaks neither; here the query is used for exactly one run.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }

    @Override
    public LiveData<List<Channel>> observeChannelsByGroup(final String group) {
        // No ORDER BY, so list order is whatever SQLite yields; observeChannels below also filters
        // on canWrite and sorts by id.
        final String _sql = "SELECT * FROM channels WHERE communityId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        // Registers the callable with the invalidation tracker for the channels table: it runs
        // when the LiveData becomes active and again after each committed write to that table,
        // producing a new list each time. false means the runs are not wrapped in a transaction.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                // The cancellation signal is null here, so a re-query that has already started
                // runs to the end.
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite");
                    final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newCount");
                    final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
                    final int _cursorIndexOfTargetGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroups");
                    final int _cursorIndexOfDefaultTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTargetId");
                    final int _cursorIndexOfLimitTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "limitTargetId");
                    final int _cursorIndexOfMessageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTypes");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfPinnedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedMessage");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
                    final int _cursorIndexOfDraftCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftCount");
                    final int _cursorIndexOfScheduledCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCount");
                    final int _cursorIndexOfUpcomingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingMessage");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    // Sized to the row count up front; no matching community gives an empty list,
                    // never null.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    // moveToNext starts before the first row, so every matching row is visited
                    // once and an empty cursor skips the loop entirely.
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpCommunityId;
                        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = null;
                        } else {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final File _tmpImage_1 = ChannelDaoImpl.this.converters.parseFile(_tmpImage);
                        final boolean _tmpIsFollowing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                        _tmpIsFollowing = _tmp != 0;
                        final boolean _tmpCanUnfollow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
                        _tmpCanUnfollow = _tmp_1 != 0;
                        final boolean _tmpCanWrite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWrite);
                        _tmpCanWrite = _tmp_2 != 0;
                        final int _tmpNewCount;
                        _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
                        final int _tmpFollowCount;
                        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
                        final String _tmpTargetGroups;
                        if (_cursor.isNull(_cursorIndexOfTargetGroups)) {
                            _tmpTargetGroups = null;
                        } else {
                            _tmpTargetGroups = _cursor.getString(_cursorIndexOfTargetGroups);
                        }
                        final List<QuickList> _tmpTargetGroups_1 = ChannelDaoImpl.this.converters.parseQuickListList(_tmpTargetGroups);
                        final String _tmpDefaultTargetId;
                        if (_cursor.isNull(_cursorIndexOfDefaultTargetId)) {
                            _tmpDefaultTargetId = null;
                        } else {
                            _tmpDefaultTargetId = _cursor.getString(_cursorIndexOfDefaultTargetId);
                        }
                        final String _tmpLimitTargetId;
                        if (_cursor.isNull(_cursorIndexOfLimitTargetId)) {
                            _tmpLimitTargetId = null;
                        } else {
                            _tmpLimitTargetId = _cursor.getString(_cursorIndexOfLimitTargetId);
                        }
                        final String _tmpMessageTypes;
                        if (_cursor.isNull(_cursorIndexOfMessageTypes)) {
                            _tmpMessageTypes = null;
                        } else {
                            _tmpMessageTypes = _cursor.getString(_cursorIndexOfMessageTypes);
                        }
                        final List<MsgTypeEnum> _tmpMessageTypes_1 = ChannelDaoImpl.this.converters.parseMsgTypeEnumList(_tmpMessageTypes);
                        final boolean _tmpRepliesDisabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        _tmpRepliesDisabled = _tmp_3 != 0;
                        final String _tmpPinnedMessage;
                        if (_cursor.isNull(_cursorIndexOfPinnedMessage)) {
                            _tmpPinnedMessage = null;
                        } else {
                            _tmpPinnedMessage = _cursor.getString(_cursorIndexOfPinnedMessage);
                        }
                        final Message _tmpPinnedMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpPinnedMessage);
                        final boolean _tmpIsSystem;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystem);
                        _tmpIsSystem = _tmp_4 != 0;
                        final int _tmpDraftCount;
                        _tmpDraftCount = _cursor.getInt(_cursorIndexOfDraftCount);
                        final int _tmpScheduledCount;
                        _tmpScheduledCount = _cursor.getInt(_cursorIndexOfScheduledCount);
                        final String _tmpUpcomingMessage;
                        if (_cursor.isNull(_cursorIndexOfUpcomingMessage)) {
                            _tmpUpcomingMessage = null;
                        } else {
                            _tmpUpcomingMessage = _cursor.getString(_cursorIndexOfUpcomingMessage);
                        }
                        final Message _tmpUpcomingMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpUpcomingMessage);
                        final boolean _tmpIsSelected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_5 != 0;
                        final String _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmpPermissions = null;
                        } else {
                            _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final List<String> _tmpPermissions_1 = ChannelDaoImpl.this.converters.parseStringList(_tmpPermissions);
                        // One row with a null permissions list makes the whole run fail, not just
                        // that item, so no list is produced for that change.
                        if (_tmpPermissions_1 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        final Channel _item;
                        _item = new Channel(_tmpId, _tmpName, _tmpCommunityId, _tmpDescription, _tmpImage_1, _tmpIsFollowing, _tmpCanUnfollow, _tmpCanWrite, _tmpNewCount, _tmpFollowCount, _tmpTargetGroups_1, _tmpDefaultTargetId, _tmpLimitTargetId, _tmpMessageTypes_1, _tmpRepliesDisabled, _tmpPinnedMessage_1, _tmpIsSystem, _tmpDraftCount, _tmpScheduledCount, _tmpUpcomingMessage_1, _tmpIsSelected, _tmpPermissions_1);
                        // Items keep cursor order, since each is appended as soon as it is built.
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Only the cursor is closed after each run; the bound query stays alive and is
                    // reused by every later re-run.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The pooled query goes back to the pool only when this callable is
                // garbage-collected, because the LiveData may re-run it at any moment while it is
                // alive.
                _statement.release();
            }
        });
    }

    @Override
    public Flow<Message> observeMessages(final String id, final String communityId) {
        // Reads only the pinnedMessage column of one channel, so index 0 is used below instead of
        // a name lookup. The Flow emits a single Message or null on each run.
        final String _sql = "SELECT pinnedMessage FROM channels WHERE id = ? AND communityId = ?";
        // Two parameters again bound id first and community second; a NULL in either position
        // means the query finds no row and emits null.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (id == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, id);
        }
        _argIndex = 2;
        if (communityId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, communityId);
        }
        // createFlow runs the callable when collection starts and again after writes to channels,
        // each run emitting the then-current value; false means no transaction wraps the read.
        return CoroutinesRoom.createFlow(this.database, false, new String[] {"channels"}, new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, null);
                try {
                    final Message _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        // A NULL cell is turned into a Java null before parsing, since getString
                        // is not used on it.
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // Null is emitted both when no row matches and when parseMessage returns
                        // null for the stored text; callers cannot tell these two apart.
                        _result = ChannelDaoImpl.this.converters.parseMessage(_tmp);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // As with the LiveData readers, the query is kept for the Flow's lifetime and
                // released only when the callable is collected.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Channel> observeCurrentChannel() {
        // The selected channel is any row with isSelected = 1 in any community; if more than one
        // row is flagged, only the first one SQLite returns is used.
        final String _sql = "SELECT * FROM  channels WHERE isSelected = 1";
        // Zero parameters, so nothing is bound, but the query is still taken from the pool and
        // must be released later.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Re-runs after every write to channels, so flagging a different row, clearing the flag or
        // editing the current row all push a new value.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<Channel>() {
            @Override
            public Channel call() throws Exception {
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite");
                    final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newCount");
                    final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
                    final int _cursorIndexOfTargetGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroups");
                    final int _cursorIndexOfDefaultTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTargetId");
                    final int _cursorIndexOfLimitTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "limitTargetId");
                    final int _cursorIndexOfMessageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTypes");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfPinnedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedMessage");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
                    final int _cursorIndexOfDraftCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftCount");
                    final int _cursorIndexOfScheduledCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCount");
                    final int _cursorIndexOfUpcomingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingMessage");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    final Channel _result;
                    // Only the first flagged row is turned into a Channel; any further flagged
                    // rows are ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpCommunityId;
                        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = null;
                        } else {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final File _tmpImage_1 = ChannelDaoImpl.this.converters.parseFile(_tmpImage);
                        final boolean _tmpIsFollowing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                        _tmpIsFollowing = _tmp != 0;
                        final boolean _tmpCanUnfollow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
                        _tmpCanUnfollow = _tmp_1 != 0;
                        final boolean _tmpCanWrite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWrite);
                        _tmpCanWrite = _tmp_2 != 0;
                        final int _tmpNewCount;
                        _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
                        final int _tmpFollowCount;
                        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
                        final String _tmpTargetGroups;
                        if (_cursor.isNull(_cursorIndexOfTargetGroups)) {
                            _tmpTargetGroups = null;
                        } else {
                            _tmpTargetGroups = _cursor.getString(_cursorIndexOfTargetGroups);
                        }
                        final List<QuickList> _tmpTargetGroups_1 = ChannelDaoImpl.this.converters.parseQuickListList(_tmpTargetGroups);
                        final String _tmpDefaultTargetId;
                        if (_cursor.isNull(_cursorIndexOfDefaultTargetId)) {
                            _tmpDefaultTargetId = null;
                        } else {
                            _tmpDefaultTargetId = _cursor.getString(_cursorIndexOfDefaultTargetId);
                        }
                        final String _tmpLimitTargetId;
                        if (_cursor.isNull(_cursorIndexOfLimitTargetId)) {
                            _tmpLimitTargetId = null;
                        } else {
                            _tmpLimitTargetId = _cursor.getString(_cursorIndexOfLimitTargetId);
                        }
                        final String _tmpMessageTypes;
                        if (_cursor.isNull(_cursorIndexOfMessageTypes)) {
                            _tmpMessageTypes = null;
                        } else {
                            _tmpMessageTypes = _cursor.getString(_cursorIndexOfMessageTypes);
                        }
                        final List<MsgTypeEnum> _tmpMessageTypes_1 = ChannelDaoImpl.this.converters.parseMsgTypeEnumList(_tmpMessageTypes);
                        final boolean _tmpRepliesDisabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        _tmpRepliesDisabled = _tmp_3 != 0;
                        final String _tmpPinnedMessage;
                        if (_cursor.isNull(_cursorIndexOfPinnedMessage)) {
                            _tmpPinnedMessage = null;
                        } else {
                            _tmpPinnedMessage = _cursor.getString(_cursorIndexOfPinnedMessage);
                        }
                        final Message _tmpPinnedMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpPinnedMessage);
                        final boolean _tmpIsSystem;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystem);
                        _tmpIsSystem = _tmp_4 != 0;
                        final int _tmpDraftCount;
                        _tmpDraftCount = _cursor.getInt(_cursorIndexOfDraftCount);
                        final int _tmpScheduledCount;
                        _tmpScheduledCount = _cursor.getInt(_cursorIndexOfScheduledCount);
                        final String _tmpUpcomingMessage;
                        if (_cursor.isNull(_cursorIndexOfUpcomingMessage)) {
                            _tmpUpcomingMessage = null;
                        } else {
                            _tmpUpcomingMessage = _cursor.getString(_cursorIndexOfUpcomingMessage);
                        }
                        final Message _tmpUpcomingMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpUpcomingMessage);
                        final boolean _tmpIsSelected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_5 != 0;
                        final String _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmpPermissions = null;
                        } else {
                            _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final List<String> _tmpPermissions_1 = ChannelDaoImpl.this.converters.parseStringList(_tmpPermissions);
                        if (_tmpPermissions_1 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        _result = new Channel(_tmpId, _tmpName, _tmpCommunityId, _tmpDescription, _tmpImage_1, _tmpIsFollowing, _tmpCanUnfollow, _tmpCanWrite, _tmpNewCount, _tmpFollowCount, _tmpTargetGroups_1, _tmpDefaultTargetId, _tmpLimitTargetId, _tmpMessageTypes_1, _tmpRepliesDisabled, _tmpPinnedMessage_1, _tmpIsSystem, _tmpDraftCount, _tmpScheduledCount, _tmpUpcomingMessage_1, _tmpIsSelected, _tmpPermissions_1);
                    } else {
                        // Null when no row is flagged, for example right after the flag has been
                        // cleared on every row.
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released on garbage collection, for the same reason as in the other LiveData
                // readers.
                _statement.release();
            }
        });
    }

    @Override
    public LiveData<Message> observePinnedMessage() {
        // Pinned message of whichever row is flagged as selected, across all communities, read as
        // a single column at index 0.
        final String _sql = "SELECT pinnedMessage FROM  channels WHERE isSelected = 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Tied to the channels table, so pinning a message or changing which row is flagged both
        // trigger a new value.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<Message>() {
            @Override
            public Message call() throws Exception {
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, null);
                try {
                    final Message _result;
                    if (_cursor.moveToFirst()) {
                        final String _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(0);
                        }
                        // parseMessage receives null when the cell is NULL; the LiveData then
                        // holds whatever it returns.
                        _result = ChannelDaoImpl.this.converters.parseMessage(_tmp);
                    } else {
                        _result = null;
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
    public LiveData<List<Channel>> observeChannels(final String group) {
        // Only channels of the given community with canWrite = 1, sorted by id in ascending order,
        // so the list order stays the same across re-queries.
        final String _sql = "SELECT * FROM channels WHERE communityId = ? AND canWrite = 1 ORDER BY id ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        if (group == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, group);
        }
        // Same invalidation behaviour as observeChannelsByGroup; a row whose canWrite changes to 0
        // drops out of the next emitted list.
        return this.database.getInvalidationTracker().createLiveData(new String[] {"channels"}, false, new Callable<List<Channel>>() {
            @Override
            public List<Channel> call() throws Exception {
                final Cursor _cursor = DBUtil.query(ChannelDaoImpl.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
                    final int _cursorIndexOfIsFollowing = CursorUtil.getColumnIndexOrThrow(_cursor, "isFollowing");
                    final int _cursorIndexOfCanUnfollow = CursorUtil.getColumnIndexOrThrow(_cursor, "canUnfollow");
                    final int _cursorIndexOfCanWrite = CursorUtil.getColumnIndexOrThrow(_cursor, "canWrite");
                    final int _cursorIndexOfNewCount = CursorUtil.getColumnIndexOrThrow(_cursor, "newCount");
                    final int _cursorIndexOfFollowCount = CursorUtil.getColumnIndexOrThrow(_cursor, "followCount");
                    final int _cursorIndexOfTargetGroups = CursorUtil.getColumnIndexOrThrow(_cursor, "targetGroups");
                    final int _cursorIndexOfDefaultTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultTargetId");
                    final int _cursorIndexOfLimitTargetId = CursorUtil.getColumnIndexOrThrow(_cursor, "limitTargetId");
                    final int _cursorIndexOfMessageTypes = CursorUtil.getColumnIndexOrThrow(_cursor, "messageTypes");
                    final int _cursorIndexOfRepliesDisabled = CursorUtil.getColumnIndexOrThrow(_cursor, "repliesDisabled");
                    final int _cursorIndexOfPinnedMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "pinnedMessage");
                    final int _cursorIndexOfIsSystem = CursorUtil.getColumnIndexOrThrow(_cursor, "isSystem");
                    final int _cursorIndexOfDraftCount = CursorUtil.getColumnIndexOrThrow(_cursor, "draftCount");
                    final int _cursorIndexOfScheduledCount = CursorUtil.getColumnIndexOrThrow(_cursor, "scheduledCount");
                    final int _cursorIndexOfUpcomingMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingMessage");
                    final int _cursorIndexOfIsSelected = CursorUtil.getColumnIndexOrThrow(_cursor, "isSelected");
                    final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
                    // Empty when the community has no writable channel, or when the bound
                    // community is NULL.
                    final List<Channel> _result = new ArrayList<Channel>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfId);
                        }
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpCommunityId;
                        if (_cursor.isNull(_cursorIndexOfCommunityId)) {
                            _tmpCommunityId = null;
                        } else {
                            _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
                        }
                        final String _tmpDescription;
                        if (_cursor.isNull(_cursorIndexOfDescription)) {
                            _tmpDescription = null;
                        } else {
                            _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        }
                        final String _tmpImage;
                        if (_cursor.isNull(_cursorIndexOfImage)) {
                            _tmpImage = null;
                        } else {
                            _tmpImage = _cursor.getString(_cursorIndexOfImage);
                        }
                        final File _tmpImage_1 = ChannelDaoImpl.this.converters.parseFile(_tmpImage);
                        final boolean _tmpIsFollowing;
                        final int _tmp;
                        _tmp = _cursor.getInt(_cursorIndexOfIsFollowing);
                        _tmpIsFollowing = _tmp != 0;
                        final boolean _tmpCanUnfollow;
                        final int _tmp_1;
                        _tmp_1 = _cursor.getInt(_cursorIndexOfCanUnfollow);
                        _tmpCanUnfollow = _tmp_1 != 0;
                        final boolean _tmpCanWrite;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfCanWrite);
                        _tmpCanWrite = _tmp_2 != 0;
                        final int _tmpNewCount;
                        _tmpNewCount = _cursor.getInt(_cursorIndexOfNewCount);
                        final int _tmpFollowCount;
                        _tmpFollowCount = _cursor.getInt(_cursorIndexOfFollowCount);
                        final String _tmpTargetGroups;
                        if (_cursor.isNull(_cursorIndexOfTargetGroups)) {
                            _tmpTargetGroups = null;
                        } else {
                            _tmpTargetGroups = _cursor.getString(_cursorIndexOfTargetGroups);
                        }
                        final List<QuickList> _tmpTargetGroups_1 = ChannelDaoImpl.this.converters.parseQuickListList(_tmpTargetGroups);
                        final String _tmpDefaultTargetId;
                        if (_cursor.isNull(_cursorIndexOfDefaultTargetId)) {
                            _tmpDefaultTargetId = null;
                        } else {
                            _tmpDefaultTargetId = _cursor.getString(_cursorIndexOfDefaultTargetId);
                        }
                        final String _tmpLimitTargetId;
                        if (_cursor.isNull(_cursorIndexOfLimitTargetId)) {
                            _tmpLimitTargetId = null;
                        } else {
                            _tmpLimitTargetId = _cursor.getString(_cursorIndexOfLimitTargetId);
                        }
                        final String _tmpMessageTypes;
                        if (_cursor.isNull(_cursorIndexOfMessageTypes)) {
                            _tmpMessageTypes = null;
                        } else {
                            _tmpMessageTypes = _cursor.getString(_cursorIndexOfMessageTypes);
                        }
                        final List<MsgTypeEnum> _tmpMessageTypes_1 = ChannelDaoImpl.this.converters.parseMsgTypeEnumList(_tmpMessageTypes);
                        final boolean _tmpRepliesDisabled;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfRepliesDisabled);
                        _tmpRepliesDisabled = _tmp_3 != 0;
                        final String _tmpPinnedMessage;
                        if (_cursor.isNull(_cursorIndexOfPinnedMessage)) {
                            _tmpPinnedMessage = null;
                        } else {
                            _tmpPinnedMessage = _cursor.getString(_cursorIndexOfPinnedMessage);
                        }
                        final Message _tmpPinnedMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpPinnedMessage);
                        final boolean _tmpIsSystem;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfIsSystem);
                        _tmpIsSystem = _tmp_4 != 0;
                        final int _tmpDraftCount;
                        _tmpDraftCount = _cursor.getInt(_cursorIndexOfDraftCount);
                        final int _tmpScheduledCount;
                        _tmpScheduledCount = _cursor.getInt(_cursorIndexOfScheduledCount);
                        final String _tmpUpcomingMessage;
                        if (_cursor.isNull(_cursorIndexOfUpcomingMessage)) {
                            _tmpUpcomingMessage = null;
                        } else {
                            _tmpUpcomingMessage = _cursor.getString(_cursorIndexOfUpcomingMessage);
                        }
                        final Message _tmpUpcomingMessage_1 = ChannelDaoImpl.this.converters.parseMessage(_tmpUpcomingMessage);
                        final boolean _tmpIsSelected;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfIsSelected);
                        _tmpIsSelected = _tmp_5 != 0;
                        final String _tmpPermissions;
                        if (_cursor.isNull(_cursorIndexOfPermissions)) {
                            _tmpPermissions = null;
                        } else {
                            _tmpPermissions = _cursor.getString(_cursorIndexOfPermissions);
                        }
                        final List<String> _tmpPermissions_1 = ChannelDaoImpl.this.converters.parseStringList(_tmpPermissions);
                        // As elsewhere, a single row with a null permissions list aborts this run
                        // of the query.
                        if (_tmpPermissions_1 == null) {
                            throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
                        }
                        final Channel _item;
                        _item = new Channel(_tmpId, _tmpName, _tmpCommunityId, _tmpDescription, _tmpImage_1, _tmpIsFollowing, _tmpCanUnfollow, _tmpCanWrite, _tmpNewCount, _tmpFollowCount, _tmpTargetGroups_1, _tmpDefaultTargetId, _tmpLimitTargetId, _tmpMessageTypes_1, _tmpRepliesDisabled, _tmpPinnedMessage_1, _tmpIsSystem, _tmpDraftCount, _tmpScheduledCount, _tmpUpcomingMessage_1, _tmpIsSelected, _tmpPermissions_1);
                        _result.add(_item);
                    }
                    // The list is built in the SQL order, ascending by id.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Kept until the callable is collected, since the LiveData re-runs this query on
                // each change.
                _statement.release();
            }
        });
    }

    @Override
    protected Object insertChannel(final Channel channel,
            final Continuation<? super Unit> $completion) {
        // Suspends the caller while the insert runs on the transaction executor; this member
        // overrides a protected one, so it is reachable only from the class hierarchy and the same
        // package.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ChannelDaoImpl.this.database.beginTransaction();
                try {
                    // With the ignore adapter a conflicting row makes this a no-op that still
                    // commits, leaving the stored row unchanged.
                    ChannelDaoImpl.this.insertOrIgnoreAdapter.insert(channel);
                    ChannelDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // No statement is released here because the adapter acquires and releases its
                    // own statement inside insert.
                    ChannelDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void insertChannels(final List<Channel> channels) {
        // Blocking batch write: refuses to run inside a suspending transaction before anything is
        // written.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Every element is bound and executed in turn with the replace statement, so a later
            // item with the same key as an earlier one in the list replaces it. If any insert
            // throws, the whole list is rolled back; an empty list commits nothing.
            this.insertOrReplaceAdapter.insert(channels);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void markChannelRead(final String id) {
        this.database.assertNotSuspendingTransaction();
        // Borrows the shared reset statement; it must be released in finally whatever happens.
        final SupportSQLiteStatement _stmt = this.resetNewCountStatement.acquire();
        int _argIndex = 1;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        // The transaction covers only the single UPDATE, which can touch several rows when the id
        // occurs in several communities.
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Released after the transaction ends, even if the update threw, so the statement can
            // be reused.
            this.resetNewCountStatement.release(_stmt);
        }
    }

    @Override
    public Object leaveChannel(final String community, final String id,
            final Continuation<? super Unit> $completion) {
        // Suspends the caller and runs on the transaction executor, like the other suspend writes.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                // Executes the set-selected statement: after it commits, the row with this id and
                // community has isSelected = 1, and no other row's flag is touched.
                final SupportSQLiteStatement _stmt = ChannelDaoImpl.this.setSelectedStatement.acquire();
                int _argIndex = 1;
                if (id == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, id);
                }
                // Community goes to position 2, after the id, matching the WHERE clause order.
                _argIndex = 2;
                if (community == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, community);
                }
                ChannelDaoImpl.this.database.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    ChannelDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChannelDaoImpl.this.database.endTransaction();
                    // Handing the statement back in finally keeps the shared statement usable
                    // after a failed write.
                    ChannelDaoImpl.this.setSelectedStatement.release(_stmt);
                }
            }
        }, $completion);
    }

    @Override
    public Object switchSelectedChannel(final String community, final String channelId,
            final Continuation<? super Unit> $completion) {
        // Runs the base switchSelectedChannel in one transaction, so observers such as
        // observeCurrentChannel only see its outcome after everything inside commits, never a
        // state part-way through.
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> setSelectedChannelInternal(community, channelId, __cont), $completion);
    }

    @Override
    public void deleteChannel(final Channel channel) {
        // Blocking call, guarded against use inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Calls the update adapter, so the row with the same id and communityId is overwritten
            // with this object's values and stays in the table; when no row matches, nothing
            // changes. The affected-row count returned by handle is not used.
            this.updateAdapter.handle(channel);
            this.database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful having run, this endTransaction rolls back, so a
            // failed update leaves the row as it was.
            this.database.endTransaction();
        }
    }

    @Override
    public Object updateChannel(final Channel channel, final Continuation<? super Unit> $completion) {
        // Suspend form of the same update: runs on the transaction executor and resumes the caller
        // after commit.
        return CoroutinesRoom.execute(this.database, true, new Callable<Unit>() {
            @Override
            public Unit call() throws Exception {
                ChannelDaoImpl.this.database.beginTransaction();
                try {
                    // A constraint failure under OR ABORT throws here, skips the success mark and
                    // makes the finally block roll back.
                    ChannelDaoImpl.this.updateAdapter.handle(channel);
                    ChannelDaoImpl.this.database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    ChannelDaoImpl.this.database.endTransaction();
                }
            }
        }, $completion);
    }

    @Override
    public void pinMessage(final String community, final String id, final Message message) {
        // Blocking write, guarded the same way as the other non-suspend methods.
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement _stmt = this.updatePinnedStatement.acquire();
        int _argIndex = 1;
        // The message is stored in the same JSON form the adapters use; a null result from the
        // converter stores NULL, after which the pinned-message readers get whatever parseMessage
        // returns for null.
        final String _tmp = converters.messageToJson(message);
        if (_tmp == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, _tmp);
        }
        // The id goes to parameter 2 and the community to 3, after the JSON, matching the
        // SET-then-WHERE order of the SQL.
        _argIndex = 2;
        if (id == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, id);
        }
        _argIndex = 3;
        if (community == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, community);
        }
        this.database.beginTransaction();
        try {
            // The update affects at most the rows matching both id and community; a NULL key in
            // either position changes nothing.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.updatePinnedStatement.release(_stmt);
        }
    }

    @Override
    public Object upsertChannel(final Channel channel, final Continuation<? super Unit> $completion) {
        // Runs the base upsertChannel inside one transaction, so whatever it reads and writes on
        // this database sees one consistent table and commits or rolls back as a whole.
        return RoomDatabaseKt.withTransaction(this.database, (__cont) -> upsertChannelInternal(channel, __cont), $completion);
    }
}
