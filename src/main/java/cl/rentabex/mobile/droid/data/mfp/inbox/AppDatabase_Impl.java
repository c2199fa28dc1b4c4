/*
 * Room database implementation holding one `Inbox` table at schema version 2. Its open helper
 * creates the table, stores an identity hash and checks the on-disk schema against the expected
 * one on open, and it calls any registered callbacks on create, open and destructive migration. A
 * single DAO is built lazily and shared by all callers. clearAllTables empties the table and then
 * compacts the file.
 */
package cl.rentabex.mobile.droid.data.mfp.inbox;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.inbox2.InboxDaoImpl;
import app.inbox2.InboxRepository;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so the unlocked read in inboxDao sees a fully built DAO once another thread has
   * published it.
   */
  private volatile InboxRepository _inboxDao;

  @Override
  public InboxRepository inboxDao() {
    // Fast path without locking once the DAO exists.
    if (_inboxDao != null) {
      return _inboxDao;
    } else {
      synchronized(this) {
        // The second check under the lock stops two racing threads from each building an
        // InboxDaoImpl, so every caller gets the same instance.
        if(_inboxDao == null) {
          _inboxDao = new InboxDaoImpl(this);
        }
        return _inboxDao;
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables or views, so the tracker watches only the `Inbox` table.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Inbox");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 2 passed to the delegate is the schema version; an existing file with a different
    // version goes through Room's migration handling.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Only `id` is NOT NULL and it is the sole primary key; every other column, including
        // `leido` and `created_at`, is nullable TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Inbox` (`id` TEXT NOT NULL, `titulo` TEXT, `action` TEXT, `action_value` TEXT, `rut_usuario` TEXT, `mensaje` TEXT, `push` TEXT, `codigo` TEXT, `created_at` TEXT, `leido` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash that RoomOpenHelper compares with the first hash passed
        // to it below.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0f8b5a65e67a76c31818d0789fa85f41')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks are told about the destructive migration only after the table is dropped.
        _db.execSQL("DROP TABLE IF EXISTS `Inbox`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The open database is stored before the invalidation tracker is set up and before
        // callbacks run, so both can use it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Triggers are removed before migrations run so they do not act on tables being rebuilt.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Expected schema: each column gives name, type, NOT NULL flag, primary-key position,
        // default and origin. Only `id` has position 1 and NOT NULL set to true.
        final HashMap<String, TableInfo.Column> _columnsInbox = new HashMap<String, TableInfo.Column>(10);
        _columnsInbox.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, 1));
        _columnsInbox.put("titulo", new TableInfo.Column("titulo", "TEXT", false, 0, null, 1));
        _columnsInbox.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, 1));
        _columnsInbox.put("action_value", new TableInfo.Column("action_value", "TEXT", false, 0, null, 1));
        _columnsInbox.put("rut_usuario", new TableInfo.Column("rut_usuario", "TEXT", false, 0, null, 1));
        _columnsInbox.put("mensaje", new TableInfo.Column("mensaje", "TEXT", false, 0, null, 1));
        _columnsInbox.put("push", new TableInfo.Column("push", "TEXT", false, 0, null, 1));
        _columnsInbox.put("codigo", new TableInfo.Column("codigo", "TEXT", false, 0, null, 1));
        _columnsInbox.put("created_at", new TableInfo.Column("created_at", "TEXT", false, 0, null, 1));
        _columnsInbox.put("leido", new TableInfo.Column("leido", "TEXT", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInbox = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInbox = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInbox = new TableInfo("Inbox", _columnsInbox, _foreignKeysInbox, _indicesInbox);
        final TableInfo _existingInbox = TableInfo.read(_db, "Inbox");
        // Any difference in columns, foreign keys or indices fails validation, and Room then
        // refuses to open the database, reporting both schemas.
        if (! _infoInbox.equals(_existingInbox)) {
          return new RoomOpenHelper.ValidationResult(false, "Inbox(cl.rentabex.mobile.droid.data.mfp.inbox.Inbox).\n"
                  + " Expected:\n" + _infoInbox + "\n"
                  + " Found:\n" + _existingInbox);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "0f8b5a65e67a76c31818d0789fa85f41", "31d8cdef802060592fa534f327a7d4c5");
    // Wraps Room's configuration and the callback above into the helper that the configured
    // factory builds.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The delete runs inside a transaction and is committed only if it does not throw.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `Inbox`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction ends. VACUUM is skipped while an outer
      // transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public List<Migration> getAutoMigrations(
      Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // There are no auto-migrations, so only the version handling above applies.
    return Arrays.asList();
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Maps the DAO interface to the converters its implementation needs, so Room can check that
    // they were supplied.
    final HashMap<Class<?>, List<Class<?>>> _daosMap = new HashMap<Class<?>, List<Class<?>>>();
    _daosMap.put(InboxRepository.class, InboxDaoImpl.getRequiredConverters());
    return _daosMap;
  }
}
