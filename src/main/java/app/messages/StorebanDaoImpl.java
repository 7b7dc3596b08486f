/*
 * Stores and reads Storeban rows in the garvara table through Room, and rebuilds each row as a
 * Storeban whose person and address are flattened into the person_ columns. Writes go through one
 * insertion adapter that binds all 34 columns in order; a shared DELETE statement empties the
 * table. The suspending methods run their work through CoroutinesRoom, and deleteAndInsertAll
 * wraps the interface's default body in one transaction. Reads come from a paged query by
 * serviceId or a LiveData lookup by id. Both reads rebuild rows with the same converter instance
 * and enum helpers that the write path uses.
 */
package app.messages;

import androidx.room.CoroutinesRoom;
import androidx.room.paging.LimitOffsetPagingSource;
import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.RoomDatabase;
import androidx.room.RoomDatabaseKt;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Address;
import com.ixretec.ixretec.api.model.BanType;
import com.ixretec.ixretec.api.model.BannedPerson;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.Gender;
import com.ixretec.ixretec.api.model.Storeban;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Room DAO for the garvara table. Writes flatten BannedPerson and its Address into the person_
 * columns, and reads rebuild them. Six fields are required to be non-null on read even though the
 * write path accepts null for them.
 */
public final class StorebanDaoImpl implements StorebanDao {
  /**
   * Database that every statement, transaction and invalidation tracker call in this DAO goes
   * through; it is set once in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Adapter built once in the constructor and reused by insertBans and insert. Its bind method
   * fills all 34 placeholders for each entity it writes.
   */
  private final EntityInsertionAdapter<Storeban> insertionAdapter;

  /**
   * Single converter instance used by both the bind code and both readers, so a value written by
   * dateToLong or one of the *ToJson calls is read back with the matching longToDate or parse*
   * call on the same object.
   */
  private final JsonConverter converters = new JsonConverter();

  /**
   * Reusable DELETE statement. Each use must acquire it and then release it afterwards, as
   * deleteAllBans does in its finally block.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Builds the insertion adapter and the delete statement against the given database. Neither runs
   * anything here; they only run when a DAO method uses them.
   */
  public StorebanDaoImpl(final RoomDatabase database) {
    this.database = database;
    // Anonymous adapter whose query and bind order must stay in step: column N in the INSERT list
    // is filled by index N in bind.
    this.insertionAdapter = new EntityInsertionAdapter<Storeban>(database) {
      @Override
      protected String createQuery() {
        // Lists 34 columns and 34 placeholders. With OR REPLACE, a row that hits a uniqueness
        // conflict makes SQLite delete the conflicting row and insert this one, so re-inserting a
        // ban whose key matches a stored row overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `garvara` (`id`,`createdAt`,`lastEdit`,`lastActivity`,`communityId`,`serviceId`,`content`,`company`,`account`,`bannedAtCompany`,`attachments`,`date`,`endDate`,`banType`,`banTypeLabel`,`category`,`categoryLabel`,`person_givenName`,`person_surname`,`person_gender`,`person_birthdate`,`person_birthplace`,`person_comments`,`person_image`,`person_street`,`person_number`,`person_unit`,`person_zipcode`,`person_city`,`person_state`,`person_countryCode`,`person_latitude`,`person_longitude`,`person_geohash`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Writes one entity into the reused statement. Each branch binds either a value or NULL, so
      // every index from 1 to 34 is set on each call, and nothing from an earlier entity in a
      // batch carries over into this one.
      @Override
      protected void bind(final SupportSQLiteStatement statement,
          final Storeban entity) {
        // Index 1 is the id column. A null id is stored as NULL and is not rejected here.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        // Dates are turned into Long by the shared converter. A null result, for example from a
        // null createdAt, is bound as NULL even though the readers later throw on a NULL
        // createdAt.
        final Long _tmp = converters.dateToLong(entity.getCreatedAt());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindLong(2, _tmp);
        }
        final Long _tmp_1 = converters.dateToLong(entity.getLastEdit());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindLong(3, _tmp_1);
        }
        final Long _tmp_2 = converters.dateToLong(entity.getLastActivity());
        if (_tmp_2 == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, _tmp_2);
        }
        // Plain string columns follow one pattern: null becomes NULL, and any other value is bound
        // as is at the matching index.
        if (entity.getCommunityId() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getCommunityId());
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getServiceId());
        }
        if (entity.getContent() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getContent());
        }
        // Company is stored as the JSON text that companyToJson produces. Index 10 below reuses
        // the same converter for bannedAtCompany, so both columns share one format and are read
        // back with parseCompany.
        final String _tmp_3 = converters.companyToJson(entity.getCompany());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_3);
        }
        // Account JSON goes to index 9 and is read back with parseAccount, which must give a
        // non-null Account or the read throws.
        final String _tmp_4 = converters.accountToJson(entity.getAccount());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_4);
        }
        final String _tmp_5 = converters.companyToJson(entity.getBannedAtCompany());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        // The attachments list goes into one text column at index 11 through fileListToJson. The
        // readers restore it with parseFileList and do not check it for null.
        final String _tmp_6 = converters.fileListToJson(entity.getAttachments());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_6);
        }
        // Index 12 holds date and index 13 holds endDate. Both are required on read, so a null
        // here yields a row that the readers cannot load.
        final Long _tmp_7 = converters.dateToLong(entity.getDate());
        if (_tmp_7 == null) {
          statement.bindNull(12);
        } else {
          statement.bindLong(12, _tmp_7);
        }
        final Long _tmp_8 = converters.dateToLong(entity.getEndDate());
        if (_tmp_8 == null) {
          statement.bindNull(13);
        } else {
          statement.bindLong(13, _tmp_8);
        }
        // The null check comes before the helper call, so the helper's own null branch is not
        // reached from here. A non-null BanType is stored under its constant name, for example
        // CHO_3_MONTHS.
        if (entity.getBanType() == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, __BanType_enumToString(entity.getBanType()));
        }
        if (entity.getBanTypeLabel() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getBanTypeLabel());
        }
        // Category and its label are stored as separate free-text columns; nothing here checks
        // that they agree.
        if (entity.getCategory() == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, entity.getCategory());
        }
        if (entity.getCategoryLabel() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getCategoryLabel());
        }
        // Flattens the nested person into indexes 18 to 24, and its address into 25 to 34. A null
        // person or address falls through to the branches that bind NULL for its whole range.
        final BannedPerson _tmp_9 = entity.getPerson();
        if (_tmp_9 != null) {
          if (_tmp_9.getGivenName() == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_9.getGivenName());
          }
          if (_tmp_9.getSurname() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_9.getSurname());
          }
          // Gender is stored by constant name through __Gender_enumToString, so only MALE and
          // FEMALE can reach the column.
          if (_tmp_9.getGender() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, __Gender_enumToString(_tmp_9.getGender()));
          }
          // Birthdate uses the same dateToLong path as the top-level dates, but the readers accept
          // NULL for it.
          final Long _tmp_10 = converters.dateToLong(_tmp_9.getBirthdate());
          if (_tmp_10 == null) {
            statement.bindNull(21);
          } else {
            statement.bindLong(21, _tmp_10);
          }
          if (_tmp_9.getBirthplace() == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_9.getBirthplace());
          }
          if (_tmp_9.getComments() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_9.getComments());
          }
          // The person image is a single File serialized by fileToJson, unlike the attachments
          // list at index 11.
          final String _tmp_11 = converters.fileToJson(_tmp_9.getImage());
          if (_tmp_11 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_11);
          }
          // Address fields go to indexes 25 to 34 in a fixed order: street, number, unit, zipcode,
          // city, state, countryCode, latitude, longitude, geohash.
          final Address _tmp_12 = _tmp_9.getAddress();
          if (_tmp_12 != null) {
            if (_tmp_12.getStreet() == null) {
              statement.bindNull(25);
            } else {
              statement.bindString(25, _tmp_12.getStreet());
            }
            if (_tmp_12.getNumber() == null) {
              statement.bindNull(26);
            } else {
              statement.bindString(26, _tmp_12.getNumber());
            }
            if (_tmp_12.getUnit() == null) {
              statement.bindNull(27);
            } else {
              statement.bindString(27, _tmp_12.getUnit());
            }
            if (_tmp_12.getZipcode() == null) {
              statement.bindNull(28);
            } else {
              statement.bindString(28, _tmp_12.getZipcode());
            }
            if (_tmp_12.getCity() == null) {
              statement.bindNull(29);
            } else {
              statement.bindString(29, _tmp_12.getCity());
            }
            if (_tmp_12.getState() == null) {
              statement.bindNull(30);
            } else {
              statement.bindString(30, _tmp_12.getState());
            }
            if (_tmp_12.getCountryCode() == null) {
              statement.bindNull(31);
            } else {
              statement.bindString(31, _tmp_12.getCountryCode());
            }
            // Latitude and longitude are boxed Doubles. They are checked for null before
            // bindDouble unboxes them, so a missing coordinate is stored as NULL and not as 0.0.
            if (_tmp_12.getLatitude() == null) {
              statement.bindNull(32);
            } else {
              statement.bindDouble(32, _tmp_12.getLatitude());
            }
            if (_tmp_12.getLongitude() == null) {
              statement.bindNull(33);
            } else {
              statement.bindDouble(33, _tmp_12.getLongitude());
            }
            if (_tmp_12.getGeohash() == null) {
              statement.bindNull(34);
            } else {
              statement.bindString(34, _tmp_12.getGeohash());
            }
          } else {
            // With a person but no address, all ten address columns are bound NULL. On read, ten
            // NULLs make the readers rebuild the address as null, so this case round-trips.
            statement.bindNull(25);
            statement.bindNull(26);
            statement.bindNull(27);
            statement.bindNull(28);
            statement.bindNull(29);
            statement.bindNull(30);
            statement.bindNull(31);
            statement.bindNull(32);
            statement.bindNull(33);
            statement.bindNull(34);
          }
        } else {
          // Without a person, all 17 person and address columns 18 to 34 are bound NULL. The
          // readers treat 17 NULLs as a null person, so a BannedPerson whose fields are all null
          // is also read back as null.
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
          statement.bindNull(33);
          statement.bindNull(34);
        }
      }
    };
    // Shared statement for deleteAllBans. Its SQL has no WHERE clause, so it removes every row in
    // garvara.
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM garvara";
        return _query;
      }
    };
  }

  /**
   * Maps a BanType to its stored text, which is the constant's own name. A null input gives null.
   * The nine cases here must match __BanType_stringToEnum one to one, or a value written by one
   * helper cannot be read by the other.
   */
  private String __BanType_enumToString(final BanType _value) {
    if (_value == null) {
      return null;
    } else {
      // A BanType constant with no case here reaches the default branch and throws, so adding a
      // constant without a case makes any insert of it fail.
      switch (_value) {
        case COLLECTIVE: {
          return "COLLECTIVE";
        }
        case COLLECTIVE_LONG: {
          return "COLLECTIVE_LONG";
        }
        case WARNING: {
          return "WARNING";
        }
        case INDIVIDUAL: {
          return "INDIVIDUAL";
        }
        case IHO: {
          return "IHO";
        }
        case CHO_3_MONTHS: {
          return "CHO_3_MONTHS";
        }
        case CHO_6_MONTHS: {
          return "CHO_6_MONTHS";
        }
        case CHO_12_MONTHS: {
          return "CHO_12_MONTHS";
        }
        case CHO_2_YEARS: {
          return "CHO_2_YEARS";
        }
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Inverse of __BanType_enumToString. A NULL column value gives a null BanType.
   */
  private BanType __BanType_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {
      // The string switch is exact and case-sensitive: "CHO_6_MONTHS" gives BanType.CHO_6_MONTHS,
      // while "cho_6_months" or "CHO_6_MONTH" falls to the default branch and throws
      // IllegalArgumentException, which aborts the whole read.
      switch (_value) {
        case "COLLECTIVE": {
          return BanType.COLLECTIVE;
        }
        case "COLLECTIVE_LONG": {
          return BanType.COLLECTIVE_LONG;
        }
        case "WARNING": {
          return BanType.WARNING;
        }
        case "INDIVIDUAL": {
          return BanType.INDIVIDUAL;
        }
        case "IHO": {
          return BanType.IHO;
        }
        case "CHO_3_MONTHS": {
          return BanType.CHO_3_MONTHS;
        }
        case "CHO_6_MONTHS": {
          return BanType.CHO_6_MONTHS;
        }
        case "CHO_12_MONTHS": {
          return BanType.CHO_12_MONTHS;
        }
        case "CHO_2_YEARS": {
          return BanType.CHO_2_YEARS;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Same mapping scheme as the BanType helper, with two stored names. Null passes through as null,
   * and an unmapped constant throws.
   */
  private String __Gender_enumToString(final Gender _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case MALE: {
          return "MALE";
        }
        case FEMALE: {
          return "FEMALE";
        }
        default: {
          throw new IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
        }
      }
    }
  }

  /**
   * Reads back MALE or FEMALE exactly. Any other stored text, including lower case, throws
   * IllegalArgumentException and stops the row from loading.
   */
  private Gender __Gender_stringToEnum(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "MALE": {
          return Gender.MALE;
        }
        case "FEMALE": {
          return Gender.FEMALE;
        }
        default: {
          throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
        }
      }
    }
  }

  /**
   * Returns an empty list because the converter object is created inside this class, so nothing
   * has to be supplied from outside.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * This is the body of deleteAndInsertAll. The interface's default deleteAndInsertAll receives this DAO,
   * so its own calls go through the methods here. The parameter named users holds the bans.
   */
  private Object upsertAllInTransaction(List<Storeban> users,
      Continuation<? super Unit> $completion) {
    return StorebanDao.DefaultImpls.deleteAndInsertAll(StorebanDaoImpl.this, users, $completion);
  }

  /**
   * Clears the table as a suspending call. The Callable goes to CoroutinesRoom.execute with the
   * in-transaction flag set, and the call resumes with Unit once the delete has committed.
   */
  @Override
  public Object deleteAllBans(Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The statement is acquired before the transaction begins and is released only after the
        // transaction ends, so the finally block returns it even when the delete throws.
        final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
        database.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          // Marking the transaction successful before endTransaction is what commits it. If
          // executeUpdateDelete throws, this line is skipped and endTransaction rolls the delete
          // back.
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
          deleteAllStatement.release(_stmt);
        }
      }
    }, continuation);
  }

  /**
   * Inserts the whole list through the adapter inside one transaction. Either every ban is
   * written, or, if one bind or insert throws, the transaction is rolled back and none are. An
   * empty list commits a transaction with no writes.
   */
  @Override
  public Object insertBans(List<Storeban> bans, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // One transaction around the batch lets SQLite commit every row at once, instead of once
        // per row.
        database.beginTransaction();
        try {
          insertionAdapter.insert(bans);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, continuation);
  }

  /**
   * Blocking insert for any number of bans. Like insertBans it runs in a single transaction, but
   * it runs on the caller's thread.
   */
  @Override
  public void insert(Storeban... users) {
    // Guards against this blocking call being made inside a suspending Room transaction such as
    // the one opened by deleteAndInsertAll, where it could block that transaction's work.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(users);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  // Runs the interface's default delete-and-insert inside a database transaction.
  @Override
  public Object deleteAndInsertAll(List<Storeban> bans,
      Continuation<? super Unit> continuation) {
    // The lambda passes the continuation that withTransaction supplies, not the caller's, so the
    // default body runs inside the transaction scope. Inner begin and end calls made by this DAO's
    // methods during that body nest inside the outer transaction. An exception that escapes the
    // body rolls back everything done in it.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> upsertAllInTransaction(bans, __cont), continuation);
  }

  /**
   * Builds a paging source over the bans of one serviceId, newest createdAt first.
   */
  @Override
  public PagingSource<Integer, Storeban> observeBansPaged(String serviceId) {
    // One bind argument. The query is acquired here and handed to the paging source, which uses it
    // for the pages it loads.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM garvara WHERE serviceId = ? ORDER BY createdAt DESC", 1);
    int _argIndex = 1;
    // A null serviceId binds NULL. In SQL, serviceId = NULL is never true, so a null argument
    // yields no rows, not the rows whose serviceId is NULL.
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The table name "garvara" is passed to the source alongside the query. convertRows turns each
    // cursor the source hands it into Storeban objects.
    return new WatchedLimitOffsetPagingSource<Storeban>(_statement, database, "garvara") {
      @Override
      protected List<Storeban> convertRows(final Cursor cursor) {
        // Column positions are looked up by name once per cursor, not once per row.
        // getColumnIndexOrThrow throws if the SELECT * result lacks a column, for example after a
        // schema change that renames one.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(cursor, "lastEdit");
        final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(cursor, "lastActivity");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "content");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfBannedAtCompany = CursorUtil.getColumnIndexOrThrow(cursor, "bannedAtCompany");
        final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(cursor, "attachments");
        final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfBanType = CursorUtil.getColumnIndexOrThrow(cursor, "banType");
        final int _cursorIndexOfBanTypeLabel = CursorUtil.getColumnIndexOrThrow(cursor, "banTypeLabel");
        final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(cursor, "category");
        final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(cursor, "categoryLabel");
        final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(cursor, "person_givenName");
        final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(cursor, "person_surname");
        final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(cursor, "person_gender");
        final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(cursor, "person_birthdate");
        final int _cursorIndexOfBirthplace = CursorUtil.getColumnIndexOrThrow(cursor, "person_birthplace");
        final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(cursor, "person_comments");
        final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(cursor, "person_image");
        final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(cursor, "person_street");
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "person_number");
        final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(cursor, "person_unit");
        final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(cursor, "person_zipcode");
        final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(cursor, "person_city");
        final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(cursor, "person_state");
        final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(cursor, "person_countryCode");
        final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(cursor, "person_latitude");
        final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(cursor, "person_longitude");
        final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(cursor, "person_geohash");
        // The list is sized to the cursor's row count, so adding the rows does not grow it again.
        final List<Storeban> _result = new ArrayList<Storeban>(cursor.getCount());
        // moveToNext walks the rows from the cursor's current position to the end. Each pass
        // builds one Storeban or throws on a required field.
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          final Date _tmpCreatedAt;
          final Long _tmp;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp = null;
          } else {
            _tmp = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt is required: a NULL column, or a converter that returns null, throws
          // IllegalStateException and fails the whole page, not just this row.
          final Date _tmp_1 = converters.longToDate(_tmp);
          if (_tmp_1 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpCreatedAt = _tmp_1;
          }
          final Date _tmpLastEdit;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfLastEdit)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfLastEdit);
          }
          // lastEdit and lastActivity are optional; a NULL column simply leaves them null.
          _tmpLastEdit = converters.longToDate(_tmp_2);
          final Date _tmpLastActivity;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfLastActivity)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfLastActivity);
          }
          _tmpLastActivity = converters.longToDate(_tmp_3);
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final String _tmpContent;
          if (cursor.isNull(_cursorIndexOfContent)) {
            _tmpContent = null;
          } else {
            _tmpContent = cursor.getString(_cursorIndexOfContent);
          }
          final Company _tmpCompany;
          final String _tmp_4;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getString(_cursorIndexOfCompany);
          }
          // Company and bannedAtCompany must parse to non-null objects. NULL text, or text that
          // parseCompany turns into null, throws here.
          final Company _tmp_5 = converters.parseCompany(_tmp_4);
          if (_tmp_5 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpCompany = _tmp_5;
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          final Account _tmp_7 = converters.parseAccount(_tmp_6);
          if (_tmp_7 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          } else {
            _tmpAccount = _tmp_7;
          }
          final Company _tmpBannedAtCompany;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfBannedAtCompany)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfBannedAtCompany);
          }
          final Company _tmp_9 = converters.parseCompany(_tmp_8);
          if (_tmp_9 == null) {
            throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          } else {
            _tmpBannedAtCompany = _tmp_9;
          }
          final List<File> _tmpAttachments;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfAttachments)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfAttachments);
          }
          // Attachments are passed on as whatever parseFileList returns for the text or null, with
          // no null check.
          _tmpAttachments = converters.parseFileList(_tmp_10);
          final Date _tmpDate;
          final Long _tmp_11;
          if (cursor.isNull(_cursorIndexOfDate)) {
            _tmp_11 = null;
          } else {
            _tmp_11 = cursor.getLong(_cursorIndexOfDate);
          }
          // date and endDate are both required in the same way as createdAt. A ban written with a
          // null endDate can be stored, but it throws here when read.
          final Date _tmp_12 = converters.longToDate(_tmp_11);
          if (_tmp_12 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpDate = _tmp_12;
          }
          final Date _tmpEndDate;
          final Long _tmp_13;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_13 = null;
          } else {
            _tmp_13 = cursor.getLong(_cursorIndexOfEndDate);
          }
          final Date _tmp_14 = converters.longToDate(_tmp_13);
          if (_tmp_14 == null) {
            throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
          } else {
            _tmpEndDate = _tmp_14;
          }
          final BanType _tmpBanType;
          // banType is read with getString and no isNull check first; a NULL column reaches
          // __BanType_stringToEnum as null and becomes a null BanType.
          _tmpBanType = __BanType_stringToEnum(cursor.getString(_cursorIndexOfBanType));
          final String _tmpBanTypeLabel;
          if (cursor.isNull(_cursorIndexOfBanTypeLabel)) {
            _tmpBanTypeLabel = null;
          } else {
            _tmpBanTypeLabel = cursor.getString(_cursorIndexOfBanTypeLabel);
          }
          final String _tmpCategory;
          if (cursor.isNull(_cursorIndexOfCategory)) {
            _tmpCategory = null;
          } else {
            _tmpCategory = cursor.getString(_cursorIndexOfCategory);
          }
          final String _tmpCategoryLabel;
          if (cursor.isNull(_cursorIndexOfCategoryLabel)) {
            _tmpCategoryLabel = null;
          } else {
            _tmpCategoryLabel = cursor.getString(_cursorIndexOfCategoryLabel);
          }
          final BannedPerson _tmpPerson;
          // The person is rebuilt only if at least one of its 17 columns is non-NULL. Example: a
          // row with only person_city set gives a BannedPerson with null name fields and an
          // Address holding just the city. A row with all 17 NULL gives a null person.
          if (!(cursor.isNull(_cursorIndexOfGivenName) && cursor.isNull(_cursorIndexOfSurname) && cursor.isNull(_cursorIndexOfGender) && cursor.isNull(_cursorIndexOfBirthdate) && cursor.isNull(_cursorIndexOfBirthplace) && cursor.isNull(_cursorIndexOfComments) && cursor.isNull(_cursorIndexOfImage) && cursor.isNull(_cursorIndexOfStreet) && cursor.isNull(_cursorIndexOfNumber) && cursor.isNull(_cursorIndexOfUnit) && cursor.isNull(_cursorIndexOfZipcode) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfState) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfGeohash))) {
            final String _tmpGivenName;
            if (cursor.isNull(_cursorIndexOfGivenName)) {
              _tmpGivenName = null;
            } else {
              _tmpGivenName = cursor.getString(_cursorIndexOfGivenName);
            }
            final String _tmpSurname;
            if (cursor.isNull(_cursorIndexOfSurname)) {
              _tmpSurname = null;
            } else {
              _tmpSurname = cursor.getString(_cursorIndexOfSurname);
            }
            final Gender _tmpGender;
            // Gender follows the same getString path as banType. Null stays null, and an unknown
            // name throws.
            _tmpGender = __Gender_stringToEnum(cursor.getString(_cursorIndexOfGender));
            final Date _tmpBirthdate;
            final Long _tmp_17;
            if (cursor.isNull(_cursorIndexOfBirthdate)) {
              _tmp_17 = null;
            } else {
              _tmp_17 = cursor.getLong(_cursorIndexOfBirthdate);
            }
            _tmpBirthdate = converters.longToDate(_tmp_17);
            final String _tmpBirthplace;
            if (cursor.isNull(_cursorIndexOfBirthplace)) {
              _tmpBirthplace = null;
            } else {
              _tmpBirthplace = cursor.getString(_cursorIndexOfBirthplace);
            }
            final String _tmpComments;
            if (cursor.isNull(_cursorIndexOfComments)) {
              _tmpComments = null;
            } else {
              _tmpComments = cursor.getString(_cursorIndexOfComments);
            }
            final File _tmpImage;
            final String _tmp_18;
            if (cursor.isNull(_cursorIndexOfImage)) {
              _tmp_18 = null;
            } else {
              _tmp_18 = cursor.getString(_cursorIndexOfImage);
            }
            // The image text goes through parseFile whether or not it is null; the result is used
            // as is.
            _tmpImage = converters.parseFile(_tmp_18);
            final Address _tmpAddress;
            // The same all-NULL test over just the ten address columns decides between an Address
            // and null, independent of the person fields.
            if (!(cursor.isNull(_cursorIndexOfStreet) && cursor.isNull(_cursorIndexOfNumber) && cursor.isNull(_cursorIndexOfUnit) && cursor.isNull(_cursorIndexOfZipcode) && cursor.isNull(_cursorIndexOfCity) && cursor.isNull(_cursorIndexOfState) && cursor.isNull(_cursorIndexOfCountryCode) && cursor.isNull(_cursorIndexOfLatitude) && cursor.isNull(_cursorIndexOfLongitude) && cursor.isNull(_cursorIndexOfGeohash))) {
              // Address is built empty and then filled through setters, while BannedPerson and
              // Storeban are built through constructors whose argument order must match the reads.
              _tmpAddress = new Address();
              final String _tmpStreet;
              if (cursor.isNull(_cursorIndexOfStreet)) {
                _tmpStreet = null;
              } else {
                _tmpStreet = cursor.getString(_cursorIndexOfStreet);
              }
              _tmpAddress.setStreet(_tmpStreet);
              final String _tmpNumber;
              if (cursor.isNull(_cursorIndexOfNumber)) {
                _tmpNumber = null;
              } else {
                _tmpNumber = cursor.getString(_cursorIndexOfNumber);
              }
              _tmpAddress.setNumber(_tmpNumber);
              final String _tmpUnit;
              if (cursor.isNull(_cursorIndexOfUnit)) {
                _tmpUnit = null;
              } else {
                _tmpUnit = cursor.getString(_cursorIndexOfUnit);
              }
              _tmpAddress.setUnit(_tmpUnit);
              final String _tmpZipcode;
              if (cursor.isNull(_cursorIndexOfZipcode)) {
                _tmpZipcode = null;
              } else {
                _tmpZipcode = cursor.getString(_cursorIndexOfZipcode);
              }
              _tmpAddress.setZipcode(_tmpZipcode);
              final String _tmpCity;
              if (cursor.isNull(_cursorIndexOfCity)) {
                _tmpCity = null;
              } else {
                _tmpCity = cursor.getString(_cursorIndexOfCity);
              }
              _tmpAddress.setCity(_tmpCity);
              final String _tmpState;
              if (cursor.isNull(_cursorIndexOfState)) {
                _tmpState = null;
              } else {
                _tmpState = cursor.getString(_cursorIndexOfState);
              }
              _tmpAddress.setState(_tmpState);
              final String _tmpCountryCode;
              if (cursor.isNull(_cursorIndexOfCountryCode)) {
                _tmpCountryCode = null;
              } else {
                _tmpCountryCode = cursor.getString(_cursorIndexOfCountryCode);
              }
              _tmpAddress.setCountryCode(_tmpCountryCode);
              final Double _tmpLatitude;
              if (cursor.isNull(_cursorIndexOfLatitude)) {
                _tmpLatitude = null;
              } else {
                // Coordinates come back as boxed Doubles, so a NULL stays null instead of becoming
                // 0.0.
                _tmpLatitude = cursor.getDouble(_cursorIndexOfLatitude);
              }
              _tmpAddress.setLatitude(_tmpLatitude);
              final Double _tmpLongitude;
              if (cursor.isNull(_cursorIndexOfLongitude)) {
                _tmpLongitude = null;
              } else {
                _tmpLongitude = cursor.getDouble(_cursorIndexOfLongitude);
              }
              _tmpAddress.setLongitude(_tmpLongitude);
              final String _tmpGeohash;
              if (cursor.isNull(_cursorIndexOfGeohash)) {
                _tmpGeohash = null;
              } else {
                _tmpGeohash = cursor.getString(_cursorIndexOfGeohash);
              }
              _tmpAddress.setGeohash(_tmpGeohash);
            } else {
              _tmpAddress = null;
            }
            // Constructor argument order is givenName, surname, gender, birthdate, birthplace,
            // comments, image, address; swapping two String arguments would compile but mix up
            // fields.
            _tmpPerson = new BannedPerson(_tmpGivenName, _tmpSurname, _tmpGender, _tmpBirthdate, _tmpBirthplace, _tmpComments, _tmpImage, _tmpAddress);
          } else {
            _tmpPerson = null;
          }
          // Eighteen arguments in the Storeban constructor's order. Several are Strings or Dates
          // next to each other, so an order mistake compiles silently.
          final Storeban _item = new Storeban(_tmpId,_tmpCreatedAt,_tmpLastEdit,_tmpLastActivity,_tmpCommunityId,_tmpServiceId,_tmpContent,_tmpCompany,_tmpAccount,_tmpBannedAtCompany,_tmpAttachments,_tmpDate,_tmpEndDate,_tmpBanType,_tmpBanTypeLabel,_tmpCategory,_tmpCategoryLabel,_tmpPerson);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  /**
   * Returns a LiveData that reloads the ban with this id whenever garvara changes, and emits null
   * when no row matches.
   */
  @Override
  public LiveData<Storeban> getBan(String id) {
    // A null id binds NULL, and since id = NULL never matches, the LiveData then only ever emits
    // null.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM garvara WHERE id = ?", 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // Watching {"garvara"} makes the invalidation tracker rerun the Callable after writes to that
    // table. The false flag means each reload does not open its own transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"garvara"}, false, new Callable<Storeban>() {
      @Override
      public Storeban call() throws Exception {
        // Each rerun opens a fresh cursor over the same bound statement. The statement is kept for
        // reruns and is only released in finalize.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfLastActivity = CursorUtil.getColumnIndexOrThrow(_cursor, "lastActivity");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfBannedAtCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "bannedAtCompany");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfBanType = CursorUtil.getColumnIndexOrThrow(_cursor, "banType");
          final int _cursorIndexOfBanTypeLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "banTypeLabel");
          final int _cursorIndexOfCategory = CursorUtil.getColumnIndexOrThrow(_cursor, "category");
          final int _cursorIndexOfCategoryLabel = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryLabel");
          final int _cursorIndexOfGivenName = CursorUtil.getColumnIndexOrThrow(_cursor, "person_givenName");
          final int _cursorIndexOfSurname = CursorUtil.getColumnIndexOrThrow(_cursor, "person_surname");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "person_gender");
          final int _cursorIndexOfBirthdate = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthdate");
          final int _cursorIndexOfBirthplace = CursorUtil.getColumnIndexOrThrow(_cursor, "person_birthplace");
          final int _cursorIndexOfComments = CursorUtil.getColumnIndexOrThrow(_cursor, "person_comments");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "person_image");
          final int _cursorIndexOfStreet = CursorUtil.getColumnIndexOrThrow(_cursor, "person_street");
          final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "person_number");
          final int _cursorIndexOfUnit = CursorUtil.getColumnIndexOrThrow(_cursor, "person_unit");
          final int _cursorIndexOfZipcode = CursorUtil.getColumnIndexOrThrow(_cursor, "person_zipcode");
          final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "person_city");
          final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "person_state");
          final int _cursorIndexOfCountryCode = CursorUtil.getColumnIndexOrThrow(_cursor, "person_countryCode");
          final int _cursorIndexOfLatitude = CursorUtil.getColumnIndexOrThrow(_cursor, "person_latitude");
          final int _cursorIndexOfLongitude = CursorUtil.getColumnIndexOrThrow(_cursor, "person_longitude");
          final int _cursorIndexOfGeohash = CursorUtil.getColumnIndexOrThrow(_cursor, "person_geohash");
          final Storeban _result;
          // Only the first row is read. If the query returned several rows, the rest are ignored.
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
            // The required-field checks match observeBansPaged: a NULL createdAt, company,
            // account, bannedAtCompany, date or endDate throws from this Callable instead of
            // emitting a value.
            final Date _tmp_1 = converters.longToDate(_tmp);
            if (_tmp_1 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpCreatedAt = _tmp_1;
            }
            final Date _tmpLastEdit;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = converters.longToDate(_tmp_2);
            final Date _tmpLastActivity;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfLastActivity)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfLastActivity);
            }
            _tmpLastActivity = converters.longToDate(_tmp_3);
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpContent;
            if (_cursor.isNull(_cursorIndexOfContent)) {
              _tmpContent = null;
            } else {
              _tmpContent = _cursor.getString(_cursorIndexOfContent);
            }
            final Company _tmpCompany;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfCompany);
            }
            final Company _tmp_5 = converters.parseCompany(_tmp_4);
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
            final Account _tmp_7 = converters.parseAccount(_tmp_6);
            if (_tmp_7 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            } else {
              _tmpAccount = _tmp_7;
            }
            final Company _tmpBannedAtCompany;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfBannedAtCompany)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfBannedAtCompany);
            }
            final Company _tmp_9 = converters.parseCompany(_tmp_8);
            if (_tmp_9 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            } else {
              _tmpBannedAtCompany = _tmp_9;
            }
            final List<File> _tmpAttachments;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = converters.parseFileList(_tmp_10);
            final Date _tmpDate;
            final Long _tmp_11;
            if (_cursor.isNull(_cursorIndexOfDate)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getLong(_cursorIndexOfDate);
            }
            final Date _tmp_12 = converters.longToDate(_tmp_11);
            if (_tmp_12 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpDate = _tmp_12;
            }
            final Date _tmpEndDate;
            final Long _tmp_13;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            final Date _tmp_14 = converters.longToDate(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            } else {
              _tmpEndDate = _tmp_14;
            }
            final BanType _tmpBanType;
            _tmpBanType = __BanType_stringToEnum(_cursor.getString(_cursorIndexOfBanType));
            final String _tmpBanTypeLabel;
            if (_cursor.isNull(_cursorIndexOfBanTypeLabel)) {
              _tmpBanTypeLabel = null;
            } else {
              _tmpBanTypeLabel = _cursor.getString(_cursorIndexOfBanTypeLabel);
            }
            final String _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfCategory)) {
              _tmpCategory = null;
            } else {
              _tmpCategory = _cursor.getString(_cursorIndexOfCategory);
            }
            final String _tmpCategoryLabel;
            if (_cursor.isNull(_cursorIndexOfCategoryLabel)) {
              _tmpCategoryLabel = null;
            } else {
              _tmpCategoryLabel = _cursor.getString(_cursorIndexOfCategoryLabel);
            }
            final BannedPerson _tmpPerson;
            // Same 17-column presence test as the paged reader, so both reads turn an all-NULL
            // person into null in the same way.
            if (!(_cursor.isNull(_cursorIndexOfGivenName) && _cursor.isNull(_cursorIndexOfSurname) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfBirthdate) && _cursor.isNull(_cursorIndexOfBirthplace) && _cursor.isNull(_cursorIndexOfComments) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
              final String _tmpGivenName;
              if (_cursor.isNull(_cursorIndexOfGivenName)) {
                _tmpGivenName = null;
              } else {
                _tmpGivenName = _cursor.getString(_cursorIndexOfGivenName);
              }
              final String _tmpSurname;
              if (_cursor.isNull(_cursorIndexOfSurname)) {
                _tmpSurname = null;
              } else {
                _tmpSurname = _cursor.getString(_cursorIndexOfSurname);
              }
              final Gender _tmpGender;
              _tmpGender = __Gender_stringToEnum(_cursor.getString(_cursorIndexOfGender));
              final Date _tmpBirthdate;
              final Long _tmp_17;
              if (_cursor.isNull(_cursorIndexOfBirthdate)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getLong(_cursorIndexOfBirthdate);
              }
              _tmpBirthdate = converters.longToDate(_tmp_17);
              final String _tmpBirthplace;
              if (_cursor.isNull(_cursorIndexOfBirthplace)) {
                _tmpBirthplace = null;
              } else {
                _tmpBirthplace = _cursor.getString(_cursorIndexOfBirthplace);
              }
              final String _tmpComments;
              if (_cursor.isNull(_cursorIndexOfComments)) {
                _tmpComments = null;
              } else {
                _tmpComments = _cursor.getString(_cursorIndexOfComments);
              }
              final File _tmpImage;
              final String _tmp_18;
              if (_cursor.isNull(_cursorIndexOfImage)) {
                _tmp_18 = null;
              } else {
                _tmp_18 = _cursor.getString(_cursorIndexOfImage);
              }
              _tmpImage = converters.parseFile(_tmp_18);
              final Address _tmpAddress;
              // Address presence is again judged only on the ten address columns.
              if (!(_cursor.isNull(_cursorIndexOfStreet) && _cursor.isNull(_cursorIndexOfNumber) && _cursor.isNull(_cursorIndexOfUnit) && _cursor.isNull(_cursorIndexOfZipcode) && _cursor.isNull(_cursorIndexOfCity) && _cursor.isNull(_cursorIndexOfState) && _cursor.isNull(_cursorIndexOfCountryCode) && _cursor.isNull(_cursorIndexOfLatitude) && _cursor.isNull(_cursorIndexOfLongitude) && _cursor.isNull(_cursorIndexOfGeohash))) {
                _tmpAddress = new Address();
                final String _tmpStreet;
                if (_cursor.isNull(_cursorIndexOfStreet)) {
                  _tmpStreet = null;
                } else {
                  _tmpStreet = _cursor.getString(_cursorIndexOfStreet);
                }
                _tmpAddress.setStreet(_tmpStreet);
                final String _tmpNumber;
                if (_cursor.isNull(_cursorIndexOfNumber)) {
                  _tmpNumber = null;
                } else {
                  _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                }
                _tmpAddress.setNumber(_tmpNumber);
                final String _tmpUnit;
                if (_cursor.isNull(_cursorIndexOfUnit)) {
                  _tmpUnit = null;
                } else {
                  _tmpUnit = _cursor.getString(_cursorIndexOfUnit);
                }
                _tmpAddress.setUnit(_tmpUnit);
                final String _tmpZipcode;
                if (_cursor.isNull(_cursorIndexOfZipcode)) {
                  _tmpZipcode = null;
                } else {
                  _tmpZipcode = _cursor.getString(_cursorIndexOfZipcode);
                }
                _tmpAddress.setZipcode(_tmpZipcode);
                final String _tmpCity;
                if (_cursor.isNull(_cursorIndexOfCity)) {
                  _tmpCity = null;
                } else {
                  _tmpCity = _cursor.getString(_cursorIndexOfCity);
                }
                _tmpAddress.setCity(_tmpCity);
                final String _tmpState;
                if (_cursor.isNull(_cursorIndexOfState)) {
                  _tmpState = null;
                } else {
                  _tmpState = _cursor.getString(_cursorIndexOfState);
                }
                _tmpAddress.setState(_tmpState);
                final String _tmpCountryCode;
                if (_cursor.isNull(_cursorIndexOfCountryCode)) {
                  _tmpCountryCode = null;
                } else {
                  _tmpCountryCode = _cursor.getString(_cursorIndexOfCountryCode);
                }
                _tmpAddress.setCountryCode(_tmpCountryCode);
                final Double _tmpLatitude;
                if (_cursor.isNull(_cursorIndexOfLatitude)) {
                  _tmpLatitude = null;
                } else {
                  _tmpLatitude = _cursor.getDouble(_cursorIndexOfLatitude);
                }
                _tmpAddress.setLatitude(_tmpLatitude);
                final Double _tmpLongitude;
                if (_cursor.isNull(_cursorIndexOfLongitude)) {
                  _tmpLongitude = null;
                } else {
                  _tmpLongitude = _cursor.getDouble(_cursorIndexOfLongitude);
                }
                _tmpAddress.setLongitude(_tmpLongitude);
                final String _tmpGeohash;
                if (_cursor.isNull(_cursorIndexOfGeohash)) {
                  _tmpGeohash = null;
                } else {
                  _tmpGeohash = _cursor.getString(_cursorIndexOfGeohash);
                }
                _tmpAddress.setGeohash(_tmpGeohash);
              } else {
                _tmpAddress = null;
              }
              _tmpPerson = new BannedPerson(_tmpGivenName, _tmpSurname, _tmpGender, _tmpBirthdate, _tmpBirthplace, _tmpComments, _tmpImage, _tmpAddress);
            } else {
              _tmpPerson = null;
            }
            _result = new Storeban(_tmpId,_tmpCreatedAt,_tmpLastEdit,_tmpLastActivity,_tmpCommunityId,_tmpServiceId,_tmpContent,_tmpCompany,_tmpAccount,_tmpBannedAtCompany,_tmpAttachments,_tmpDate,_tmpEndDate,_tmpBanType,_tmpBanTypeLabel,_tmpCategory,_tmpCategoryLabel,_tmpPerson);
          } else {
            // No matching row gives a null result, which the LiveData passes on to observers.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed on every path, including when a required-field check throws.
          _cursor.close();
        }
      }

      // The bound statement lives as long as this Callable, because each invalidation reruns the
      // query with it. It is returned to Room's pool only when the Callable is collected.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
