/*
 * Stores tutor rows per rut in mlTutorTable, where the entity getters are paired with columns by
 * position. The pairs are getRutMother to rutMadre, getRutFather to rutPadre, getPeriodFrom to
 * fechaDesde, getPeriodUntil to fechaHasta and getMobilePhone to celularPostulante. insert upserts
 * an entity, deleteByRut removes every row for a rut through a shared statement, and findByRut
 * reads the rows back by fixed column positions. Writes run inside a transaction, and the read
 * frees its cursor and pooled query in finally.
 */
package app.dao;

import android.database.Cursor;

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
public final class MlTutorDaoImpl implements MLTutorDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<MLTutorEntity> __insertionAdapterOfMLTutorEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRut;

  public MlTutorDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row. nullif stores an id of 0 as NULL so SQLite
    // can assign the key.
    this.__insertionAdapterOfMLTutorEntity = new EntityInsertionAdapter<MLTutorEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `mlTutorTable` (`id`,`rut`,`rutMadre`,`rutPadre`,`fechaDesde`,`fechaHasta`,`celularPostulante`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MLTutorEntity value) {
        // The bind positions follow the INSERT column list. For example, position 3 receives
        // getRutMother for the rutMadre column. Null strings bind as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getRutMother() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getRutMother());
        }
        if (value.getRutFather() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRutFather());
        }
        if (value.getPeriodFrom() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPeriodFrom());
        }
        if (value.getPeriodUntil() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPeriodUntil());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getMobilePhone());
        }
      }
    };
    this.__preparedStmtOfDeleteByRut = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM mlTutorTable WHERE rut = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final MLTutorEntity mlTutor) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, endTransaction runs without the success flag and the write is rolled
    // back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfMLTutorEntity.insert(mlTutor);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRut(final String rut) {
    __db.assertNotSuspendingTransaction();
    // The cached delete statement is reused across calls. release in the finally block returns it
    // even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRut.acquire();
    int _argIndex = 1;
    // A null rut binds NULL, which matches no row in SQL, so nothing is deleted.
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
  public List<MLTutorEntity> findByRut(final String rut) {
    // The explicit column list fixes the cursor order, so the loop reads by positions 0 to 6
    // instead of looking names up. Reordering this SELECT without changing those indices would put
    // values into the wrong fields.
    final String _sql = "SELECT id, rut, rutMadre, rutPadre, fechaDesde, fechaHasta, celularPostulante FROM mlTutorTable WHERE rut = ?";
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
      // The list is presized to the row count. A rut with no rows returns an empty list.
      final List<MLTutorEntity> _result = new ArrayList<MLTutorEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final MLTutorEntity _item;
        final int _tmpId;
        // Position 0 is id, read as an int with no null check, while positions 1 to 6 may be NULL
        // and become null fields.
        _tmpId = _cursor.getInt(0);
        final String _tmpRut;
        if (_cursor.isNull(1)) {
          _tmpRut = null;
        } else {
          _tmpRut = _cursor.getString(1);
        }
        final String _tmpRutMother;
        if (_cursor.isNull(2)) {
          _tmpRutMother = null;
        } else {
          _tmpRutMother = _cursor.getString(2);
        }
        final String _tmpRutFather;
        if (_cursor.isNull(3)) {
          _tmpRutFather = null;
        } else {
          _tmpRutFather = _cursor.getString(3);
        }
        final String _tmpPeriodFrom;
        if (_cursor.isNull(4)) {
          _tmpPeriodFrom = null;
        } else {
          _tmpPeriodFrom = _cursor.getString(4);
        }
        final String _tmpPeriodUntil;
        if (_cursor.isNull(5)) {
          _tmpPeriodUntil = null;
        } else {
          _tmpPeriodUntil = _cursor.getString(5);
        }
        final String _tmpMobilePhone;
        if (_cursor.isNull(6)) {
          _tmpMobilePhone = null;
        } else {
          _tmpMobilePhone = _cursor.getString(6);
        }
        // Constructor arguments follow the SELECT order, so rutMadre feeds the mother field and
        // celularPostulante feeds the mobile phone field.
        _item = new MLTutorEntity(_tmpId,_tmpRut,_tmpRutMother,_tmpRutFather,_tmpPeriodFrom,_tmpPeriodUntil,_tmpMobilePhone);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because every column is a plain string or an int that needs no converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
