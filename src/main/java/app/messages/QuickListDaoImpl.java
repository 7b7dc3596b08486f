/*
 * Persists QuickList objects in a quicklists SQLite table through Room and reads them back as
 * observable streams. Three write adapters share one fifteen-column binding order: one replaces on
 * conflict, one ignores conflicts, and one updates the row whose id matches. Nested values are
 * flattened on the way in. image, companies and accounts become JSON text through a single
 * JsonConverter, and EntityCounts is spread over four counts_ columns. The two readers rebuild
 * both in reverse. Every write runs inside a database transaction, and both observing queries
 * rerun whenever the quicklists table changes.
 */
package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.ixretec.ixretec.api.model.AccountsForCompanies;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.EntityCounts;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.QuickList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Implements the abstract QuickListDao. The blocking protected methods and the suspending public
 * ones all work through the same RoomDatabase, so transactions begun in one are seen by adapters
 * and statements used in another.
 */
public final class QuickListDaoImpl extends QuickListDao {
  /**
   * Shared by every adapter, statement and query below. Each write method brackets its work with
   * beginTransaction and endTransaction on this object.
   */
  private final RoomDatabase __db;

  /**
   * Bound to the INSERT OR REPLACE statement and used by insertQuickLists. When an incoming row
   * conflicts with a stored one, the stored row is removed and the new values are written in its
   * place.
   */
  private final EntityInsertionAdapter<QuickList> __insertionAdapterOfQuickList;

  /**
   * Same bindings under INSERT OR IGNORE, used by insertQuickList. A conflicting insert writes
   * nothing and leaves the stored row as it was, without raising an error.
   */
  private final EntityInsertionAdapter<QuickList> __insertionAdapterOfQuickList_1;

  /**
   * Rewrites all fifteen columns of the row whose id equals the object's own id. Used by
   * updateQuickList.
   */
  private final EntityDeletionOrUpdateAdapter<QuickList> __updateAdapterOfQuickList;

  /**
   * One converter instance serves both the binders and the cursor readers. The ToJson methods used
   * on write and the parse methods used on read therefore come from the same object.
   */
  private final JsonConverter __converters = new JsonConverter();

  /**
   * Reusable DELETE statement for clearQuickLists. It is taken with acquire() and handed back with
   * release() on each call.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearQuickLists;

  public QuickListDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfQuickList = new EntityInsertionAdapter<QuickList>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuickList value) {
        // Placeholders are numbered in the order of the column list returned by createQuery(). If one
        // changes without the other, every later value lands in the wrong column. Nullable fields
        // take the bindNull branch when null, and the rest are bound directly.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        // Booleans are stored as integers, with true bound as 1 and false as 0. The readers turn
        // any nonzero value back into true.
        final int _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCount());
        stmt.bindLong(7, value.getAccountCount());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        // image, companies and accounts are stored as JSON text. A null result from the converter
        // goes down the bindNull path. On read, the stored text (or null) is passed back through the
        // matching parse method of the same JsonConverter.
        final String _tmp_2 = __converters.fileToJson(value.getImage());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companyListToJson(value.getCompanies());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesListToJson(value.getAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final EntityCounts _tmpCounts = value.getEntityCounts();
        if (_tmpCounts != null) {
          // counts_community is the only one of the four counts bound with no null branch.
          // Company, household and service-provider counts are nullable and may each be null on
          // their own.
          stmt.bindLong(12, _tmpCounts.getCommunity());
          if (_tmpCounts.getCompany() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpCounts.getCompany());
          }
          if (_tmpCounts.getHousehold() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpCounts.getHousehold());
          }
          if (_tmpCounts.getServiceProvider() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpCounts.getServiceProvider());
          }
        } else {
          // Without an EntityCounts all four counts columns take bindNull, which is the only case the
          // readers turn back into a null EntityCounts.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // The bind body below matches the REPLACE adapter's position for position. Only the conflict
    // clause in the SQL differs, so a column change has to be made in all three adapters and both
    // readers.
    this.__insertionAdapterOfQuickList_1 = new EntityInsertionAdapter<QuickList>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR IGNORE INTO `quicklists` (`id`,`communityId`,`name`,`description`,`isPrivate`,`count`,`accountCount`,`isFavorite`,`image`,`companies`,`accounts`,`counts_community`,`counts_company`,`counts_household`,`counts_serviceProvider`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuickList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCount());
        stmt.bindLong(7, value.getAccountCount());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(value.getImage());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companyListToJson(value.getCompanies());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesListToJson(value.getAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final EntityCounts _tmpCounts = value.getEntityCounts();
        if (_tmpCounts != null) {
          stmt.bindLong(12, _tmpCounts.getCommunity());
          if (_tmpCounts.getCompany() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpCounts.getCompany());
          }
          if (_tmpCounts.getHousehold() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpCounts.getHousehold());
          }
          if (_tmpCounts.getServiceProvider() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpCounts.getServiceProvider());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
      }
    };
    // Positions 1 to 15 follow the same layout as the inserts and set every column, id included.
    // Position 16 feeds the WHERE clause, so the statement has one more placeholder than the
    // inserts.
    this.__updateAdapterOfQuickList = new EntityDeletionOrUpdateAdapter<QuickList>(__db) {
      @Override
      protected String createQuery() {
        // With OR ABORT, a row whose new values break a table constraint makes SQLite abort this
        // statement and undo its changes, and the error reaches the caller.
        return "UPDATE OR ABORT `quicklists` SET `id` = ?,`communityId` = ?,`name` = ?,`description` = ?,`isPrivate` = ?,`count` = ?,`accountCount` = ?,`isFavorite` = ?,`image` = ?,`companies` = ?,`accounts` = ?,`counts_community` = ?,`counts_company` = ?,`counts_household` = ?,`counts_serviceProvider` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, QuickList value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getCommunityId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCommunityId());
        }
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDescription());
        }
        final int _tmp = value.isPrivate() ? 1 : 0;
        stmt.bindLong(5, _tmp);
        stmt.bindLong(6, value.getCount());
        stmt.bindLong(7, value.getAccountCount());
        final int _tmp_1 = value.isFavorite() ? 1 : 0;
        stmt.bindLong(8, _tmp_1);
        final String _tmp_2 = __converters.fileToJson(value.getImage());
        if (_tmp_2 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp_2);
        }
        final String _tmp_3 = __converters.companyListToJson(value.getCompanies());
        if (_tmp_3 == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, _tmp_3);
        }
        final String _tmp_4 = __converters.accountsForCompaniesListToJson(value.getAccounts());
        if (_tmp_4 == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmp_4);
        }
        final EntityCounts _tmpCounts = value.getEntityCounts();
        if (_tmpCounts != null) {
          stmt.bindLong(12, _tmpCounts.getCommunity());
          if (_tmpCounts.getCompany() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindLong(13, _tmpCounts.getCompany());
          }
          if (_tmpCounts.getHousehold() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindLong(14, _tmpCounts.getHousehold());
          }
          if (_tmpCounts.getServiceProvider() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindLong(15, _tmpCounts.getServiceProvider());
          }
        } else {
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
        }
        // The WHERE value comes from the same getId() as position 1, so the row is matched by the
        // id the object already carries. A null id binds NULL here, and id = NULL matches no row,
        // so nothing is updated.
        if (value.getId() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getId());
        }
      }
    };
    // Clears every row of quicklists. The SQL has no placeholders, so nothing is bound before
    // executing.
    this.__preparedStmtOfClearQuickLists = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM quicklists";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list, so no converter instances are requested for this DAO. The JsonConverter
   * field is constructed in place instead.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Runs the inherited replace logic; called from within the transaction below.
  private Object insertAllInternal(final List<QuickList> users, Continuation $completion) {
    // Calls the parent's version on purpose. Calling replaceQuickLists on this object would land
    // back in the override below and recurse.
    return super.replaceQuickLists(users, $completion);
  }

  @Override
  public Object clearQuickLists(Continuation<? super Unit> $completion) {
    // The true argument marks this callable as a write that runs in a transaction. The caller
    // suspends until it returns Unit or throws.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is obtained before the transaction starts. It is passed to release() in the
        // finally block, after endTransaction, whether or not the delete succeeds.
        final SupportSQLiteStatement _stmt = __preparedStmtOfClearQuickLists.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // If executeUpdateDelete throws, this line is skipped and endTransaction in the finally
          // block rolls the delete back. Nothing is removed.
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfClearQuickLists.release(_stmt);
        }
      }
    }, $completion);
  }

  @Override
  public Object replaceQuickLists(final List<QuickList> quickLists,
      Continuation<? super Unit> $completion) {
    // withTransaction opens a suspending transaction and runs the inherited replace logic inside
    // it. Every write that logic makes commits together, or none does if it throws.
    return RoomDatabaseKt.withTransaction(__db, p1 -> insertAllInternal(quickLists, p1), $completion);
  }

  @Override
  public Flow<List<QuickList>> observeGroupQuickLists(final String communityId) {
    // Only favourites of one community are returned. A null communityId takes the bindNull branch. If
    // that binds SQL NULL, `communityId = ?` matches no row, because a comparison with NULL is
    // never true, and the list comes back empty.
    final String _sql = "SELECT * FROM quicklists WHERE communityId = ? AND isFavorite = 1";
    // acquire reserves a pooled query with one argument slot. It is bound once here and then
    // reused for every rerun of the flow, which is why it is not released after the first read.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (communityId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, communityId);
    }
    // createFlow watches the quicklists table and reruns the callable after each change to it,
    // emitting a freshly built list. The false argument means the query is not wrapped in a
    // transaction.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"quicklists"}, new Callable<List<QuickList>>() {
      @Override
      public List<QuickList> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are looked up by name, so the read does not depend on the order SELECT *
          // returns them in. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAccountCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
          // Presized to the row count. No matching rows give an empty list, never null.
          final List<QuickList> _result = new ArrayList<QuickList>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final QuickList _item;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            // Any nonzero stored value reads as true. For example, 1 becomes true and 0 becomes
            // false.
            _tmpIsPrivate = _tmp != 0;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpAccountCount;
            _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final File _tmpImage_1 = __converters.parseFile(_tmpImage);
            final String _tmpCompanies;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmpCompanies = null;
            } else {
              _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
            }
            final List<Company> _tmpCompanies_1 = __converters.parseCompanyList(_tmpCompanies);
            final String _tmpAccounts;
            if (_cursor.isNull(_cursorIndexOfAccounts)) {
              _tmpAccounts = null;
            } else {
              _tmpAccounts = _cursor.getString(_cursorIndexOfAccounts);
            }
            final List<AccountsForCompanies> _tmpAccounts_1 = __converters.parseAccountsForCompaniesList(_tmpAccounts);
            final EntityCounts _tmpCounts;
            // An EntityCounts is rebuilt unless all four counts columns are null. The writers keep
            // this round trip intact. A null EntityCounts sends all four placeholders down the bindNull
            // path. A present one always writes counts_community directly, so its row is never
            // all-null. Example: counts (3, null, null, null) is written as 3 plus three bindNull
            // columns and read back as EntityCounts(3, null, null, null).
            if (!(_cursor.isNull(_cursorIndexOfCountsCommunity) && _cursor.isNull(_cursorIndexOfCountsCompany) && _cursor.isNull(_cursorIndexOfCountsHousehold) && _cursor.isNull(_cursorIndexOfCountsServiceProvider))) {
              final int _tmpCommunity;
              _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
              final Integer _tmpCompany;
              if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
                _tmpCompany = null;
              } else {
                _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
              }
              final Integer _tmpHousehold;
              if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
                _tmpHousehold = null;
              } else {
                _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
              }
              final Integer _tmpServiceProvider;
              if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
                _tmpServiceProvider = null;
              } else {
                _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
              }
              _tmpCounts = new EntityCounts(_tmpCommunity,_tmpCompany,_tmpHousehold,_tmpServiceProvider);
            } else {
              _tmpCounts = null;
            }
            // The constructor's argument order differs from the column order. The counts come
            // right after accountCount and before isFavorite, image, companies and accounts.
            _item = new QuickList(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpIsPrivate,_tmpCount,_tmpAccountCount,_tmpCounts,_tmpIsFavorite,_tmpImage_1,_tmpCompanies_1,_tmpAccounts_1);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed after every run, on success or failure, while the query statement
          // stays bound for the next rerun.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The pooled statement is released only when this callable is garbage collected, since
        // each rerun of the flow reuses it until then.
        _statement.release();
      }
    });
  }

  @Override
  public LiveData<QuickList> observeQuickList(final String id) {
    final String _sql = "SELECT * FROM quicklists WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // createLiveData reruns the callable whenever the quicklists table changes and delivers the
    // result to the LiveData's observers. The false argument means no transaction wraps the read.
    return __db.getInvalidationTracker().createLiveData(new String[] {"quicklists"}, false, new Callable<QuickList>() {
      @Override
      public QuickList call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfIsPrivate = CursorUtil.getColumnIndexOrThrow(_cursor, "isPrivate");
          final int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
          final int _cursorIndexOfAccountCount = CursorUtil.getColumnIndexOrThrow(_cursor, "accountCount");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "image");
          final int _cursorIndexOfCompanies = CursorUtil.getColumnIndexOrThrow(_cursor, "companies");
          final int _cursorIndexOfAccounts = CursorUtil.getColumnIndexOrThrow(_cursor, "accounts");
          final int _cursorIndexOfCountsCommunity = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_community");
          final int _cursorIndexOfCountsCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_company");
          final int _cursorIndexOfCountsHousehold = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_household");
          final int _cursorIndexOfCountsServiceProvider = CursorUtil.getColumnIndexOrThrow(_cursor, "counts_serviceProvider");
          final QuickList _result;
          // Only the first row is read. With no row for the id, the LiveData receives null rather
          // than an exception.
          if(_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final boolean _tmpIsPrivate;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIsPrivate);
            _tmpIsPrivate = _tmp != 0;
            final int _tmpCount;
            _tmpCount = _cursor.getInt(_cursorIndexOfCount);
            final int _tmpAccountCount;
            _tmpAccountCount = _cursor.getInt(_cursorIndexOfAccountCount);
            final boolean _tmpIsFavorite;
            final int _tmp_1;
            _tmp_1 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = _tmp_1 != 0;
            final String _tmpImage;
            if (_cursor.isNull(_cursorIndexOfImage)) {
              _tmpImage = null;
            } else {
              _tmpImage = _cursor.getString(_cursorIndexOfImage);
            }
            final File _tmpImage_1 = __converters.parseFile(_tmpImage);
            final String _tmpCompanies;
            if (_cursor.isNull(_cursorIndexOfCompanies)) {
              _tmpCompanies = null;
            } else {
              _tmpCompanies = _cursor.getString(_cursorIndexOfCompanies);
            }
            final List<Company> _tmpCompanies_1 = __converters.parseCompanyList(_tmpCompanies);
            final String _tmpAccounts;
            if (_cursor.isNull(_cursorIndexOfAccounts)) {
              _tmpAccounts = null;
            } else {
              _tmpAccounts = _cursor.getString(_cursorIndexOfAccounts);
            }
            final List<AccountsForCompanies> _tmpAccounts_1 = __converters.parseAccountsForCompaniesList(_tmpAccounts);
            final EntityCounts _tmpCounts;
            if (!(_cursor.isNull(_cursorIndexOfCountsCommunity) && _cursor.isNull(_cursorIndexOfCountsCompany) && _cursor.isNull(_cursorIndexOfCountsHousehold) && _cursor.isNull(_cursorIndexOfCountsServiceProvider))) {
              final int _tmpCommunity;
              _tmpCommunity = _cursor.getInt(_cursorIndexOfCountsCommunity);
              final Integer _tmpCompany;
              if (_cursor.isNull(_cursorIndexOfCountsCompany)) {
                _tmpCompany = null;
              } else {
                _tmpCompany = _cursor.getInt(_cursorIndexOfCountsCompany);
              }
              final Integer _tmpHousehold;
              if (_cursor.isNull(_cursorIndexOfCountsHousehold)) {
                _tmpHousehold = null;
              } else {
                _tmpHousehold = _cursor.getInt(_cursorIndexOfCountsHousehold);
              }
              final Integer _tmpServiceProvider;
              if (_cursor.isNull(_cursorIndexOfCountsServiceProvider)) {
                _tmpServiceProvider = null;
              } else {
                _tmpServiceProvider = _cursor.getInt(_cursorIndexOfCountsServiceProvider);
              }
              _tmpCounts = new EntityCounts(_tmpCommunity,_tmpCompany,_tmpHousehold,_tmpServiceProvider);
            } else {
              _tmpCounts = null;
            }
            // Same argument order as in observeGroupQuickLists, with the counts placed before
            // isFavorite.
            _result = new QuickList(_tmpId,_tmpCommunityId,_tmpName,_tmpDescription,_tmpIsPrivate,_tmpCount,_tmpAccountCount,_tmpCounts,_tmpIsFavorite,_tmpImage_1,_tmpCompanies_1,_tmpAccounts_1);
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
        // Released when the callable is garbage collected, for the same reason as in
        // observeGroupQuickLists.
        _statement.release();
      }
    });
  }

  @Override
  protected void insertQuickList(final QuickList quickList) {
    // Room's check that this blocking call is not made from inside a suspending transaction. It
    // throws before any transaction is begun here.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Uses the IGNORE adapter. If the row conflicts with one already stored, SQLite skips it and
      // the transaction still commits, with no change to the table.
      __insertionAdapterOfQuickList_1.insert(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Object insertQuickLists(final List<QuickList> quickLists,
      Continuation<? super Unit> $completion) {
    // Unlike insertQuickList, this is a suspending call. It uses the REPLACE adapter, so
    // conflicting stored rows are overwritten rather than kept.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // All rows go in within one transaction. If any insert throws, setTransactionSuccessful
          // is skipped and endTransaction rolls back the rows already written.
          __insertionAdapterOfQuickList.insert(quickLists);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, $completion);
  }

  @Override
  protected void updateQuickList(final QuickList quickList) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle binds the object and runs the UPDATE once. An object whose id matches no stored row
      // changes nothing and raises no error.
      __updateAdapterOfQuickList.handle(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void upsertQuickList(QuickList quickList) {
    // The inherited upsert runs between begin and end. Whatever writes it makes commit together,
    // or roll back if it throws.
    __db.beginTransaction();
    try {
      super.upsertQuickList(quickList);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }
}
