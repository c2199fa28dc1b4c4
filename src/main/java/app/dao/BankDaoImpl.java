/*
 * Persists bank account details per rut in bankDataTable. insert upserts one entity, and
 * deleteByRut removes every row for a rut through a shared prepared statement. findByRut reads
 * back only the newest row for a rut. Each write runs in its own transaction, and each read uses a
 * pooled query that is released together with its cursor. The Boolean isCheck field is stored as
 * an integer column, with 1 for true, 0 for false and NULL for unset, and it is decoded the same
 * way on read.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BankDaoImpl implements BankDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<BankDataEntity> __insertionAdapterOfBankDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRut;

  public BankDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a row that conflicts on a key or unique constraint. nullif maps
    // an id of 0 to NULL so that SQLite can assign the key for a new entity.
    this.__insertionAdapterOfBankDataEntity = new EntityInsertionAdapter<BankDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `bankDataTable` (`id`,`rut`,`bankName`,`accountType`,`accountNumber`,`emailAccount`,`isCheck`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, BankDataEntity value) {
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getBankName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getBankName());
        }
        if (value.getAccountType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getAccountType());
        }
        if (value.getAccountNumber() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getAccountNumber());
        }
        if (value.getEmailAccount() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getEmailAccount());
        }
        // true binds 1 and false binds 0. A null Boolean stays NULL instead of being collapsed to
        // false, so "unset" survives a round trip.
        final Integer _tmp;
        if (value.getIsCheck() == null) {
          _tmp = null;
        } else {
          _tmp = value.getIsCheck() ? 1 : 0;
        }
        if (_tmp == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, _tmp);
        }
      }
    };
    this.__preparedStmtOfDeleteByRut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM bankDataTable WHERE rut = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final BankDataEntity bankData) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the upsert all-or-nothing. If the adapter throws, endTransaction runs
    // without the success flag and rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfBankDataEntity.insert(bankData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRut(final String rut) {
    __db.assertNotSuspendingTransaction();
    // The shared statement is compiled once and reused. release in the finally block frees it for
    // the next deleteByRut even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRut.acquire();
    int _argIndex = 1;
    // A null rut binds NULL, and "rut = NULL" never matches in SQL, so nothing is deleted.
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
      __preparedStmtOfDeleteByRut.release(_stmt);
    }
  }

  @Override
  public List<BankDataEntity> findByRut(final String rut) {
    // Ordering by id descending with LIMIT 1 means the list holds at most the highest-id row. For
    // example, rows with ids 3 and 7 under one rut return only row 7. An unknown rut returns an
    // empty list, not null.
    final String _sql = "SELECT * FROM bankDataTable WHERE rut = ? ORDER BY id DESC LIMIT 1";
    // Takes a pooled query object sized for one argument. It goes back to the pool in the finally
    // block once the cursor is closed.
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
      // SELECT * gives no fixed column order, so each position is looked up by name. A missing
      // column throws instead of silently reading the wrong field.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRut = CursorUtil.getColumnIndexOrThrow(_cursor, "rut");
      final int _cursorIndexOfBankName = CursorUtil.getColumnIndexOrThrow(_cursor, "bankName");
      final int _cursorIndexOfAccountType = CursorUtil.getColumnIndexOrThrow(_cursor, "accountType");
      final int _cursorIndexOfAccountNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "accountNumber");
      final int _cursorIndexOfEmailAccount = CursorUtil.getColumnIndexOrThrow(_cursor, "emailAccount");
      final int _cursorIndexOfIsCheck = CursorUtil.getColumnIndexOrThrow(_cursor, "isCheck");
      // getCount presizes the list, which here always holds 0 or 1 entries because of the LIMIT.
      final List<BankDataEntity> _result = new ArrayList<BankDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BankDataEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRut;
        if (_cursor.isNull(_cursorIndexOfRut)) {
          _tmpRut = null;
        } else {
          _tmpRut = _cursor.getString(_cursorIndexOfRut);
        }
        final String _tmpBankName;
        if (_cursor.isNull(_cursorIndexOfBankName)) {
          _tmpBankName = null;
        } else {
          _tmpBankName = _cursor.getString(_cursorIndexOfBankName);
        }
        final String _tmpAccountType;
        if (_cursor.isNull(_cursorIndexOfAccountType)) {
          _tmpAccountType = null;
        } else {
          _tmpAccountType = _cursor.getString(_cursorIndexOfAccountType);
        }
        final String _tmpAccountNumber;
        if (_cursor.isNull(_cursorIndexOfAccountNumber)) {
          _tmpAccountNumber = null;
        } else {
          _tmpAccountNumber = _cursor.getString(_cursorIndexOfAccountNumber);
        }
        final String _tmpEmailAccount;
        if (_cursor.isNull(_cursorIndexOfEmailAccount)) {
          _tmpEmailAccount = null;
        } else {
          _tmpEmailAccount = _cursor.getString(_cursorIndexOfEmailAccount);
        }
        final Boolean _tmpIsCheck;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsCheck)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsCheck);
        }
        if (_tmp == null) {
          _tmpIsCheck = null;
        } else {
          // Any nonzero stored value reads as true, so 2 becomes true and 0 becomes false. A NULL
          // column stays a null Boolean.
          _tmpIsCheck = _tmp != 0;
        }
        _item = new BankDataEntity(_tmpId,_tmpRut,_tmpBankName,_tmpAccountType,_tmpAccountNumber,_tmpEmailAccount,_tmpIsCheck);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column maps directly to a String, an int or a Boolean handled
  // inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
