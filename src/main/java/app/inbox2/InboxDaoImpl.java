/*
 * Inserts, deletes and lists inbox rows through Room. Insert runs in a transaction that replaces
 * on conflict, delete reuses one shared prepared statement, and the query maps each row of a user
 * into an InboxM. Every entry point first asserts that it is not inside a suspending transaction
 * before it touches the database.
 */
package app.inbox2;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import cl.rentabex.mobile.droid.data.mfp.inbox.InboxM;

/**
 * The inbox table's DAO in the form Room generates it (AppDatabase_Impl creates it). Rows are kept
 * per user (rut_usuario); push and leido are stored as the text of their Boolean.
 */
public final class InboxDaoImpl implements InboxRepository {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Inbox> __insertionAdapterOfInbox;

  private final SharedSQLiteStatement __preparedStmtOfDeleteInbox;

  public InboxDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInbox = new EntityInsertionAdapter<Inbox>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes an insert whose key collides with an existing row overwrite that row
        // instead of failing.
        return "INSERT OR REPLACE INTO `Inbox` (`id`,`titulo`,`action`,`action_value`,`rut_usuario`,`mensaje`,`push`,`codigo`,`created_at`,`leido`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Inbox value) {
        // Placeholders are 1-based and follow the column order in the INSERT text; null fields
        // become SQL NULL.
        bindText(stmt, 1, value.getId());
        bindText(stmt, 2, value.getTitulo());
        bindText(stmt, 3, value.getAction());
        bindText(stmt, 4, value.getAction_value());
        bindText(stmt, 5, value.getRut_usuario());
        bindText(stmt, 6, value.getMensaje());
        // push and leido are bound through the same string path, so the stored text is exactly
        // what their getters return.
        bindText(stmt, 7, value.getPush());
        bindText(stmt, 8, value.getCodigo());
        bindText(stmt, 9, value.getCreated_at());
        bindText(stmt, 10, value.getLeido());
      }
    };
    this.__preparedStmtOfDeleteInbox = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The filter is on rut_usuario, so deleteInbox removes every row of that user, whatever
        // its parameter is called.
        return "DELETE FROM Inbox WHERE rut_usuario = ?";
      }
    };
  }

  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      // bindString does not accept null, so a null value goes through bindNull.
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void insertInbox(final Inbox inbox) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfInbox.insert(inbox);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteInbox(final String id) {
    __db.assertNotSuspendingTransaction();
    // The statement is shared and reused; it is released in the finally block, so it is returned
    // for the next call even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteInbox.acquire();
    // A null argument binds NULL, and rut_usuario = NULL matches no row, so nothing is deleted.
    bindText(_stmt, 1, id);
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteInbox.release(_stmt);
    }
  }

  @Override
  public List<InboxM> getInboxes(final String rutUsuario) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Inbox WHERE rut_usuario = ?", 1);
    // The same SQL NULL rule applies: a null user gives an empty list.
    if (rutUsuario == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, rutUsuario);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up once, before the loop; a missing column throws instead of
      // yielding wrong data.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _titulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
      final int _action = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
      final int _actionValue = CursorUtil.getColumnIndexOrThrow(_cursor, "action_value");
      final int _rutUsuario = CursorUtil.getColumnIndexOrThrow(_cursor, "rut_usuario");
      final int _mensaje = CursorUtil.getColumnIndexOrThrow(_cursor, "mensaje");
      final int _push = CursorUtil.getColumnIndexOrThrow(_cursor, "push");
      final int _codigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
      final int _createdAt = CursorUtil.getColumnIndexOrThrow(_cursor, "created_at");
      final int _leido = CursorUtil.getColumnIndexOrThrow(_cursor, "leido");
      final List<InboxM> _result = new ArrayList<InboxM>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Boolean.parseBoolean returns true only for "true" in any letter case; null or any other
        // text reads as false for push and leido.
        _result.add(new InboxM(
            _cursor.getString(_id),
            _cursor.getString(_titulo),
            _cursor.getString(_action),
            _cursor.getString(_actionValue),
            _cursor.getString(_rutUsuario),
            _cursor.getString(_mensaje),
            Boolean.parseBoolean(_cursor.getString(_push)),
            _cursor.getString(_codigo),
            _cursor.getString(_createdAt),
            Boolean.parseBoolean(_cursor.getString(_leido))));
      }
      return _result;
    } finally {
      // The cursor is closed and the query object returned to its pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns an empty list: this DAO needs no type converters.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
