/*
 * Room data access in the shape Room generates: an insertion adapter and a shared delete statement
 * prepared once per database. Writes are wrapped in transactions, and reads go through a cursor
 * closed in finally. rut may be null in every call and is then bound as NULL.
 */
package licencias;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import app.dao.SendRequestDao;
import app.dao.SendRequestEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for sendRequestTable: the e-mail saved for the rut that files a licence request.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SendRequestDaoImpl implements SendRequestDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SendRequestEntity> __insertionAdapterOfSendRequestEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRut;

  public SendRequestDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSendRequestEntity = new EntityInsertionAdapter<SendRequestEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the key; any other id replaces its
        // row.
        return "INSERT OR REPLACE INTO `sendRequestTable` (`id`,`rut`,`email`) VALUES (nullif(?, 0),?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SendRequestEntity value) {
        stmt.bindLong(1, value.getId());
        // A null rut or email is stored as NULL.
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteByRut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM sendRequestTable WHERE rut = ?";
      }
    };
  }

  @Override
  public void insert(final SendRequestEntity sendRequest) {
    // Room refuses blocking calls inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSendRequestEntity.insert(sendRequest);
      // Marks the insert for commit; if insert throws, endTransaction rolls it back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRut(final String rut) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRut.acquire();
    // A null rut binds NULL, and rut = NULL is never true in SQL, so nothing is deleted.
    if (rut == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, rut);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Returns the shared statement for reuse whether or not the delete succeeded.
      __preparedStmtOfDeleteByRut.release(_stmt);
    }
  }

  @Override
  public List<SendRequestEntity> findByRut(final String rut) {
    final String _sql = "SELECT id, rut, email FROM sendRequestTable WHERE rut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    // Likewise a null rut finds no rows, not the rows whose rut is NULL, and the result is an
    // empty list.
    if (rut == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, rut);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; no match yields an empty list.
      final List<SendRequestEntity> _result = new ArrayList<SendRequestEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(0);
        // A row (3, r1, NULL) maps to SendRequestEntity(3, r1, null).
        final String _tmpRut = _cursor.isNull(1) ? null : _cursor.getString(1);
        final String _tmpEmail = _cursor.isNull(2) ? null : _cursor.getString(2);
        _result.add(new SendRequestEntity(_tmpId, _tmpRut, _tmpEmail));
      }
      return _result;
    } finally {
      // Cursor and pooled query are released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // No type converters are needed for these columns.
    return Collections.emptyList();
  }
}
