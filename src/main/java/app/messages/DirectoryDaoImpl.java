/*
 * Stores a tree of resources in one directories table, where each row points to its parent through
 * parentDirectory and the row with id 'group' serves as the root. One INSERT OR REPLACE adapter
 * writes any GenericResource across all fifteen columns, turning dates into longs, nested objects
 * into JSON text and the resource type into its name. The root and single-directory reads return a
 * Directory built from nine of those columns, while the children read returns full GenericResource
 * rows as a Flow. Both delete statements spare the 'group' row, and replaceChildren runs the base
 * class's body in one transaction.
 */
package app.messages;

import android.database.Cursor;
import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.Directory;
import com.ixretec.ixretec.api.model.GenericResource;
import com.ixretec.ixretec.api.model.QuickList;
import com.ixretec.ixretec.api.model.Resource;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

/**
 * Room implementation of DirectoryDao. directories keeps each resource's parent in parentDirectory; a
 * Directory is read from the columns it shares with GenericResource.
 */
public final class DirectoryDaoImpl extends DirectoryDao {
  private final RoomDatabase __db;

  /**
   * This converter handles the date, the company, account and targets JSON, and the resource type,
   * in both directions.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * One adapter writes every kind of GenericResource, folders and files alike, into the single
   * directories table.
   */
  private final EntityInsertionAdapter<GenericResource> __insertionAdapterOfGenericResource;

  /**
   * Shared statement for deleteChildrenOf. It is acquired and bound per call and released in
   * finally.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteChildrenOf;

  /**
   * Shared statement for clearGroupDirectories, with no arguments to bind.
   */
  private final SharedSQLiteStatement __preparedStmtOfClearGroupDirectories;

  public DirectoryDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfGenericResource = new EntityInsertionAdapter<GenericResource>(__db) {
      @Override
      protected String createQuery() {
        // Each of the fifteen placeholders is filled by bind below, in this exact column order, so
        // adding or moving a column means changing both. If a row clashes with an existing key,
        // the new one replaces it.
        return "INSERT OR REPLACE INTO `directories` (`id`,`name`,`createdAt`,`company`,`account`,`parentDirectory`,`childCount`,`targets`,`size`,`mimeType`,`url`,`resizedUrl`,`resizedUrlSmall`,`resizedUrlLarge`,`resourceType`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final GenericResource entity) {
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
        // createdAt is stored as a long through dateToLong, and a null result stores NULL.
        // longToDate turns it back on read.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp);
        }
        // The company and account objects are stored as JSON text, and a null result from the
        // converter stores NULL.
        final String _tmp_1 = converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp_1);
        }
        final String _tmp_2 = converters.accountToJson(entity.getAccount());
        if (_tmp_2 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_2);
        }
        // The parent id lands in parentDirectory, the column that observeChildren and
        // deleteChildrenOf filter on.
        if (entity.getParent() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getParent());
        }
        // childCount is a boxed number, so a missing count stores NULL rather than 0.
        if (entity.getChildCount() == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, entity.getChildCount());
        }
        // The targets QuickList is stored as JSON text and parsed back with parseQuickList.
        final String _tmp_3 = converters.quickListToJson(entity.getTargets());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // Size, mime type and the URLs are written for every resource, but only observeChildren
        // reads them back.
        if (entity.getSize() == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, entity.getSize());
        }
        if (entity.getMimeType() == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, entity.getMimeType());
        }
        if (entity.getUrl() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUrl());
        }
        if (entity.getResizedUrl() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getResizedUrl());
        }
        if (entity.getResizedUrlSmall() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getResizedUrlSmall());
        }
        if (entity.getResizedUrlLarge() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, entity.getResizedUrlLarge());
        }
        // The resource type is stored as a name string and turned back into the enum by
        // parseResourceType.
        final String _tmp_4 = converters.resourceTypeName(entity.getResourceType());
        if (_tmp_4 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_4);
        }
      }
    };
    this.__preparedStmtOfDeleteChildrenOf = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Removes the rows under one parent but keeps the 'group' row even if its parent matches.
        // For example, dirId "x" deletes every row whose parentDirectory is "x" except id 'group'.
        // A null dirId deletes nothing, since `parentDirectory = NULL` is never true.
        final String _query = "DELETE FROM directories WHERE parentDirectory = ? AND id != 'group'";
        return _query;
      }
    };
    this.__preparedStmtOfClearGroupDirectories = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        // Removes every row except 'group', whatever its parent, so the root survives a full
        // clear.
        final String _query = "DELETE FROM directories WHERE id != 'group'";
        return _query;
      }
    };
  }

  @Override
  public LiveData<Directory> observeRootDirectory() {
    // The root is the row with the fixed id 'group'.
    final String _sql = "SELECT * FROM directories WHERE id = 'group'";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);

    // The LiveData queries again after any write to directories, even writes that leave the root
    // row unchanged.
    return __db.getInvalidationTracker().createLiveData(new String[] {"directories"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfParentDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDirectory");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          // Only nine columns are mapped here, so size, mime type and the URL columns are never
          // read into a Directory.
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          final Directory _result;
          // Only the first row is used. With no 'group' row, the LiveData emits null.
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
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            // A NULL createdAt reaches longToDate as null.
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final Company _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseCompany(_tmpCompany_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParentDirectory)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParentDirectory);
            }
            final Integer _tmpChildCount;
            // A NULL childCount stays null, not 0.
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final QuickList _tmpTargets;
            final String _tmpTargets_json;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets_json = null;
            } else {
              _tmpTargets_json = _cursor.getString(_cursorIndexOfTargets);
            }
            // A NULL targets column is passed to parseQuickList as null.
            _tmpTargets = converters.parseQuickList(_tmpTargets_json);
            final Resource.ResourceTypeEnum _tmpResourceType;
            final String _tmpResourceType_json;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType_json = null;
            } else {
              _tmpResourceType_json = _cursor.getString(_cursorIndexOfResourceType);
            }
            _tmpResourceType = converters.parseResourceType(_tmpResourceType_json);
            // The Directory is filled through setters after a no-argument constructor, in the same
            // order as the columns above.
            final Directory _item = new Directory();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setCompany(_tmpCompany);
            _item.setAccount(_tmpAccount);
            _item.setParent(_tmpParent);
            _item.setChildCount(_tmpChildCount);
            _item.setTargets(_tmpTargets);
            _item.setResourceType(_tmpResourceType);
            _result = _item;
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
  public LiveData<Directory> observeDirectory(final String id) {
    // Reads one directory by id, mapped the same way as the root.
    final String _sql = "SELECT * FROM directories WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    // A null id binds NULL, which matches no row, so the LiveData emits null.
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return __db.getInvalidationTracker().createLiveData(new String[] {"directories"}, false, new Callable<Directory>() {
      @Override
      public Directory call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfParentDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDirectory");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          final Directory _result;
          // If more than one row came back, only the first would be used. With no match, the
          // result is null.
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
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final Company _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseCompany(_tmpCompany_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParentDirectory)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParentDirectory);
            }
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final QuickList _tmpTargets;
            final String _tmpTargets_json;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets_json = null;
            } else {
              _tmpTargets_json = _cursor.getString(_cursorIndexOfTargets);
            }
            _tmpTargets = converters.parseQuickList(_tmpTargets_json);
            final Resource.ResourceTypeEnum _tmpResourceType;
            final String _tmpResourceType_json;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType_json = null;
            } else {
              _tmpResourceType_json = _cursor.getString(_cursorIndexOfResourceType);
            }
            _tmpResourceType = converters.parseResourceType(_tmpResourceType_json);
            final Directory _item = new Directory();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setCompany(_tmpCompany);
            _item.setAccount(_tmpAccount);
            _item.setParent(_tmpParent);
            _item.setChildCount(_tmpChildCount);
            _item.setTargets(_tmpTargets);
            _item.setResourceType(_tmpResourceType);
            _result = _item;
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
  public void replaceChildren(final String childrenOfId, final List<? extends GenericResource> resources) {
    // The base class's body runs inside this transaction, so its deletes and inserts under
    // childrenOfId commit together or, if anything throws, roll back together.
    __db.beginTransaction();
    try {
      super.replaceChildren(childrenOfId, resources);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public Flow<List<GenericResource>> observeChildren(final String dirId) {
    // A null dirId binds NULL and returns an empty list. Rows whose parentDirectory is NULL never
    // appear for any dirId.
    final String _sql = "SELECT * FROM directories WHERE parentDirectory = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex;
    _argIndex = 1;
    if (dirId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, dirId);
    }
    // Unlike the directory reads, this is a Flow that emits the new list after each change to
    // directories.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"directories"}, new Callable<List<GenericResource>>() {
      @Override
      public List<GenericResource> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfParentDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "parentDirectory");
          final int _cursorIndexOfChildCount = CursorUtil.getColumnIndexOrThrow(_cursor, "childCount");
          final int _cursorIndexOfTargets = CursorUtil.getColumnIndexOrThrow(_cursor, "targets");
          final int _cursorIndexOfSize = CursorUtil.getColumnIndexOrThrow(_cursor, "size");
          final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mimeType");
          final int _cursorIndexOfUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "url");
          final int _cursorIndexOfResizedUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrl");
          final int _cursorIndexOfResizedUrlSmall = CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlSmall");
          final int _cursorIndexOfResizedUrlLarge = CursorUtil.getColumnIndexOrThrow(_cursor, "resizedUrlLarge");
          final int _cursorIndexOfResourceType = CursorUtil.getColumnIndexOrThrow(_cursor, "resourceType");
          // A parent with no children gives an empty list, not null.
          final List<GenericResource> _result = new ArrayList<GenericResource>(_cursor.getCount());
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
            final Date _tmpCreatedAt;
            final Long _tmpCreatedAt_long;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmpCreatedAt_long = null;
            } else {
              _tmpCreatedAt_long = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmpCreatedAt_long);
            final Company _tmpCompany;
            final String _tmpCompany_json;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmpCompany_json = null;
            } else {
              _tmpCompany_json = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseCompany(_tmpCompany_json);
            final Account _tmpAccount;
            final String _tmpAccount_json;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmpAccount_json = null;
            } else {
              _tmpAccount_json = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmpAccount_json);
            final String _tmpParent;
            if (_cursor.isNull(_cursorIndexOfParentDirectory)) {
              _tmpParent = null;
            } else {
              _tmpParent = _cursor.getString(_cursorIndexOfParentDirectory);
            }
            final Integer _tmpChildCount;
            if (_cursor.isNull(_cursorIndexOfChildCount)) {
              _tmpChildCount = null;
            } else {
              _tmpChildCount = _cursor.getInt(_cursorIndexOfChildCount);
            }
            final QuickList _tmpTargets;
            final String _tmpTargets_json;
            if (_cursor.isNull(_cursorIndexOfTargets)) {
              _tmpTargets_json = null;
            } else {
              _tmpTargets_json = _cursor.getString(_cursorIndexOfTargets);
            }
            _tmpTargets = converters.parseQuickList(_tmpTargets_json);
            final Long _tmpSize;
            // A NULL size stays null instead of becoming 0.
            if (_cursor.isNull(_cursorIndexOfSize)) {
              _tmpSize = null;
            } else {
              _tmpSize = _cursor.getLong(_cursorIndexOfSize);
            }
            final String _tmpMimeType;
            if (_cursor.isNull(_cursorIndexOfMimeType)) {
              _tmpMimeType = null;
            } else {
              _tmpMimeType = _cursor.getString(_cursorIndexOfMimeType);
            }
            final String _tmpUrl;
            if (_cursor.isNull(_cursorIndexOfUrl)) {
              _tmpUrl = null;
            } else {
              _tmpUrl = _cursor.getString(_cursorIndexOfUrl);
            }
            final String _tmpResizedUrl;
            if (_cursor.isNull(_cursorIndexOfResizedUrl)) {
              _tmpResizedUrl = null;
            } else {
              _tmpResizedUrl = _cursor.getString(_cursorIndexOfResizedUrl);
            }
            final String _tmpResizedUrlSmall;
            if (_cursor.isNull(_cursorIndexOfResizedUrlSmall)) {
              _tmpResizedUrlSmall = null;
            } else {
              _tmpResizedUrlSmall = _cursor.getString(_cursorIndexOfResizedUrlSmall);
            }
            final String _tmpResizedUrlLarge;
            if (_cursor.isNull(_cursorIndexOfResizedUrlLarge)) {
              _tmpResizedUrlLarge = null;
            } else {
              _tmpResizedUrlLarge = _cursor.getString(_cursorIndexOfResizedUrlLarge);
            }
            final Resource.ResourceTypeEnum _tmpResourceType;
            final String _tmpResourceType_json;
            if (_cursor.isNull(_cursorIndexOfResourceType)) {
              _tmpResourceType_json = null;
            } else {
              _tmpResourceType_json = _cursor.getString(_cursorIndexOfResourceType);
            }
            // The resource type decides what kind of entry each child is, and it is parsed from
            // the stored name.
            _tmpResourceType = converters.parseResourceType(_tmpResourceType_json);
            // Children are full GenericResource objects with all fifteen columns, unlike the
            // nine-column Directory reads.
            final GenericResource _item = new GenericResource();
            _item.setId(_tmpId);
            _item.setName(_tmpName);
            _item.setCreatedAt(_tmpCreatedAt);
            _item.setCompany(_tmpCompany);
            _item.setAccount(_tmpAccount);
            _item.setParent(_tmpParent);
            _item.setChildCount(_tmpChildCount);
            _item.setTargets(_tmpTargets);
            _item.setSize(_tmpSize);
            _item.setMimeType(_tmpMimeType);
            _item.setUrl(_tmpUrl);
            _item.setResizedUrl(_tmpResizedUrl);
            _item.setResizedUrlSmall(_tmpResizedUrlSmall);
            _item.setResizedUrlLarge(_tmpResizedUrlLarge);
            _item.setResourceType(_tmpResourceType);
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
  public void insertDirectories(final List<? extends GenericResource> obj) {
    // Room checks that this blocking call is not made from inside a suspending transaction. The
    // whole list is then written in one transaction, so a failure midway leaves no row from this
    // call.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfGenericResource.insert(obj);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteChildrenOf(final String dirId) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is bound with dirId and released in finally, even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteChildrenOf.acquire();
    int _argIndex;
    _argIndex = 1;
    if (dirId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, dirId);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteChildrenOf.release(_stmt);
    }
  }

  @Override
  public void clearGroupDirectories() {
    // Runs the full clear in its own transaction and returns the statement afterward.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearGroupDirectories.acquire();

    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearGroupDirectories.release(_stmt);
    }
  }

  /**
   * JsonConverter is created directly in this class, so no converter classes are listed for the
   * database to supply.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
