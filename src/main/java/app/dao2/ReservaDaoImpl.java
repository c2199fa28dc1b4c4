/*
 * Stores reservation records in one SQLite table and reads them back, exposed to Kotlin as suspend
 * functions through Room's coroutine bridge. The constructor prepares two reusable statements over
 * the shared RoomDatabase: an insert that binds each entity field to one of 40 ordered
 * placeholders, and a delete with no condition. saveReserva and clear each wrap one of those
 * statements in a begin, mark-successful, end transaction. getReservas runs a plain SELECT, finds
 * every column by name and rebuilds each row into a new entity. All three operations share the
 * database handle and the single converter instance, and none needs another to have run first.
 */
package app.dao2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import hotel.booking.AccommodationUnit;
import hotel.booking.PromoCode;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

/**
 * Room-style implementation of ReservaRepository over a single SQLite table, reserva. Writes go
 * through a prepared OR REPLACE insert and reads map every column back into a ReservaEntity. The two
 * JSON-valued fields go through ReservaJsonConverter in both directions.
 */
public final class ReservaDaoImpl implements ReservaRepository {
    /**
     * One converter instance serves every insert binding and every row read. The JSON format
     * written at bind time is therefore the same format parsed in getReservas, as long as both
     * directions of ReservaJsonConverter stay in step.
     */
    private final ReservaJsonConverter converters = new ReservaJsonConverter();
    /**
     * The database passed to the constructor. It owns the transactions opened in clear and
     * saveReserva, and every statement and query in this class runs against it.
     */
    private final RoomDatabase database;
    /**
     * Built once in the constructor around the INSERT OR REPLACE text. Each insert call on it
     * binds one entity through bind below and executes the statement.
     */
    private final EntityInsertionAdapter<ReservaEntity> insertAdapter;
    /**
     * Holds the compiled DELETE used only by clear. SharedSQLiteStatement lets that compiled
     * statement be reused across calls through acquire and release instead of being prepared every
     * time.
     */
    private final SharedSQLiteStatement deleteAdapter;

    /**
     * Only builds the two statement holders and runs no SQL. Room compiles each statement's text
     * when it is first acquired, so a mistake in either query string shows up on the first save or
     * clear, not here.
     */
    public ReservaDaoImpl(final RoomDatabase db) {
        this.database = db;
        this.insertAdapter = new EntityInsertionAdapter<ReservaEntity>(db) {
            @Override
            public String createQuery() {
                // The column list, the placeholder list and the bind indices must stay the same
                // length and in the same order: 40 names, 40 question marks, indices 1 through 40.
                // For example, timeStamp is the 40th name and is bound at index 40. OR REPLACE
                // means that a row colliding with an existing one on a uniqueness or primary-key
                // constraint replaces that row instead of making the insert fail.
                return "INSERT OR REPLACE INTO `reserva` (`idRsv`,`rut`,`apellidoUsrGrab`,`checkIN`,`checkInSinFormato`,`checkOUT`,`codigoPromocional`,`codigoRsv`,`descripcionCentro`,`estadoRsv`,`estadoRsvDesc`,`estadoRsvHist`,`fechaRsv`,`fotoCentro`,`urlImagen`,`idCentro`,`idSource`,`idUsrGrab`,`montoAdicional`,`montoCampania`,`montoCodigoPromocional`,`montoDescuento`,`montoDev`,`montoLiberado`,`montoPagado`,`montoPagar`,`montoRack`,`nombreCentro`,`nombreSource`,`nombreUsrGrab`,`numAdicionales`,`numAdultos`,`numHabitaciones`,`numInfantes`,`numNinios`,`numNoches`,`operaciones`,`unidadesAlojamiento`,`urlCentro`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every one of the 40 indices is bound exactly once per row, either through the bindNull
            // branch for a null value or through bindString or bindLong for a present one. Text
            // fields use bindString and numeric fields use bindLong.
            @Override
            public void bind(SupportSQLiteStatement statement,
                    final ReservaEntity value) {
                // idRsv has no null branch. The value is bound directly, and getReservas reads it
                // back with getInt and no isNull check.
                statement.bindLong(1, value.getIdRsv());
                if (value.getRut() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, value.getRut());
                }
                if (value.getApellidoUsrGrab() == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, value.getApellidoUsrGrab());
                }
                if (value.getCheckIn() == null) {
                    statement.bindNull(4);
                } else {
                    statement.bindString(4, value.getCheckIn());
                }
                if (value.getCheckInSinFormato() == null) {
                    statement.bindNull(5);
                } else {
                    statement.bindString(5, value.getCheckInSinFormato());
                }
                if (value.getCheckOut() == null) {
                    statement.bindNull(6);
                } else {
                    statement.bindString(6, value.getCheckOut());
                }
                final String _tmp;
                // The promo code is stored as JSON text in a single column. A null result from
                // toJson takes the bindNull branch, so the same converter must accept whatever it wrote
                // when reading back at fromJson.
                _tmp = converters.toJson(value.getCodigoPromocional());
                // Any null result from toJson is stored as SQL NULL in column 7. getReservas then
                // passes null to fromJson, so what comes back for that case is whatever fromJson
                // returns for a null argument.
                if (_tmp == null) {
                    statement.bindNull(7);
                } else {
                    statement.bindString(7, _tmp);
                }
                if (value.getCodigoRsv() == null) {
                    statement.bindNull(8);
                } else {
                    statement.bindString(8, value.getCodigoRsv());
                }
                if (value.getDescripcionCentro() == null) {
                    statement.bindNull(9);
                } else {
                    statement.bindString(9, value.getDescripcionCentro());
                }
                if (value.getEstadoRsv() == null) {
                    statement.bindNull(10);
                } else {
                    statement.bindString(10, value.getEstadoRsv());
                }
                if (value.getEstadoRsvDesc() == null) {
                    statement.bindNull(11);
                } else {
                    statement.bindString(11, value.getEstadoRsvDesc());
                }
                if (value.getEstadoRsvHist() == null) {
                    statement.bindNull(12);
                } else {
                    statement.bindString(12, value.getEstadoRsvHist());
                }
                if (value.getFechaRsv() == null) {
                    statement.bindNull(13);
                } else {
                    statement.bindString(13, value.getFechaRsv());
                }
                if (value.getFotoCentro() == null) {
                    statement.bindNull(14);
                } else {
                    statement.bindString(14, value.getFotoCentro());
                }
                if (value.getUrlImagen() == null) {
                    statement.bindNull(15);
                } else {
                    statement.bindString(15, value.getUrlImagen());
                }
                // Indices 16 through 27 are nullable numbers. A present value goes through
                // bindLong and a null one becomes SQL NULL. For example, an entity with idCentro
                // 12 and idSource null binds 12 at index 16 and NULL at index 17.
                if (value.getIdCentro() == null) {
                    statement.bindNull(16);
                } else {
                    statement.bindLong(16, value.getIdCentro());
                }
                if (value.getIdSource() == null) {
                    statement.bindNull(17);
                } else {
                    statement.bindLong(17, value.getIdSource());
                }
                if (value.getIdUsrGrab() == null) {
                    statement.bindNull(18);
                } else {
                    statement.bindLong(18, value.getIdUsrGrab());
                }
                if (value.getMontoAdicional() == null) {
                    statement.bindNull(19);
                } else {
                    statement.bindLong(19, value.getMontoAdicional());
                }
                if (value.getMontoCampania() == null) {
                    statement.bindNull(20);
                } else {
                    statement.bindLong(20, value.getMontoCampania());
                }
                if (value.getMontoCodigoPromocional() == null) {
                    statement.bindNull(21);
                } else {
                    statement.bindLong(21, value.getMontoCodigoPromocional());
                }
                if (value.getMontoDescuento() == null) {
                    statement.bindNull(22);
                } else {
                    statement.bindLong(22, value.getMontoDescuento());
                }
                if (value.getMontoDev() == null) {
                    statement.bindNull(23);
                } else {
                    statement.bindLong(23, value.getMontoDev());
                }
                if (value.getMontoLiberado() == null) {
                    statement.bindNull(24);
                } else {
                    statement.bindLong(24, value.getMontoLiberado());
                }
                if (value.getMontoPagado() == null) {
                    statement.bindNull(25);
                } else {
                    statement.bindLong(25, value.getMontoPagado());
                }
                if (value.getMontoPagar() == null) {
                    statement.bindNull(26);
                } else {
                    statement.bindLong(26, value.getMontoPagar());
                }
                if (value.getMontoRack() == null) {
                    statement.bindNull(27);
                } else {
                    statement.bindLong(27, value.getMontoRack());
                }
                // Indices 28 through 30 return to text columns. They use the same
                // null-or-bindString pattern as the earlier strings.
                if (value.getNombreCentro() == null) {
                    statement.bindNull(28);
                } else {
                    statement.bindString(28, value.getNombreCentro());
                }
                if (value.getNombreSource() == null) {
                    statement.bindNull(29);
                } else {
                    statement.bindString(29, value.getNombreSource());
                }
                if (value.getNombreUsrGrab() == null) {
                    statement.bindNull(30);
                } else {
                    statement.bindString(30, value.getNombreUsrGrab());
                }
                // The six count fields at indices 31 through 36 have no null branch and are bound
                // directly. getReservas reads the same six with getInt and no isNull check, so
                // these columns are treated as always holding a number.
                statement.bindLong(31, value.getNumAdicionales());
                statement.bindLong(32, value.getNumAdultos());
                statement.bindLong(33, value.getNumHabitaciones());
                statement.bindLong(34, value.getNumInfantes());
                statement.bindLong(35, value.getNumNinios());
                statement.bindLong(36, value.getNumNoches());
                if (value.getOperaciones() == null) {
                    statement.bindNull(37);
                } else {
                    statement.bindString(37, value.getOperaciones());
                }
                final String _tmp_1;
                // The accommodation unit list is flattened into one JSON text in column 38 rather
                // than spread over rows of its own. The whole list is rewritten on every save and
                // parsed back in full on every read. As with the promo code, a null converter
                // result is stored as SQL NULL.
                _tmp_1 = converters.toJsonList(value.getUnidadesAlojamiento());
                if (_tmp_1 == null) {
                    statement.bindNull(38);
                } else {
                    statement.bindString(38, _tmp_1);
                }
                if (value.getUrlCentro() == null) {
                    statement.bindNull(39);
                } else {
                    statement.bindString(39, value.getUrlCentro());
                }
                // timeStamp is stored as text, not as a number. Any ordering or comparison on it
                // inside SQL would therefore be textual.
                if (value.getTimeStamp() == null) {
                    statement.bindNull(40);
                } else {
                    statement.bindString(40, value.getTimeStamp());
                }
            }
        };
        // The DELETE has no WHERE clause, so running it removes every row in reserva. It takes no
        // parameters, so nothing has to be bound before it runs.
        this.deleteAdapter = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM reserva";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so this DAO declares no converter class that must be supplied from
     * outside. The JSON conversion is done by the converters field instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Runs through CoroutinesRoom.execute with inTransaction set to true, and the callable also
     * opens its own transaction around the delete. The Object return type follows the Kotlin
     * suspend-function convention: it carries either the final Unit or a suspension marker for the
     * continuation.
     */
    @Override
    public Object clear(final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                // The statement is taken before the try block, so it is acquired only once and
                // always handed back through release in the finally block.
                final SupportSQLiteStatement _stmt = deleteAdapter.acquire();
                // The transaction is opened only after the statement has been acquired. If acquire
                // threw, no transaction would be open and the finally block would never be
                // reached.
                database.beginTransaction();
                try {
                    // The count of removed rows returned by executeUpdateDelete is discarded here.
                    // An empty table simply deletes zero rows, and the transaction still commits.
                    _stmt.executeUpdateDelete();
                    // setTransactionSuccessful() is reached only if the delete did not throw. On
                    // failure, the finally block still runs endTransaction() without it.
                    database.setTransactionSuccessful();
                    // Unit.INSTANCE is returned because the callable is typed to Unit, which
                    // matches the Kotlin Unit result of the suspend function.
                    return Unit.INSTANCE;
                } finally {
                    // endTransaction() runs before the statement is released, on both the normal
                    // and the exceptional path. Keep this pairing when editing, so that every
                    // beginTransaction() call has a matching endTransaction().
                    database.endTransaction();
                    deleteAdapter.release(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Writes one entity inside its own transaction. Because the insert uses OR REPLACE, calling
     * this for a reservation that conflicts with a stored row overwrites that row rather than
     * failing.
     */
    @Override
    public Object saveReserva(final ReservaEntity reserva,
            final Continuation<? super Unit> $completion) {
        return CoroutinesRoom.execute(database, true, new Callable<Unit>() {
            @Override
            public Unit call() {
                database.beginTransaction();
                try {
                    // insert acquires the shared statement, calls bind with this entity, executes
                    // it and releases it. All of that happens between beginTransaction and
                    // endTransaction, so a failure while binding any of the 40 fields also leaves
                    // nothing committed.
                    insertAdapter.insert(reserva);
                    // setTransactionSuccessful() runs only after insert has returned without
                    // throwing. If binding or the insert fails, the finally block ends it alone.
                    database.setTransactionSuccessful();
                    return Unit.INSTANCE;
                } finally {
                    // No statement is released here because insertAdapter.insert acquires and
                    // releases its own statement.
                    database.endTransaction();
                }
            }
        }, $completion);
    }

    /**
     * Reads the whole table with no WHERE or ORDER BY. The list holds every stored reservation in
     * whatever order SQLite returns them, and an empty table yields an empty list rather than
     * null. It runs with inTransaction set to false.
     */
    @Override
    public Object getReservas(final Continuation<? super List<ReservaEntity>> $completion) {
        final String _sql = "SELECT * FROM reserva";
        // The query is taken from Room's shared pool with zero bind arguments. It must be handed
        // back through release, which the finally block does after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // The cancellation signal is handed to CoroutinesRoom.execute, which ties this read to the
        // cancellation of the calling coroutine.
        final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
        return CoroutinesRoom.execute(database, false, _cancellationSignal, new Callable<List<ReservaEntity>>() {
            @Override
            public List<ReservaEntity> call() {
                // maybeCopy is false, so the cursor is used directly and not copied into memory
                // first. Every row is consumed by the loop below before the cursor is closed.
                final Cursor _cursor = DBUtil.query(database, _statement, false, null);
                try {
                    // Columns are found by name, not by position, so the column order of SELECT *
                    // does not matter. getColumnIndexOrThrow throws if a name is absent, which
                    // stops the read before any row is built. The names must match the insert's
                    // column list exactly, including the upper-case IN and OUT in checkIN and
                    // checkOUT.
                    final int _cursorIndexOfIdRsv = CursorUtil.getColumnIndexOrThrow(_cursor, "idRsv");
                    final int _cursorIndexOfRut = CursorUtil.getColumnIndexOrThrow(_cursor, "rut");
                    final int _cursorIndexOfApellidoUsrGrab = CursorUtil.getColumnIndexOrThrow(_cursor, "apellidoUsrGrab");
                    final int _cursorIndexOfCheckIn = CursorUtil.getColumnIndexOrThrow(_cursor, "checkIN");
                    final int _cursorIndexOfCheckInSinFormato = CursorUtil.getColumnIndexOrThrow(_cursor, "checkInSinFormato");
                    final int _cursorIndexOfCheckOut = CursorUtil.getColumnIndexOrThrow(_cursor, "checkOUT");
                    final int _cursorIndexOfCodigoPromocional = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoPromocional");
                    final int _cursorIndexOfCodigoRsv = CursorUtil.getColumnIndexOrThrow(_cursor, "codigoRsv");
                    final int _cursorIndexOfDescripcionCentro = CursorUtil.getColumnIndexOrThrow(_cursor, "descripcionCentro");
                    final int _cursorIndexOfEstadoRsv = CursorUtil.getColumnIndexOrThrow(_cursor, "estadoRsv");
                    final int _cursorIndexOfEstadoRsvDesc = CursorUtil.getColumnIndexOrThrow(_cursor, "estadoRsvDesc");
                    final int _cursorIndexOfEstadoRsvHist = CursorUtil.getColumnIndexOrThrow(_cursor, "estadoRsvHist");
                    final int _cursorIndexOfFechaRsv = CursorUtil.getColumnIndexOrThrow(_cursor, "fechaRsv");
                    final int _cursorIndexOfFotoCentro = CursorUtil.getColumnIndexOrThrow(_cursor, "fotoCentro");
                    final int _cursorIndexOfUrlImagen = CursorUtil.getColumnIndexOrThrow(_cursor, "urlImagen");
                    final int _cursorIndexOfIdCentro = CursorUtil.getColumnIndexOrThrow(_cursor, "idCentro");
                    final int _cursorIndexOfIdSource = CursorUtil.getColumnIndexOrThrow(_cursor, "idSource");
                    final int _cursorIndexOfIdUsrGrab = CursorUtil.getColumnIndexOrThrow(_cursor, "idUsrGrab");
                    final int _cursorIndexOfMontoAdicional = CursorUtil.getColumnIndexOrThrow(_cursor, "montoAdicional");
                    final int _cursorIndexOfMontoCampania = CursorUtil.getColumnIndexOrThrow(_cursor, "montoCampania");
                    final int _cursorIndexOfMontoCodigoPromocional = CursorUtil.getColumnIndexOrThrow(_cursor, "montoCodigoPromocional");
                    final int _cursorIndexOfMontoDescuento = CursorUtil.getColumnIndexOrThrow(_cursor, "montoDescuento");
                    final int _cursorIndexOfMontoDev = CursorUtil.getColumnIndexOrThrow(_cursor, "montoDev");
                    final int _cursorIndexOfMontoLiberado = CursorUtil.getColumnIndexOrThrow(_cursor, "montoLiberado");
                    final int _cursorIndexOfMontoPagado = CursorUtil.getColumnIndexOrThrow(_cursor, "montoPagado");
                    final int _cursorIndexOfMontoPagar = CursorUtil.getColumnIndexOrThrow(_cursor, "montoPagar");
                    final int _cursorIndexOfMontoRack = CursorUtil.getColumnIndexOrThrow(_cursor, "montoRack");
                    final int _cursorIndexOfNombreCentro = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreCentro");
                    final int _cursorIndexOfNombreSource = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreSource");
                    final int _cursorIndexOfNombreUsrGrab = CursorUtil.getColumnIndexOrThrow(_cursor, "nombreUsrGrab");
                    final int _cursorIndexOfNumAdicionales = CursorUtil.getColumnIndexOrThrow(_cursor, "numAdicionales");
                    final int _cursorIndexOfNumAdultos = CursorUtil.getColumnIndexOrThrow(_cursor, "numAdultos");
                    final int _cursorIndexOfNumHabitaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "numHabitaciones");
                    final int _cursorIndexOfNumInfantes = CursorUtil.getColumnIndexOrThrow(_cursor, "numInfantes");
                    final int _cursorIndexOfNumNinios = CursorUtil.getColumnIndexOrThrow(_cursor, "numNinios");
                    final int _cursorIndexOfNumNoches = CursorUtil.getColumnIndexOrThrow(_cursor, "numNoches");
                    final int _cursorIndexOfOperaciones = CursorUtil.getColumnIndexOrThrow(_cursor, "operaciones");
                    final int _cursorIndexOfUnidadesAlojamiento = CursorUtil.getColumnIndexOrThrow(_cursor, "unidadesAlojamiento");
                    final int _cursorIndexOfUrlCentro = CursorUtil.getColumnIndexOrThrow(_cursor, "urlCentro");
                    final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
                    // The list is presized to the row count. moveToNext starts before the first
                    // row, so a cursor with zero rows skips the loop entirely and the empty list
                    // is returned.
                    final List<ReservaEntity> _result = new ArrayList<ReservaEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final ReservaEntity _item;
                        final int _tmpIdRsv;
                        _tmpIdRsv = _cursor.getInt(_cursorIndexOfIdRsv);
                        final String _tmpRut;
                        // Each nullable text column is checked with isNull first, so SQL NULL
                        // becomes Java null without relying on what getString would return for a
                        // NULL cell. For example, a row saved with rut null was bound with
                        // bindNull(2) and comes back here as null.
                        if (_cursor.isNull(_cursorIndexOfRut)) {
                            _tmpRut = null;
                        } else {
                            _tmpRut = _cursor.getString(_cursorIndexOfRut);
                        }
                        final String _tmpApellidoUsrGrab;
                        if (_cursor.isNull(_cursorIndexOfApellidoUsrGrab)) {
                            _tmpApellidoUsrGrab = null;
                        } else {
                            _tmpApellidoUsrGrab = _cursor.getString(_cursorIndexOfApellidoUsrGrab);
                        }
                        final String _tmpCheckIn;
                        if (_cursor.isNull(_cursorIndexOfCheckIn)) {
                            _tmpCheckIn = null;
                        } else {
                            _tmpCheckIn = _cursor.getString(_cursorIndexOfCheckIn);
                        }
                        final String _tmpCheckInSinFormato;
                        if (_cursor.isNull(_cursorIndexOfCheckInSinFormato)) {
                            _tmpCheckInSinFormato = null;
                        } else {
                            _tmpCheckInSinFormato = _cursor.getString(_cursorIndexOfCheckInSinFormato);
                        }
                        final String _tmpCheckOut;
                        if (_cursor.isNull(_cursorIndexOfCheckOut)) {
                            _tmpCheckOut = null;
                        } else {
                            _tmpCheckOut = _cursor.getString(_cursorIndexOfCheckOut);
                        }
                        final PromoCode _tmpCodigoPromocional;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfCodigoPromocional)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getString(_cursorIndexOfCodigoPromocional);
                        }
                        // Unlike the plain fields, fromJson is called even when the column is
                        // NULL, with a null argument. The entity gets whatever the converter
                        // produces for that case.
                        _tmpCodigoPromocional = converters.fromJson(_tmp);
                        final String _tmpCodigoRsv;
                        if (_cursor.isNull(_cursorIndexOfCodigoRsv)) {
                            _tmpCodigoRsv = null;
                        } else {
                            _tmpCodigoRsv = _cursor.getString(_cursorIndexOfCodigoRsv);
                        }
                        final String _tmpDescripcionCentro;
                        if (_cursor.isNull(_cursorIndexOfDescripcionCentro)) {
                            _tmpDescripcionCentro = null;
                        } else {
                            _tmpDescripcionCentro = _cursor.getString(_cursorIndexOfDescripcionCentro);
                        }
                        final String _tmpEstadoRsv;
                        if (_cursor.isNull(_cursorIndexOfEstadoRsv)) {
                            _tmpEstadoRsv = null;
                        } else {
                            _tmpEstadoRsv = _cursor.getString(_cursorIndexOfEstadoRsv);
                        }
                        final String _tmpEstadoRsvDesc;
                        if (_cursor.isNull(_cursorIndexOfEstadoRsvDesc)) {
                            _tmpEstadoRsvDesc = null;
                        } else {
                            _tmpEstadoRsvDesc = _cursor.getString(_cursorIndexOfEstadoRsvDesc);
                        }
                        final String _tmpEstadoRsvHist;
                        if (_cursor.isNull(_cursorIndexOfEstadoRsvHist)) {
                            _tmpEstadoRsvHist = null;
                        } else {
                            _tmpEstadoRsvHist = _cursor.getString(_cursorIndexOfEstadoRsvHist);
                        }
                        final String _tmpFechaRsv;
                        if (_cursor.isNull(_cursorIndexOfFechaRsv)) {
                            _tmpFechaRsv = null;
                        } else {
                            _tmpFechaRsv = _cursor.getString(_cursorIndexOfFechaRsv);
                        }
                        final String _tmpFotoCentro;
                        if (_cursor.isNull(_cursorIndexOfFotoCentro)) {
                            _tmpFotoCentro = null;
                        } else {
                            _tmpFotoCentro = _cursor.getString(_cursorIndexOfFotoCentro);
                        }
                        final String _tmpUrlImagen;
                        if (_cursor.isNull(_cursorIndexOfUrlImagen)) {
                            _tmpUrlImagen = null;
                        } else {
                            _tmpUrlImagen = _cursor.getString(_cursorIndexOfUrlImagen);
                        }
                        // Nullable numeric columns come back as Integer through getInt after an
                        // isNull check. bind wrote them with bindLong from the entity's Integer
                        // values, so each fits in an int and reads back unchanged. For example,
                        // montoPagar 150000 is written as long 150000 and read back as Integer
                        // 150000.
                        final Integer _tmpIdCentro;
                        if (_cursor.isNull(_cursorIndexOfIdCentro)) {
                            _tmpIdCentro = null;
                        } else {
                            _tmpIdCentro = _cursor.getInt(_cursorIndexOfIdCentro);
                        }
                        final Integer _tmpIdSource;
                        if (_cursor.isNull(_cursorIndexOfIdSource)) {
                            _tmpIdSource = null;
                        } else {
                            _tmpIdSource = _cursor.getInt(_cursorIndexOfIdSource);
                        }
                        final Integer _tmpIdUsrGrab;
                        if (_cursor.isNull(_cursorIndexOfIdUsrGrab)) {
                            _tmpIdUsrGrab = null;
                        } else {
                            _tmpIdUsrGrab = _cursor.getInt(_cursorIndexOfIdUsrGrab);
                        }
                        final Integer _tmpMontoAdicional;
                        if (_cursor.isNull(_cursorIndexOfMontoAdicional)) {
                            _tmpMontoAdicional = null;
                        } else {
                            _tmpMontoAdicional = _cursor.getInt(_cursorIndexOfMontoAdicional);
                        }
                        final Integer _tmpMontoCampania;
                        if (_cursor.isNull(_cursorIndexOfMontoCampania)) {
                            _tmpMontoCampania = null;
                        } else {
                            _tmpMontoCampania = _cursor.getInt(_cursorIndexOfMontoCampania);
                        }
                        final Integer _tmpMontoCodigoPromocional;
                        if (_cursor.isNull(_cursorIndexOfMontoCodigoPromocional)) {
                            _tmpMontoCodigoPromocional = null;
                        } else {
                            _tmpMontoCodigoPromocional = _cursor.getInt(_cursorIndexOfMontoCodigoPromocional);
                        }
                        final Integer _tmpMontoDescuento;
                        if (_cursor.isNull(_cursorIndexOfMontoDescuento)) {
                            _tmpMontoDescuento = null;
                        } else {
                            _tmpMontoDescuento = _cursor.getInt(_cursorIndexOfMontoDescuento);
                        }
                        final Integer _tmpMontoDev;
                        if (_cursor.isNull(_cursorIndexOfMontoDev)) {
                            _tmpMontoDev = null;
                        } else {
                            _tmpMontoDev = _cursor.getInt(_cursorIndexOfMontoDev);
                        }
                        final Integer _tmpMontoLiberado;
                        if (_cursor.isNull(_cursorIndexOfMontoLiberado)) {
                            _tmpMontoLiberado = null;
                        } else {
                            _tmpMontoLiberado = _cursor.getInt(_cursorIndexOfMontoLiberado);
                        }
                        final Integer _tmpMontoPagado;
                        if (_cursor.isNull(_cursorIndexOfMontoPagado)) {
                            _tmpMontoPagado = null;
                        } else {
                            _tmpMontoPagado = _cursor.getInt(_cursorIndexOfMontoPagado);
                        }
                        final Integer _tmpMontoPagar;
                        if (_cursor.isNull(_cursorIndexOfMontoPagar)) {
                            _tmpMontoPagar = null;
                        } else {
                            _tmpMontoPagar = _cursor.getInt(_cursorIndexOfMontoPagar);
                        }
                        final Integer _tmpMontoRack;
                        if (_cursor.isNull(_cursorIndexOfMontoRack)) {
                            _tmpMontoRack = null;
                        } else {
                            _tmpMontoRack = _cursor.getInt(_cursorIndexOfMontoRack);
                        }
                        final String _tmpNombreCentro;
                        if (_cursor.isNull(_cursorIndexOfNombreCentro)) {
                            _tmpNombreCentro = null;
                        } else {
                            _tmpNombreCentro = _cursor.getString(_cursorIndexOfNombreCentro);
                        }
                        final String _tmpNombreSource;
                        if (_cursor.isNull(_cursorIndexOfNombreSource)) {
                            _tmpNombreSource = null;
                        } else {
                            _tmpNombreSource = _cursor.getString(_cursorIndexOfNombreSource);
                        }
                        final String _tmpNombreUsrGrab;
                        if (_cursor.isNull(_cursorIndexOfNombreUsrGrab)) {
                            _tmpNombreUsrGrab = null;
                        } else {
                            _tmpNombreUsrGrab = _cursor.getString(_cursorIndexOfNombreUsrGrab);
                        }
                        // These six counts follow columns 31 to 36. They are read as primitive int
                        // without isNull, the same way bind wrote them unconditionally.
                        final int _tmpNumAdicionales;
                        _tmpNumAdicionales = _cursor.getInt(_cursorIndexOfNumAdicionales);
                        final int _tmpNumAdultos;
                        _tmpNumAdultos = _cursor.getInt(_cursorIndexOfNumAdultos);
                        final int _tmpNumHabitaciones;
                        _tmpNumHabitaciones = _cursor.getInt(_cursorIndexOfNumHabitaciones);
                        final int _tmpNumInfantes;
                        _tmpNumInfantes = _cursor.getInt(_cursorIndexOfNumInfantes);
                        final int _tmpNumNinios;
                        _tmpNumNinios = _cursor.getInt(_cursorIndexOfNumNinios);
                        final int _tmpNumNoches;
                        _tmpNumNoches = _cursor.getInt(_cursorIndexOfNumNoches);
                        final String _tmpOperaciones;
                        if (_cursor.isNull(_cursorIndexOfOperaciones)) {
                            _tmpOperaciones = null;
                        } else {
                            _tmpOperaciones = _cursor.getString(_cursorIndexOfOperaciones);
                        }
                        final List<AccommodationUnit> _tmpUnidadesAlojamiento;
                        final String _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfUnidadesAlojamiento)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getString(_cursorIndexOfUnidadesAlojamiento);
                        }
                        // fromJsonList receives null when the column is NULL. Whether the entity
                        // ends up with a null list or an empty one depends on the converter, not
                        // on this loop.
                        _tmpUnidadesAlojamiento = converters.fromJsonList(_tmp_1);
                        final String _tmpUrlCentro;
                        if (_cursor.isNull(_cursorIndexOfUrlCentro)) {
                            _tmpUrlCentro = null;
                        } else {
                            _tmpUrlCentro = _cursor.getString(_cursorIndexOfUrlCentro);
                        }
                        final String _tmpTimeStamp;
                        if (_cursor.isNull(_cursorIndexOfTimeStamp)) {
                            _tmpTimeStamp = null;
                        } else {
                            _tmpTimeStamp = _cursor.getString(_cursorIndexOfTimeStamp);
                        }
                        // Arguments are positional and must follow the ReservaEntity constructor's
                        // parameter order, which here mirrors the column order. Many neighbours
                        // share a type (String or Integer), so swapping two of them still compiles
                        // but silently stores each value in the other field.
                        _item = new ReservaEntity(_tmpIdRsv,_tmpRut,_tmpApellidoUsrGrab,_tmpCheckIn,_tmpCheckInSinFormato,_tmpCheckOut,_tmpCodigoPromocional,_tmpCodigoRsv,_tmpDescripcionCentro,_tmpEstadoRsv,_tmpEstadoRsvDesc,_tmpEstadoRsvHist,_tmpFechaRsv,_tmpFotoCentro,_tmpUrlImagen,_tmpIdCentro,_tmpIdSource,_tmpIdUsrGrab,_tmpMontoAdicional,_tmpMontoCampania,_tmpMontoCodigoPromocional,_tmpMontoDescuento,_tmpMontoDev,_tmpMontoLiberado,_tmpMontoPagado,_tmpMontoPagar,_tmpMontoRack,_tmpNombreCentro,_tmpNombreSource,_tmpNombreUsrGrab,_tmpNumAdicionales,_tmpNumAdultos,_tmpNumHabitaciones,_tmpNumInfantes,_tmpNumNinios,_tmpNumNoches,_tmpOperaciones,_tmpUnidadesAlojamiento,_tmpUrlCentro,_tmpTimeStamp);
                        // Each row produces a new entity, so two rows with identical contents
                        // still give two separate list entries.
                        _result.add(_item);
                    }
                    // The list is returned from inside try, so the finally block still closes the
                    // cursor and releases the pooled query before the value reaches the caller.
                    return _result;
                } finally {
                    // The cursor is closed before the query is released. Both steps also run when
                    // a column lookup or a converter throws partway through the rows, and in that
                    // case no partial list is returned.
                    _cursor.close();
                    _statement.release();
                }
            }
        }, $completion);
    }
}
