/*
 * Persists employer and location data per rut and license type in mlDataTable. The employer and
 * each place level (region, city, commune) are carried as an id string plus a name string. insert
 * upserts an entity, and deleteByRutAndLicenseType removes the rows for a pair through a shared
 * prepared statement. findByRutAndLicenseType maps every matching row back into an MLDataEntity.
 * Writes are wrapped in a transaction, and the read closes its cursor and releases its pooled
 * query in finally.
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
public final class MlDataDaoImpl implements MLDataDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MLDataEntity> __insertionAdapterOfMLDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRutAndLicenseType;

  public MlDataDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row. nullif turns an id of 0 into NULL so SQLite
    // can assign the key for a new entity.
    this.__insertionAdapterOfMLDataEntity = new EntityInsertionAdapter<MLDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mlDataTable` (`id`,`rut`,`licenseType`,`employerId`,`employer`,`regionId`,`region`,`cityId`,`city`,`communeId`,`commune`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MLDataEntity value) {
        // Positions 1 to 11 follow the column order in the INSERT text, with each id column just
        // before its name column. Null strings bind as SQL NULL.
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
        if (value.getEmployerId() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getEmployerId());
        }
        if (value.getEmployer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEmployer());
        }
        if (value.getRegionId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getRegionId());
        }
        if (value.getRegion() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getRegion());
        }
        if (value.getCityId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCityId());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getCommuneId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCommuneId());
        }
        if (value.getCommune() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getCommune());
        }
      }
    };
    this.__preparedStmtOfDeleteByRutAndLicenseType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mlDataTable WHERE rut = ? AND licenseType = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MLDataEntity mlData) {
    __db.assertNotSuspendingTransaction();
    // The upsert commits only when setTransactionSuccessful is reached. An exception from the
    // adapter rolls it back in endTransaction.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMLDataEntity.insert(mlData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRutAndLicenseType(final String rut, final String licenseType) {
    __db.assertNotSuspendingTransaction();
    // The one cached delete statement is reused. It must be released in finally, or later calls
    // cannot get it back.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRutAndLicenseType.acquire();
    int _argIndex = 1;
    // A null rut binds NULL, and a NULL comparison never matches, so nothing is removed.
    if (rut == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rut);
    }
    _argIndex = 2;
    // The license type is bound at position 2, matching the second placeholder in the DELETE text.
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
  public List<MLDataEntity> findByRutAndLicenseType(final String rut, final String licenseType) {
    // Rows must match both rut and license type. With no ORDER BY the order is whatever SQLite
    // returns, and no match yields an empty list, not null.
    final String _sql = "SELECT * FROM mlDataTable WHERE rut = ? AND licenseType = ?";
    // The pooled query is sized for two arguments, which must equal the number of placeholders in
    // the SQL text.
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
      // SELECT * has no fixed column order, so all eleven indices are looked up by name. A missing
      // column throws instead of shifting the fields.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRut = CursorUtil.getColumnIndexOrThrow(_cursor, "rut");
      final int _cursorIndexOfLicenseType = CursorUtil.getColumnIndexOrThrow(_cursor, "licenseType");
      final int _cursorIndexOfEmployerId = CursorUtil.getColumnIndexOrThrow(_cursor, "employerId");
      final int _cursorIndexOfEmployer = CursorUtil.getColumnIndexOrThrow(_cursor, "employer");
      final int _cursorIndexOfRegionId = CursorUtil.getColumnIndexOrThrow(_cursor, "regionId");
      final int _cursorIndexOfRegion = CursorUtil.getColumnIndexOrThrow(_cursor, "region");
      final int _cursorIndexOfCityId = CursorUtil.getColumnIndexOrThrow(_cursor, "cityId");
      final int _cursorIndexOfCity = CursorUtil.getColumnIndexOrThrow(_cursor, "city");
      final int _cursorIndexOfCommuneId = CursorUtil.getColumnIndexOrThrow(_cursor, "communeId");
      final int _cursorIndexOfCommune = CursorUtil.getColumnIndexOrThrow(_cursor, "commune");
      // The list is presized to the cursor's row count.
      final List<MLDataEntity> _result = new ArrayList<MLDataEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MLDataEntity _item;
        final int _tmpId;
        // The id column is read directly as an int with no null check.
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRut;
        // Every text column goes through this same pattern, so a NULL column becomes a null field
        // instead of an empty string.
        if (_cursor.isNull(_cursorIndexOfRut)) {
          _tmpRut = null;
        } else {
          _tmpRut = _cursor.getString(_cursorIndexOfRut);
        }
        final String _tmpLicenseType;
        if (_cursor.isNull(_cursorIndexOfLicenseType)) {
          _tmpLicenseType = null;
        } else {
          _tmpLicenseType = _cursor.getString(_cursorIndexOfLicenseType);
        }
        final String _tmpEmployerId;
        if (_cursor.isNull(_cursorIndexOfEmployerId)) {
          _tmpEmployerId = null;
        } else {
          _tmpEmployerId = _cursor.getString(_cursorIndexOfEmployerId);
        }
        final String _tmpEmployer;
        if (_cursor.isNull(_cursorIndexOfEmployer)) {
          _tmpEmployer = null;
        } else {
          _tmpEmployer = _cursor.getString(_cursorIndexOfEmployer);
        }
        final String _tmpRegionId;
        if (_cursor.isNull(_cursorIndexOfRegionId)) {
          _tmpRegionId = null;
        } else {
          _tmpRegionId = _cursor.getString(_cursorIndexOfRegionId);
        }
        final String _tmpRegion;
        if (_cursor.isNull(_cursorIndexOfRegion)) {
          _tmpRegion = null;
        } else {
          _tmpRegion = _cursor.getString(_cursorIndexOfRegion);
        }
        final String _tmpCityId;
        if (_cursor.isNull(_cursorIndexOfCityId)) {
          _tmpCityId = null;
        } else {
          _tmpCityId = _cursor.getString(_cursorIndexOfCityId);
        }
        final String _tmpCity;
        if (_cursor.isNull(_cursorIndexOfCity)) {
          _tmpCity = null;
        } else {
          _tmpCity = _cursor.getString(_cursorIndexOfCity);
        }
        final String _tmpCommuneId;
        if (_cursor.isNull(_cursorIndexOfCommuneId)) {
          _tmpCommuneId = null;
        } else {
          _tmpCommuneId = _cursor.getString(_cursorIndexOfCommuneId);
        }
        final String _tmpCommune;
        if (_cursor.isNull(_cursorIndexOfCommune)) {
          _tmpCommune = null;
        } else {
          _tmpCommune = _cursor.getString(_cursorIndexOfCommune);
        }
        // Values are passed in the same order as the columns in the INSERT text: id, rut, license
        // type, then each id and name pair.
        _item = new MLDataEntity(_tmpId,_tmpRut,_tmpLicenseType,_tmpEmployerId,_tmpEmployer,_tmpRegionId,_tmpRegion,_tmpCityId,_tmpCity,_tmpCommuneId,_tmpCommune);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every field is a plain string or an int.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
