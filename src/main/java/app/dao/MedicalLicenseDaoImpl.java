/*
 * Stores one folio number per rut and license type in medicalLicenseTable. insert upserts a row,
 * and deleteByRutAndLicenseType clears rows for a rut and license type pair through a shared
 * prepared statement. findFolioNumber reads the folio back as a single string. Writes run in their
 * own transaction, and the read releases its cursor and pooled query in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.DBUtil;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class MedicalLicenseDaoImpl implements MedicalLicenseDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MedicalLicenseEntity> __insertionAdapterOfMedicalLicenseEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRutAndLicenseType;

  public MedicalLicenseDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row. nullif stores an id of 0 as NULL so SQLite
    // can assign the key.
    this.__insertionAdapterOfMedicalLicenseEntity = new EntityInsertionAdapter<MedicalLicenseEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `medicalLicenseTable` (`id`,`rut`,`licenseType`,`folioNumber`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MedicalLicenseEntity value) {
        // Positions 1 to 4 match the column order in the INSERT text, and null strings bind as SQL
        // NULL.
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getLicenseType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseType());
        }
        if (value.getFolioNumber() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getFolioNumber());
        }
      }
    };
    this.__preparedStmtOfDeleteByRutAndLicenseType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM medicalLicenseTable WHERE rut = ? AND licenseType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MedicalLicenseEntity medicalLicense) {
    __db.assertNotSuspendingTransaction();
    // A throwing insert leaves without setTransactionSuccessful, so endTransaction rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMedicalLicenseEntity.insert(medicalLicense);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRutAndLicenseType(final String rut, final String licenseType) {
    __db.assertNotSuspendingTransaction();
    // The cached statement is shared across calls. Releasing it in finally lets the next delete
    // reuse it even after a failure.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRutAndLicenseType.acquire();
    int _argIndex = 1;
    if (rut == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rut);
    }
    _argIndex = 2;
    // A null rut or license type binds NULL, which never compares equal in SQL, so nothing is
    // deleted.
    if (licenseType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licenseType);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRutAndLicenseType.release(_stmt);
    }
  }

  @Override
  public String findFolioNumber(final String rut, final String licenseType) {
    // Only folioNumber is selected, so it is always at cursor index 0.
    final String _sql = "SELECT folioNumber FROM medicalLicenseTable WHERE rut = ? AND licenseType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rut == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rut);
    }
    _argIndex = 2;
    if (licenseType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, licenseType);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final String _result;
      // null comes back both when no row matches and when the stored folio is NULL, so the two
      // cases look the same to the caller. If several rows match, only the first one the cursor
      // yields is read, and without ORDER BY that row is not fixed.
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
      _statement.release();
    }
  }

  // The list is empty because the only column read here is a plain string.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
