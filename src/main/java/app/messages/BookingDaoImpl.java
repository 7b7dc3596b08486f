/*
 * Persists bookings and bookables in two SQLite tables through Room, and reads them back as plain
 * lists, paged sources, LiveData or Flow. Writes go through statement holders built once in the
 * constructor. Each holder's bind method maps an entity's fields onto numbered placeholders,
 * turning nested objects, lists and dates into JSON text or numbers through the shared converter,
 * and spreading category, scheme and price over prefixed columns. Reads run SELECT statements and
 * rebuild entities column by column, throwing IllegalStateException when a column the model needs
 * decodes to null. Blocking methods wrap their work in begin, mark-successful and end calls on the
 * calling thread, while suspending methods hand the same pattern to CoroutinesRoom.execute.
 */
package app.messages;

import androidx.lifecycle.LiveData;
import androidx.paging.PagingSource;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetPagingSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.Flow;
import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.RoomDatabaseKt;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Bookable;
import com.ixretec.ixretec.api.model.BookableCategory;
import com.ixretec.ixretec.api.model.BookablePricing;
import com.ixretec.ixretec.api.model.BookableSlot;
import com.ixretec.ixretec.api.model.Booking;
import com.ixretec.ixretec.api.model.BookingScheme;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.File;
import com.ixretec.ixretec.api.model.MoneyAnswerValue;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomSQLiteQuery;

import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * The state is the database, one converter and seven statement holders, all created once and
 * shared by every call. SharedSQLiteStatement, the base of these holders, hands its cached
 * compiled statement to one caller at a time. Rows are turned back into entities by hand, so each
 * reader's column lookups and its constructor argument order must follow the column lists in the
 * write statements. Adding a column means changing the INSERT text, the UPDATE text, every bind
 * method and every reader for that table together.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookingDaoImpl implements BookingDao {
  // Every statement holder is constructed with this instance, and every query and transaction in
  // the class runs on it. The LiveData observers also use its invalidation tracker to learn when
  // the bookables table changes.
  private final RoomDatabase database;

  // INSERT OR REPLACE means a bookable that collides with a stored row on a uniqueness constraint
  // replaces that row instead of raising an error. insertBookables is the only caller, so a
  // repeated sync overwrites earlier copies in place.
  private final EntityInsertionAdapter<Bookable> bookableInsertAdapter;

  // The replacing insert for single bookings (insertBooking) and for lists (insertBookings). A
  // booking that collides with a stored row overwrites all 24 of that row's columns.
  private final EntityInsertionAdapter<Booking> bookingInsertAdapter;

  // Same columns and binding as bookingInsertAdapter, but with OR IGNORE. A colliding booking
  // leaves the stored row untouched. upsertBookingId uses it through insertAndReturnId, so the
  // caller gets the new row id, or -1 under the Android statement contract when nothing was
  // inserted.
  private final EntityInsertionAdapter<Booking> bookingInsertIgnoreAdapter;

  // One converter instance serves all seven bind paths and every reader. A change to how it writes
  // a type, for example the JSON shape of a file list, changes what is stored, and rows already
  // stored must still parse with the new reader.
  private final JsonConverter converters = new JsonConverter();

  // Rewrites every column of the bookable row selected by id. OR ABORT makes a constraint
  // violation abort only the current statement, and the exception reaches the caller of
  // updateBookable.
  private final EntityDeletionOrUpdateAdapter<Bookable> bookableUpdateAdapter;

  // The booking counterpart of bookableUpdateAdapter, used by updateBooking. It rewrites all 24
  // columns of the row whose id matches.
  private final EntityDeletionOrUpdateAdapter<Booking> bookingUpdateAdapter;

  // A reusable DELETE keyed on serviceId rather than an entity adapter. deleteBookables binds the
  // one argument, executes it, and must release the statement afterwards.
  private final SharedSQLiteStatement bookableDeleteAdapter;

  // A reusable DELETE that removes every booking of one service. deleteBookings acquires it, binds
  // serviceId to the single placeholder and releases it in a finally block.
  private final SharedSQLiteStatement bookingDeleteAdapter;

  // Only SQL text and bind logic are set up here. The anonymous subclasses capture this instance's
  // converter field, so the adapters must not outlive the DAO that built them.
  public BookingDaoImpl(final RoomDatabase __db) {
    this.database = __db;
    // Serves insertBookables. The column list in createQuery and the indexes used in bind must
    // stay aligned one to one.
    this.bookableInsertAdapter = new EntityInsertionAdapter<Bookable>(__db) {
      @Override
      protected String createQuery() {
        // The 24 columns are written in this fixed order: id through permissions, then the three
        // category columns, then the three scheme columns. bind numbers its placeholders to match,
        // so index 19 is categoryid and index 22 is schememinSlots.
        return "INSERT OR REPLACE INTO `bookables` (`id`,`name`,`description`,`coverImage`,`location`,`capacity`,`note`,`policy`,`media`,`attachments`,`questions`,`isApprovalRequired`,`isCancelable`,`hasPricing`,`pricing`,`upcomingSlots`,`serviceId`,`permissions`,`categoryid`,`categoryname`,`categoryicon`,`schememinSlots`,`schememaxSlots`,`schemeinterval`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Placeholders start at 1. Every reference-typed value is null-checked first because
      // bindString rejects null, and a missing value must be stored as SQL NULL instead.
      @Override
      protected void bind(final SupportSQLiteStatement statement, final Bookable entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        // The cover image goes in as a single JSON text column. If the converter returns null the
        // column is NULL, and the bookable readers later throw IllegalStateException on that row,
        // because they need a non-null cover image.
        final String _tmp = converters.fileToJson(entity.getCoverImage());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        // location, capacity, note and policy are stored as raw strings with no conversion, so a
        // null getter result becomes SQL NULL and reads back as null.
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCapacity());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        if (entity.getPolicy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPolicy());
        }
        // Media and attachments both go through fileListToJson into separate columns. The readers
        // parse each back with parseFileList and accept a null result, so both lists may come back
        // null.
        final String _tmp_1 = converters.fileListToJson(entity.getMedia());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converters.fileListToJson(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        // Survey questions are stored as one JSON text column. The readers pass the text, or null
        // when the column is NULL, to parseSurveyQuestionList without a null check.
        final String _tmp_3 = converters.surveyQuestionListToJson(entity.getQuestions());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        // Booleans are stored as integers 1 or 0. The readers treat any non-zero value as true, so
        // a stored 2 would also read back as true.
        final int _tmp_4 = entity.isApprovalRequired() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.isCancelable() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.getHasPricing() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        // The pricing object and the upcoming slot list are each stored as JSON text. On reading,
        // a null parse result is passed on to the Bookable constructor rather than rejected.
        final String _tmp_7 = converters.bookablePricingToJson(entity.getPricing());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_7);
        }
        final String _tmp_8 = converters.bookableSlotListToJson(entity.getUpcomingSlots());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getServiceId());
        }
        // Permissions are stored as JSON text. Every bookable reader throws IllegalStateException
        // if parseStringList returns null, so what this converter writes must parse back to a
        // non-null list.
        final String _tmp_9 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        // The category is spread over three columns. A null category binds all three as NULL, and
        // a reader rebuilds a null category only when all three are NULL. A category whose id,
        // name and icon are all null is stored the same way, so it reads back as a null category.
        final BookableCategory _tmp_10 = entity.getCategory();
        if (_tmp_10 != null) {
          if (_tmp_10.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_10.getId());
          }
          if (_tmp_10.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_10.getName());
          }
          if (_tmp_10.getIcon() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_10.getIcon());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        // The scheme is spread over three columns. minSlots is bound without a null check, so any
        // non-null scheme always leaves schememinSlots non-NULL, and the reader therefore rebuilds
        // a scheme object for it. A null scheme binds all three as NULL and reads back as null.
        final BookingScheme _tmp_11 = entity.getScheme();
        if (_tmp_11 != null) {
          statement.bindLong(22, _tmp_11.getMinSlots());
          // maxSlots can be null on its own. The reader keeps that difference through an Integer,
          // so a scheme with minSlots 1 and no maximum round-trips as minSlots 1 with maxSlots
          // null.
          if (_tmp_11.getMaxSlots() == null) {
            statement.bindNull(23);
          } else {
            statement.bindLong(23, _tmp_11.getMaxSlots());
          }
          if (_tmp_11.getInterval() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_11.getInterval());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    // The replacing booking insert used by insertBooking and insertBookings. Its bind body matches
    // bookingInsertIgnoreAdapter's line for line, and the two must be changed together.
    this.bookingInsertAdapter = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      protected String createQuery() {
        // The price object occupies the last four columns, priceamount to pricevalue. The other
        // nested objects (bookable, account, company and the filled-in-by pair) are each stored
        // whole as JSON text.
        return "INSERT OR REPLACE INTO `bookings` (`id`,`approvalState`,`bookable`,`bookingNumber`,`bookingPrefix`,`bookingPrefixNumber`,`bookingAnswers`,`createdAt`,`startDate`,`endDate`,`endDateInclusive`,`formattedDate`,`duration`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`serviceId`,`communityId`,`permissions`,`priceamount`,`pricecurrency`,`priceformattedValue`,`pricevalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Booking entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getApprovalState() == null) {
          statement.bindNull(2);
        } else {
          // The enum is stored under its constant name through approvalStateToString, so PENDING
          // becomes the text "PENDING". The literal comparisons in allBookings depend on exactly
          // these spellings.
          statement.bindString(2, approvalStateToString(entity.getApprovalState()));
        }
        // The bookable is embedded as a JSON copy inside the booking row. Writing the bookables
        // table does not change it, and the booking readers throw if it parses to null.
        final String _tmp_1 = converters.bookableToJson(entity.getBookable());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        // bookingNumber is bound directly as a number with no null branch. The readers read it
        // back with getInt.
        statement.bindLong(4, entity.getBookingNumber());
        if (entity.getBookingPrefix() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBookingPrefix());
        }
        if (entity.getBookingPrefixNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBookingPrefixNumber());
        }
        final String _tmp_2 = converters.surveyAnswerListToJson(entity.getBookingAnswers());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        // The four dates go through dateToLong and are bound as integers. Every booking reader
        // requires all four to convert back to non-null dates, so a null here makes that row
        // unreadable later.
        final Long _tmp_3 = converters.dateToLong(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = converters.dateToLong(entity.getStartDate());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = converters.dateToLong(entity.getEndDate());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = converters.dateToLong(entity.getEndDateInclusive());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_6);
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFormattedDate());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDuration());
        }
        // The account and the company are stored as JSON. The readers require both to parse to
        // non-null values, while filledInByAccount and filledInByCompany may come back null.
        final String _tmp_7 = converters.accountToJson(entity.getAccount());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = converters.companyToJson(entity.getCompany());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final String _tmp_9 = converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getServiceId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCommunityId());
        }
        // Permissions are stored as JSON text. Every booking reader throws if parseStringList
        // gives null for this column.
        final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        // A null price binds all four price columns as NULL, which a reader turns back into a null
        // price. If any one column is non-NULL the reader builds a price and then demands a
        // currency that parses to non-null. For example, amount "10" with a null currency is
        // stored but later throws on read.
        final MoneyAnswerValue _tmp_12 = entity.getPrice();
        if (_tmp_12 != null) {
          if (_tmp_12.getAmount() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_12.getAmount());
          }
          // The currency is stored as the text that currencyCode returns, and the readers turn it
          // back with parseCurrency.
          final String _tmp_13 = converters.currencyCode(_tmp_12.getCurrency());
          if (_tmp_13 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_13);
          }
          if (_tmp_12.getFormattedValue() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_12.getFormattedValue());
          }
          if (_tmp_12.getValue() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_12.getValue());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    // Identical to bookingInsertAdapter except for the conflict clause in createQuery. The bind
    // body is repeated in full, so a column change must be made in both places.
    this.bookingInsertIgnoreAdapter = new EntityInsertionAdapter<Booking>(__db) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips a colliding row without error. The stored booking keeps its old values
        // in all 24 columns.
        return "INSERT OR IGNORE INTO `bookings` (`id`,`approvalState`,`bookable`,`bookingNumber`,`bookingPrefix`,`bookingPrefixNumber`,`bookingAnswers`,`createdAt`,`startDate`,`endDate`,`endDateInclusive`,`formattedDate`,`duration`,`account`,`company`,`filledInByAccount`,`filledInByCompany`,`serviceId`,`communityId`,`permissions`,`priceamount`,`pricecurrency`,`priceformattedValue`,`pricevalue`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Booking entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getApprovalState() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, approvalStateToString(entity.getApprovalState()));
        }
        final String _tmp_1 = converters.bookableToJson(entity.getBookable());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getBookingNumber());
        if (entity.getBookingPrefix() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBookingPrefix());
        }
        if (entity.getBookingPrefixNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBookingPrefixNumber());
        }
        final String _tmp_2 = converters.surveyAnswerListToJson(entity.getBookingAnswers());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToLong(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = converters.dateToLong(entity.getStartDate());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = converters.dateToLong(entity.getEndDate());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = converters.dateToLong(entity.getEndDateInclusive());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_6);
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFormattedDate());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDuration());
        }
        final String _tmp_7 = converters.accountToJson(entity.getAccount());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = converters.companyToJson(entity.getCompany());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final String _tmp_9 = converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getServiceId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCommunityId());
        }
        final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final MoneyAnswerValue _tmp_12 = entity.getPrice();
        if (_tmp_12 != null) {
          if (_tmp_12.getAmount() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_12.getAmount());
          }
          final String _tmp_13 = converters.currencyCode(_tmp_12.getCurrency());
          if (_tmp_13 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_13);
          }
          if (_tmp_12.getFormattedValue() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_12.getFormattedValue());
          }
          if (_tmp_12.getValue() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_12.getValue());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
      }
    };
    // Serves updateBookable. The row to change is found by the id bound at the last placeholder.
    this.bookableUpdateAdapter = new EntityDeletionOrUpdateAdapter<Bookable>(__db) {
      @Override
      protected String createQuery() {
        // 25 placeholders: the 24 SET values in the same order as the insert, plus the WHERE key
        // at 25. Because the id is set to the same value it is matched on, the row keeps its key.
        return "UPDATE OR ABORT `bookables` SET `id` = ?,`name` = ?,`description` = ?,`coverImage` = ?,`location` = ?,`capacity` = ?,`note` = ?,`policy` = ?,`media` = ?,`attachments` = ?,`questions` = ?,`isApprovalRequired` = ?,`isCancelable` = ?,`hasPricing` = ?,`pricing` = ?,`upcomingSlots` = ?,`serviceId` = ?,`permissions` = ?,`categoryid` = ?,`categoryname` = ?,`categoryicon` = ?,`schememinSlots` = ?,`schememaxSlots` = ?,`schemeinterval` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Bookable entity) {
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
        if (entity.getDescription() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getDescription());
        }
        final String _tmp = converters.fileToJson(entity.getCoverImage());
        if (_tmp == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, _tmp);
        }
        if (entity.getLocation() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getLocation());
        }
        if (entity.getCapacity() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getCapacity());
        }
        if (entity.getNote() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getNote());
        }
        if (entity.getPolicy() == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, entity.getPolicy());
        }
        final String _tmp_1 = converters.fileListToJson(entity.getMedia());
        if (_tmp_1 == null) {
          statement.bindNull(9);
        } else {
          statement.bindString(9, _tmp_1);
        }
        final String _tmp_2 = converters.fileListToJson(entity.getAttachments());
        if (_tmp_2 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_2);
        }
        final String _tmp_3 = converters.surveyQuestionListToJson(entity.getQuestions());
        if (_tmp_3 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_3);
        }
        final int _tmp_4 = entity.isApprovalRequired() ? 1 : 0;
        statement.bindLong(12, _tmp_4);
        final int _tmp_5 = entity.isCancelable() ? 1 : 0;
        statement.bindLong(13, _tmp_5);
        final int _tmp_6 = entity.getHasPricing() ? 1 : 0;
        statement.bindLong(14, _tmp_6);
        final String _tmp_7 = converters.bookablePricingToJson(entity.getPricing());
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_7);
        }
        final String _tmp_8 = converters.bookableSlotListToJson(entity.getUpcomingSlots());
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_8);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, entity.getServiceId());
        }
        final String _tmp_9 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_9 == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, _tmp_9);
        }
        final BookableCategory _tmp_10 = entity.getCategory();
        if (_tmp_10 != null) {
          if (_tmp_10.getId() == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_10.getId());
          }
          if (_tmp_10.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmp_10.getName());
          }
          if (_tmp_10.getIcon() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_10.getIcon());
          }
        } else {
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
        }
        final BookingScheme _tmp_11 = entity.getScheme();
        if (_tmp_11 != null) {
          statement.bindLong(22, _tmp_11.getMinSlots());
          if (_tmp_11.getMaxSlots() == null) {
            statement.bindNull(23);
          } else {
            statement.bindLong(23, _tmp_11.getMaxSlots());
          }
          if (_tmp_11.getInterval() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_11.getInterval());
          }
        } else {
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The WHERE key is bound from the same getId as index 1. A null id makes the condition "id
        // = NULL", which matches no row, so nothing is updated.
        if (entity.getId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getId());
        }
      }
    };
    // Serves updateBooking with the same layout as the booking insert plus the WHERE key at index
    // 25.
    this.bookingUpdateAdapter = new EntityDeletionOrUpdateAdapter<Booking>(__db) {
      @Override
      protected String createQuery() {
        // Column order in SET follows the booking INSERT exactly, so bind indexes 1 to 24 mean the
        // same columns in every booking statement of this class.
        return "UPDATE OR ABORT `bookings` SET `id` = ?,`approvalState` = ?,`bookable` = ?,`bookingNumber` = ?,`bookingPrefix` = ?,`bookingPrefixNumber` = ?,`bookingAnswers` = ?,`createdAt` = ?,`startDate` = ?,`endDate` = ?,`endDateInclusive` = ?,`formattedDate` = ?,`duration` = ?,`account` = ?,`company` = ?,`filledInByAccount` = ?,`filledInByCompany` = ?,`serviceId` = ?,`communityId` = ?,`permissions` = ?,`priceamount` = ?,`pricecurrency` = ?,`priceformattedValue` = ?,`pricevalue` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(final SupportSQLiteStatement statement, final Booking entity) {
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getApprovalState() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, approvalStateToString(entity.getApprovalState()));
        }
        final String _tmp_1 = converters.bookableToJson(entity.getBookable());
        if (_tmp_1 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_1);
        }
        statement.bindLong(4, entity.getBookingNumber());
        if (entity.getBookingPrefix() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getBookingPrefix());
        }
        if (entity.getBookingPrefixNumber() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getBookingPrefixNumber());
        }
        final String _tmp_2 = converters.surveyAnswerListToJson(entity.getBookingAnswers());
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_2);
        }
        final Long _tmp_3 = converters.dateToLong(entity.getCreatedAt());
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Long _tmp_4 = converters.dateToLong(entity.getStartDate());
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final Long _tmp_5 = converters.dateToLong(entity.getEndDate());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindLong(10, _tmp_5);
        }
        final Long _tmp_6 = converters.dateToLong(entity.getEndDateInclusive());
        if (_tmp_6 == null) {
          statement.bindNull(11);
        } else {
          statement.bindLong(11, _tmp_6);
        }
        if (entity.getFormattedDate() == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, entity.getFormattedDate());
        }
        if (entity.getDuration() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getDuration());
        }
        final String _tmp_7 = converters.accountToJson(entity.getAccount());
        if (_tmp_7 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_7);
        }
        final String _tmp_8 = converters.companyToJson(entity.getCompany());
        if (_tmp_8 == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, _tmp_8);
        }
        final String _tmp_9 = converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_9 == null) {
          statement.bindNull(16);
        } else {
          statement.bindString(16, _tmp_9);
        }
        final String _tmp_10 = converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_10 == null) {
          statement.bindNull(17);
        } else {
          statement.bindString(17, _tmp_10);
        }
        if (entity.getServiceId() == null) {
          statement.bindNull(18);
        } else {
          statement.bindString(18, entity.getServiceId());
        }
        if (entity.getCommunityId() == null) {
          statement.bindNull(19);
        } else {
          statement.bindString(19, entity.getCommunityId());
        }
        final String _tmp_11 = converters.stringListToJson(entity.getPermissions());
        if (_tmp_11 == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, _tmp_11);
        }
        final MoneyAnswerValue _tmp_12 = entity.getPrice();
        if (_tmp_12 != null) {
          if (_tmp_12.getAmount() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmp_12.getAmount());
          }
          final String _tmp_13 = converters.currencyCode(_tmp_12.getCurrency());
          if (_tmp_13 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_13);
          }
          if (_tmp_12.getFormattedValue() == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_12.getFormattedValue());
          }
          if (_tmp_12.getValue() == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_12.getValue());
          }
        } else {
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The 25th placeholder selects the row to update. A null id matches nothing and leaves the
        // table unchanged.
        if (entity.getId() == null) {
          statement.bindNull(25);
        } else {
          statement.bindString(25, entity.getId());
        }
      }
    };
    // Deletes every bookable of one service. createQuery only supplies the text; the base class
    // compiles it once and reuses it between acquire and release.
    this.bookableDeleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM bookables WHERE serviceId = ?";
        return _query;
      }
    };
    // Deletes every booking of one service. A serviceId bound as NULL matches no row, so nothing
    // is removed.
    this.bookingDeleteAdapter = new SharedSQLiteStatement(__db) {
      @Override
      protected String createQuery() {
        final String _query = "DELETE FROM bookings WHERE serviceId = ?";
        return _query;
      }
    };
  }

  // Runs the interface's default implementation inside a database transaction.
  @Override
  public Object upsertBooking(final Booking booking, final Continuation<? super Unit> $completion) {
    // withTransaction runs the block as a suspending transaction, so suspending DAO calls made
    // inside it join that transaction, and an exception thrown by the default implementation rolls
    // all of them back.
    return RoomDatabaseKt.withTransaction(database, (__cont) -> BookingDao.DefaultImpls.upsertBooking(BookingDaoImpl.this, booking, __cont), $completion);
  }

  // CoroutinesRoom.execute is given inTransaction true, so the callable runs off the calling
  // coroutine on Room's transaction executor. The explicit begin and end inside make the single
  // insert commit or roll back as one unit.
  @Override
  public Object insertBooking(final Booking obj, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // setTransactionSuccessful comes only after insert returns. If binding or the insert
        // throws, endTransaction in the finally block rolls the write back and the exception
        // reaches the suspending caller.
        database.beginTransaction();
        try {
          bookingInsertAdapter.insert(obj);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Writes the whole list with one begin/end transaction bracket around the adapter. setTransactionSuccessful is reached only after every
  // row has gone through the adapter. The finally block runs j whether the writes succeed or
  // throw. An empty list still opens and closes the bracket.
  @Override
  public void insertBookings(final List<Booking> bookings) {
    // Throws if called from inside a suspending withTransaction block, because this blocking
    // method would run on a different thread from that transaction's connection. beginTransaction
    // also applies Room's main-thread check unless the database allows main-thread queries.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter binds and runs its one compiled statement once per element. If any row fails,
      // the transaction is never marked successful, so none of the list is kept.
      bookingInsertAdapter.insert(bookings);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Suspending insert that never overwrites. The returned Long is whatever insertAndReturnId
  // reports: the new row id, or -1 when the ignore clause skipped a colliding booking.
  @Override
  public Object upsertBookingId(final Booking booking, final Continuation<? super Long> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Long>() {
      @Override
      public Long call() throws java.lang.Exception {
        database.beginTransaction();
        try {
          // The id is read inside the transaction, before it is marked successful. If a later step
          // failed, the caller would get an exception, not an id for a rolled-back row.
          final Long _result = bookingInsertIgnoreAdapter.insertAndReturnId(booking);
          database.setTransactionSuccessful();
          return _result;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking delete of all bookings whose serviceId equals the argument. A null argument deletes
  // nothing, because "serviceId = NULL" is never true in SQL.
  @Override
  public void deleteBookings(final String serviceId) {
    this.database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement when it is free and a fresh one when another
    // caller holds it. Either way it must be passed back to release, which happens in the finally
    // block.
    final SupportSQLiteStatement _stmt = bookingDeleteAdapter.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    // Binding happens before the transaction starts because it only fills in the statement. The
    // transaction covers just the execution.
    this.database.beginTransaction();
    try {
      // The count of deleted rows that executeUpdateDelete returns is discarded. Deleting zero
      // rows is not an error.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      // Release comes after endTransaction and inside finally, so the statement returns to the
      // holder even when the delete throws.
      bookingDeleteAdapter.release(_stmt);
    }
  }

  // Paged, service-scoped bookings, capped at limit rows. Arguments are bound in placeholder
  // order: serviceId at 1, limit at 2. orderBy is written into the SQL text as a quoted column
  // name. A null serviceId matches no row, because NULL never equals anything in SQL.
  @Override
  public PagingSource<Integer, Booking> pagedBookings(final String serviceId, final int limit,
      final String orderBy) {
    // For orderBy "startDate" the text becomes "SELECT * FROM bookings WHERE serviceId = ? ORDER
    // BY `startDate` DESC LIMIT ?". The limit itself goes in as a bound value, so limit 0 yields
    // no rows and a negative limit means no upper bound in SQLite.
    final String _sql = "SELECT * FROM bookings WHERE serviceId = ? ORDER BY " + orderTerm(orderBy) + " DESC LIMIT ?";
    // The argument count given to acquire, 2, must equal the number of placeholders in the text.
    // Both argument indexes below follow that order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    _argIndex = 2;
    _statement.bindLong(_argIndex, limit);
    // The source receives the bound statement, the database and the table name "bookings".
    // convertRows below turns each cursor it is given into Booking objects.
    return new WatchedLimitOffsetPagingSource<Booking>(_statement, database, "bookings") {
      @Override
      protected List<Booking> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfApprovalState = CursorUtil.getColumnIndexOrThrow(cursor, "approvalState");
        final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(cursor, "bookable");
        final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingNumber");
        final int _cursorIndexOfBookingPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefix");
        final int _cursorIndexOfBookingPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefixNumber");
        final int _cursorIndexOfBookingAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "bookingAnswers");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfEndDateInclusive = CursorUtil.getColumnIndexOrThrow(cursor, "endDateInclusive");
        final int _cursorIndexOfFormattedDate = CursorUtil.getColumnIndexOrThrow(cursor, "formattedDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "priceamount");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "pricecurrency");
        final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(cursor, "priceformattedValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "pricevalue");
        // The list is sized to the cursor's row count up front. Rows are appended in cursor order,
        // which is the ORDER BY order of the query.
        final List<Booking> _result = new ArrayList<Booking>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          // A NULL column reaches approvalStateFromString as null and stays null. Any text other
          // than the four constant names, including a lowercase "approved", throws
          // IllegalArgumentException and fails the whole page.
          final Booking.ApprovalState _tmpApprovalState = approvalStateFromString(cursor.getString(_cursorIndexOfApprovalState));
          final Bookable _tmpBookable;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfBookable)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfBookable);
          }
          // The embedded bookable must parse to a non-null object, or the row throws. A NULL
          // column is passed in as null and therefore fails here.
          _tmpBookable = converters.parseBookable(_tmp);
          if (_tmpBookable == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Bookable, but it was null.");
          }
          final int _tmpBookingNumber;
          _tmpBookingNumber = cursor.getInt(_cursorIndexOfBookingNumber);
          final String _tmpBookingPrefix;
          if (cursor.isNull(_cursorIndexOfBookingPrefix)) {
            _tmpBookingPrefix = null;
          } else {
            _tmpBookingPrefix = cursor.getString(_cursorIndexOfBookingPrefix);
          }
          final String _tmpBookingPrefixNumber;
          if (cursor.isNull(_cursorIndexOfBookingPrefixNumber)) {
            _tmpBookingPrefixNumber = null;
          } else {
            _tmpBookingPrefixNumber = cursor.getString(_cursorIndexOfBookingPrefixNumber);
          }
          final List<SurveyAnswer> _tmpBookingAnswers;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfBookingAnswers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfBookingAnswers);
          }
          // Answers are optional: a NULL column or a null parse result is passed to Booking
          // unchanged.
          _tmpBookingAnswers = converters.parseSurveyAnswerList(_tmp_1);
          final Date _tmpCreatedAt;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // createdAt, startDate, endDate and endDateInclusive all must convert back to non-null
          // dates. A NULL in any of them makes this row throw IllegalStateException.
          _tmpCreatedAt = converters.longToDate(_tmp_2);
          if (_tmpCreatedAt == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpStartDate;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = converters.longToDate(_tmp_3);
          if (_tmpStartDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDate;
          final Long _tmp_4;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfEndDate);
          }
          _tmpEndDate = converters.longToDate(_tmp_4);
          if (_tmpEndDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDateInclusive;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfEndDateInclusive)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfEndDateInclusive);
          }
          _tmpEndDateInclusive = converters.longToDate(_tmp_5);
          if (_tmpEndDateInclusive == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpFormattedDate;
          if (cursor.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = cursor.getString(_cursorIndexOfFormattedDate);
          }
          final String _tmpDuration;
          if (cursor.isNull(_cursorIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = cursor.getString(_cursorIndexOfDuration);
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          // The account and the company are required and throw when they parse to null. The two
          // filled-in-by values below are optional and may stay null.
          _tmpAccount = converters.parseAccount(_tmp_6);
          if (_tmpAccount == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          }
          final Company _tmpCompany;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCompany);
          }
          _tmpCompany = converters.parseCompany(_tmp_7);
          if (_tmpCompany == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = converters.parseAccount(_tmp_8);
          final Company _tmpFilledInByCompany;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = converters.parseCompany(_tmp_9);
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final List<String> _tmpPermissions;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfPermissions);
          }
          // A NULL permissions column reaches the converter as null. The row is only accepted if
          // the converter still yields a non-null list.
          _tmpPermissions = converters.parseStringList(_tmp_10);
          if (_tmpPermissions == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          final MoneyAnswerValue _tmpPrice;
          // The price is null only when all four price columns are NULL. If any is set, the price
          // is rebuilt, and a missing or unparseable currency then throws even when amount and
          // value are present.
          if (cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfCurrency) && cursor.isNull(_cursorIndexOfFormattedValue) && cursor.isNull(_cursorIndexOfValue)) {
            _tmpPrice = null;
          } else {
            final String _tmpAmount;
            if (cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = cursor.getString(_cursorIndexOfAmount);
            }
            final Currency _tmpCurrency;
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = cursor.getString(_cursorIndexOfCurrency);
            }
            _tmpCurrency = converters.parseCurrency(_tmp_11);
            if (_tmpCurrency == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmpFormattedValue;
            if (cursor.isNull(_cursorIndexOfFormattedValue)) {
              _tmpFormattedValue = null;
            } else {
              _tmpFormattedValue = cursor.getString(_cursorIndexOfFormattedValue);
            }
            final String _tmpValue;
            if (cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = cursor.getString(_cursorIndexOfValue);
            }
            _tmpPrice = new MoneyAnswerValue(_tmpAmount, _tmpCurrency, _tmpFormattedValue, _tmpValue);
          }
          // The constructor's argument order differs from the column order. The price goes between
          // duration and account, not at the end where its columns sit, so moving arguments here
          // must follow the Booking constructor, not the table.
          final Booking _item = new Booking(_tmpId,_tmpApprovalState,_tmpBookable,_tmpBookingNumber,_tmpBookingPrefix,_tmpBookingPrefixNumber,_tmpBookingAnswers,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpEndDateInclusive,_tmpFormattedDate,_tmpDuration,_tmpPrice,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpServiceId,_tmpCommunityId,_tmpPermissions);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Same query as pagedBookings without the LIMIT clause, so there is one placeholder and every
  // matching booking of the service is reachable. The row decoding below is identical, and a
  // change to it must be made in all four booking readers.
  @Override
  public PagingSource<Integer, Booking> pagedBookingsSorted(final String serviceId,
      final String orderBy) {
    // For orderBy "createdAt" the text becomes "... ORDER BY `createdAt` DESC". A null orderBy
    // gives "ORDER BY NULL DESC", a constant key.
    final String _sql = "SELECT * FROM bookings WHERE serviceId = ? ORDER BY " + orderTerm(orderBy) + " DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The table name passed here is the one the source watches. Only bookings is named, since
    // every column comes from that table.
    return new WatchedLimitOffsetPagingSource<Booking>(_statement, database, "bookings") {
      @Override
      protected List<Booking> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfApprovalState = CursorUtil.getColumnIndexOrThrow(cursor, "approvalState");
        final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(cursor, "bookable");
        final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingNumber");
        final int _cursorIndexOfBookingPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefix");
        final int _cursorIndexOfBookingPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefixNumber");
        final int _cursorIndexOfBookingAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "bookingAnswers");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfEndDateInclusive = CursorUtil.getColumnIndexOrThrow(cursor, "endDateInclusive");
        final int _cursorIndexOfFormattedDate = CursorUtil.getColumnIndexOrThrow(cursor, "formattedDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "priceamount");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "pricecurrency");
        final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(cursor, "priceformattedValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "pricevalue");
        final List<Booking> _result = new ArrayList<Booking>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          // The approval state must be one of the four exact names or NULL. Anything else throws
          // and stops this page from loading.
          final Booking.ApprovalState _tmpApprovalState = approvalStateFromString(cursor.getString(_cursorIndexOfApprovalState));
          final Bookable _tmpBookable;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfBookable)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfBookable);
          }
          // The embedded bookable copy is required; a NULL or unparseable column throws here.
          _tmpBookable = converters.parseBookable(_tmp);
          if (_tmpBookable == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Bookable, but it was null.");
          }
          final int _tmpBookingNumber;
          _tmpBookingNumber = cursor.getInt(_cursorIndexOfBookingNumber);
          final String _tmpBookingPrefix;
          if (cursor.isNull(_cursorIndexOfBookingPrefix)) {
            _tmpBookingPrefix = null;
          } else {
            _tmpBookingPrefix = cursor.getString(_cursorIndexOfBookingPrefix);
          }
          final String _tmpBookingPrefixNumber;
          if (cursor.isNull(_cursorIndexOfBookingPrefixNumber)) {
            _tmpBookingPrefixNumber = null;
          } else {
            _tmpBookingPrefixNumber = cursor.getString(_cursorIndexOfBookingPrefixNumber);
          }
          final List<SurveyAnswer> _tmpBookingAnswers;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfBookingAnswers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfBookingAnswers);
          }
          _tmpBookingAnswers = converters.parseSurveyAnswerList(_tmp_1);
          final Date _tmpCreatedAt;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // All four date columns are mandatory on read, in this order: createdAt, startDate,
          // endDate, endDateInclusive.
          _tmpCreatedAt = converters.longToDate(_tmp_2);
          if (_tmpCreatedAt == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpStartDate;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = converters.longToDate(_tmp_3);
          if (_tmpStartDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDate;
          final Long _tmp_4;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfEndDate);
          }
          _tmpEndDate = converters.longToDate(_tmp_4);
          if (_tmpEndDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDateInclusive;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfEndDateInclusive)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfEndDateInclusive);
          }
          _tmpEndDateInclusive = converters.longToDate(_tmp_5);
          if (_tmpEndDateInclusive == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpFormattedDate;
          if (cursor.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = cursor.getString(_cursorIndexOfFormattedDate);
          }
          final String _tmpDuration;
          if (cursor.isNull(_cursorIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = cursor.getString(_cursorIndexOfDuration);
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          _tmpAccount = converters.parseAccount(_tmp_6);
          if (_tmpAccount == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          }
          final Company _tmpCompany;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCompany);
          }
          _tmpCompany = converters.parseCompany(_tmp_7);
          if (_tmpCompany == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = converters.parseAccount(_tmp_8);
          final Company _tmpFilledInByCompany;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = converters.parseCompany(_tmp_9);
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final List<String> _tmpPermissions;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = converters.parseStringList(_tmp_10);
          if (_tmpPermissions == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          final MoneyAnswerValue _tmpPrice;
          // The price is rebuilt whenever at least one of its four columns is non-NULL. The
          // currency must then parse to a non-null value.
          if (cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfCurrency) && cursor.isNull(_cursorIndexOfFormattedValue) && cursor.isNull(_cursorIndexOfValue)) {
            _tmpPrice = null;
          } else {
            final String _tmpAmount;
            if (cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = cursor.getString(_cursorIndexOfAmount);
            }
            final Currency _tmpCurrency;
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = cursor.getString(_cursorIndexOfCurrency);
            }
            _tmpCurrency = converters.parseCurrency(_tmp_11);
            if (_tmpCurrency == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmpFormattedValue;
            if (cursor.isNull(_cursorIndexOfFormattedValue)) {
              _tmpFormattedValue = null;
            } else {
              _tmpFormattedValue = cursor.getString(_cursorIndexOfFormattedValue);
            }
            final String _tmpValue;
            if (cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = cursor.getString(_cursorIndexOfValue);
            }
            _tmpPrice = new MoneyAnswerValue(_tmpAmount, _tmpCurrency, _tmpFormattedValue, _tmpValue);
          }
          // Same argument order as the other booking readers: price after duration, then account,
          // company, the two filled-in-by values, serviceId, communityId and permissions.
          final Booking _item = new Booking(_tmpId,_tmpApprovalState,_tmpBookable,_tmpBookingNumber,_tmpBookingPrefix,_tmpBookingPrefixNumber,_tmpBookingAnswers,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpEndDateInclusive,_tmpFormattedDate,_tmpDuration,_tmpPrice,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpServiceId,_tmpCommunityId,_tmpPermissions);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Returns bookings of one service that have not yet ended and are APPROVED or PENDING, earliest
  // start first. DECLINED and CANCELLED rows never appear, and neither do rows with a NULL state.
  @Override
  public PagingSource<Integer, Booking> allBookings(final String serviceId) {
    // strftime('%s','now') gives the current Unix time in whole seconds, and multiplying by 1000
    // compares it in milliseconds. At 100 seconds the threshold is 100000, so a row with endDate
    // 100000 is left out and one with 100001 is kept. The state literals must match
    // approvalStateToString's spellings.
    final String _sql = "SELECT * FROM bookings WHERE serviceId = ? AND endDate > strftime('%s','now') * 1000 AND (approvalState = 'APPROVED' OR approvalState = 'PENDING') ORDER BY startDate ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // The source watches bookings only. A change in the current time alone does not make it
    // reload, so a booking that ends while shown stays in the list until the table changes or the
    // source is rebuilt.
    return new WatchedLimitOffsetPagingSource<Booking>(_statement, database, "bookings") {
      @Override
      protected List<Booking> convertRows(final Cursor cursor) {
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
        final int _cursorIndexOfApprovalState = CursorUtil.getColumnIndexOrThrow(cursor, "approvalState");
        final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(cursor, "bookable");
        final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingNumber");
        final int _cursorIndexOfBookingPrefix = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefix");
        final int _cursorIndexOfBookingPrefixNumber = CursorUtil.getColumnIndexOrThrow(cursor, "bookingPrefixNumber");
        final int _cursorIndexOfBookingAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "bookingAnswers");
        final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
        final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "startDate");
        final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "endDate");
        final int _cursorIndexOfEndDateInclusive = CursorUtil.getColumnIndexOrThrow(cursor, "endDateInclusive");
        final int _cursorIndexOfFormattedDate = CursorUtil.getColumnIndexOrThrow(cursor, "formattedDate");
        final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(cursor, "duration");
        final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
        final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
        final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
        final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
        final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
        final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "communityId");
        final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
        final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(cursor, "priceamount");
        final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "pricecurrency");
        final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(cursor, "priceformattedValue");
        final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(cursor, "pricevalue");
        final List<Booking> _result = new ArrayList<Booking>(cursor.getCount());
        while (cursor.moveToNext()) {
          final String _tmpId;
          if (cursor.isNull(_cursorIndexOfId)) {
            _tmpId = null;
          } else {
            _tmpId = cursor.getString(_cursorIndexOfId);
          }
          // Rows reaching this point passed the SQL filter on state, so in practice the text is
          // APPROVED or PENDING. The conversion still throws on unknown text.
          final Booking.ApprovalState _tmpApprovalState = approvalStateFromString(cursor.getString(_cursorIndexOfApprovalState));
          final Bookable _tmpBookable;
          final String _tmp;
          if (cursor.isNull(_cursorIndexOfBookable)) {
            _tmp = null;
          } else {
            _tmp = cursor.getString(_cursorIndexOfBookable);
          }
          // The bookable JSON must parse, or the row throws, exactly as in the paged readers
          // above.
          _tmpBookable = converters.parseBookable(_tmp);
          if (_tmpBookable == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Bookable, but it was null.");
          }
          final int _tmpBookingNumber;
          _tmpBookingNumber = cursor.getInt(_cursorIndexOfBookingNumber);
          final String _tmpBookingPrefix;
          if (cursor.isNull(_cursorIndexOfBookingPrefix)) {
            _tmpBookingPrefix = null;
          } else {
            _tmpBookingPrefix = cursor.getString(_cursorIndexOfBookingPrefix);
          }
          final String _tmpBookingPrefixNumber;
          if (cursor.isNull(_cursorIndexOfBookingPrefixNumber)) {
            _tmpBookingPrefixNumber = null;
          } else {
            _tmpBookingPrefixNumber = cursor.getString(_cursorIndexOfBookingPrefixNumber);
          }
          final List<SurveyAnswer> _tmpBookingAnswers;
          final String _tmp_1;
          if (cursor.isNull(_cursorIndexOfBookingAnswers)) {
            _tmp_1 = null;
          } else {
            _tmp_1 = cursor.getString(_cursorIndexOfBookingAnswers);
          }
          _tmpBookingAnswers = converters.parseSurveyAnswerList(_tmp_1);
          final Date _tmpCreatedAt;
          final Long _tmp_2;
          if (cursor.isNull(_cursorIndexOfCreatedAt)) {
            _tmp_2 = null;
          } else {
            _tmp_2 = cursor.getLong(_cursorIndexOfCreatedAt);
          }
          // The dates are rebuilt through longToDate, the counterpart of the dateToLong used when
          // binding.
          _tmpCreatedAt = converters.longToDate(_tmp_2);
          if (_tmpCreatedAt == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpStartDate;
          final Long _tmp_3;
          if (cursor.isNull(_cursorIndexOfStartDate)) {
            _tmp_3 = null;
          } else {
            _tmp_3 = cursor.getLong(_cursorIndexOfStartDate);
          }
          _tmpStartDate = converters.longToDate(_tmp_3);
          if (_tmpStartDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDate;
          final Long _tmp_4;
          if (cursor.isNull(_cursorIndexOfEndDate)) {
            _tmp_4 = null;
          } else {
            _tmp_4 = cursor.getLong(_cursorIndexOfEndDate);
          }
          _tmpEndDate = converters.longToDate(_tmp_4);
          if (_tmpEndDate == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final Date _tmpEndDateInclusive;
          final Long _tmp_5;
          if (cursor.isNull(_cursorIndexOfEndDateInclusive)) {
            _tmp_5 = null;
          } else {
            _tmp_5 = cursor.getLong(_cursorIndexOfEndDateInclusive);
          }
          _tmpEndDateInclusive = converters.longToDate(_tmp_5);
          if (_tmpEndDateInclusive == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
          }
          final String _tmpFormattedDate;
          if (cursor.isNull(_cursorIndexOfFormattedDate)) {
            _tmpFormattedDate = null;
          } else {
            _tmpFormattedDate = cursor.getString(_cursorIndexOfFormattedDate);
          }
          final String _tmpDuration;
          if (cursor.isNull(_cursorIndexOfDuration)) {
            _tmpDuration = null;
          } else {
            _tmpDuration = cursor.getString(_cursorIndexOfDuration);
          }
          final Account _tmpAccount;
          final String _tmp_6;
          if (cursor.isNull(_cursorIndexOfAccount)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getString(_cursorIndexOfAccount);
          }
          _tmpAccount = converters.parseAccount(_tmp_6);
          if (_tmpAccount == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
          }
          final Company _tmpCompany;
          final String _tmp_7;
          if (cursor.isNull(_cursorIndexOfCompany)) {
            _tmp_7 = null;
          } else {
            _tmp_7 = cursor.getString(_cursorIndexOfCompany);
          }
          _tmpCompany = converters.parseCompany(_tmp_7);
          if (_tmpCompany == null) {
            throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
          }
          final Account _tmpFilledInByAccount;
          final String _tmp_8;
          if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
            _tmp_8 = null;
          } else {
            _tmp_8 = cursor.getString(_cursorIndexOfFilledInByAccount);
          }
          _tmpFilledInByAccount = converters.parseAccount(_tmp_8);
          final Company _tmpFilledInByCompany;
          final String _tmp_9;
          if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
            _tmp_9 = null;
          } else {
            _tmp_9 = cursor.getString(_cursorIndexOfFilledInByCompany);
          }
          _tmpFilledInByCompany = converters.parseCompany(_tmp_9);
          final String _tmpServiceId;
          if (cursor.isNull(_cursorIndexOfServiceId)) {
            _tmpServiceId = null;
          } else {
            _tmpServiceId = cursor.getString(_cursorIndexOfServiceId);
          }
          final String _tmpCommunityId;
          if (cursor.isNull(_cursorIndexOfCommunityId)) {
            _tmpCommunityId = null;
          } else {
            _tmpCommunityId = cursor.getString(_cursorIndexOfCommunityId);
          }
          final List<String> _tmpPermissions;
          final String _tmp_10;
          if (cursor.isNull(_cursorIndexOfPermissions)) {
            _tmp_10 = null;
          } else {
            _tmp_10 = cursor.getString(_cursorIndexOfPermissions);
          }
          _tmpPermissions = converters.parseStringList(_tmp_10);
          if (_tmpPermissions == null) {
            throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
          }
          final MoneyAnswerValue _tmpPrice;
          // All four price columns must be NULL for a null price. Any other mix leads into the
          // rebuild below, where the currency is mandatory.
          if (cursor.isNull(_cursorIndexOfAmount) && cursor.isNull(_cursorIndexOfCurrency) && cursor.isNull(_cursorIndexOfFormattedValue) && cursor.isNull(_cursorIndexOfValue)) {
            _tmpPrice = null;
          } else {
            final String _tmpAmount;
            if (cursor.isNull(_cursorIndexOfAmount)) {
              _tmpAmount = null;
            } else {
              _tmpAmount = cursor.getString(_cursorIndexOfAmount);
            }
            final Currency _tmpCurrency;
            final String _tmp_11;
            if (cursor.isNull(_cursorIndexOfCurrency)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = cursor.getString(_cursorIndexOfCurrency);
            }
            _tmpCurrency = converters.parseCurrency(_tmp_11);
            if (_tmpCurrency == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Currency, but it was null.");
            }
            final String _tmpFormattedValue;
            if (cursor.isNull(_cursorIndexOfFormattedValue)) {
              _tmpFormattedValue = null;
            } else {
              _tmpFormattedValue = cursor.getString(_cursorIndexOfFormattedValue);
            }
            final String _tmpValue;
            if (cursor.isNull(_cursorIndexOfValue)) {
              _tmpValue = null;
            } else {
              _tmpValue = cursor.getString(_cursorIndexOfValue);
            }
            _tmpPrice = new MoneyAnswerValue(_tmpAmount, _tmpCurrency, _tmpFormattedValue, _tmpValue);
          }
          // The constructor argument order here must match the other booking readers.
          final Booking _item = new Booking(_tmpId,_tmpApprovalState,_tmpBookable,_tmpBookingNumber,_tmpBookingPrefix,_tmpBookingPrefixNumber,_tmpBookingAnswers,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpEndDateInclusive,_tmpFormattedDate,_tmpDuration,_tmpPrice,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpServiceId,_tmpCommunityId,_tmpPermissions);
          _result.add(_item);
        }
        return _result;
      }
    };
  }

  // Looks up a booking by id and returns its id column as text. It yields the same id when the row
  // exists and null when it does not, so a non-null result means the booking is stored.
  @Override
  public Object getBookingStatus(final String id, final Continuation<? super String> $completion) {
    final String _sql = "SELECT id FROM bookings WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    // The cancellation signal is passed both to execute and to the query, so cancelling the
    // waiting coroutine can stop a running query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    // inTransaction is false: a single read needs no transaction, and the callable runs on Room's
    // query executor.
    return CoroutinesRoom.execute(database, false, _cancellationSignal, new java.util.concurrent.Callable<String>() {
      @Override
      public String call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, _cancellationSignal);
        try {
          final String _result;
          // An empty result makes moveToFirst false, and the method returns null. Only the first
          // row is read; with a WHERE on id there is at most one in practice.
          if (_cursor.moveToFirst()) {
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _cursor.getString(0);
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
          // This statement serves one execution only, so it is released as soon as the cursor
          // closes, unlike the observers, which keep theirs for repeated runs.
          _statement.release();
        }
      }
    }, $completion);
  }

  // Suspending update through the UPDATE OR ABORT adapter, inside its own begin/end transaction bracket. A booking
  // whose id is not stored changes nothing and raises no error, since an UPDATE that matches zero
  // rows is not an error in SQL.
  @Override
  public Object updateBooking(final Booking booking, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
      @Override
      public Unit call() throws java.lang.Exception {
        database.beginTransaction();
        try {
          // handle returns the number of changed rows, which is discarded. A constraint violation
          // under OR ABORT throws, the transaction is not marked successful, and endTransaction
          // undoes it.
          bookingUpdateAdapter.handle(booking);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Blocking batch write with replace-on-conflict semantics. Either the whole list is stored or,
  // if any row throws, none of it. An empty list still opens and closes a transaction.
  @Override
  public void insertBookables(final List<Bookable> bookables) {
    // Throws when called inside a suspending withTransaction block, where a blocking transaction
    // on this thread would not share that block's connection.
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      bookableInsertAdapter.insert(bookables);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Blocking delete of every bookable whose serviceId equals the argument. A null argument matches
  // no row.
  @Override
  public void deleteBookables(final String serviceId) {
    this.database.assertNotSuspendingTransaction();
    // The shared statement must go back to bookableDeleteAdapter, which the finally block does
    // even if the delete throws.
    final SupportSQLiteStatement _stmt = bookableDeleteAdapter.acquire();
    int _argIndex = 1;
    if (serviceId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, serviceId);
    }
    this.database.beginTransaction();
    try {
      // Deleting zero rows is not an error; the affected count is not used.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      bookableDeleteAdapter.release(_stmt);
    }
  }

  // Runs the interface's default implementation inside a database transaction.
  @Override
  public void replaceBookables(final List<Bookable> bookables, final String serviceId) {
    // Blocking calls on this DAO made from within the block nest inside this transaction on the
    // same connection. On Android, SQLite commits only if every nested level was marked
    // successful, so a failure at any level rolls back the whole replacement.
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only when the default implementation returns normally. If it throws, j still
      // runs from the finally block.
      BookingDao.DefaultImpls.replaceBookables(BookingDaoImpl.this, bookables, serviceId);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Watches bookables of one service whose categoryid is in the given list. The LiveData
  // recomputes the list whenever the bookables table is invalidated while observed.
  @Override
  public LiveData<List<Bookable>> observeBookables(final String serviceId,
      final List<String> categoryIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM bookables WHERE serviceId = ");
    _stringBuilder.append("?");
    // The IN list gets one placeholder per element. For categoryIds ["a","b"] the text ends
    // "categoryid IN (?,?)", the argument count is 3, and the bound indexes are 1 for serviceId
    // and 2 and 3 for the ids. An empty list gives "IN ()", which SQLite accepts and which matches
    // no row.
    _stringBuilder.append(" AND categoryid IN (");
    // The list's size is read here and its elements below, so a null list throws
    // NullPointerException before any query is built.
    final int _inputSize = categoryIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Category ids start right after serviceId at index 2 and advance one per element. A null
    // element is bound as NULL and matches no row, because "categoryid = NULL" is never true.
    _argIndex = 2;
    for (String _item : categoryIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The table array names what the tracker watches. inTransaction false means each run is a
    // plain read. The statement is bound once and reused for every recomputation.
    return database.getInvalidationTracker().createLiveData(new String[] {"bookables"}, false, new java.util.concurrent.Callable<List<Bookable>>() {
      @Override
      public List<Bookable> call() throws java.lang.Exception {
        // No cancellation signal is passed. A recomputation already started runs to completion.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column indexes are resolved by name once per run. The category and scheme columns
          // resolve under their prefixed names, such as categoryid and schememinSlots.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
          final int _cursorIndexOfIsCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelable");
          final int _cursorIndexOfHasPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPricing");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfUpcomingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingSlots");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryname");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryicon");
          final int _cursorIndexOfMinSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememinSlots");
          final int _cursorIndexOfMaxSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememaxSlots");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schemeinterval");
          final List<Bookable> _result = new ArrayList<Bookable>(_cursor.getCount());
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final File _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // The cover image is required on read. A NULL column or a null parse result throws,
            // which fails the whole list for this emission.
            _tmpCoverImage = converters.parseFile(_tmp);
            if (_tmpCoverImage == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpCapacity;
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final List<File> _tmpMedia;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
            }
            // Media, attachments, questions, pricing and upcoming slots are optional: each is
            // parsed and passed to Bookable even when the result is null.
            _tmpMedia = converters.parseFileList(_tmp_1);
            final List<File> _tmpAttachments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = converters.parseFileList(_tmp_2);
            final List<SurveyQuestion> _tmpQuestions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = converters.parseSurveyQuestionList(_tmp_3);
            final boolean _tmpIsApprovalRequired;
            final int _tmp_4;
            // A stored integer becomes a boolean by comparison with zero, the inverse of the 1/0
            // binding in the write adapters.
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            _tmpIsApprovalRequired = _tmp_4 != 0;
            final boolean _tmpIsCancelable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCancelable);
            _tmpIsCancelable = _tmp_5 != 0;
            final boolean _tmpHasPricing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasPricing);
            _tmpHasPricing = _tmp_6 != 0;
            final BookablePricing _tmpPricing;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPricing);
            }
            _tmpPricing = converters.parseBookablePricing(_tmp_7);
            final List<BookableSlot> _tmpUpcomingSlots;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpcomingSlots)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUpcomingSlots);
            }
            _tmpUpcomingSlots = converters.parseBookableSlotList(_tmp_8);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final List<String> _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // Permissions must parse to a non-null list, matching the check in every other reader
            // of this class.
            _tmpPermissions = converters.parseStringList(_tmp_9);
            if (_tmpPermissions == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final BookableCategory _tmpCategory;
            // A null category comes only from three NULL columns. If any one is set, a
            // BookableCategory is built with the others left null.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon)) {
              _tmpCategory = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpCategory = new BookableCategory(_tmpId_1,_tmpName_1,_tmpIcon);
            }
            final BookingScheme _tmpScheme;
            // The scheme is null only when all three scheme columns are NULL. Since any stored
            // scheme has a minSlots, the first branch in practice means the scheme was absent when
            // written.
            if (_cursor.isNull(_cursorIndexOfMinSlots) && _cursor.isNull(_cursorIndexOfMaxSlots) && _cursor.isNull(_cursorIndexOfInterval)) {
              _tmpScheme = null;
            } else {
              final int _tmpMinSlots;
              // minSlots is read with getInt and without a null check, so it yields a number even
              // when only maxSlots or interval was non-NULL.
              _tmpMinSlots = _cursor.getInt(_cursorIndexOfMinSlots);
              final Integer _tmpMaxSlots;
              if (_cursor.isNull(_cursorIndexOfMaxSlots)) {
                _tmpMaxSlots = null;
              } else {
                _tmpMaxSlots = _cursor.getInt(_cursorIndexOfMaxSlots);
              }
              final String _tmpInterval;
              if (_cursor.isNull(_cursorIndexOfInterval)) {
                _tmpInterval = null;
              } else {
                _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
              }
              _tmpScheme = new BookingScheme(_tmpMinSlots,_tmpMaxSlots,_tmpInterval);
            }
            // The Bookable constructor takes category and scheme before serviceId and permissions,
            // unlike the column order where they come last. Follow the constructor, not the table,
            // when editing.
            final Bookable _item = new Bookable(_tmpId,_tmpName,_tmpDescription,_tmpCoverImage,_tmpLocation,_tmpCapacity,_tmpNote,_tmpPolicy,_tmpMedia,_tmpAttachments,_tmpQuestions,_tmpIsApprovalRequired,_tmpIsCancelable,_tmpHasPricing,_tmpPricing,_tmpUpcomingSlots,_tmpCategory,_tmpScheme,_tmpServiceId,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is given back when the callable is garbage-collected, not when
      // observers detach. Until then the same bound statement serves every recomputation.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Watches every bookable of one service with no category filter. A null serviceId yields a
  // LiveData that always holds an empty list.
  @Override
  public LiveData<List<Bookable>> observeBookablesOf(final String serviceId) {
    final String _sql = "SELECT * FROM bookables WHERE serviceId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // Re-queries on every invalidation of the bookables table, including writes for other
    // services, and emits the freshly decoded list each time.
    return database.getInvalidationTracker().createLiveData(new String[] {"bookables"}, false, new java.util.concurrent.Callable<List<Bookable>>() {
      @Override
      public List<Bookable> call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
          final int _cursorIndexOfIsCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelable");
          final int _cursorIndexOfHasPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPricing");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfUpcomingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingSlots");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryname");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryicon");
          final int _cursorIndexOfMinSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememinSlots");
          final int _cursorIndexOfMaxSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememaxSlots");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schemeinterval");
          final List<Bookable> _result = new ArrayList<Bookable>(_cursor.getCount());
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final File _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // The cover image is required here too; a bookable row without one throws during
            // decoding.
            _tmpCoverImage = converters.parseFile(_tmp);
            if (_tmpCoverImage == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpCapacity;
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final List<File> _tmpMedia;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
            }
            _tmpMedia = converters.parseFileList(_tmp_1);
            final List<File> _tmpAttachments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = converters.parseFileList(_tmp_2);
            final List<SurveyQuestion> _tmpQuestions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = converters.parseSurveyQuestionList(_tmp_3);
            final boolean _tmpIsApprovalRequired;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            _tmpIsApprovalRequired = _tmp_4 != 0;
            final boolean _tmpIsCancelable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCancelable);
            _tmpIsCancelable = _tmp_5 != 0;
            final boolean _tmpHasPricing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasPricing);
            _tmpHasPricing = _tmp_6 != 0;
            final BookablePricing _tmpPricing;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPricing);
            }
            _tmpPricing = converters.parseBookablePricing(_tmp_7);
            final List<BookableSlot> _tmpUpcomingSlots;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpcomingSlots)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUpcomingSlots);
            }
            _tmpUpcomingSlots = converters.parseBookableSlotList(_tmp_8);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final List<String> _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parseStringList(_tmp_9);
            if (_tmpPermissions == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final BookableCategory _tmpCategory;
            // The same all-NULL rule as the other bookable readers decides whether a category
            // exists.
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon)) {
              _tmpCategory = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpCategory = new BookableCategory(_tmpId_1,_tmpName_1,_tmpIcon);
            }
            final BookingScheme _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfMinSlots) && _cursor.isNull(_cursorIndexOfMaxSlots) && _cursor.isNull(_cursorIndexOfInterval)) {
              _tmpScheme = null;
            } else {
              final int _tmpMinSlots;
              _tmpMinSlots = _cursor.getInt(_cursorIndexOfMinSlots);
              final Integer _tmpMaxSlots;
              if (_cursor.isNull(_cursorIndexOfMaxSlots)) {
                _tmpMaxSlots = null;
              } else {
                _tmpMaxSlots = _cursor.getInt(_cursorIndexOfMaxSlots);
              }
              final String _tmpInterval;
              if (_cursor.isNull(_cursorIndexOfInterval)) {
                _tmpInterval = null;
              } else {
                _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
              }
              _tmpScheme = new BookingScheme(_tmpMinSlots,_tmpMaxSlots,_tmpInterval);
            }
            // The same constructor order as the other bookable readers: category and scheme before
            // serviceId and permissions.
            final Bookable _item = new Bookable(_tmpId,_tmpName,_tmpDescription,_tmpCoverImage,_tmpLocation,_tmpCapacity,_tmpNote,_tmpPolicy,_tmpMedia,_tmpAttachments,_tmpQuestions,_tmpIsApprovalRequired,_tmpIsCancelable,_tmpHasPricing,_tmpPricing,_tmpUpcomingSlots,_tmpCategory,_tmpScheme,_tmpServiceId,_tmpPermissions);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the bound statement only when the callable is collected, because the LiveData may
      // rerun it many times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Suspending update of one bookable by id inside its own transaction. A bookable whose id is not
  // stored changes nothing and raises no error.
  @Override
  public Object updateBookable(final Bookable bookable, final Continuation<? super Unit> $completion) {
    return CoroutinesRoom.execute(database, true, new java.util.concurrent.Callable<Unit>() {
      @Override
      public Unit call() throws java.lang.Exception {
        database.beginTransaction();
        try {
          // OR ABORT stops this statement on a constraint violation. The exception skips
          // setTransactionSuccessful, so the finally block's endTransaction rolls back.
          bookableUpdateAdapter.handle(bookable);
          database.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          database.endTransaction();
        }
      }
    }, $completion);
  }

  // Lists the distinct categories used by one service's bookables, sorted by name. DISTINCT
  // applies to the id, name and icon triple, so two rows sharing an id but with different icons
  // both appear.
  @Override
  public Flow<List<BookableCategory>> getCategories(final String serviceId) {
    // The aliases id, name and icon exist for readability only; the cursor is read by position 0,
    // 1 and 2, so the select-list order is what matters. In ascending order SQLite places NULL
    // names first, and bookables without a category contribute a row of three NULLs.
    final String _sql = "SELECT DISTINCT categoryid AS id, categoryname AS name, categoryicon AS icon FROM bookables WHERE serviceId = ? ORDER BY categoryname ASC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (serviceId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, serviceId);
    }
    // createFlow runs the query when collected and again after each change to the bookables table,
    // emitting the new list each time.
    return CoroutinesRoom.createFlow(database, false, new String[] {"bookables"}, new java.util.concurrent.Callable<List<BookableCategory>>() {
      @Override
      public List<BookableCategory> call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Every result row becomes a BookableCategory, including the all-NULL row, which turns
          // into a category whose three fields are null.
          final List<BookableCategory> _result = new ArrayList<BookableCategory>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final BookableCategory _item;
            final String _tmpId;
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
            final String _tmpIcon;
            if (_cursor.isNull(2)) {
              _tmpIcon = null;
            } else {
              _tmpIcon = _cursor.getString(2);
            }
            _item = new BookableCategory(_tmpId,_tmpName,_tmpIcon);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, since the Flow may run it many
      // times.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the bookable with the given id, or null while none exists, and emits again after any
  // write to the bookables table.
  @Override
  public Flow<Bookable> observeBookable(final String id) {
    final String _sql = "SELECT * FROM bookables WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"bookables"}, new java.util.concurrent.Callable<Bookable>() {
      @Override
      public Bookable call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
          final int _cursorIndexOfCoverImage = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImage");
          final int _cursorIndexOfLocation = CursorUtil.getColumnIndexOrThrow(_cursor, "location");
          final int _cursorIndexOfCapacity = CursorUtil.getColumnIndexOrThrow(_cursor, "capacity");
          final int _cursorIndexOfNote = CursorUtil.getColumnIndexOrThrow(_cursor, "note");
          final int _cursorIndexOfPolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "policy");
          final int _cursorIndexOfMedia = CursorUtil.getColumnIndexOrThrow(_cursor, "media");
          final int _cursorIndexOfAttachments = CursorUtil.getColumnIndexOrThrow(_cursor, "attachments");
          final int _cursorIndexOfQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "questions");
          final int _cursorIndexOfIsApprovalRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "isApprovalRequired");
          final int _cursorIndexOfIsCancelable = CursorUtil.getColumnIndexOrThrow(_cursor, "isCancelable");
          final int _cursorIndexOfHasPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "hasPricing");
          final int _cursorIndexOfPricing = CursorUtil.getColumnIndexOrThrow(_cursor, "pricing");
          final int _cursorIndexOfUpcomingSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "upcomingSlots");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfId_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryid");
          final int _cursorIndexOfName_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryname");
          final int _cursorIndexOfIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryicon");
          final int _cursorIndexOfMinSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememinSlots");
          final int _cursorIndexOfMaxSlots = CursorUtil.getColumnIndexOrThrow(_cursor, "schememaxSlots");
          final int _cursorIndexOfInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "schemeinterval");
          final Bookable _result;
          // Only the first row is decoded. No row yields a null emission, not an exception.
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
            final String _tmpDescription;
            if (_cursor.isNull(_cursorIndexOfDescription)) {
              _tmpDescription = null;
            } else {
              _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
            }
            final File _tmpCoverImage;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCoverImage)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCoverImage);
            }
            // The cover image is mandatory, as in the other bookable readers. Its absence throws
            // from the Flow's collector side.
            _tmpCoverImage = converters.parseFile(_tmp);
            if (_tmpCoverImage == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.File, but it was null.");
            }
            final String _tmpLocation;
            if (_cursor.isNull(_cursorIndexOfLocation)) {
              _tmpLocation = null;
            } else {
              _tmpLocation = _cursor.getString(_cursorIndexOfLocation);
            }
            final String _tmpCapacity;
            if (_cursor.isNull(_cursorIndexOfCapacity)) {
              _tmpCapacity = null;
            } else {
              _tmpCapacity = _cursor.getString(_cursorIndexOfCapacity);
            }
            final String _tmpNote;
            if (_cursor.isNull(_cursorIndexOfNote)) {
              _tmpNote = null;
            } else {
              _tmpNote = _cursor.getString(_cursorIndexOfNote);
            }
            final String _tmpPolicy;
            if (_cursor.isNull(_cursorIndexOfPolicy)) {
              _tmpPolicy = null;
            } else {
              _tmpPolicy = _cursor.getString(_cursorIndexOfPolicy);
            }
            final List<File> _tmpMedia;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfMedia)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfMedia);
            }
            _tmpMedia = converters.parseFileList(_tmp_1);
            final List<File> _tmpAttachments;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfAttachments)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfAttachments);
            }
            _tmpAttachments = converters.parseFileList(_tmp_2);
            final List<SurveyQuestion> _tmpQuestions;
            final String _tmp_3;
            if (_cursor.isNull(_cursorIndexOfQuestions)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getString(_cursorIndexOfQuestions);
            }
            _tmpQuestions = converters.parseSurveyQuestionList(_tmp_3);
            final boolean _tmpIsApprovalRequired;
            final int _tmp_4;
            _tmp_4 = _cursor.getInt(_cursorIndexOfIsApprovalRequired);
            _tmpIsApprovalRequired = _tmp_4 != 0;
            final boolean _tmpIsCancelable;
            final int _tmp_5;
            _tmp_5 = _cursor.getInt(_cursorIndexOfIsCancelable);
            _tmpIsCancelable = _tmp_5 != 0;
            final boolean _tmpHasPricing;
            final int _tmp_6;
            _tmp_6 = _cursor.getInt(_cursorIndexOfHasPricing);
            _tmpHasPricing = _tmp_6 != 0;
            final BookablePricing _tmpPricing;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfPricing)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfPricing);
            }
            _tmpPricing = converters.parseBookablePricing(_tmp_7);
            final List<BookableSlot> _tmpUpcomingSlots;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfUpcomingSlots)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfUpcomingSlots);
            }
            _tmpUpcomingSlots = converters.parseBookableSlotList(_tmp_8);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final List<String> _tmpPermissions;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parseStringList(_tmp_9);
            if (_tmpPermissions == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final BookableCategory _tmpCategory;
            if (_cursor.isNull(_cursorIndexOfId_1) && _cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfIcon)) {
              _tmpCategory = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfId_1)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfId_1);
              }
              final String _tmpName_1;
              if (_cursor.isNull(_cursorIndexOfName_1)) {
                _tmpName_1 = null;
              } else {
                _tmpName_1 = _cursor.getString(_cursorIndexOfName_1);
              }
              final String _tmpIcon;
              if (_cursor.isNull(_cursorIndexOfIcon)) {
                _tmpIcon = null;
              } else {
                _tmpIcon = _cursor.getString(_cursorIndexOfIcon);
              }
              _tmpCategory = new BookableCategory(_tmpId_1,_tmpName_1,_tmpIcon);
            }
            final BookingScheme _tmpScheme;
            if (_cursor.isNull(_cursorIndexOfMinSlots) && _cursor.isNull(_cursorIndexOfMaxSlots) && _cursor.isNull(_cursorIndexOfInterval)) {
              _tmpScheme = null;
            } else {
              final int _tmpMinSlots;
              _tmpMinSlots = _cursor.getInt(_cursorIndexOfMinSlots);
              final Integer _tmpMaxSlots;
              if (_cursor.isNull(_cursorIndexOfMaxSlots)) {
                _tmpMaxSlots = null;
              } else {
                _tmpMaxSlots = _cursor.getInt(_cursorIndexOfMaxSlots);
              }
              final String _tmpInterval;
              if (_cursor.isNull(_cursorIndexOfInterval)) {
                _tmpInterval = null;
              } else {
                _tmpInterval = _cursor.getString(_cursorIndexOfInterval);
              }
              _tmpScheme = new BookingScheme(_tmpMinSlots,_tmpMaxSlots,_tmpInterval);
            }
            // The constructor order matches the LiveData readers above; keep all three bookable
            // decoders in step.
            _result = new Bookable(_tmpId,_tmpName,_tmpDescription,_tmpCoverImage,_tmpLocation,_tmpCapacity,_tmpNote,_tmpPolicy,_tmpMedia,_tmpAttachments,_tmpQuestions,_tmpIsApprovalRequired,_tmpIsCancelable,_tmpHasPricing,_tmpPricing,_tmpUpcomingSlots,_tmpCategory,_tmpScheme,_tmpServiceId,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The bound statement lives as long as the callable, so repeated emissions reuse it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Emits the booking with the given id, or null when none is stored, and emits again after any
  // write to the bookings table.
  @Override
  public Flow<Booking> observeBooking(final String id) {
    final String _sql = "SELECT * FROM bookings WHERE id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return CoroutinesRoom.createFlow(database, false, new String[] {"bookings"}, new java.util.concurrent.Callable<Booking>() {
      @Override
      public Booking call() throws java.lang.Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfApprovalState = CursorUtil.getColumnIndexOrThrow(_cursor, "approvalState");
          final int _cursorIndexOfBookable = CursorUtil.getColumnIndexOrThrow(_cursor, "bookable");
          final int _cursorIndexOfBookingNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingNumber");
          final int _cursorIndexOfBookingPrefix = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingPrefix");
          final int _cursorIndexOfBookingPrefixNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingPrefixNumber");
          final int _cursorIndexOfBookingAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "bookingAnswers");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "startDate");
          final int _cursorIndexOfEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "endDate");
          final int _cursorIndexOfEndDateInclusive = CursorUtil.getColumnIndexOrThrow(_cursor, "endDateInclusive");
          final int _cursorIndexOfFormattedDate = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedDate");
          final int _cursorIndexOfDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "duration");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfServiceId = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceId");
          final int _cursorIndexOfCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "communityId");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "priceamount");
          final int _cursorIndexOfCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "pricecurrency");
          final int _cursorIndexOfFormattedValue = CursorUtil.getColumnIndexOrThrow(_cursor, "priceformattedValue");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "pricevalue");
          final Booking _result;
          // An empty result gives a null emission. A present row that fails a required-field check
          // throws instead.
          if (_cursor.moveToFirst()) {
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The same strict conversion as the paged readers: NULL stays null, and unknown text
            // throws.
            final Booking.ApprovalState _tmpApprovalState = approvalStateFromString(_cursor.getString(_cursorIndexOfApprovalState));
            final Bookable _tmpBookable;
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfBookable)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfBookable);
            }
            _tmpBookable = converters.parseBookable(_tmp);
            if (_tmpBookable == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Bookable, but it was null.");
            }
            final int _tmpBookingNumber;
            _tmpBookingNumber = _cursor.getInt(_cursorIndexOfBookingNumber);
            final String _tmpBookingPrefix;
            if (_cursor.isNull(_cursorIndexOfBookingPrefix)) {
              _tmpBookingPrefix = null;
            } else {
              _tmpBookingPrefix = _cursor.getString(_cursorIndexOfBookingPrefix);
            }
            final String _tmpBookingPrefixNumber;
            if (_cursor.isNull(_cursorIndexOfBookingPrefixNumber)) {
              _tmpBookingPrefixNumber = null;
            } else {
              _tmpBookingPrefixNumber = _cursor.getString(_cursorIndexOfBookingPrefixNumber);
            }
            final List<SurveyAnswer> _tmpBookingAnswers;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfBookingAnswers)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfBookingAnswers);
            }
            _tmpBookingAnswers = converters.parseSurveyAnswerList(_tmp_1);
            final Date _tmpCreatedAt;
            final Long _tmp_2;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = converters.longToDate(_tmp_2);
            if (_tmpCreatedAt == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpStartDate;
            final Long _tmp_3;
            if (_cursor.isNull(_cursorIndexOfStartDate)) {
              _tmp_3 = null;
            } else {
              _tmp_3 = _cursor.getLong(_cursorIndexOfStartDate);
            }
            _tmpStartDate = converters.longToDate(_tmp_3);
            if (_tmpStartDate == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpEndDate;
            final Long _tmp_4;
            if (_cursor.isNull(_cursorIndexOfEndDate)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getLong(_cursorIndexOfEndDate);
            }
            _tmpEndDate = converters.longToDate(_tmp_4);
            if (_tmpEndDate == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Date _tmpEndDateInclusive;
            final Long _tmp_5;
            if (_cursor.isNull(_cursorIndexOfEndDateInclusive)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getLong(_cursorIndexOfEndDateInclusive);
            }
            _tmpEndDateInclusive = converters.longToDate(_tmp_5);
            if (_tmpEndDateInclusive == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final String _tmpFormattedDate;
            if (_cursor.isNull(_cursorIndexOfFormattedDate)) {
              _tmpFormattedDate = null;
            } else {
              _tmpFormattedDate = _cursor.getString(_cursorIndexOfFormattedDate);
            }
            final String _tmpDuration;
            if (_cursor.isNull(_cursorIndexOfDuration)) {
              _tmpDuration = null;
            } else {
              _tmpDuration = _cursor.getString(_cursorIndexOfDuration);
            }
            final Account _tmpAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = converters.parseAccount(_tmp_6);
            if (_tmpAccount == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Account, but it was null.");
            }
            final Company _tmpCompany;
            final String _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = converters.parseCompany(_tmp_7);
            if (_tmpCompany == null) {
              throw new java.lang.IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final Account _tmpFilledInByAccount;
            final String _tmp_8;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = converters.parseAccount(_tmp_8);
            final Company _tmpFilledInByCompany;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = converters.parseCompany(_tmp_9);
            final String _tmpServiceId;
            if (_cursor.isNull(_cursorIndexOfServiceId)) {
              _tmpServiceId = null;
            } else {
              _tmpServiceId = _cursor.getString(_cursorIndexOfServiceId);
            }
            final String _tmpCommunityId;
            if (_cursor.isNull(_cursorIndexOfCommunityId)) {
              _tmpCommunityId = null;
            } else {
              _tmpCommunityId = _cursor.getString(_cursorIndexOfCommunityId);
            }
            final List<String> _tmpPermissions;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfPermissions);
            }
            _tmpPermissions = converters.parseStringList(_tmp_10);
            if (_tmpPermissions == null) {
              throw new java.lang.IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            final MoneyAnswerValue _tmpPrice;
            // A price exists when any of its four columns is set, and its currency then has to
            // parse.
            if (_cursor.isNull(_cursorIndexOfAmount) && _cursor.isNull(_cursorIndexOfCurrency) && _cursor.isNull(_cursorIndexOfFormattedValue) && _cursor.isNull(_cursorIndexOfValue)) {
              _tmpPrice = null;
            } else {
              final String _tmpAmount;
              if (_cursor.isNull(_cursorIndexOfAmount)) {
                _tmpAmount = null;
              } else {
                _tmpAmount = _cursor.getString(_cursorIndexOfAmount);
              }
              final Currency _tmpCurrency;
              final String _tmp_11;
              if (_cursor.isNull(_cursorIndexOfCurrency)) {
                _tmp_11 = null;
              } else {
                _tmp_11 = _cursor.getString(_cursorIndexOfCurrency);
              }
              _tmpCurrency = converters.parseCurrency(_tmp_11);
              if (_tmpCurrency == null) {
                throw new java.lang.IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              final String _tmpFormattedValue;
              if (_cursor.isNull(_cursorIndexOfFormattedValue)) {
                _tmpFormattedValue = null;
              } else {
                _tmpFormattedValue = _cursor.getString(_cursorIndexOfFormattedValue);
              }
              final String _tmpValue;
              if (_cursor.isNull(_cursorIndexOfValue)) {
                _tmpValue = null;
              } else {
                _tmpValue = _cursor.getString(_cursorIndexOfValue);
              }
              _tmpPrice = new MoneyAnswerValue(_tmpAmount, _tmpCurrency, _tmpFormattedValue, _tmpValue);
            }
            // The same argument order as the paged booking readers, with price between duration
            // and account.
            _result = new Booking(_tmpId,_tmpApprovalState,_tmpBookable,_tmpBookingNumber,_tmpBookingPrefix,_tmpBookingPrefixNumber,_tmpBookingAnswers,_tmpCreatedAt,_tmpStartDate,_tmpEndDate,_tmpEndDateInclusive,_tmpFormattedDate,_tmpDuration,_tmpPrice,_tmpAccount,_tmpCompany,_tmpFilledInByAccount,_tmpFilledInByCompany,_tmpServiceId,_tmpCommunityId,_tmpPermissions);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The statement is released when the callable is collected, not when a collector stops.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Maps each of the four constants to its exact name; the bind methods store that text. Any other
  // constant reaching the default branch throws IllegalArgumentException and aborts the write.
  private String approvalStateToString(final Booking.ApprovalState _value) {
    if (_value == null) {
      return null;
    } else {
      // The labels must spell the same text that approvalStateFromString and the allBookings SQL
      // expect, or stored rows stop round-tripping.
      switch (_value) {
        case APPROVED: return "APPROVED";
        case DECLINED: return "DECLINED";
        case PENDING: return "PENDING";
        case CANCELLED: return "CANCELLED";
        default: throw new java.lang.IllegalArgumentException("Can't convert enum to string, unknown enum value: " + _value);
      }
    }
  }

  // The text must match exactly and is case-sensitive: "PENDING" gives PENDING, while "Pending"
  // throws. A NULL column arrives as null and stays null, so a booking may be rebuilt with no
  // state.
  private Booking.ApprovalState approvalStateFromString(final String _value) {
    if (_value == null) {
      return null;
    } else {
      switch (_value) {
        case "APPROVED": return Booking.ApprovalState.APPROVED;
        case "DECLINED": return Booking.ApprovalState.DECLINED;
        case "PENDING": return Booking.ApprovalState.PENDING;
        case "CANCELLED": return Booking.ApprovalState.CANCELLED;
        default: throw new IllegalArgumentException("Can't convert value to enum, unknown value: " + _value);
      }
    }
  }

  // Quotes a column name for use in ORDER BY. A null name keeps the rows unordered.
  private static String orderTerm(final String column) {
    // A name is wrapped in backticks, and any backtick inside it is doubled. For example,
    // startDate becomes `startDate` and a`b becomes `a``b`, so the whole value stays one quoted
    // identifier in the ORDER BY text.
    return column == null ? "NULL" : "`" + column.replace("`", "``") + "`";
  }

  // Returns an empty list. The converter is created by this class itself in a field initializer,
  // so nothing needs to be supplied from outside.
  public static List<Class<?>> requiredConverters() {
    return Collections.emptyList();
  }
}
