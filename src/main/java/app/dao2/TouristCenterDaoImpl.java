/*
 * Stores and reads tourist centre rows in the centro_turistico table through Room. The constructor
 * builds an insertion adapter whose bind fills the fourteen columns of an INSERT OR REPLACE, so
 * saveCentros overwrites any row whose id already exists. All three reads go through read, which
 * maps each cursor row to a CentroTuristicoEntity and always closes the cursor and releases the
 * query. getCentros blocks on the calling thread. fetchCentros, fetchCentrosByZona and saveCentros
 * take a Continuation and run through CoroutinesRoom.
 */
package app.dao2;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of CentroRepository over the centro_turistico table, written in the
 * form of the generated implementations beside it. The id column holds the centre's idCentro; a
 * centre saved again replaces its row.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class TouristCenterDaoImpl implements CentroRepository {
    // The database that every query and transaction runs against; the insertion adapter and all
    // methods share it.
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<CentroTuristicoEntity> __insertionAdapterOfCentroTuristicoEntity;

    public TouristCenterDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // Built once and reused for every save. EntityInsertionAdapter prepares the statement from
        // createQuery and calls bind once for each entity in the list.
        this.__insertionAdapterOfCentroTuristicoEntity = new EntityInsertionAdapter<CentroTuristicoEntity>(__db) {
            @Override
            public String createQuery() {
                // The column order here must match the bind indexes below: id is 1, orden 2, and
                // so on through centroCaja at 14. Adding a column means changing both the list and
                // every index after it.
                return "INSERT OR REPLACE INTO `centro_turistico` (`id`,`orden`,`nombre`,`codigo`,`descripcion`,`ciudad`,`urlImagen`,`idZona`,`nombreZona`,`codigoZona`,`direccion`,`latitud`,`longitud`,`centroCaja`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, CentroTuristicoEntity value) {
                // Nullable Integer fields are bound as SQL NULL instead of being unboxed; unboxing
                // a null Integer for bindLong would throw NullPointerException.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindLong(1, value.getId());
                }
                if (value.getOrden() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindLong(2, value.getOrden());
                }
                bindText(stmt, 3, value.getNombre());
                bindText(stmt, 4, value.getCodigo());
                bindText(stmt, 5, value.getDescripcion());
                bindText(stmt, 6, value.getCiudad());
                bindText(stmt, 7, value.getUrlImagen());
                if (value.getIdZona() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getIdZona());
                }
                bindText(stmt, 9, value.getNombreZona());
                bindText(stmt, 10, value.getCodigoZona());
                bindText(stmt, 11, value.getDireccion());
                bindText(stmt, 12, value.getLatitud());
                bindText(stmt, 13, value.getLongitud());
                if (value.getCentroCaja() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, value.getCentroCaja());
                }
            }
        };
    }

    // A null string is stored as SQL NULL rather than being passed to bindString.
    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    // Room asks each DAO for the type converters it needs; this one maps only plain integer and
    // text columns, so the list is empty.
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    @Override
    public List<CentroTuristicoEntity> getCentros() {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM centro_turistico", 0);
        // Throws if called from a thread that is running a suspending transaction, where this
        // blocking read is not allowed.
        __db.assertNotSuspendingTransaction();
        // Passing null means no cancellation signal, so this read cannot be cancelled once it has
        // started.
        return read(_statement, null);
    }

    @Override
    public Object fetchCentros(final Continuation<? super List<CentroTuristicoEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM centro_turistico", 0);
        // The signal lets the query be cancelled when the calling coroutine is cancelled; read
        // hands it to DBUtil.query.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        // false means the callable is not wrapped in a transaction. Its result resumes
        // $completion.
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CentroTuristicoEntity>>() {
            @Override
            public List<CentroTuristicoEntity> call() {
                return read(_statement, _cancellationSignal);
            }
        }, $completion);
    }

    @Override
    public Object fetchCentrosByZona(final int idZona,
            final Continuation<? super List<CentroTuristicoEntity>> $completion) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM centro_turistico WHERE idZona = ?", 1);
        // The zone id fills the single placeholder at index 1. Rows whose idZona is NULL never
        // match, so centres with no zone are left out.
        _statement.bindLong(1, idZona);
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<CentroTuristicoEntity>>() {
            @Override
            public List<CentroTuristicoEntity> call() {
                return read(_statement, _cancellationSignal);
            }
        }, $completion);
    }

    @Override
    public Object saveCentros(final List<CentroTuristicoEntity> list,
            final Continuation<? super Unit> $completion) {
        // true runs the work in a transaction context. The explicit begin and end below make the
        // whole list one unit, so if any insert throws, none of the list is kept.
        return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfCentroTuristicoEntity.insert(list);
                    // Success is marked only after every entity is inserted. endTransaction in
                    // finally then commits, or rolls back if this line was never reached.
                    __db.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    __db.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reads every row of the query into entities, then releases the query.
     */
    private List<CentroTuristicoEntity> read(RoomSQLiteQuery _statement, CancellationSignal _cancellationSignal) {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, _cancellationSignal);
        try {
            // Columns are found by name once, before the loop, so the SELECT * order need not
            // match the constructor's argument order. getColumnIndexOrThrow throws if a column is
            // missing from the table.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            final int _cursorIndexOfOrden = CursorUtil.getColumnIndexOrThrow(_cursor, "orden");
            final int _cursorIndexOfNombre = CursorUtil.getColumnIndexOrThrow(_cursor, "nombre");
            final int _cursorIndexOfCodigo = CursorUtil.getColumnIndexOrThrow(_cursor, "codigo");
            final int _cursorIndexOfDescripcion = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcion");
            final int _cursorIndexOfCiudad = CursorUtil.getColumnIndexOrThrow(_cursor, "ciudad");
            final int _cursorIndexOfUrlImagen = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImagen");
            final int _cursorIndexOfIdZona = CursorUtil.getColumnIndexOrThrow(_cursor, "idZona");
            final int _cursorIndexOfNombreZona = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreZona");
            final int _cursorIndexOfCodigoZona = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoZona");
            final int _cursorIndexOfDireccion = CursorUtil.getColumnIndexOrThrow(_cursor, "direccion");
            final int _cursorIndexOfLatitud = CursorUtil.getColumnIndexOrThrow(_cursor, "latitud");
            final int _cursorIndexOfLongitud = CursorUtil.getColumnIndexOrThrow(_cursor, "longitud");
            final int _cursorIndexOfCentroCaja = CursorUtil.getColumnIndexOrThrow(_cursor, "centroCaja");
            // Sized to the row count; an empty table gives an empty list, never null.
            final List<CentroTuristicoEntity> _result = new ArrayList<CentroTuristicoEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                // The arguments follow the entity constructor's parameter order, which here
                // matches the table's column order; reordering either needs the other changed too.
                final CentroTuristicoEntity _item = new CentroTuristicoEntity(
                        integer(_cursor, _cursorIndexOfId),
                        integer(_cursor, _cursorIndexOfOrden),
                        text(_cursor, _cursorIndexOfNombre),
                        text(_cursor, _cursorIndexOfCodigo),
                        text(_cursor, _cursorIndexOfDescripcion),
                        text(_cursor, _cursorIndexOfCiudad),
                        text(_cursor, _cursorIndexOfUrlImagen),
                        integer(_cursor, _cursorIndexOfIdZona),
                        text(_cursor, _cursorIndexOfNombreZona),
                        text(_cursor, _cursorIndexOfCodigoZona),
                        text(_cursor, _cursorIndexOfDireccion),
                        text(_cursor, _cursorIndexOfLatitud),
                        text(_cursor, _cursorIndexOfLongitud),
                        integer(_cursor, _cursorIndexOfCentroCaja));
                _result.add(_item);
            }
            return _result;
        } finally {
            // Runs even if mapping throws, so the cursor is always closed and the query is always
            // released back to Room's pool.
            _cursor.close();
            _statement.release();
        }
    }

    // getInt alone would read NULL as 0, so the null check keeps a missing value distinct from a
    // real zero.
    private static Integer integer(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getInt(index);
    }

    // Returns null for a NULL column instead of relying on what getString gives for it.
    private static String text(Cursor cursor, int index) {
        return cursor.isNull(index) ? null : cursor.getString(index);
    }
}
