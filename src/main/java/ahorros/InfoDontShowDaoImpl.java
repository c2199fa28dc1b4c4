/*
 * Implements InfoDontShowDao. The constructor prepares one insertion adapter, which insert reuses
 * inside a transaction. countAccounts runs a pooled two-argument query and reads its single
 * number.
 */
package ahorros;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.rentabex.mobile.droid.data.db.InfoDontShow;

import java.util.Collections;
import java.util.List;

/**
 * Room data access for info_dontshow, written in the shape Room generates for InfoDontShowDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class InfoDontShowDaoImpl implements InfoDontShowDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<InfoDontShow> __insertionAdapterOfInfoDontShow;

  public InfoDontShowDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInfoDontShow = new EntityInsertionAdapter<InfoDontShow>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL so that SQLite picks the key, and REPLACE
        // overwrites the row on a key clash.
        return "INSERT OR REPLACE INTO `info_dontshow` (`id`,`rut`,`type`,`dontShow`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InfoDontShow value) {
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getType());
        }
        // dontShow is nullable and stored as an integer, and a null value is written as NULL.
        if (value.getDontShow() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getDontShow());
        }
      }
    };
  }

  @Override
  public void insert(final InfoDontShow entity) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInfoDontShow.insert(entity);
      // Without this call, endTransaction rolls the insert back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countAccounts(final String rut, final String type) {
    final String _sql = "SELECT COUNT(*) FROM info_dontshow WHERE rut = ? AND type = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rut == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rut);
    }
    // Second placeholder, type. As with rut, a null binds NULL and then matches no row, which
    // gives a count of 0.
    _argIndex = 2;
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) returns one row whose column 0 holds the count, so with no match the count is 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // The cursor is closed and the query is returned to Room's pool even when reading fails.
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
