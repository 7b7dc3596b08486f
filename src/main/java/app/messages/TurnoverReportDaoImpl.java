/*
 * Stores and reads turnover reports in the turnover_reports table of a Room database. Each
 * report's nested scheme and period are flattened into columns prefixed scheme_ and period_, and
 * dates, enums, currencies and nested objects become longs and strings through one JsonConverter.
 * Writes go through an INSERT OR IGNORE adapter, an UPDATE OR ABORT adapter keyed on scheme id,
 * period id and company JSON, and two shared DELETE statements chosen by status, each in its own
 * transaction. Reads return LiveData or a paging factory that Room refreshes after any write to
 * the table; each rebuilds objects from cursor columns and throws IllegalStateException where a
 * required value comes back null.
 */
package app.messages;

import android.database.Cursor;

import com.ixretec.ixretec.api.model.Account;
import com.ixretec.ixretec.api.model.Company;
import com.ixretec.ixretec.api.model.MoneyAnswer;
import com.ixretec.ixretec.api.model.OpenTurnoverReport;
import com.ixretec.ixretec.api.model.Revision;
import com.ixretec.ixretec.api.model.SurveyAnswer;
import com.ixretec.ixretec.api.model.SurveyQuestion;
import com.ixretec.ixretec.api.model.TurnoverDeltas;
import com.ixretec.ixretec.api.model.TurnoverField;
import com.ixretec.ixretec.api.model.TurnoverPeriod;
import com.ixretec.ixretec.api.model.TurnoverReport;
import com.ixretec.ixretec.api.model.TurnoverScheme;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Currency;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

/**
 * Every public method below, apart from the constructor and getRequiredConverters, overrides one
 * declared by TurnoverReportDao. The deprecation suppression covers the paging DataSource.Factory
 * and LimitOffsetDataSource types used by getTurnoverReportFactory.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TurnoverReportDaoImpl extends TurnoverReportDao {
  // Handle used for transactions, statement compilation, queries and invalidation tracking. Every
  // method in this class goes through it, and the adapters and shared statements built in the
  // constructor are tied to it as well.
  private final RoomDatabase database;

  // Binds all 32 columns of a report and runs INSERT OR IGNORE. A report whose key already exists
  // leaves the stored row untouched and raises no error; the insert methods report that case as an
  // id of -1.
  private final EntityInsertionAdapter<TurnoverReport> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<TurnoverReport> deleteAdapter;

  // Rewrites all 32 columns of the row that matches the report's scheme_id, period_id and company.
  // UPDATE OR ABORT makes a constraint violation fail the statement. A report that matches no row
  // changes nothing and raises no error.
  private final EntityDeletionOrUpdateAdapter<TurnoverReport> updateAdapter;

  // Compiled on first use and then reused. Deletes every row whose status is filled_in or
  // missed_deadline, and is run by deleteAllReports.
  private final SharedSQLiteStatement __preparedStmtOfDeleteFilledIn;

  // Deletes every row whose status is open, and is run by deleteAllCachedReports. Like the
  // statement above, one compiled instance is shared across calls through acquire and release.
  private final SharedSQLiteStatement __preparedStmtOfDeleteOpen;

  // One converter instance shared by every bind and every cursor read, so writes and reads use the
  // same encodings. For example, a date written through dateToLong is read back through
  // longToDate, and a company written through companyToJson is read back through parseCompany.
  private final JsonConverter __converters = new JsonConverter();

  // Builds the three entity adapters and the two shared delete statements once per DAO. No SQL is
  // compiled here; each statement is compiled when it is first acquired.
  public TurnoverReportDaoImpl(@NonNull final RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<TurnoverReport>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The 32 placeholders follow the column list in order, and bind below fills index n with
        // the value for the nth column. Adding or moving a column means changing this list, the
        // placeholder count, both bind methods and every cursor reader together.
        return "INSERT OR IGNORE INTO `turnover_reports` (`deadline`,`company`,`status`,`id`,`account`,`filledInByCompany`,`filledInByAccount`,`createdAt`,`lastEdit`,`turnoverFieldAnswers`,`turnoverQuestionAnswers`,`turnoverDeltas`,`revisions`,`permissions`,`companyId`,`scheme_id`,`scheme_communityId`,`scheme_currency`,`scheme_interval`,`scheme_name`,`scheme_policy`,`scheme_status`,`scheme_turnoverFields`,`scheme_turnoverQuestions`,`period_id`,`period_startDate`,`period_endDate`,`period_nameLong`,`period_nameMedium`,`period_nameShort`,`period_chartNameShort`,`period_chartNameLong`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TurnoverReport entity) {
        // Each nullable value follows the same pattern: convert first, then bind NULL when the
        // getter or converter yields null. Passing a Java null to bindString or bindLong is not
        // allowed, so the explicit bindNull branch is needed.
        final Long _tmp = __converters.dateToLong(entity.getDeadline());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        // company is stored as its JSON text. The same text is part of the row key in the update
        // WHERE clause, so a company only matches its stored row when companyToJson produces
        // exactly the same string both times.
        final String _tmp_1 = __converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        // The read queries compare status with the literals 'open', 'filled_in' and
        // 'missed_deadline'. A row is only seen by those filters and deletes if
        // turnoverReportStatusString writes one of those exact strings.
        final String _tmp_2 = __converters.turnoverReportStatusString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        // The id is bound as plain text without conversion. getTurnoverReportById looks rows up by
        // this column, but it is not part of the key the update adapter matches on.
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        // The owning account and the filled-in company and account are stored as JSON text. On
        // read they are optional: a NULL column is passed to the parse method, and the report
        // takes whatever it returns.
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
        // createdAt and lastEdit use the same dateToLong encoding as deadline. Unlike deadline,
        // the readers accept null for both, so a report without these timestamps loads without
        // error.
        final Long _tmp_6 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToLong(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        // Each list is stored whole as one JSON string in a single column and parsed back whole on
        // read. No query filters on list contents, apart from permissions, which is matched as
        // text with LIKE.
        final String _tmp_8 = __converters.moneyAnswerListToJson(entity.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswerListToJson(entity.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasListToJson(entity.getTurnoverDeltas());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionListToJson(entity.getRevisions());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_11);
        }
        // The JSON text written here is what the NOT LIKE '%turnover.report.create%' filters scan.
        // Those filters therefore depend on stringListToJson writing each permission string
        // verbatim inside the JSON.
        final String _tmp_12 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_12 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_12);
        }
        // companyId is a plain column separate from the company JSON. The list queries filter on
        // companyId, while the update adapter matches on the company JSON, so the two must agree
        // for a report to be both updatable and listed.
        if (entity.getCompanyId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompanyId());
        }
        // A non-null scheme fills its nine columns from its own fields, converting currency,
        // interval, status and the two lists. On read, parsing any of currency, interval or status
        // to null throws IllegalStateException, so a scheme missing one of them is stored here but
        // fails to load.
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpScheme.getId());
          }
          if (_tmpScheme.getCommunityId() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpScheme.getCommunityId());
          }
          final String _tmp_13 = __converters.currencyCode(_tmpScheme.getCurrency());
          if (_tmp_13 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_13);
          }
          final String _tmp_14 = __converters.turnoverIntervalString(_tmpScheme.getInterval());
          if (_tmp_14 == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_14);
          }
          if (_tmpScheme.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpScheme.getName());
          }
          if (_tmpScheme.getPolicy() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpScheme.getPolicy());
          }
          final String _tmp_15 = __converters.turnoverSchemeStatusString(_tmpScheme.getStatus());
          if (_tmp_15 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.turnoverFieldListToJson(_tmpScheme.getTurnoverFields());
          if (_tmp_16 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_16);
          }
          final String _tmp_17 = __converters.surveyQuestionListToJson(_tmpScheme.getTurnoverQuestions());
          if (_tmp_17 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_17);
          }
        } else {
          // All nine scheme columns are bound explicitly to NULL. A shared statement keeps its
          // earlier bindings between uses, so skipping these would write the previous report's
          // scheme values into this row.
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        // The eight period columns follow the same all-or-nothing mapping as the scheme. On read,
        // a period that has any non-null column must have both start and end dates, or the reader
        // throws.
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpPeriod.getId());
          }
          // period_endDate holds the dateToLong value. The list queries sort on this stored number
          // in descending order, so the newest period comes first only because that encoding grows
          // with the date.
          final Long _tmp_18 = __converters.dateToLong(_tmpPeriod.getStartDate());
          if (_tmp_18 == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmp_18);
          }
          final Long _tmp_19 = __converters.dateToLong(_tmpPeriod.getEndDate());
          if (_tmp_19 == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmp_19);
          }
          if (_tmpPeriod.getNameLong() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpPeriod.getNameLong());
          }
          if (_tmpPeriod.getNameMedium() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpPeriod.getNameMedium());
          }
          if (_tmpPeriod.getNameShort() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpPeriod.getNameShort());
          }
          if (_tmpPeriod.getChartNameShort() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpPeriod.getChartNameShort());
          }
          if (_tmpPeriod.getChartNameLong() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpPeriod.getChartNameLong());
          }
        } else {
          // All eight period columns are bound to NULL for the same reason as the scheme block:
          // otherwise values left from the previous report on this shared statement would be
          // written.
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
        }
      }
    };
    this.deleteAdapter = new EntityDeletionOrUpdateAdapter<TurnoverReport>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        return "DELETE FROM `turnover_reports` WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TurnoverReport entity) {
        final String _tmp = __converters.companyToJson(entity.getCompany());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(1);
          } else {
            statement.bindString(1, _tmpScheme.getId());
          }
        } else {
          statement.bindNull(1);
        }
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(2);
          } else {
            statement.bindString(2, _tmpPeriod.getId());
          }
        } else {
          statement.bindNull(2);
        }
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<TurnoverReport>(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // Placeholders 1 to 32 are the new values in the insert column order, and 33, 34 and 35
        // are the WHERE key. Both sets come from the same report, so scheme_id, period_id and
        // company are written back with the values the WHERE just matched. A report's key cannot
        // be changed through this statement.
        return "UPDATE OR ABORT `turnover_reports` SET `deadline` = ?,`company` = ?,`status` = ?,`id` = ?,`account` = ?,`filledInByCompany` = ?,`filledInByAccount` = ?,`createdAt` = ?,`lastEdit` = ?,`turnoverFieldAnswers` = ?,`turnoverQuestionAnswers` = ?,`turnoverDeltas` = ?,`revisions` = ?,`permissions` = ?,`companyId` = ?,`scheme_id` = ?,`scheme_communityId` = ?,`scheme_currency` = ?,`scheme_interval` = ?,`scheme_name` = ?,`scheme_policy` = ?,`scheme_status` = ?,`scheme_turnoverFields` = ?,`scheme_turnoverQuestions` = ?,`period_id` = ?,`period_startDate` = ?,`period_endDate` = ?,`period_nameLong` = ?,`period_nameMedium` = ?,`period_nameShort` = ?,`period_chartNameShort` = ?,`period_chartNameLong` = ? WHERE `scheme_id` = ? AND `period_id` = ? AND `company` = ?";
      }

      @Override
      public void bind(@NonNull final SupportSQLiteStatement statement,
          final TurnoverReport entity) {
        // Indices 1 to 32 mirror the insertion adapter's bind exactly, including the explicit
        // NULLs for a missing scheme or period. Any change there must be made here as well.
        final Long _tmp = __converters.dateToLong(entity.getDeadline());
        if (_tmp == null) {
          statement.bindNull(1);
        } else {
          statement.bindLong(1, _tmp);
        }
        final String _tmp_1 = __converters.companyToJson(entity.getCompany());
        if (_tmp_1 == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp_1);
        }
        final String _tmp_2 = __converters.turnoverReportStatusString(entity.getStatus());
        if (_tmp_2 == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp_2);
        }
        if (entity.getId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getId());
        }
        final String _tmp_3 = __converters.accountToJson(entity.getAccount());
        if (_tmp_3 == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, _tmp_3);
        }
        final String _tmp_4 = __converters.companyToJson(entity.getFilledInByCompany());
        if (_tmp_4 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_4);
        }
        final String _tmp_5 = __converters.accountToJson(entity.getFilledInByAccount());
        if (_tmp_5 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_5);
        }
        final Long _tmp_6 = __converters.dateToLong(entity.getCreatedAt());
        if (_tmp_6 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_6);
        }
        final Long _tmp_7 = __converters.dateToLong(entity.getLastEdit());
        if (_tmp_7 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_7);
        }
        final String _tmp_8 = __converters.moneyAnswerListToJson(entity.getTurnoverFieldAnswers());
        if (_tmp_8 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_8);
        }
        final String _tmp_9 = __converters.surveyAnswerListToJson(entity.getTurnoverQuestionAnswers());
        if (_tmp_9 == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, _tmp_9);
        }
        final String _tmp_10 = __converters.turnoverDeltasListToJson(entity.getTurnoverDeltas());
        if (_tmp_10 == null) {
          statement.bindNull(12);
        } else {
          statement.bindString(12, _tmp_10);
        }
        final String _tmp_11 = __converters.revisionListToJson(entity.getRevisions());
        if (_tmp_11 == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, _tmp_11);
        }
        final String _tmp_12 = __converters.stringListToJson(entity.getPermissions());
        if (_tmp_12 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_12);
        }
        if (entity.getCompanyId() == null) {
          statement.bindNull(15);
        } else {
          statement.bindString(15, entity.getCompanyId());
        }
        final TurnoverScheme _tmpScheme = entity.getScheme();
        if (_tmpScheme != null) {
          if (_tmpScheme.getId() == null) {
            statement.bindNull(16);
          } else {
            statement.bindString(16, _tmpScheme.getId());
          }
          if (_tmpScheme.getCommunityId() == null) {
            statement.bindNull(17);
          } else {
            statement.bindString(17, _tmpScheme.getCommunityId());
          }
          final String _tmp_13 = __converters.currencyCode(_tmpScheme.getCurrency());
          if (_tmp_13 == null) {
            statement.bindNull(18);
          } else {
            statement.bindString(18, _tmp_13);
          }
          final String _tmp_14 = __converters.turnoverIntervalString(_tmpScheme.getInterval());
          if (_tmp_14 == null) {
            statement.bindNull(19);
          } else {
            statement.bindString(19, _tmp_14);
          }
          if (_tmpScheme.getName() == null) {
            statement.bindNull(20);
          } else {
            statement.bindString(20, _tmpScheme.getName());
          }
          if (_tmpScheme.getPolicy() == null) {
            statement.bindNull(21);
          } else {
            statement.bindString(21, _tmpScheme.getPolicy());
          }
          final String _tmp_15 = __converters.turnoverSchemeStatusString(_tmpScheme.getStatus());
          if (_tmp_15 == null) {
            statement.bindNull(22);
          } else {
            statement.bindString(22, _tmp_15);
          }
          final String _tmp_16 = __converters.turnoverFieldListToJson(_tmpScheme.getTurnoverFields());
          if (_tmp_16 == null) {
            statement.bindNull(23);
          } else {
            statement.bindString(23, _tmp_16);
          }
          final String _tmp_17 = __converters.surveyQuestionListToJson(_tmpScheme.getTurnoverQuestions());
          if (_tmp_17 == null) {
            statement.bindNull(24);
          } else {
            statement.bindString(24, _tmp_17);
          }
        } else {
          statement.bindNull(16);
          statement.bindNull(17);
          statement.bindNull(18);
          statement.bindNull(19);
          statement.bindNull(20);
          statement.bindNull(21);
          statement.bindNull(22);
          statement.bindNull(23);
          statement.bindNull(24);
        }
        final TurnoverPeriod _tmpPeriod = entity.getPeriod();
        if (_tmpPeriod != null) {
          if (_tmpPeriod.getId() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpPeriod.getId());
          }
          final Long _tmp_18 = __converters.dateToLong(_tmpPeriod.getStartDate());
          if (_tmp_18 == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmp_18);
          }
          final Long _tmp_19 = __converters.dateToLong(_tmpPeriod.getEndDate());
          if (_tmp_19 == null) {
            statement.bindNull(27);
          } else {
            statement.bindLong(27, _tmp_19);
          }
          if (_tmpPeriod.getNameLong() == null) {
            statement.bindNull(28);
          } else {
            statement.bindString(28, _tmpPeriod.getNameLong());
          }
          if (_tmpPeriod.getNameMedium() == null) {
            statement.bindNull(29);
          } else {
            statement.bindString(29, _tmpPeriod.getNameMedium());
          }
          if (_tmpPeriod.getNameShort() == null) {
            statement.bindNull(30);
          } else {
            statement.bindString(30, _tmpPeriod.getNameShort());
          }
          if (_tmpPeriod.getChartNameShort() == null) {
            statement.bindNull(31);
          } else {
            statement.bindString(31, _tmpPeriod.getChartNameShort());
          }
          if (_tmpPeriod.getChartNameLong() == null) {
            statement.bindNull(32);
          } else {
            statement.bindString(32, _tmpPeriod.getChartNameLong());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
          statement.bindNull(27);
          statement.bindNull(28);
          statement.bindNull(29);
          statement.bindNull(30);
          statement.bindNull(31);
          statement.bindNull(32);
        }
        // The key is bound last, but to explicit positions 33 to 35, so the order of these bind
        // calls does not matter. company goes to 35 because it is the third term of the WHERE
        // clause.
        final String _tmp_20 = __converters.companyToJson(entity.getCompany());
        if (_tmp_20 == null) {
          statement.bindNull(35);
        } else {
          statement.bindString(35, _tmp_20);
        }
        // The key parts are read from the entity again. A null scheme, period or id binds NULL,
        // and because = NULL is never true in SQL, such a report matches no row and the update
        // changes nothing.
        final TurnoverScheme _tmpScheme_1 = entity.getScheme();
        if (_tmpScheme_1 != null) {
          if (_tmpScheme_1.getId() == null) {
            statement.bindNull(33);
          } else {
            statement.bindString(33, _tmpScheme_1.getId());
          }
        } else {
          statement.bindNull(33);
        }
        final TurnoverPeriod _tmpPeriod_1 = entity.getPeriod();
        if (_tmpPeriod_1 != null) {
          if (_tmpPeriod_1.getId() == null) {
            statement.bindNull(34);
          } else {
            statement.bindString(34, _tmpPeriod_1.getId());
          }
        } else {
          statement.bindNull(34);
        }
      }
    };
    // Keeps open rows. Only filled_in and missed_deadline rows are removed, and a status stored
    // under any other spelling survives this delete.
    this.__preparedStmtOfDeleteFilledIn = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM turnover_reports WHERE status = 'filled_in' OR status = 'missed_deadline'";
        return _query;
      }
    };
    // Removes only open rows; filled_in and missed_deadline rows are untouched by this statement.
    this.__preparedStmtOfDeleteOpen = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        final String _query = "DELETE FROM turnover_reports WHERE status = 'open'";
        return _query;
      }
    };
  }

  // Returns no converter classes, because __converters is created inside this DAO with new rather
  // than supplied by the database.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Despite the name, this removes only filled_in and missed_deadline rows and keeps open ones.
  // The shared statement is acquired before the transaction and released in finally after
  // endTransaction, so it goes back to the shared slot even if the delete throws.
  @Override
  public void deleteAllReports() {
    // Room's check that this blocking call is not made from inside a suspending transaction; it
    // throws if it is. The same check opens the other single-statement write methods.
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteFilledIn.acquire();
    this.database.beginTransaction();
    try {
      // setTransactionSuccessful is reached only if executeUpdateDelete returns normally. If it
      // throws, endTransaction in finally rolls the delete back.
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      __preparedStmtOfDeleteFilledIn.release(_stmt);
    }
  }

  // Removes only open rows, with the same acquire, transaction and release order as
  // deleteAllReports. filled_in and missed_deadline rows stay.
  @Override
  public void deleteAllCachedReports() {
    this.database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOpen.acquire();
    this.database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
      __preparedStmtOfDeleteOpen.release(_stmt);
    }
  }

  // Returns LiveData holding up to limit reports for one community and company. It includes
  // filled-in reports and missed-deadline reports that lack the create permission, newest period
  // end first. The query runs while the LiveData is observed and again after any write to
  // turnover_reports.
  @Override
  @NonNull
  public LiveData<List<TurnoverReport>> getTurnoverReports(@Nullable final String community,
      @Nullable final String company, final int limit) {
    // Example: a missed_deadline row whose permissions JSON contains turnover.report.create is
    // left out here and appears in getOpenTurnovers, which keeps both statuses. LIKE tests for a
    // substring and SQLite makes it case-insensitive for ASCII, so any permission text that
    // contains turnover.report.create also excludes the row.
    final String _sql = "SELECT * FROM turnover_reports WHERE scheme_communityId = ? AND companyId = ? AND (status = 'filled_in' OR (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%')) ORDER BY period_endDate DESC LIMIT ?";
    // acquire takes a pooled query object sized for three arguments. It stays bound for the whole
    // life of the returned LiveData and is handed back in finalize, not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // A null community binds NULL. Because scheme_communityId = NULL is never true, a null
    // argument yields an empty list; it does not match rows with no community. company behaves the
    // same way against companyId.
    if (community == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, community);
    }
    _argIndex = 2;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    _argIndex = 3;
    // limit goes straight into LIMIT. For example, 0 returns no rows, and SQLite treats a negative
    // limit as no limit, so -1 returns every matching row.
    _statement.bindLong(_argIndex, limit);
    // Observes only turnover_reports: any insert, update or delete there re-runs call() and posts
    // a fresh list. The false flag means call() is not wrapped in a transaction.
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"},
        false, new Callable<List<TurnoverReport>>() {
      @Override
      @NonNull
      public List<TurnoverReport> call() throws Exception {
        // DBUtil.query runs the bound statement. The false argument skips the cursor copy Room can
        // make, and the null means no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are looked up by name once per run, so the column order of SELECT *
          // does not matter. getColumnIndexOrThrow throws if the table lacks a column this mapping
          // expects.
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          // The list is pre-sized to the cursor's row count, and rows are added in cursor order,
          // so the period_endDate DESC order from SQL is kept.
          final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final TurnoverReport _item;
            final Date _tmpDeadline;
            final Long _tmp;
            // deadline is required. A NULL column, or a value longToDate turns into null, throws
            // IllegalStateException and fails the whole run, not just this row, so one bad row
            // blanks the list update.
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            _tmpDeadline = __converters.longToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            // company is required in the same way. A NULL company column, or JSON that
            // parseCompany returns null for, throws before the report is built.
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            // status must parse to a value. If parseTurnoverReportStatus returns null for the
            // stored text, the run throws IllegalStateException.
            final TurnoverReport.Status _tmp_3 = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            _tmpStatus = _tmp_3;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            // The account, the filled-in company and account, both timestamps and the answer,
            // delta and revision lists are optional. Each may stay null in the built report
            // without an error.
            final Account _tmpAccount;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = __converters.parseAccount(_tmp_4);
            final Company _tmpFilledInByCompany;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.parseCompany(_tmp_5);
            final Account _tmpFilledInByAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.parseAccount(_tmp_6);
            final Date _tmpCreatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmp_7);
            final Date _tmpLastEdit;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = __converters.longToDate(_tmp_8);
            final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            _tmpTurnoverFieldAnswers = __converters.parseMoneyAnswerList(_tmp_9);
            final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            _tmpTurnoverQuestionAnswers = __converters.parseSurveyAnswerList(_tmp_10);
            final List<TurnoverDeltas> _tmpTurnoverDeltas;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            _tmpTurnoverDeltas = __converters.parseTurnoverDeltasList(_tmp_11);
            final List<Revision> _tmpRevisions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfRevisions);
            }
            _tmpRevisions = __converters.parseRevisionList(_tmp_12);
            final List<String> _tmpPermissions;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPermissions);
            }
            // permissions is required. A missed_deadline row with NULL permissions never gets
            // here, because NOT LIKE on NULL gives NULL and the WHERE drops it. A filled_in row
            // with NULL permissions does get here and throws if parseStringList returns null.
            final List<String> _tmp_14 = __converters.parseStringList(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            _tmpPermissions = _tmp_14;
            final TurnoverScheme _tmpScheme;
            // The scheme is null only when all nine scheme columns are NULL. For example, a row
            // with just scheme_id set still builds a scheme, and then requires currency, interval
            // and status to parse.
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSchemeId);
              }
              // _tmpCurrencyId holds the scheme_communityId column. It fills the second argument
              // of the TurnoverScheme constructor, the value the insert side reads through
              // getCommunityId.
              final String _tmpCurrencyId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCurrencyId = null;
              } else {
                _tmpCurrencyId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              final Currency _tmp_16 = __converters.parseCurrency(_tmp_15);
              if (_tmp_16 == null) {
                throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              _tmpCurrency = _tmp_16;
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              final TurnoverScheme.Interval _tmp_18 = __converters.parseTurnoverInterval(_tmp_17);
              if (_tmp_18 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
              }
              _tmpInterval = _tmp_18;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              final TurnoverScheme.Status _tmp_20 = __converters.parseTurnoverSchemeStatus(_tmp_19);
              if (_tmp_20 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
              }
              _tmpStatus_1 = _tmp_20;
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.parseTurnoverFieldList(_tmp_21);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.parseSurveyQuestionList(_tmp_22);
              // The argument order must match TurnoverScheme's constructor. Swapping two String
              // arguments, such as id and community id, would still compile and would store the
              // values in the wrong fields.
              _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCurrencyId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // The period is null only when all eight period columns are NULL. Otherwise start and
            // end dates must both convert to non-null dates or the run throws.
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameLong) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_23;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.longToDate(_tmp_23);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Date _tmpEndDate;
              final Long _tmp_24;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.longToDate(_tmp_24);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpChartNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = _cursor.getString(_cursorIndexOfPeriodChartNameShort);
              }
              final String _tmpChartNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = _cursor.getString(_cursorIndexOfPeriodChartNameLong);
              }
              _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // TurnoverReport's constructor takes scheme, deadline, period and company first and
            // permissions last. companyId is not a constructor argument and is set afterwards
            // through setCompanyId.
            _item = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _item.setCompanyId(_tmpCompanyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally frees the cursor even when a required value throws partway through
          // the loop.
          _cursor.close();
        }
      }

      // Returns the pooled query only when the callable is garbage-collected. Every re-run of
      // call() reuses the same bound statement, so releasing it sooner would let another query
      // take and rebind it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Same filter and order as getTurnoverReports, without a LIMIT; the paging source adds its own
  // limit and offset for each page. Null community or company matches no rows, as there.
  @Override
  @NonNull
  public DataSource.Factory<Integer, TurnoverReport> getTurnoverReportFactory(
      @Nullable final String community, @Nullable final String company) {
    // The leading and trailing newlines and indentation are whitespace only and do not change how
    // SQLite parses the query.
    final String _sql = "\n    SELECT * FROM turnover_reports \n    WHERE scheme_communityId = ? \n    AND companyId = ? \n    AND (status = 'filled_in' OR (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%')) \n    ORDER BY period_endDate DESC\n";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (community == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, community);
    }
    _argIndex = 2;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    // The query is bound once here and shared by every data source this factory creates. Each
    // create() wraps it in a new LimitOffsetDataSource.
    return new DataSource.Factory<Integer, TurnoverReport>() {
      @Override
      @NonNull
      public LimitOffsetDataSource<TurnoverReport> create() {
        // false: pages are not loaded inside a transaction. true: the invalidation observer is
        // registered at once, so a write to turnover_reports invalidates this source and the pager
        // asks the factory for a new one.
        return new LimitOffsetDataSource<TurnoverReport>(database, _statement, false, true, "turnover_reports") {
          @Override
          @NonNull
          protected List<TurnoverReport> convertRows(@NonNull final Cursor cursor) {
            final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(cursor, "deadline");
            final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(cursor, "company");
            final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(cursor, "status");
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(cursor, "account");
            final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByCompany");
            final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(cursor, "filledInByAccount");
            final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
            final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(cursor, "lastEdit");
            final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverFieldAnswers");
            final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverQuestionAnswers");
            final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(cursor, "turnoverDeltas");
            final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(cursor, "revisions");
            final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(cursor, "permissions");
            final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(cursor, "companyId");
            final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_id");
            final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_communityId");
            final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_currency");
            final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_interval");
            final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_name");
            final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_policy");
            final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_status");
            final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_turnoverFields");
            final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(cursor, "scheme_turnoverQuestions");
            final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(cursor, "period_id");
            final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(cursor, "period_startDate");
            final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(cursor, "period_endDate");
            final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameLong");
            final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameMedium");
            final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(cursor, "period_nameShort");
            final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(cursor, "period_chartNameShort");
            final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(cursor, "period_chartNameLong");
            final List<TurnoverReport> _result = new ArrayList<TurnoverReport>(cursor.getCount());
            while (cursor.moveToNext()) {
              final TurnoverReport _item_1;
              final Date _tmpDeadline;
              final Long _tmp_25;
              if (cursor.isNull(_cursorIndexOfDeadline)) {
                _tmp_25 = null;
              } else {
                _tmp_25 = cursor.getLong(_cursorIndexOfDeadline);
              }
              // As in the LiveData reader, a missing deadline throws. Here the exception escapes
              // convertRows and fails loading of the whole page, not just this row.
              _tmpDeadline = __converters.longToDate(_tmp_25);
              if (_tmpDeadline == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Company _tmpCompany;
              final String _tmp_26;
              if (cursor.isNull(_cursorIndexOfCompany)) {
                _tmp_26 = null;
              } else {
                _tmp_26 = cursor.getString(_cursorIndexOfCompany);
              }
              _tmpCompany = __converters.parseCompany(_tmp_26);
              if (_tmpCompany == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
              }
              final TurnoverReport.Status _tmpStatus_2;
              final String _tmp_27;
              if (cursor.isNull(_cursorIndexOfStatus)) {
                _tmp_27 = null;
              } else {
                _tmp_27 = cursor.getString(_cursorIndexOfStatus);
              }
              final TurnoverReport.Status _tmp_28 = __converters.parseTurnoverReportStatus(_tmp_27);
              if (_tmp_28 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
              }
              _tmpStatus_2 = _tmp_28;
              final String _tmpId_3;
              if (cursor.isNull(_cursorIndexOfId)) {
                _tmpId_3 = null;
              } else {
                _tmpId_3 = cursor.getString(_cursorIndexOfId);
              }
              final Account _tmpAccount;
              final String _tmp_29;
              if (cursor.isNull(_cursorIndexOfAccount)) {
                _tmp_29 = null;
              } else {
                _tmp_29 = cursor.getString(_cursorIndexOfAccount);
              }
              _tmpAccount = __converters.parseAccount(_tmp_29);
              final Company _tmpFilledInByCompany;
              final String _tmp_30;
              if (cursor.isNull(_cursorIndexOfFilledInByCompany)) {
                _tmp_30 = null;
              } else {
                _tmp_30 = cursor.getString(_cursorIndexOfFilledInByCompany);
              }
              _tmpFilledInByCompany = __converters.parseCompany(_tmp_30);
              final Account _tmpFilledInByAccount;
              final String _tmp_31;
              if (cursor.isNull(_cursorIndexOfFilledInByAccount)) {
                _tmp_31 = null;
              } else {
                _tmp_31 = cursor.getString(_cursorIndexOfFilledInByAccount);
              }
              _tmpFilledInByAccount = __converters.parseAccount(_tmp_31);
              final Date _tmpCreatedAt;
              final Long _tmp_32;
              if (cursor.isNull(_cursorIndexOfCreatedAt)) {
                _tmp_32 = null;
              } else {
                _tmp_32 = cursor.getLong(_cursorIndexOfCreatedAt);
              }
              _tmpCreatedAt = __converters.longToDate(_tmp_32);
              final Date _tmpLastEdit;
              final Long _tmp_33;
              if (cursor.isNull(_cursorIndexOfLastEdit)) {
                _tmp_33 = null;
              } else {
                _tmp_33 = cursor.getLong(_cursorIndexOfLastEdit);
              }
              _tmpLastEdit = __converters.longToDate(_tmp_33);
              final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
              final String _tmp_34;
              if (cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
                _tmp_34 = null;
              } else {
                _tmp_34 = cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
              }
              _tmpTurnoverFieldAnswers = __converters.parseMoneyAnswerList(_tmp_34);
              final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
              final String _tmp_35;
              if (cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
                _tmp_35 = null;
              } else {
                _tmp_35 = cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
              }
              _tmpTurnoverQuestionAnswers = __converters.parseSurveyAnswerList(_tmp_35);
              final List<TurnoverDeltas> _tmpTurnoverDeltas;
              final String _tmp_36;
              if (cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
                _tmp_36 = null;
              } else {
                _tmp_36 = cursor.getString(_cursorIndexOfTurnoverDeltas);
              }
              _tmpTurnoverDeltas = __converters.parseTurnoverDeltasList(_tmp_36);
              final List<Revision> _tmpRevisions;
              final String _tmp_37;
              if (cursor.isNull(_cursorIndexOfRevisions)) {
                _tmp_37 = null;
              } else {
                _tmp_37 = cursor.getString(_cursorIndexOfRevisions);
              }
              _tmpRevisions = __converters.parseRevisionList(_tmp_37);
              final List<String> _tmpPermissions;
              final String _tmp_38;
              if (cursor.isNull(_cursorIndexOfPermissions)) {
                _tmp_38 = null;
              } else {
                _tmp_38 = cursor.getString(_cursorIndexOfPermissions);
              }
              final List<String> _tmp_39 = __converters.parseStringList(_tmp_38);
              if (_tmp_39 == null) {
                throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
              }
              _tmpPermissions = _tmp_39;
              final TurnoverScheme _tmpScheme_1;
              // Same nine-column all-NULL test as the other readers. A missed_deadline row with no
              // scheme at all loads with a null scheme.
              if (cursor.isNull(_cursorIndexOfSchemeId) && cursor.isNull(_cursorIndexOfSchemeCommunityId) && cursor.isNull(_cursorIndexOfSchemeCurrency) && cursor.isNull(_cursorIndexOfSchemeInterval) && cursor.isNull(_cursorIndexOfSchemeName) && cursor.isNull(_cursorIndexOfSchemePolicy) && cursor.isNull(_cursorIndexOfSchemeStatus) && cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmpScheme_1 = null;
              } else {
                final String _tmpId_4;
                if (cursor.isNull(_cursorIndexOfSchemeId)) {
                  _tmpId_4 = null;
                } else {
                  _tmpId_4 = cursor.getString(_cursorIndexOfSchemeId);
                }
                final String _tmpCurrencyId_1;
                if (cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                  _tmpCurrencyId_1 = null;
                } else {
                  _tmpCurrencyId_1 = cursor.getString(_cursorIndexOfSchemeCommunityId);
                }
                final Currency _tmpCurrency_1;
                final String _tmp_40;
                if (cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                  _tmp_40 = null;
                } else {
                  _tmp_40 = cursor.getString(_cursorIndexOfSchemeCurrency);
                }
                final Currency _tmp_41 = __converters.parseCurrency(_tmp_40);
                if (_tmp_41 == null) {
                  throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
                }
                _tmpCurrency_1 = _tmp_41;
                final TurnoverScheme.Interval _tmpInterval_1;
                final String _tmp_42;
                if (cursor.isNull(_cursorIndexOfSchemeInterval)) {
                  _tmp_42 = null;
                } else {
                  _tmp_42 = cursor.getString(_cursorIndexOfSchemeInterval);
                }
                final TurnoverScheme.Interval _tmp_43 = __converters.parseTurnoverInterval(_tmp_42);
                if (_tmp_43 == null) {
                  throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
                }
                _tmpInterval_1 = _tmp_43;
                final String _tmpName_1;
                if (cursor.isNull(_cursorIndexOfSchemeName)) {
                  _tmpName_1 = null;
                } else {
                  _tmpName_1 = cursor.getString(_cursorIndexOfSchemeName);
                }
                final String _tmpPolicy_1;
                if (cursor.isNull(_cursorIndexOfSchemePolicy)) {
                  _tmpPolicy_1 = null;
                } else {
                  _tmpPolicy_1 = cursor.getString(_cursorIndexOfSchemePolicy);
                }
                final TurnoverScheme.Status _tmpStatus_3;
                final String _tmp_44;
                if (cursor.isNull(_cursorIndexOfSchemeStatus)) {
                  _tmp_44 = null;
                } else {
                  _tmp_44 = cursor.getString(_cursorIndexOfSchemeStatus);
                }
                final TurnoverScheme.Status _tmp_45 = __converters.parseTurnoverSchemeStatus(_tmp_44);
                if (_tmp_45 == null) {
                  throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
                }
                _tmpStatus_3 = _tmp_45;
                final List<TurnoverField> _tmpTurnoverFields_1;
                final String _tmp_46;
                if (cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                  _tmp_46 = null;
                } else {
                  _tmp_46 = cursor.getString(_cursorIndexOfSchemeTurnoverFields);
                }
                _tmpTurnoverFields_1 = __converters.parseTurnoverFieldList(_tmp_46);
                final List<SurveyQuestion> _tmpTurnoverQuestions_1;
                final String _tmp_47;
                if (cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                  _tmp_47 = null;
                } else {
                  _tmp_47 = cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
                }
                _tmpTurnoverQuestions_1 = __converters.parseSurveyQuestionList(_tmp_47);
                _tmpScheme_1 = new TurnoverScheme(_tmpId_4,_tmpCurrencyId_1,_tmpCurrency_1,_tmpInterval_1,_tmpName_1,_tmpPolicy_1,_tmpStatus_3,_tmpTurnoverFields_1,_tmpTurnoverQuestions_1);
              }
              final TurnoverPeriod _tmpPeriod_1;
              // Same eight-column test for the period. A filled-in report whose period columns are
              // all NULL loads with a null period and sorts by its NULL period_endDate, which
              // SQLite places last in DESC order.
              if (cursor.isNull(_cursorIndexOfPeriodId) && cursor.isNull(_cursorIndexOfPeriodStartDate) && cursor.isNull(_cursorIndexOfPeriodEndDate) && cursor.isNull(_cursorIndexOfPeriodNameLong) && cursor.isNull(_cursorIndexOfPeriodNameMedium) && cursor.isNull(_cursorIndexOfPeriodNameShort) && cursor.isNull(_cursorIndexOfPeriodChartNameShort) && cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpPeriod_1 = null;
              } else {
                final String _tmpId_5;
                if (cursor.isNull(_cursorIndexOfPeriodId)) {
                  _tmpId_5 = null;
                } else {
                  _tmpId_5 = cursor.getString(_cursorIndexOfPeriodId);
                }
                final Date _tmpStartDate_1;
                final Long _tmp_48;
                if (cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                  _tmp_48 = null;
                } else {
                  _tmp_48 = cursor.getLong(_cursorIndexOfPeriodStartDate);
                }
                _tmpStartDate_1 = __converters.longToDate(_tmp_48);
                if (_tmpStartDate_1 == null) {
                  throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                final Date _tmpEndDate_1;
                final Long _tmp_49;
                if (cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                  _tmp_49 = null;
                } else {
                  _tmp_49 = cursor.getLong(_cursorIndexOfPeriodEndDate);
                }
                _tmpEndDate_1 = __converters.longToDate(_tmp_49);
                if (_tmpEndDate_1 == null) {
                  throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
                }
                final String _tmpNameLong_1;
                if (cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                  _tmpNameLong_1 = null;
                } else {
                  _tmpNameLong_1 = cursor.getString(_cursorIndexOfPeriodNameLong);
                }
                final String _tmpNameMedium_1;
                if (cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                  _tmpNameMedium_1 = null;
                } else {
                  _tmpNameMedium_1 = cursor.getString(_cursorIndexOfPeriodNameMedium);
                }
                final String _tmpNameShort_1;
                if (cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                  _tmpNameShort_1 = null;
                } else {
                  _tmpNameShort_1 = cursor.getString(_cursorIndexOfPeriodNameShort);
                }
                final String _tmpChartNameShort_1;
                if (cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                  _tmpChartNameShort_1 = null;
                } else {
                  _tmpChartNameShort_1 = cursor.getString(_cursorIndexOfPeriodChartNameShort);
                }
                final String _tmpChartNameLong_1;
                if (cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                  _tmpChartNameLong_1 = null;
                } else {
                  _tmpChartNameLong_1 = cursor.getString(_cursorIndexOfPeriodChartNameLong);
                }
                _tmpPeriod_1 = new TurnoverPeriod(_tmpId_5,_tmpStartDate_1,_tmpEndDate_1,_tmpNameLong_1,_tmpNameMedium_1,_tmpNameShort_1,_tmpChartNameShort_1,_tmpChartNameLong_1);
              }
              // Built with the same constructor order as the LiveData reader. The two mappings
              // must stay in step so paged and non-paged lists show identical reports.
              _item_1 = new TurnoverReport(_tmpScheme_1,_tmpDeadline,_tmpPeriod_1,_tmpCompany,_tmpStatus_2,_tmpId_3,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions,_tmpPermissions);
              final String _tmpCompanyId_1;
              if (cursor.isNull(_cursorIndexOfCompanyId)) {
                _tmpCompanyId_1 = null;
              } else {
                _tmpCompanyId_1 = cursor.getString(_cursorIndexOfCompanyId);
              }
              // companyId is set after construction, as in the other readers, and may be null.
              _item_1.setCompanyId(_tmpCompanyId_1);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  // Returns open and missed_deadline reports of one community and company as OpenTurnoverReport.
  // Only scheme, deadline, period, company, status, permissions and companyId are selected;
  // answers, revisions, accounts and timestamps are not read.
  @Override
  @NonNull
  public LiveData<List<OpenTurnoverReport>> getOpenTurnovers(@Nullable final String community,
      @Nullable final String company) {
    // CASE gives 0 to missed_deadline rows without the create permission, 1 to open rows and 2 to
    // the rest, which here are missed_deadline rows with that permission. DESC lists the 2s first,
    // open rows next and the 0s last. Example: A missed with create, B open and C missed without
    // create come out A, B, C. Within a group, timeToDeadline ascending decides.
    final String _sql = "SELECT `scheme_id`, `scheme_communityId`, `scheme_currency`, `scheme_interval`, `scheme_name`, `scheme_policy`, `scheme_status`, `scheme_turnoverFields`, `scheme_turnoverQuestions`, `period_id`, `period_startDate`, `period_endDate`, `period_nameShort`, `period_nameMedium`, `period_nameLong`, `deadline`, `company`, `companyId`, `status`, `permissions` FROM (\n    SELECT (deadline - CURRENT_TIMESTAMP) as 'timeToDeadline', scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, deadline, company, companyId, status, permissions \n    FROM turnover_reports \n    WHERE scheme_communityId = ? AND companyId = ? \n    AND (status = 'open' OR status = 'missed_deadline') \n    ORDER BY \n        CASE \n            WHEN (status = 'missed_deadline' AND permissions NOT LIKE '%turnover.report.create%') THEN 0\n            WHEN (status = 'open') THEN 1\n            ELSE 2\n        END DESC, \n        timeToDeadline ASC\n    )";
    // The outer SELECT drops timeToDeadline and fixes positions 0 to 19, which call() reads by
    // number. Reordering this column list changes the meaning of every index below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (community == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, community);
    }
    _argIndex = 2;
    if (company == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, company);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"},
        false, new Callable<List<OpenTurnoverReport>>() {
      @Override
      @NonNull
      public List<OpenTurnoverReport> call() throws Exception {
        // Read positions: 0 to 8 scheme, 9 to 14 period, 15 deadline, 16 company, 17 companyId, 18
        // status, 19 permissions.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Rows are appended in cursor order, so the list keeps the CASE and deadline ordering
          // from the query.
          final List<OpenTurnoverReport> _result = new ArrayList<OpenTurnoverReport>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final OpenTurnoverReport _item;
            final Date _tmpDeadline;
            final Long _tmp;
            // deadline is required here too: a NULL at position 15 throws IllegalStateException
            // and fails this whole LiveData update.
            if (_cursor.isNull(15)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(15);
            }
            _tmpDeadline = __converters.longToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(16)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(16);
            }
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(18)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(18);
            }
            final TurnoverReport.Status _tmp_3 = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            _tmpStatus = _tmp_3;
            final List<String> _tmpPermissions;
            final String _tmp_4;
            if (_cursor.isNull(19)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(19);
            }
            // permissions is required. An open row with NULL permissions passes the WHERE, because
            // only status is tested for open rows, and it throws here if parseStringList returns
            // null.
            final List<String> _tmp_5 = __converters.parseStringList(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            _tmpPermissions = _tmp_5;
            final TurnoverScheme _tmpScheme;
            // The scheme is null only when all nine scheme positions are NULL. Otherwise currency,
            // interval and status at 2, 3 and 6 must parse to non-null values.
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8)) {
              _tmpScheme = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(1)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(1);
              }
              final Currency _tmpCurrency;
              final String _tmp_6;
              if (_cursor.isNull(2)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(2);
              }
              final Currency _tmp_7 = __converters.parseCurrency(_tmp_6);
              if (_tmp_7 == null) {
                throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              _tmpCurrency = _tmp_7;
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_8;
              if (_cursor.isNull(3)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(3);
              }
              final TurnoverScheme.Interval _tmp_9 = __converters.parseTurnoverInterval(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
              }
              _tmpInterval = _tmp_9;
              final String _tmpName;
              if (_cursor.isNull(4)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(4);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(5)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(5);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_10;
              if (_cursor.isNull(6)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(6);
              }
              final TurnoverScheme.Status _tmp_11 = __converters.parseTurnoverSchemeStatus(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
              }
              _tmpStatus_1 = _tmp_11;
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_12;
              if (_cursor.isNull(7)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(7);
              }
              _tmpTurnoverFields = __converters.parseTurnoverFieldList(_tmp_12);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_13;
              if (_cursor.isNull(8)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(8);
              }
              _tmpTurnoverQuestions = __converters.parseSurveyQuestionList(_tmp_13);
              _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // Only six period columns are selected, so the period is null when these six are NULL.
            // The chart names are never read and are set to null below.
            if (_cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(9)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(9);
              }
              final Date _tmpStartDate;
              final Long _tmp_14;
              if (_cursor.isNull(10)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(10);
              }
              _tmpStartDate = __converters.longToDate(_tmp_14);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Date _tmpEndDate;
              final Long _tmp_15;
              if (_cursor.isNull(11)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(11);
              }
              _tmpEndDate = __converters.longToDate(_tmp_15);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              // The query lists the short, medium and long names in that order, so position 12 is
              // the short name and 14 the long one. TurnoverPeriod's constructor still takes the
              // long name first.
              final String _tmpNameShort;
              if (_cursor.isNull(12)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(12);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(13)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(13);
              }
              final String _tmpNameLong;
              if (_cursor.isNull(14)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(14);
              }
              // Chart names are not selected by this query, so every period built here has both
              // chart names null, even when the stored row has them.
              final String _tmpChartNameShort = null;
              final String _tmpChartNameLong = null;
              _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // OpenTurnoverReport takes scheme, deadline, period, company, status and permissions.
            // companyId comes from position 17 and is set afterwards.
            _item = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(17)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(17);
            }
            _item.setCompanyId(_tmpCompanyId);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Same deferred release as the other LiveData queries: the bound query lives as long as the
      // callable that re-runs it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Looks up one open or missed_deadline report by scheme id and period id across all communities
  // and companies. The LiveData holds null when nothing matches, including when either argument is
  // null.
  @Override
  @NonNull
  public LiveData<OpenTurnoverReport> getOpenTurnoverByPeriod(@Nullable final String schemeId,
      @Nullable final String periodId) {
    // There is no ORDER BY or LIMIT. If several companies have a report for the same scheme and
    // period, moveToFirst takes whichever row SQLite returns first. Unlike getOpenTurnovers, the
    // chart names are selected here.
    final String _sql = "SELECT scheme_id, scheme_communityId, scheme_currency, scheme_interval, scheme_name, scheme_policy, scheme_status, scheme_turnoverFields, scheme_turnoverQuestions, period_id, period_startDate, period_endDate, period_nameShort, period_nameMedium, period_nameLong, period_chartNameShort, period_chartNameLong, deadline, company, companyId, status, permissions FROM turnover_reports WHERE (status = 'open' OR status = 'missed_deadline') AND scheme_id = ? AND period_id = ? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (schemeId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, schemeId);
    }
    _argIndex = 2;
    if (periodId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, periodId);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"},
        false, new Callable<OpenTurnoverReport>() {
      @Override
      @Nullable
      public OpenTurnoverReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final OpenTurnoverReport _result;
          // moveToFirst returns false on an empty result, which gives a null value rather than an
          // exception.
          if (_cursor.moveToFirst()) {
            final Date _tmpDeadline;
            final Long _tmp;
            // Read positions: 0 to 8 scheme, 9 to 16 period including both chart names, 17
            // deadline, 18 company, 19 companyId, 20 status, 21 permissions.
            if (_cursor.isNull(17)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(17);
            }
            _tmpDeadline = __converters.longToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(18)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(18);
            }
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(20)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(20);
            }
            final TurnoverReport.Status _tmp_3 = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            _tmpStatus = _tmp_3;
            final List<String> _tmpPermissions;
            final String _tmp_4;
            if (_cursor.isNull(21)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(21);
            }
            final List<String> _tmp_5 = __converters.parseStringList(_tmp_4);
            if (_tmp_5 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            _tmpPermissions = _tmp_5;
            final TurnoverScheme _tmpScheme;
            // Same nine-position all-NULL test for the scheme as in getOpenTurnovers.
            if (_cursor.isNull(0) && _cursor.isNull(1) && _cursor.isNull(2) && _cursor.isNull(3) && _cursor.isNull(4) && _cursor.isNull(5) && _cursor.isNull(6) && _cursor.isNull(7) && _cursor.isNull(8)) {
              _tmpScheme = null;
            } else {
              final String _tmpId;
              if (_cursor.isNull(0)) {
                _tmpId = null;
              } else {
                _tmpId = _cursor.getString(0);
              }
              final String _tmpCommunityId;
              if (_cursor.isNull(1)) {
                _tmpCommunityId = null;
              } else {
                _tmpCommunityId = _cursor.getString(1);
              }
              final Currency _tmpCurrency;
              final String _tmp_6;
              if (_cursor.isNull(2)) {
                _tmp_6 = null;
              } else {
                _tmp_6 = _cursor.getString(2);
              }
              final Currency _tmp_7 = __converters.parseCurrency(_tmp_6);
              if (_tmp_7 == null) {
                throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              _tmpCurrency = _tmp_7;
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_8;
              if (_cursor.isNull(3)) {
                _tmp_8 = null;
              } else {
                _tmp_8 = _cursor.getString(3);
              }
              final TurnoverScheme.Interval _tmp_9 = __converters.parseTurnoverInterval(_tmp_8);
              if (_tmp_9 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
              }
              _tmpInterval = _tmp_9;
              final String _tmpName;
              if (_cursor.isNull(4)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(4);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(5)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(5);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_10;
              if (_cursor.isNull(6)) {
                _tmp_10 = null;
              } else {
                _tmp_10 = _cursor.getString(6);
              }
              final TurnoverScheme.Status _tmp_11 = __converters.parseTurnoverSchemeStatus(_tmp_10);
              if (_tmp_11 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
              }
              _tmpStatus_1 = _tmp_11;
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_12;
              if (_cursor.isNull(7)) {
                _tmp_12 = null;
              } else {
                _tmp_12 = _cursor.getString(7);
              }
              _tmpTurnoverFields = __converters.parseTurnoverFieldList(_tmp_12);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_13;
              if (_cursor.isNull(8)) {
                _tmp_13 = null;
              } else {
                _tmp_13 = _cursor.getString(8);
              }
              _tmpTurnoverQuestions = __converters.parseSurveyQuestionList(_tmp_13);
              _tmpScheme = new TurnoverScheme(_tmpId,_tmpCommunityId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // The period test covers eight positions here, 9 to 16, because the chart names are
            // part of this query. A period with only a chart name set still builds and then
            // requires both dates.
            if (_cursor.isNull(9) && _cursor.isNull(10) && _cursor.isNull(11) && _cursor.isNull(12) && _cursor.isNull(13) && _cursor.isNull(14) && _cursor.isNull(15) && _cursor.isNull(16)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(9)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(9);
              }
              final Date _tmpStartDate;
              final Long _tmp_14;
              if (_cursor.isNull(10)) {
                _tmp_14 = null;
              } else {
                _tmp_14 = _cursor.getLong(10);
              }
              _tmpStartDate = __converters.longToDate(_tmp_14);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Date _tmpEndDate;
              final Long _tmp_15;
              if (_cursor.isNull(11)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getLong(11);
              }
              _tmpEndDate = __converters.longToDate(_tmp_15);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmpNameShort;
              if (_cursor.isNull(12)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(12);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(13)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(13);
              }
              final String _tmpNameLong;
              if (_cursor.isNull(14)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(14);
              }
              final String _tmpChartNameShort;
              if (_cursor.isNull(15)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = _cursor.getString(15);
              }
              final String _tmpChartNameLong;
              if (_cursor.isNull(16)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = _cursor.getString(16);
              }
              // Arguments are passed long, medium, short, although they were read from positions
              // 14, 13 and 12.
              _tmpPeriod = new TurnoverPeriod(_tmpId_1,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            _result = new OpenTurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(19)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(19);
            }
            _result.setCompanyId(_tmpCompanyId);
          } else {
            // No matching row gives null, which the LiveData posts as its value. Observers must
            // handle a null report.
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

  // Only filled_in reports are found. An id that belongs to an open or missed_deadline row gives
  // null, and so does a null id, since id = NULL is never true.
  @Override
  @NonNull
  public LiveData<TurnoverReport> getTurnoverReportById(@Nullable final String id) {
    final String _sql = "SELECT * FROM turnover_reports WHERE status = 'filled_in' AND id = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, id);
    }
    return database.getInvalidationTracker().createLiveData(new String[] {"turnover_reports"},
        false, new Callable<TurnoverReport>() {
      @Override
      @Nullable
      public TurnoverReport call() throws Exception {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Columns are located by name as in getTurnoverReports, so this reader is unaffected by
          // the table's column order.
          final int _cursorIndexOfDeadline = CursorUtil.getColumnIndexOrThrow(_cursor, "deadline");
          final int _cursorIndexOfCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "company");
          final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "status");
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "account");
          final int _cursorIndexOfFilledInByCompany = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByCompany");
          final int _cursorIndexOfFilledInByAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "filledInByAccount");
          final int _cursorIndexOfCreatedAt = CursorUtil.getColumnIndexOrThrow(_cursor, "createdAt");
          final int _cursorIndexOfLastEdit = CursorUtil.getColumnIndexOrThrow(_cursor, "lastEdit");
          final int _cursorIndexOfTurnoverFieldAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverFieldAnswers");
          final int _cursorIndexOfTurnoverQuestionAnswers = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverQuestionAnswers");
          final int _cursorIndexOfTurnoverDeltas = CursorUtil.getColumnIndexOrThrow(_cursor, "turnoverDeltas");
          final int _cursorIndexOfRevisions = CursorUtil.getColumnIndexOrThrow(_cursor, "revisions");
          final int _cursorIndexOfPermissions = CursorUtil.getColumnIndexOrThrow(_cursor, "permissions");
          final int _cursorIndexOfCompanyId = CursorUtil.getColumnIndexOrThrow(_cursor, "companyId");
          final int _cursorIndexOfSchemeId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_id");
          final int _cursorIndexOfSchemeCommunityId = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_communityId");
          final int _cursorIndexOfSchemeCurrency = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_currency");
          final int _cursorIndexOfSchemeInterval = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_interval");
          final int _cursorIndexOfSchemeName = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_name");
          final int _cursorIndexOfSchemePolicy = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_policy");
          final int _cursorIndexOfSchemeStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_status");
          final int _cursorIndexOfSchemeTurnoverFields = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverFields");
          final int _cursorIndexOfSchemeTurnoverQuestions = CursorUtil.getColumnIndexOrThrow(_cursor, "scheme_turnoverQuestions");
          final int _cursorIndexOfPeriodId = CursorUtil.getColumnIndexOrThrow(_cursor, "period_id");
          final int _cursorIndexOfPeriodStartDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_startDate");
          final int _cursorIndexOfPeriodEndDate = CursorUtil.getColumnIndexOrThrow(_cursor, "period_endDate");
          final int _cursorIndexOfPeriodNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameLong");
          final int _cursorIndexOfPeriodNameMedium = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameMedium");
          final int _cursorIndexOfPeriodNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_nameShort");
          final int _cursorIndexOfPeriodChartNameShort = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameShort");
          final int _cursorIndexOfPeriodChartNameLong = CursorUtil.getColumnIndexOrThrow(_cursor, "period_chartNameLong");
          final TurnoverReport _result;
          // Only the first row is used. If two filled_in rows shared an id, the one SQLite
          // returned first would be kept.
          if (_cursor.moveToFirst()) {
            final Date _tmpDeadline;
            final Long _tmp;
            if (_cursor.isNull(_cursorIndexOfDeadline)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getLong(_cursorIndexOfDeadline);
            }
            // deadline, company, status and permissions are required here as in the list readers.
            // A missing one throws rather than giving null, so null from this LiveData means only
            // that no row matched.
            _tmpDeadline = __converters.longToDate(_tmp);
            if (_tmpDeadline == null) {
              throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
            }
            final Company _tmpCompany;
            final String _tmp_1;
            if (_cursor.isNull(_cursorIndexOfCompany)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getString(_cursorIndexOfCompany);
            }
            _tmpCompany = __converters.parseCompany(_tmp_1);
            if (_tmpCompany == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.Company, but it was null.");
            }
            final TurnoverReport.Status _tmpStatus;
            final String _tmp_2;
            if (_cursor.isNull(_cursorIndexOfStatus)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getString(_cursorIndexOfStatus);
            }
            final TurnoverReport.Status _tmp_3 = __converters.parseTurnoverReportStatus(_tmp_2);
            if (_tmp_3 == null) {
              throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverReport.Status, but it was null.");
            }
            _tmpStatus = _tmp_3;
            final String _tmpId;
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getString(_cursorIndexOfId);
            }
            final Account _tmpAccount;
            final String _tmp_4;
            if (_cursor.isNull(_cursorIndexOfAccount)) {
              _tmp_4 = null;
            } else {
              _tmp_4 = _cursor.getString(_cursorIndexOfAccount);
            }
            _tmpAccount = __converters.parseAccount(_tmp_4);
            final Company _tmpFilledInByCompany;
            final String _tmp_5;
            if (_cursor.isNull(_cursorIndexOfFilledInByCompany)) {
              _tmp_5 = null;
            } else {
              _tmp_5 = _cursor.getString(_cursorIndexOfFilledInByCompany);
            }
            _tmpFilledInByCompany = __converters.parseCompany(_tmp_5);
            final Account _tmpFilledInByAccount;
            final String _tmp_6;
            if (_cursor.isNull(_cursorIndexOfFilledInByAccount)) {
              _tmp_6 = null;
            } else {
              _tmp_6 = _cursor.getString(_cursorIndexOfFilledInByAccount);
            }
            _tmpFilledInByAccount = __converters.parseAccount(_tmp_6);
            final Date _tmpCreatedAt;
            final Long _tmp_7;
            if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
              _tmp_7 = null;
            } else {
              _tmp_7 = _cursor.getLong(_cursorIndexOfCreatedAt);
            }
            _tmpCreatedAt = __converters.longToDate(_tmp_7);
            final Date _tmpLastEdit;
            final Long _tmp_8;
            if (_cursor.isNull(_cursorIndexOfLastEdit)) {
              _tmp_8 = null;
            } else {
              _tmp_8 = _cursor.getLong(_cursorIndexOfLastEdit);
            }
            _tmpLastEdit = __converters.longToDate(_tmp_8);
            final List<MoneyAnswer> _tmpTurnoverFieldAnswers;
            final String _tmp_9;
            if (_cursor.isNull(_cursorIndexOfTurnoverFieldAnswers)) {
              _tmp_9 = null;
            } else {
              _tmp_9 = _cursor.getString(_cursorIndexOfTurnoverFieldAnswers);
            }
            _tmpTurnoverFieldAnswers = __converters.parseMoneyAnswerList(_tmp_9);
            final List<SurveyAnswer> _tmpTurnoverQuestionAnswers;
            final String _tmp_10;
            if (_cursor.isNull(_cursorIndexOfTurnoverQuestionAnswers)) {
              _tmp_10 = null;
            } else {
              _tmp_10 = _cursor.getString(_cursorIndexOfTurnoverQuestionAnswers);
            }
            _tmpTurnoverQuestionAnswers = __converters.parseSurveyAnswerList(_tmp_10);
            final List<TurnoverDeltas> _tmpTurnoverDeltas;
            final String _tmp_11;
            if (_cursor.isNull(_cursorIndexOfTurnoverDeltas)) {
              _tmp_11 = null;
            } else {
              _tmp_11 = _cursor.getString(_cursorIndexOfTurnoverDeltas);
            }
            _tmpTurnoverDeltas = __converters.parseTurnoverDeltasList(_tmp_11);
            final List<Revision> _tmpRevisions;
            final String _tmp_12;
            if (_cursor.isNull(_cursorIndexOfRevisions)) {
              _tmp_12 = null;
            } else {
              _tmp_12 = _cursor.getString(_cursorIndexOfRevisions);
            }
            _tmpRevisions = __converters.parseRevisionList(_tmp_12);
            final List<String> _tmpPermissions;
            final String _tmp_13;
            if (_cursor.isNull(_cursorIndexOfPermissions)) {
              _tmp_13 = null;
            } else {
              _tmp_13 = _cursor.getString(_cursorIndexOfPermissions);
            }
            final List<String> _tmp_14 = __converters.parseStringList(_tmp_13);
            if (_tmp_14 == null) {
              throw new IllegalStateException("Expected non-null java.util.List<java.lang.String>, but it was null.");
            }
            _tmpPermissions = _tmp_14;
            final TurnoverScheme _tmpScheme;
            // Same nine-column all-NULL scheme test, and the same required currency, interval and
            // status.
            if (_cursor.isNull(_cursorIndexOfSchemeId) && _cursor.isNull(_cursorIndexOfSchemeCommunityId) && _cursor.isNull(_cursorIndexOfSchemeCurrency) && _cursor.isNull(_cursorIndexOfSchemeInterval) && _cursor.isNull(_cursorIndexOfSchemeName) && _cursor.isNull(_cursorIndexOfSchemePolicy) && _cursor.isNull(_cursorIndexOfSchemeStatus) && _cursor.isNull(_cursorIndexOfSchemeTurnoverFields) && _cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
              _tmpScheme = null;
            } else {
              final String _tmpId_1;
              if (_cursor.isNull(_cursorIndexOfSchemeId)) {
                _tmpId_1 = null;
              } else {
                _tmpId_1 = _cursor.getString(_cursorIndexOfSchemeId);
              }
              final String _tmpCurrencyId;
              if (_cursor.isNull(_cursorIndexOfSchemeCommunityId)) {
                _tmpCurrencyId = null;
              } else {
                _tmpCurrencyId = _cursor.getString(_cursorIndexOfSchemeCommunityId);
              }
              final Currency _tmpCurrency;
              final String _tmp_15;
              if (_cursor.isNull(_cursorIndexOfSchemeCurrency)) {
                _tmp_15 = null;
              } else {
                _tmp_15 = _cursor.getString(_cursorIndexOfSchemeCurrency);
              }
              final Currency _tmp_16 = __converters.parseCurrency(_tmp_15);
              if (_tmp_16 == null) {
                throw new IllegalStateException("Expected non-null java.util.Currency, but it was null.");
              }
              _tmpCurrency = _tmp_16;
              final TurnoverScheme.Interval _tmpInterval;
              final String _tmp_17;
              if (_cursor.isNull(_cursorIndexOfSchemeInterval)) {
                _tmp_17 = null;
              } else {
                _tmp_17 = _cursor.getString(_cursorIndexOfSchemeInterval);
              }
              final TurnoverScheme.Interval _tmp_18 = __converters.parseTurnoverInterval(_tmp_17);
              if (_tmp_18 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Interval, but it was null.");
              }
              _tmpInterval = _tmp_18;
              final String _tmpName;
              if (_cursor.isNull(_cursorIndexOfSchemeName)) {
                _tmpName = null;
              } else {
                _tmpName = _cursor.getString(_cursorIndexOfSchemeName);
              }
              final String _tmpPolicy;
              if (_cursor.isNull(_cursorIndexOfSchemePolicy)) {
                _tmpPolicy = null;
              } else {
                _tmpPolicy = _cursor.getString(_cursorIndexOfSchemePolicy);
              }
              final TurnoverScheme.Status _tmpStatus_1;
              final String _tmp_19;
              if (_cursor.isNull(_cursorIndexOfSchemeStatus)) {
                _tmp_19 = null;
              } else {
                _tmp_19 = _cursor.getString(_cursorIndexOfSchemeStatus);
              }
              final TurnoverScheme.Status _tmp_20 = __converters.parseTurnoverSchemeStatus(_tmp_19);
              if (_tmp_20 == null) {
                throw new IllegalStateException("Expected non-null com.ixretec.ixretec.api.model.TurnoverScheme.Status, but it was null.");
              }
              _tmpStatus_1 = _tmp_20;
              final List<TurnoverField> _tmpTurnoverFields;
              final String _tmp_21;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverFields)) {
                _tmp_21 = null;
              } else {
                _tmp_21 = _cursor.getString(_cursorIndexOfSchemeTurnoverFields);
              }
              _tmpTurnoverFields = __converters.parseTurnoverFieldList(_tmp_21);
              final List<SurveyQuestion> _tmpTurnoverQuestions;
              final String _tmp_22;
              if (_cursor.isNull(_cursorIndexOfSchemeTurnoverQuestions)) {
                _tmp_22 = null;
              } else {
                _tmp_22 = _cursor.getString(_cursorIndexOfSchemeTurnoverQuestions);
              }
              _tmpTurnoverQuestions = __converters.parseSurveyQuestionList(_tmp_22);
              _tmpScheme = new TurnoverScheme(_tmpId_1,_tmpCurrencyId,_tmpCurrency,_tmpInterval,_tmpName,_tmpPolicy,_tmpStatus_1,_tmpTurnoverFields,_tmpTurnoverQuestions);
            }
            final TurnoverPeriod _tmpPeriod;
            // Same eight-column all-NULL period test, and the same required start and end dates.
            if (_cursor.isNull(_cursorIndexOfPeriodId) && _cursor.isNull(_cursorIndexOfPeriodStartDate) && _cursor.isNull(_cursorIndexOfPeriodEndDate) && _cursor.isNull(_cursorIndexOfPeriodNameLong) && _cursor.isNull(_cursorIndexOfPeriodNameMedium) && _cursor.isNull(_cursorIndexOfPeriodNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameShort) && _cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
              _tmpPeriod = null;
            } else {
              final String _tmpId_2;
              if (_cursor.isNull(_cursorIndexOfPeriodId)) {
                _tmpId_2 = null;
              } else {
                _tmpId_2 = _cursor.getString(_cursorIndexOfPeriodId);
              }
              final Date _tmpStartDate;
              final Long _tmp_23;
              if (_cursor.isNull(_cursorIndexOfPeriodStartDate)) {
                _tmp_23 = null;
              } else {
                _tmp_23 = _cursor.getLong(_cursorIndexOfPeriodStartDate);
              }
              _tmpStartDate = __converters.longToDate(_tmp_23);
              if (_tmpStartDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final Date _tmpEndDate;
              final Long _tmp_24;
              if (_cursor.isNull(_cursorIndexOfPeriodEndDate)) {
                _tmp_24 = null;
              } else {
                _tmp_24 = _cursor.getLong(_cursorIndexOfPeriodEndDate);
              }
              _tmpEndDate = __converters.longToDate(_tmp_24);
              if (_tmpEndDate == null) {
                throw new IllegalStateException("Expected non-null java.util.Date, but it was null.");
              }
              final String _tmpNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodNameLong)) {
                _tmpNameLong = null;
              } else {
                _tmpNameLong = _cursor.getString(_cursorIndexOfPeriodNameLong);
              }
              final String _tmpNameMedium;
              if (_cursor.isNull(_cursorIndexOfPeriodNameMedium)) {
                _tmpNameMedium = null;
              } else {
                _tmpNameMedium = _cursor.getString(_cursorIndexOfPeriodNameMedium);
              }
              final String _tmpNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodNameShort)) {
                _tmpNameShort = null;
              } else {
                _tmpNameShort = _cursor.getString(_cursorIndexOfPeriodNameShort);
              }
              final String _tmpChartNameShort;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameShort)) {
                _tmpChartNameShort = null;
              } else {
                _tmpChartNameShort = _cursor.getString(_cursorIndexOfPeriodChartNameShort);
              }
              final String _tmpChartNameLong;
              if (_cursor.isNull(_cursorIndexOfPeriodChartNameLong)) {
                _tmpChartNameLong = null;
              } else {
                _tmpChartNameLong = _cursor.getString(_cursorIndexOfPeriodChartNameLong);
              }
              _tmpPeriod = new TurnoverPeriod(_tmpId_2,_tmpStartDate,_tmpEndDate,_tmpNameLong,_tmpNameMedium,_tmpNameShort,_tmpChartNameShort,_tmpChartNameLong);
            }
            // Built with the same constructor order as the list readers; companyId is set
            // afterwards and may be null.
            _result = new TurnoverReport(_tmpScheme,_tmpDeadline,_tmpPeriod,_tmpCompany,_tmpStatus,_tmpId,_tmpAccount,_tmpFilledInByCompany,_tmpFilledInByAccount,_tmpCreatedAt,_tmpLastEdit,_tmpTurnoverFieldAnswers,_tmpTurnoverQuestionAnswers,_tmpTurnoverDeltas,_tmpRevisions,_tmpPermissions);
            final String _tmpCompanyId;
            if (_cursor.isNull(_cursorIndexOfCompanyId)) {
              _tmpCompanyId = null;
            } else {
              _tmpCompanyId = _cursor.getString(_cursorIndexOfCompanyId);
            }
            _result.setCompanyId(_tmpCompanyId);
          } else {
            // No filled_in row with this id gives null.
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

  // Returns the new row id, or -1 when INSERT OR IGNORE skipped the report because a row with a
  // conflicting key already exists.
  @Override
  public long insertOrIgnoreReport(@NonNull final TurnoverReport report) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The adapter acquires and releases its own shared statement inside this transaction. The id
      // is returned only after the transaction has been marked successful.
      final long _result = this.insertionAdapter.insertAndReturnId(report);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  // Returns one id per input report in input order, with -1 for each skipped report, and an empty
  // list for empty input. All inserts share one transaction, so if any insert throws, the earlier
  // ones in the batch are rolled back too.
  @Override
  @NonNull
  public List<Long> insertOrIgnoreReports(@NonNull final List<TurnoverReport> reports) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      final List<Long> _result = this.insertionAdapter.insertAndReturnIdsList(reports);
      this.database.setTransactionSuccessful();
      return _result;
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public void insertReport(@NonNull final TurnoverReport report) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handle(report);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Applies the update adapter to each report in one transaction. Reports with no matching row are
  // skipped without error. An exception from one report, such as an UPDATE OR ABORT constraint
  // failure, rolls back all of them. An empty list runs no statement.
  @Override
  public void updateReports(@NonNull final List<TurnoverReport> reports) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      this.updateAdapter.handleMultiple(reports);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Runs the base class's upsertReport inside one transaction, so the DAO calls it makes commit
  // together or not at all. Each of those calls opens a nested transaction. If any ends without
  // being marked successful, the outer one rolls back when it ends.
  @Override
  public void upsertReport(@NonNull final TurnoverReport report) {
    // This method does not make the assertNotSuspendingTransaction check that the single-statement
    // write methods make before opening their transaction.
    this.database.beginTransaction();
    try {
      super.upsertReport(report);
      // Reached only if super.upsertReport returns normally. An exception skips it, so
      // endTransaction in finally rolls back and the exception propagates to the caller.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  // Same wrapping as upsertReport, for the base class's list logic. All reports are stored or
  // none.
  @Override
  public void insertNewReports(@NonNull final List<TurnoverReport> reports) {
    // As in upsertReport, this method makes no assertNotSuspendingTransaction check before opening
    // the transaction.
    this.database.beginTransaction();
    try {
      super.insertNewReports(reports);
      // Reached only if the base logic returns normally. If it throws, endTransaction in finally
      // undoes every write made so far in this call, and the exception propagates.
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }
}
