package app.dao2;

import android.database.Cursor;
import android.os.CancellationSignal;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import hotel.booking.AccommodationUnit;
import hotel.booking.PromoCode;

import p0.c0_2;
import p0.f_2;
import p0.k_2;
import p0.w_2;
import p0.z_2;

import rd.s_2;

import u0.m_2;

import vd.d_2;

/**
 * Room-style implementation of ReservaRepository over a single SQLite table, reserva. Writes go
 * through a prepared OR REPLACE insert and reads map every column back into a Reserva. The two
 * JSON-valued fields go through ReservaJsonConverter in both directions.
 */
public final class ReservaDaoImpl implements ReservaRepository {
    /**
     * One converter instance serves both binding and reading, so a change to its format affects
     * rows already stored as well as new ones.
     */
    private final ReservaJsonConverter converters = new ReservaJsonConverter();
    private final w_2 database;
    private final k_2<Reserva> insertAdapter;
    private final c0_2 deleteAdapter;

    public ReservaDaoImpl(final w_2 db) {
        this.database = db;
        this.insertAdapter = new k_2<Reserva>(db) {
            @Override
            public String e() {
                // Column order here fixes the placeholder numbering: the n-th column takes index n
                // in the binding method below, 1-based as SQLite requires. Adding, removing or
                // moving a column means renumbering every later bind call and keeping 40 columns
                // matched to 40 placeholders. Under SQLite's OR REPLACE, a row that conflicts with
                // a unique or primary-key constraint is deleted and the new row is written in its
                // place, so saving the same reservation again overwrites it instead of failing.
                return "INSERT OR REPLACE INTO `reserva` (`idRsv`,`rut`,`apellidoUsrGrab`,`checkIN`,`checkInSinFormato`,`checkOUT`,`codigoPromocional`,`codigoRsv`,`descripcionCentro`,`estadoRsv`,`estadoRsvDesc`,`estadoRsvHist`,`fechaRsv`,`fotoCentro`,`urlImagen`,`idCentro`,`idSource`,`idUsrGrab`,`montoAdicional`,`montoCampania`,`montoCodigoPromocional`,`montoDescuento`,`montoDev`,`montoLiberado`,`montoPagado`,`montoPagar`,`montoRack`,`nombreCentro`,`nombreSource`,`nombreUsrGrab`,`numAdicionales`,`numAdultos`,`numHabitaciones`,`numInfantes`,`numNinios`,`numNoches`,`operaciones`,`unidadesAlojamiento`,`urlCentro`,`timeStamp`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every one of the 40 indices is bound exactly once per row, either through the e0
            // branch for a null value or through e or i for a present one. Text fields use e and
            // numeric fields use i.
            @Override
            public void i(m_2 statement,
                    final Reserva value) {
                // idRsv is bound with no null branch. It is read back with getInt and no isNull
                // check, so the field is always present in the row.
                statement.i(1, value.getIdRsv());
                if (value.getRut() == null) {
                    statement.e0(2);
                } else {
                    statement.e(2, value.getRut());
                }
                if (value.getApellidoUsrGrab() == null) {
                    statement.e0(3);
                } else {
                    statement.e(3, value.getApellidoUsrGrab());
                }
                if (value.getCheckIn() == null) {
                    statement.e0(4);
                } else {
                    statement.e(4, value.getCheckIn());
                }
                if (value.getCheckInSinFormato() == null) {
                    statement.e0(5);
                } else {
                    statement.e(5, value.getCheckInSinFormato());
                }
                if (value.getCheckOut() == null) {
                    statement.e0(6);
                } else {
                    statement.e(6, value.getCheckOut());
                }
                final String _tmp;
                // The promo code is stored as JSON text in a single column. A null result from
                // toJson takes the e0 branch, so the same converter must accept whatever it wrote
                // when reading back at fromJson.
                _tmp = converters.toJson(value.getCodigoPromocional());
                if (_tmp == null) {
                    statement.e0(7);
                } else {
                    statement.e(7, _tmp);
                }
                if (value.getCodigoRsv() == null) {
                    statement.e0(8);
                } else {
                    statement.e(8, value.getCodigoRsv());
                }
                if (value.getDescripcionCentro() == null) {
                    statement.e0(9);
                } else {
                    statement.e(9, value.getDescripcionCentro());
                }
                if (value.getEstadoRsv() == null) {
                    statement.e0(10);
                } else {
                    statement.e(10, value.getEstadoRsv());
                }
                if (value.getEstadoRsvDesc() == null) {
                    statement.e0(11);
                } else {
                    statement.e(11, value.getEstadoRsvDesc());
                }
                if (value.getEstadoRsvHist() == null) {
                    statement.e0(12);
                } else {
                    statement.e(12, value.getEstadoRsvHist());
                }
                if (value.getFechaRsv() == null) {
                    statement.e0(13);
                } else {
                    statement.e(13, value.getFechaRsv());
                }
                if (value.getFotoCentro() == null) {
                    statement.e0(14);
                } else {
                    statement.e(14, value.getFotoCentro());
                }
                if (value.getUrlImagen() == null) {
                    statement.e0(15);
                } else {
                    statement.e(15, value.getUrlImagen());
                }
                // These getters return boxed Integer values, as the read side shows. The null
                // check must stay before the i call: passing a null Integer where a number is
                // expected would unbox it and throw NullPointerException.
                if (value.getIdCentro() == null) {
                    statement.e0(16);
                } else {
                    statement.i(16, value.getIdCentro());
                }
                if (value.getIdSource() == null) {
                    statement.e0(17);
                } else {
                    statement.i(17, value.getIdSource());
                }
                if (value.getIdUsrGrab() == null) {
                    statement.e0(18);
                } else {
                    statement.i(18, value.getIdUsrGrab());
                }
                if (value.getMontoAdicional() == null) {
                    statement.e0(19);
                } else {
                    statement.i(19, value.getMontoAdicional());
                }
                if (value.getMontoCampania() == null) {
                    statement.e0(20);
                } else {
                    statement.i(20, value.getMontoCampania());
                }
                if (value.getMontoCodigoPromocional() == null) {
                    statement.e0(21);
                } else {
                    statement.i(21, value.getMontoCodigoPromocional());
                }
                if (value.getMontoDescuento() == null) {
                    statement.e0(22);
                } else {
                    statement.i(22, value.getMontoDescuento());
                }
                if (value.getMontoDev() == null) {
                    statement.e0(23);
                } else {
                    statement.i(23, value.getMontoDev());
                }
                if (value.getMontoLiberado() == null) {
                    statement.e0(24);
                } else {
                    statement.i(24, value.getMontoLiberado());
                }
                if (value.getMontoPagado() == null) {
                    statement.e0(25);
                } else {
                    statement.i(25, value.getMontoPagado());
                }
                if (value.getMontoPagar() == null) {
                    statement.e0(26);
                } else {
                    statement.i(26, value.getMontoPagar());
                }
                if (value.getMontoRack() == null) {
                    statement.e0(27);
                } else {
                    statement.i(27, value.getMontoRack());
                }
                if (value.getNombreCentro() == null) {
                    statement.e0(28);
                } else {
                    statement.e(28, value.getNombreCentro());
                }
                if (value.getNombreSource() == null) {
                    statement.e0(29);
                } else {
                    statement.e(29, value.getNombreSource());
                }
                if (value.getNombreUsrGrab() == null) {
                    statement.e0(30);
                } else {
                    statement.e(30, value.getNombreUsrGrab());
                }
                // The six counts are bound unconditionally, with no null branch. The read side
                // also skips isNull for them, so these columns are always written with a number.
                statement.i(31, value.getNumAdicionales());
                statement.i(32, value.getNumAdultos());
                statement.i(33, value.getNumHabitaciones());
                statement.i(34, value.getNumInfantes());
                statement.i(35, value.getNumNinios());
                statement.i(36, value.getNumNoches());
                if (value.getOperaciones() == null) {
                    statement.e0(37);
                } else {
                    statement.e(37, value.getOperaciones());
                }
                final String _tmp_1;
                // The accommodation units are stored as one JSON text column, not a child table,
                // so the whole list is rewritten on every save.
                _tmp_1 = converters.toJsonList(value.getUnidadesAlojamiento());
                if (_tmp_1 == null) {
                    statement.e0(38);
                } else {
                    statement.e(38, _tmp_1);
                }
                if (value.getUrlCentro() == null) {
                    statement.e0(39);
                } else {
                    statement.e(39, value.getUrlCentro());
                }
                if (value.getTimeStamp() == null) {
                    statement.e0(40);
                } else {
                    statement.e(40, value.getTimeStamp());
                }
            }
        };
        // With no WHERE clause, this statement empties the whole reserva table.
        this.deleteAdapter = new c0_2(db) {
            @Override
            public String e() {
                final String _query = "DELETE FROM reserva";
                return _query;
            }
        };
    }

    /**
     * Returns an empty list, so no converter classes are declared through this method.
     * ReservaJsonConverter is created directly by the field above instead.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Removes every stored reservation. The statement comes from deleteAdapter before the try
     * block and is handed back to it in the finally block, whether or not execution throws.
     */
    @Override
    public Object clear(final d_2<? super s_2> $completion) {
        return f_2.b(database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                // The statement is taken before the try block, so it is acquired only once and
                // always handed back through h in the finally block.
                final m_2 _stmt = deleteAdapter.b();
                database.e();
                try {
                    _stmt.x();
                    // C() is reached only if the delete did not throw. On failure, the finally
                    // block still runs i() but without C() before it.
                    database.C();
                    return s_2.a;
                } finally {
                    // i() runs before the statement is handed back through h, on both the normal
                    // and the exceptional path. Keep this pairing when editing, so that every e()
                    // call has a matching i().
                    database.i();
                    deleteAdapter.h(_stmt);
                }
            }
        }, $completion);
    }

    /**
     * Writes one reservation through the OR REPLACE insert. An existing row with the same key is
     * overwritten, not duplicated.
     */
    @Override
    public Object saveReserva(final Reserva reserva,
            final d_2<? super s_2> $completion) {
        return f_2.b(database, true, new Callable<s_2>() {
            @Override
            public s_2 call() {
                database.e();
                try {
                    insertAdapter.k(reserva);
                    // C() runs only after k has returned without throwing. If binding or the
                    // insert fails, the finally block runs i() alone.
                    database.C();
                    return s_2.a;
                } finally {
                    database.i();
                }
            }
        }, $completion);
    }

    /**
     * Reads every row of reserva into a new list, with no ordering clause, so the order of the
     * result is not guaranteed. An empty table gives an empty list, never null.
     */
    @Override
    public Object getReservas(final d_2<? super List<Reserva>> $completion) {
        final String _sql = "SELECT * FROM reserva";
        final z_2 _statement = z_2.c(_sql, 0);
        final CancellationSignal _cancellationSignal = r0.b_2.a();
        return f_2.a(database, false, _cancellationSignal, new Callable<List<Reserva>>() {
            @Override
            public List<Reserva> call() {
                final Cursor _cursor = r0.b_2.c(database, _statement, false, null);
                try {
                    // Each column index is computed once, before the row loop, and reused for
                    // every row. The lookup goes by name, so the position of a column in SELECT *
                    // does not matter, but every name must match the table exactly, including
                    // case.
                    final int _cursorIndexOfIdRsv = r0.a_2.e(_cursor, "idRsv");
                    final int _cursorIndexOfRut = r0.a_2.e(_cursor, "rut");
                    final int _cursorIndexOfApellidoUsrGrab = r0.a_2.e(_cursor, "apellidoUsrGrab");
                    // The column is spelled checkIN while the getter is getCheckIn. The string
                    // must follow the table's spelling, not the Java name. The same applies to
                    // checkOUT below.
                    final int _cursorIndexOfCheckIn = r0.a_2.e(_cursor, "checkIN");
                    final int _cursorIndexOfCheckInSinFormato = r0.a_2.e(_cursor, "checkInSinFormato");
                    final int _cursorIndexOfCheckOut = r0.a_2.e(_cursor, "checkOUT");
                    final int _cursorIndexOfCodigoPromocional = r0.a_2.e(_cursor, "codigoPromocional");
                    final int _cursorIndexOfCodigoRsv = r0.a_2.e(_cursor, "codigoRsv");
                    final int _cursorIndexOfDescripcionCentro = r0.a_2.e(_cursor, "descripcionCentro");
                    final int _cursorIndexOfEstadoRsv = r0.a_2.e(_cursor, "estadoRsv");
                    final int _cursorIndexOfEstadoRsvDesc = r0.a_2.e(_cursor, "estadoRsvDesc");
                    final int _cursorIndexOfEstadoRsvHist = r0.a_2.e(_cursor, "estadoRsvHist");
                    final int _cursorIndexOfFechaRsv = r0.a_2.e(_cursor, "fechaRsv");
                    final int _cursorIndexOfFotoCentro = r0.a_2.e(_cursor, "fotoCentro");
                    final int _cursorIndexOfUrlImagen = r0.a_2.e(_cursor, "urlImagen");
                    final int _cursorIndexOfIdCentro = r0.a_2.e(_cursor, "idCentro");
                    final int _cursorIndexOfIdSource = r0.a_2.e(_cursor, "idSource");
                    final int _cursorIndexOfIdUsrGrab = r0.a_2.e(_cursor, "idUsrGrab");
                    final int _cursorIndexOfMontoAdicional = r0.a_2.e(_cursor, "montoAdicional");
                    final int _cursorIndexOfMontoCampania = r0.a_2.e(_cursor, "montoCampania");
                    final int _cursorIndexOfMontoCodigoPromocional = r0.a_2.e(_cursor, "montoCodigoPromocional");
                    final int _cursorIndexOfMontoDescuento = r0.a_2.e(_cursor, "montoDescuento");
                    final int _cursorIndexOfMontoDev = r0.a_2.e(_cursor, "montoDev");
                    final int _cursorIndexOfMontoLiberado = r0.a_2.e(_cursor, "montoLiberado");
                    final int _cursorIndexOfMontoPagado = r0.a_2.e(_cursor, "montoPagado");
                    final int _cursorIndexOfMontoPagar = r0.a_2.e(_cursor, "montoPagar");
                    final int _cursorIndexOfMontoRack = r0.a_2.e(_cursor, "montoRack");
                    final int _cursorIndexOfNombreCentro = r0.a_2.e(_cursor, "nombreCentro");
                    final int _cursorIndexOfNombreSource = r0.a_2.e(_cursor, "nombreSource");
                    final int _cursorIndexOfNombreUsrGrab = r0.a_2.e(_cursor, "nombreUsrGrab");
                    final int _cursorIndexOfNumAdicionales = r0.a_2.e(_cursor, "numAdicionales");
                    final int _cursorIndexOfNumAdultos = r0.a_2.e(_cursor, "numAdultos");
                    final int _cursorIndexOfNumHabitaciones = r0.a_2.e(_cursor, "numHabitaciones");
                    final int _cursorIndexOfNumInfantes = r0.a_2.e(_cursor, "numInfantes");
                    final int _cursorIndexOfNumNinios = r0.a_2.e(_cursor, "numNinios");
                    final int _cursorIndexOfNumNoches = r0.a_2.e(_cursor, "numNoches");
                    final int _cursorIndexOfOperaciones = r0.a_2.e(_cursor, "operaciones");
                    final int _cursorIndexOfUnidadesAlojamiento = r0.a_2.e(_cursor, "unidadesAlojamiento");
                    final int _cursorIndexOfUrlCentro = r0.a_2.e(_cursor, "urlCentro");
                    final int _cursorIndexOfTimeStamp = r0.a_2.e(_cursor, "timeStamp");
                    // The list is presized to the row count so it does not have to regrow while
                    // rows are added.
                    final List<Reserva> _result = new ArrayList<Reserva>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext both advances and
                    // tests for the end. Zero rows skips the loop entirely.
                    while (_cursor.moveToNext()) {
                        final Reserva _item;
                        final int _tmpIdRsv;
                        // Read with getInt and no isNull guard, matching the unconditional bind of
                        // idRsv on the insert side.
                        _tmpIdRsv = _cursor.getInt(_cursorIndexOfIdRsv);
                        final String _tmpRut;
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
                        // fromJson is called even when the column is NULL, with _tmp set to null,
                        // so the converter must accept null input. The shared converters instance
                        // keeps the written and read JSON formats in step.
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
                        // The nullable numeric columns are checked with isNull first and set to
                        // null when absent. Calling getInt on a NULL column would not yield null,
                        // so dropping the check would turn a missing value into a number.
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
                        // The counts are read with getInt and no isNull guard, since the insert
                        // always binds them.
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
                        // As with the promo code, fromJsonList receives null for a NULL column and
                        // decides itself what list, if any, that becomes.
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
                        // Arguments are positional and must follow the Reserva constructor's
                        // parameter order, which here mirrors the column order. Many neighbours
                        // share a type (String or Integer), so swapping two of them still compiles
                        // but silently stores each value in the other field.
                        _item = new Reserva(_tmpIdRsv,_tmpRut,_tmpApellidoUsrGrab,_tmpCheckIn,_tmpCheckInSinFormato,_tmpCheckOut,_tmpCodigoPromocional,_tmpCodigoRsv,_tmpDescripcionCentro,_tmpEstadoRsv,_tmpEstadoRsvDesc,_tmpEstadoRsvHist,_tmpFechaRsv,_tmpFotoCentro,_tmpUrlImagen,_tmpIdCentro,_tmpIdSource,_tmpIdUsrGrab,_tmpMontoAdicional,_tmpMontoCampania,_tmpMontoCodigoPromocional,_tmpMontoDescuento,_tmpMontoDev,_tmpMontoLiberado,_tmpMontoPagado,_tmpMontoPagar,_tmpMontoRack,_tmpNombreCentro,_tmpNombreSource,_tmpNombreUsrGrab,_tmpNumAdicionales,_tmpNumAdultos,_tmpNumHabitaciones,_tmpNumInfantes,_tmpNumNinios,_tmpNumNoches,_tmpOperaciones,_tmpUnidadesAlojamiento,_tmpUrlCentro,_tmpTimeStamp);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                    _statement.j();
                }
            }
        }, $completion);
    }
}
