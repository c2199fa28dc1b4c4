/*
 * Implements EntityDao with direct Room calls. The constructor prepares an insertion adapter and a
 * shared delete statement on the given database, and the methods use these or a pooled query.
 * Writes run in a transaction that commits only once setTransactionSuccessful is reached, and
 * reads map the first cursor row to a UserSavings.
 */
package ahorros;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import cl.rentabex.mobile.droid.data.db.UserSavings;

import java.util.Collections;
import java.util.List;

/**
 * Room data access for userSavingsTable, written in the shape Room generates for EntityDao.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EntityDaoImpl implements EntityDao {
  private final RoomDatabase __db;

  // Compiles its INSERT once and binds each UserSavings into it on every update.
  private final EntityInsertionAdapter<UserSavings> __insertionAdapterOfUserSavings;

  // One compiled DELETE reused across calls: acquire hands it out and release returns it for the
  // next call.
  private final SharedSQLiteStatement __preparedStmtOfDeleteByRut;

  public EntityDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserSavings = new EntityInsertionAdapter<UserSavings>(__db) {
      @Override
      public String createQuery() {
        // nullif turns a bound id of 0 into NULL, so SQLite assigns a new key, while any other id
        // replaces the row that holds it. The placeholder order matches the column list, and bind
        // follows that order.
        return "INSERT OR REPLACE INTO `userSavingsTable` (`id`,`rut`,`bankId`,`bankName`,`accountTypeId`,`accountType`,`accountNumber`,`email`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserSavings value) {
        // id is always bound as a number, and every other field binds NULL when absent. Index 6
        // carries getAccountTypeName into the accountType column.
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getBankId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.getBankId());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getBankName());
        }
        if (value.getAccountTypeId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountTypeId());
        }
        if (value.getAccountTypeName() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getAccountTypeName());
        }
        if (value.getAccountNumber() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getAccountNumber());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getEmail());
        }
      }
    };
    this.__preparedStmtOfDeleteByRut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM userSavingsTable WHERE rut = ?";
        return _query;
      }
    };
  }

  @Override
  public void update(final UserSavings entity) {
    // Room's check that this blocking call is not made from within a suspending transaction's
    // context.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfUserSavings.insert(entity);
      // Marking success before endTransaction commits the insert. An exception skips this line,
      // and the insert is rolled back.
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRut(final String rut) {
    __db.assertNotSuspendingTransaction();
    // A null rut binds NULL, and since rut = NULL is never true in SQL, nothing is deleted.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRut.acquire();
    int _argIndex = 1;
    if (rut == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rut);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      // Released in finally so the shared statement can be acquired again after a failed delete.
      __preparedStmtOfDeleteByRut.release(_stmt);
    }
  }

  @Override
  public UserSavings findByRut(final String rut) {
    // The highest id wins: with rows of ids 3 and 7 for the same rut, the row with id 7 comes
    // back.
    final String _sql = "SELECT * FROM userSavingsTable WHERE rut = ? ORDER BY id DESC LIMIT 1";
    // Taken from Room's pool with one argument slot, and returned to the pool by release in
    // finally.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rut == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rut);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are looked up by name, and a missing column throws instead of reading the
      // wrong index.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRut = CursorUtil.getColumnIndexOrThrow(_cursor, "rut");
      final int _cursorIndexOfBankId = CursorUtil.getColumnIndexOrThrow(_cursor, "bankId");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfAccountTypeId = CursorUtil.getColumnIndexOrThrow(_cursor, "accountTypeId");
      final int _cursorIndexOfAccountTypeName = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
      final UserSavings _result;
      // An empty cursor, e.g. for an unknown or null rut, makes the result null.
      if (_cursor.moveToFirst()) {
        // id is read as a plain int, while every other column maps NULL to a Java null.
        final int _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRut = _cursor.isNull(_cursorIndexOfRut) ? null : _cursor.getString(_cursorIndexOfRut);
        final Integer _tmpBankId = _cursor.isNull(_cursorIndexOfBankId) ? null : _cursor.getInt(_cursorIndexOfBankId);
        final String _tmpBankName = _cursor.isNull(_cursorIndexOfBankName) ? null : _cursor.getString(_cursorIndexOfBankName);
        final String _tmpAccountTypeId = _cursor.isNull(_cursorIndexOfAccountTypeId) ? null : _cursor.getString(_cursorIndexOfAccountTypeId);
        final String _tmpAccountTypeName = _cursor.isNull(_cursorIndexOfAccountTypeName) ? null : _cursor.getString(_cursorIndexOfAccountTypeName);
        final String _tmpAccountNumber = _cursor.isNull(_cursorIndexOfAccountNumber) ? null : _cursor.getString(_cursorIndexOfAccountNumber);
        final String _tmpEmail = _cursor.isNull(_cursorIndexOfEmail) ? null : _cursor.getString(_cursorIndexOfEmail);
        _result = new UserSavings(_tmpId, _tmpRut, _tmpBankId, _tmpBankName, _tmpAccountTypeId, _tmpAccountTypeName, _tmpAccountNumber, _tmpEmail);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No type converters are needed, since every column maps straight to an int, Integer or String.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
