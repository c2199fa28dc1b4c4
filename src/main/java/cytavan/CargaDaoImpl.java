/*
 * The constructor prepares an insertion adapter and a shared delete statement once per database.
 * Each call then binds its arguments and, when it writes, runs inside a transaction. Reads go
 * through a cursor that is closed whether or not mapping succeeds.
 */
package cytavan;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room data access for familyAllowanceTable, written in the form Room generates. Columns are read
 * by position: id, rut, email, expirationDate.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class CargaDaoImpl implements CargaDao {
  private final RoomDatabase __db;

  // Reused across inserts; it owns the INSERT OR REPLACE text and its binding.
  private final EntityInsertionAdapter<CargaEntity> __insertionAdapterOfCargaEntity;

  // Acquired and released around each delete, so the compiled statement is reused.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByUser;

  public CargaDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCargaEntity = new EntityInsertionAdapter<CargaEntity>(__db) {
      @Override
      public String createQuery() {
        // nullif turns id 0 into NULL so a new key is assigned.
        return "INSERT OR REPLACE INTO `familyAllowanceTable` (`id`,`rut`,`email`,`expirationDate`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CargaEntity value) {
        // Any id other than 0 replaces the row with that key.
        stmt.bindLong(1, value.getIdCargas());
        // rut is bound without a null check, so the entity must carry one.
        stmt.bindString(2, value.getRut());
        // A null email or date is stored as NULL.
        if (value.getEmail() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getEmail());
        }
        if (value.getDate() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getDate());
        }
      }
    };
    this.__preparedStmtOfDeleteByUser = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM familyAllowanceTable WHERE rut = ?";
      }
    };
  }

  @Override
  public void insert(final CargaEntity carga) {
    // Room refuses this blocking call inside a coroutine transaction.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfCargaEntity.insert(carga);
      // Without this mark endTransaction rolls the insert back, which is what happens when insert
      // throws.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByUser(final String rut) {
    __db.assertNotSuspendingTransaction();
    // The argument is bound before the transaction opens; the release in finally returns the
    // statement even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByUser.acquire();
    _stmt.bindString(1, rut);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByUser.release(_stmt);
    }
  }

  @Override
  public List<CargaEntity> getByUser(final String rut) {
    // The explicit column list fixes the positions that the cursor reads below.
    final String _sql = "SELECT id, rut, email, expirationDate FROM familyAllowanceTable WHERE rut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, rut);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Sized to the row count; no match gives an empty list, never null.
      final List<CargaEntity> _result = new ArrayList<CargaEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final int _tmpId = _cursor.getInt(0);
        final String _tmpRut = _cursor.getString(1);
        // A row (5, r1, NULL, NULL) yields CargaEntity(5, r1, null, null).
        final String _tmpEmail = _cursor.isNull(2) ? null : _cursor.getString(2);
        final String _tmpDate = _cursor.isNull(3) ? null : _cursor.getString(3);
        _result.add(new CargaEntity(_tmpId, _tmpRut, _tmpEmail, _tmpDate));
      }
      return _result;
    } finally {
      // Closes the cursor and returns the query to Room's pool even if reading a row throws.
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are involved.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
