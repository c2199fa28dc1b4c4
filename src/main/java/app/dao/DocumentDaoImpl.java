/*
 * Keeps records of files tied to a rut and a request id in the documentInfo table. Single entities
 * are upserted, updated or deleted by primary key through adapters built once in the constructor.
 * Deleting every document for a rut and request pair goes through a shared prepared statement
 * instead. Reads either map whole rows to DocumentEntity or return one aggregate number: a row
 * count per rut, or the largest id within a request. Every write runs in its own transaction, and
 * every read closes its cursor and releases its pooled query in finally.
 */
package app.dao;

import android.database.Cursor;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DocumentDaoImpl implements DocumentDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<DocumentEntity> __insertionAdapterOfDocumentEntity;

  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __deletionAdapterOfDocumentEntity;

  private final EntityDeletionOrUpdateAdapter<DocumentEntity> __updateAdapterOfDocumentEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRutAndIdRequest;

  public DocumentDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE overwrites a conflicting row. nullif turns an id of 0 into NULL so SQLite
    // can assign the key when a new document is stored.
    this.__insertionAdapterOfDocumentEntity = new EntityInsertionAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `documentInfo` (`id`,`rut`,`fileNameLocal`,`idRequest`,`fileNameServer`,`urlServer`,`extension`) VALUES (nullif(?, 0),?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // Positions 1 to 7 follow the column order in the INSERT text. Each null string field is
        // bound as SQL NULL.
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getFileNameLocal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileNameLocal());
        }
        if (value.getIdRequest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdRequest());
        }
        if (value.getFileNameServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileNameServer());
        }
        if (value.getUrlServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlServer());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtension());
        }
      }
    };
    // Deletion matches on id alone, so the other fields of the passed entity play no part. An id
    // with no stored row deletes nothing.
    this.__deletionAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `documentInfo` WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        stmt.bindLong(1, value.getId());
      }
    };
    // With OR ABORT, a constraint violation makes the statement throw. The exception leaves update
    // before setTransactionSuccessful, so the enclosing transaction is rolled back.
    this.__updateAdapterOfDocumentEntity = new EntityDeletionOrUpdateAdapter<DocumentEntity>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `documentInfo` SET `id` = ?,`rut` = ?,`fileNameLocal` = ?,`idRequest` = ?,`fileNameServer` = ?,`urlServer` = ?,`extension` = ? WHERE `id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, DocumentEntity value) {
        // The id is bound twice: at position 1 as the new value and at position 8 for the WHERE
        // match. That keeps the row on the same key while every other column is overwritten.
        stmt.bindLong(1, value.getId());
        if (value.getRut() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRut());
        }
        if (value.getFileNameLocal() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFileNameLocal());
        }
        if (value.getIdRequest() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIdRequest());
        }
        if (value.getFileNameServer() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getFileNameServer());
        }
        if (value.getUrlServer() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getUrlServer());
        }
        if (value.getExtension() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getExtension());
        }
        stmt.bindLong(8, value.getId());
      }
    };
    this.__preparedStmtOfDeleteByRutAndIdRequest = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM documentInfo WHERE rut = ? AND idRequest = ?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    // If the insert throws, endTransaction runs without the success flag and nothing is written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfDocumentEntity.insert(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void update(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds every column and matches the row by id. An id with no stored row changes nothing.
      __updateAdapterOfDocumentEntity.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public int countByRut(final String rut) {
    // count(*) always yields exactly one row, so a rut with no documents comes back as a count of
    // 0. The else branch below only covers an empty cursor.
    final String _sql = "SELECT count(*) FROM documentInfo WHERE rut = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (rut == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rut);
    }
    __db.assertNotSuspendingTransaction();
    // false asks DBUtil not to copy the cursor, and null means no cancellation signal is attached.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void delete(final DocumentEntity document) {
    __db.assertNotSuspendingTransaction();
    // The deletion adapter binds only the entity's id, and the transaction rolls back if that
    // delete throws.
    __db.beginTransaction();
    try {
      __deletionAdapterOfDocumentEntity.handle(document);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteByRutAndIdRequest(final String rut, final String idRequest) {
    __db.assertNotSuspendingTransaction();
    // The single cached statement is reused across calls, which is why it is released in the
    // finally block after the transaction ends.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRutAndIdRequest.acquire();
    int _argIndex = 1;
    if (rut == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rut);
    }
    _argIndex = 2;
    // A null rut or idRequest binds NULL, which equals nothing in SQL, so that call deletes no
    // rows.
    if (idRequest == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, idRequest);
    }
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRutAndIdRequest.release(_stmt);
    }
  }

  @Override
  public List<DocumentEntity> findByRutAndIdRequest(final String rut, final String idRequest) {
    // Both conditions must match. With no ORDER BY, rows come back in whatever order SQLite
    // yields, and no match gives an empty list.
    final String _sql = "SELECT * FROM documentInfo WHERE rut = ? AND idRequest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (rut == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, rut);
    }
    _argIndex = 2;
    if (idRequest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRequest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * fixes no column order, so each index is looked up by name, and a missing column
      // throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfRut = CursorUtil.getColumnIndexOrThrow(_cursor, "rut");
      final int _cursorIndexOfFileNameLocal = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameLocal");
      final int _cursorIndexOfIdRequest = CursorUtil.getColumnIndexOrThrow(_cursor, "idRequest");
      final int _cursorIndexOfFileNameServer = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNameServer");
      final int _cursorIndexOfUrlServer = CursorUtil.getColumnIndexOrThrow(_cursor, "urlServer");
      final int _cursorIndexOfExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "extension");
      // The list is presized to the cursor's row count before the rows are mapped.
      final List<DocumentEntity> _result = new ArrayList<DocumentEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final DocumentEntity _item;
        final int _tmpId;
        _tmpId = _cursor.getInt(_cursorIndexOfId);
        final String _tmpRut;
        if (_cursor.isNull(_cursorIndexOfRut)) {
          _tmpRut = null;
        } else {
          _tmpRut = _cursor.getString(_cursorIndexOfRut);
        }
        final String _tmpFileNameLocal;
        if (_cursor.isNull(_cursorIndexOfFileNameLocal)) {
          _tmpFileNameLocal = null;
        } else {
          _tmpFileNameLocal = _cursor.getString(_cursorIndexOfFileNameLocal);
        }
        final String _tmpIdRequest;
        if (_cursor.isNull(_cursorIndexOfIdRequest)) {
          _tmpIdRequest = null;
        } else {
          _tmpIdRequest = _cursor.getString(_cursorIndexOfIdRequest);
        }
        final String _tmpFileNameServer;
        if (_cursor.isNull(_cursorIndexOfFileNameServer)) {
          _tmpFileNameServer = null;
        } else {
          _tmpFileNameServer = _cursor.getString(_cursorIndexOfFileNameServer);
        }
        final String _tmpUrlServer;
        if (_cursor.isNull(_cursorIndexOfUrlServer)) {
          _tmpUrlServer = null;
        } else {
          _tmpUrlServer = _cursor.getString(_cursorIndexOfUrlServer);
        }
        final String _tmpExtension;
        if (_cursor.isNull(_cursorIndexOfExtension)) {
          _tmpExtension = null;
        } else {
          _tmpExtension = _cursor.getString(_cursorIndexOfExtension);
        }
        // Each text column arrives as either a string or null, and the id is always read as an
        // int.
        _item = new DocumentEntity(_tmpId,_tmpRut,_tmpFileNameLocal,_tmpIdRequest,_tmpFileNameServer,_tmpUrlServer,_tmpExtension);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getMaxIdByIdRequest(final String idRequest) {
    // The aggregate collapses matching rows to one value, the largest id: ids 4, 9 and 12 under
    // one request give 12.
    final String _sql = "SELECT MAX(id) FROM documentInfo WHERE idRequest = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (idRequest == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, idRequest);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // The else branch returns 0 only when the cursor has no row at all.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The list is empty because no column of documentInfo needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
