/*
 * Defines the app's Room database: an abstract class whose DAO getters Room implements, plus a
 * companion that builds one instance on first request and keeps it. The stored schema reaches
 * version 12 by running the migrations in a chain. Room runs each migration whose start number
 * equals the version on disk, then moves on to the next one. If no path exists, the fallback drops
 * the tables and recreates them. The CREATE TABLE statements are pieced together from shared
 * column fragments. The alias getters only delegate to the abstract DAO methods.
 */
package cl.rentabex.mobile.droid.data.db

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.migration.Migration
import androidx.sqlite.db.SupportSQLiteDatabase
import cytavan.CargaDao
import app.dao.AffiliateDao
import app.dao.BankDataDao
import app.dao.DocumentDao
import app.dao.MLDataDao
import app.dao.MLTutorDao
import app.dao.MedicalLicenseDao
import app.dao.SendRequestDao
import ahorros.EntityDao
import ahorros.InfoDontShowDao
import app.dao2.CentroRepository
import app.dao2.ReservaRepository
// The entities the schema lists, under the names the list gives them (the schema is built by hand
// in RoomAppDb_Impl, so the list is only read by a reader).
import app.dao.AffiliateDataEntity as Affiliate
import app.dao.BankDataEntity as BankData
import app.dao.DocumentEntity as Document
import app.dao.MLDataEntity as MLData
import app.dao.MLTutorEntity as MLTutor
import app.dao.MLTutorEntity as Tutor
import app.dao.MedicalLicenseEntity as MedicalLicense
import app.dao.SendRequestEntity as SendRequest
import app.dao2.CentroTuristicoEntity as ZonaTuristicas
import app.dao2.ReservaEntity as Reserva
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity as Carga
import cl.rentabex.mobile.droid.data.db.cytavan.CargaEntity as FamilyAllowance

/**
 * Version 12 must equal the end number of the last migration passed to addMigrations. If it is
 * raised without adding a matching Migration, the destructive fallback wipes existing data instead
 * of failing.
 */
@Database(entities = [BankData::class, Document::class, Affiliate::class,
    Tutor::class, Carga::class, MedicalLicense::class, UserSavings::class,
    SendRequest::class, AuthenticatorData::class, MLData::class, FamilyAllowance::class,
    MLTutor::class, Reserva::class, ZonaTuristicas::class, InfoDontShow::class], version = 12)
/**
 * Room generates the concrete subclass behind every abstract getter, so callers should obtain the
 * database through getDatabase rather than constructing it.
 */
abstract class RoomAppDb: RoomDatabase() {
    abstract fun affiliateDao(): AffiliateDao
    abstract fun bankDataDao(): BankDataDao
    abstract fun centroRepository(): CentroRepository
    abstract fun documentDao(): DocumentDao
    abstract fun entityDao(): EntityDao
    abstract fun cargaDao(): CargaDao
    abstract fun medicalLicenseDao(): MedicalLicenseDao
    abstract fun mlDataDao(): MLDataDao
    abstract fun mlTutorDao(): MLTutorDao
    abstract fun reservaRepository(): ReservaRepository
    abstract fun sendRequestDao(): SendRequestDao
    abstract fun infoDontShowDao(): InfoDontShowDao

    // The DAOs under the other names their callers use.
    fun getAppDao1(): AffiliateDao = affiliateDao()
    fun getAppDao2(): BankDataDao = bankDataDao()
    fun getAppDao3(): CentroRepository = centroRepository()
    fun getAppDao4(): DocumentDao = documentDao()
    /**
     * This alias is a property rather than a function, so Kotlin callers read db.appDao6 while
     * Java callers call getAppDao6().
     */
    val appDao6: CargaDao get() = cargaDao()
    fun getAppDao7(): MedicalLicenseDao = medicalLicenseDao()
    fun getAppDao8(): MLDataDao = mlDataDao()
    fun getAppDao9(): MLTutorDao = mlTutorDao()
    fun getAppDao10(): ReservaRepository = reservaRepository()
    fun getAppDao11(): SendRequestDao = sendRequestDao()
    /**
     * centroDao and reservaDao are second aliases for the same getters as getAppDao3 and
     * getAppDao10.
     */
    fun centroDao(): CentroRepository = centroRepository()
    fun reservaDao(): ReservaRepository = reservaRepository()
    /**
     * These names do not follow the types they return; go by the return type, EntityDao here and
     * InfoDontShowDao below.
     */
    fun cuentaBancariaDraftDao(): EntityDao = entityDao()
    fun userEntityDao(): InfoDontShowDao = infoDontShowDao()

    companion object {
        // Null until the first getDatabase call, which sets it; every later call returns this
        // cached value.
        private var instance: RoomAppDb? = null

        // Column fragments shared by the CREATE TABLE statements below
        private val idPrimaryKeyClause = "(id INTEGER PRIMARY KEY, "
        private val rutColumn = "rut TEXT, "

        private val bankNameColumn = "bankName TEXT, "

        private val accountTypeColumn = "accountType TEXT, "

        private val accountNumberColumn = "accountNumber TEXT, "
        // Holds no column list, so idPrimaryKeyClause is appended after it. For example,
        // createBankDataTable + idPrimaryKeyClause + rutColumn gives "CREATE TABLE bankDataTable
        // (id INTEGER PRIMARY KEY, rut TEXT, ".
        private val createBankDataTable = "CREATE TABLE bankDataTable "

        private val emailAccountColumn = "emailAccount TEXT, "

        // Rows already in documentInfo get an empty string in the new rut column rather than null.
        private val migration1To2 = object: Migration(1,2){
            override fun migrate(database: SupportSQLiteDatabase) {
                //Documentos agregar columna rut
                database.execSQL("ALTER TABLE documentInfo ADD COLUMN rut TEXT DEFAULT ''")
            }
        }

        // Creates five tables with plain CREATE TABLE. If any of them already exists, SQLite
        // raises an error and the migration stops there.
        private val migration2To3 = object: Migration(2,3){
            override fun migrate(database: SupportSQLiteDatabase) {
                // Tabla Medical License Data
                database.execSQL("CREATE TABLE medicalLicenseTable " + idPrimaryKeyClause +
                        rutColumn + "licenseType TEXT, folioNumber TEXT)")

                //Tabla Affiliate Data
                database.execSQL("CREATE TABLE affiliateDataTable " + idPrimaryKeyClause +
                        "rutAffiliate TEXT, licenseType TEXT, rutMother TEXT, rutFather TEXT, periodFrom TEXT, periodUntil TEXT, mobilePhone TEXT)")

                //Tabla Bank Data
                database.execSQL(createBankDataTable + idPrimaryKeyClause + rutColumn +
                bankNameColumn + accountTypeColumn + accountNumberColumn + emailAccountColumn +
                "isCheck INTEGER, employer TEXT)")

                //Tabla User Savings
                database.execSQL("CREATE TABLE userSavingsTable " + idPrimaryKeyClause +
                    rutColumn + "bankId INTEGER, " + bankNameColumn + "accountTypeId TEXT, " +
                    accountTypeColumn + accountNumberColumn + "email TEXT)")

                //Tabla Send Request
                database.execSQL("CREATE TABLE sendRequestTable " + idPrimaryKeyClause +
                rutColumn + "email TEXT)")

            }
        }

        // Creates three tables. Two of them are created again by the next migration, this time
        // guarded.
        private val migration3To4 = object:Migration(3,4){
            override fun migrate(database: SupportSQLiteDatabase) {
                //Tabla Medical Leave Data
                database.execSQL("CREATE TABLE mlDataTable " + idPrimaryKeyClause +
                        rutColumn + "licenseType TEXT, employerId TEXT, employer TEXT, regionId TEXT, region TEXT, " +
                        "cityId TEXT, city TEXT, communeId TEXT, commune TEXT)")

                //Tabla Family Allowance Data
                database.execSQL("CREATE TABLE familyAllowanceTable " + idPrimaryKeyClause +
                        rutColumn + "email TEXT, expirationDate TEXT)")

                //Tabla mlTutor
                database.execSQL("CREATE TABLE mlTutorTable " + idPrimaryKeyClause +
                        rutColumn + "rutMadre TEXT, rutPadre TEXT, fechaDesde TEXT, fechaHasta TEXT, celularPostulante TEXT)")
            }
        }

        // IF NOT EXISTS makes these statements no-ops where migration 3→4 already created the
        // tables, and creates them where they are missing.
        private val migration4To5 = object: Migration(4,5){
            override fun migrate(database: SupportSQLiteDatabase) {
                //Tabla Family Allowance Data
                database.execSQL("CREATE TABLE IF NOT EXISTS familyAllowanceTable " + idPrimaryKeyClause +
                        rutColumn + "email TEXT, expirationDate TEXT)")

                //Tabla mlTutor
                database.execSQL("CREATE TABLE IF NOT EXISTS mlTutorTable " + idPrimaryKeyClause +
                        rutColumn + "rutMadre TEXT, rutPadre TEXT, fechaDesde TEXT, fechaHasta TEXT, celularPostulante TEXT)")
            }
        }

        // Drops and recreates bankDataTable without the employer column. No rows are copied, so
        // any stored bank data is lost.
        private val migration5To6 = object: Migration(5,6){
            override fun migrate(database: SupportSQLiteDatabase) {
                //Tabla Bank Data
                database.execSQL("DROP TABLE bankDataTable")
                // The resulting columns are id, rut, bankName, accountType, accountNumber,
                // emailAccount and isCheck.
                database.execSQL(createBankDataTable + idPrimaryKeyClause + rutColumn +
                        bankNameColumn + accountTypeColumn + accountNumberColumn + emailAccountColumn +
                        "isCheck INTEGER)")
            }
        }

        // Runs the same drop and recreate as 5→6, so the columns stay the same and any rows saved
        // under version 6 are discarded.
        private val migration6To7 = object:Migration(6,7){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE bankDataTable")
                database.execSQL(createBankDataTable + idPrimaryKeyClause + rutColumn +
                        bankNameColumn + accountTypeColumn + accountNumberColumn + emailAccountColumn +
                        "isCheck INTEGER)")
            }
        }

        // This table is keyed by idRsv rather than id, so idPrimaryKeyClause is not used. Only
        // rutColumn is reused from the shared fragments.
        private val migration7To8 = object:Migration(7,8){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS reserva " +
                        "(idRsv INTEGER PRIMARY KEY, "+rutColumn+"apellidoUsrGrab TEXT, checkIN TEXT, checkInSinFormato TEXT, " +
                        "checkOUT TEXT, codigoPromocional TEXT, codigoRsv TEXT, descripcionCentro TEXT, " +
                        "estadoRsv TEXT, estadoRsvDesc TEXT, estadoRsvHist TEXT, fechaRsv TEXT, fotoCentro TEXT, " +
                        "urlImagen TEXT, idCentro INTEGER, idSource INTEGER, idUsrGrab INTEGER, montoAdicional INTEGER, " +
                        "montoCampania INTEGER, montoCodigoPromocional INTEGER, montoDescuento INTEGER, montoDev INTEGER, " +
                        "montoLiberado INTEGER, montoPagado INTEGER, montoPagar INTEGER, montoRack INTEGER," +
                        " nombreCentro TEXT, nombreSource TEXT, nombreUsrGrab TEXT, numAdicionales INTEGER, " +
                        "numAdultos INTEGER, numHabitaciones INTEGER, numInfantes INTEGER, numNinios INTEGER, " +
                        "numNoches INTEGER, operaciones TEXT, unidadesAlojamiento TEXT, " +
                        "urlCentro TEXT, timeStamp TEXT)")
            }
        }

        // Creates zona_turistica, which migration 9→10 removes again.
        private val migration8To9 = object:Migration(8,9){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS zona_turistica " +
                            "(id INTEGER PRIMARY KEY, " +
                            "codigo TEXT, " +
                            "nombre TEXT, " +
                            "centros TEXT)")
            }
        }

        // Replaces zona_turistica with centro_turistico, keyed by idCentro. Nothing is carried
        // over from the dropped table.
        private val migration9To10 = object:Migration(9,10){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS zona_turistica")
                database.execSQL("CREATE TABLE IF NOT EXISTS centro_turistico " +
                        "(idCentro INTEGER PRIMARY KEY, " +
                        "orden INTEGER, " +
                        "nombre TEXT, " +
                        "codigo TEXT, " +
                        "descripcion TEXT, " +
                        "ciudad TEXT, " +
                        "urlImagen TEXT, " +
                        "idZona INTEGER, " +
                        "nombreZona TEXT, " +
                        "codigoZona TEXT, " +
                        "direccion TEXT, " +
                        "latitud TEXT, " +
                        "longitud TEXT, " +
                        "centroCaja INTEGER)")
            }
        }

        // Creates info_dontshow, whose columns are rewritten by the next migration.
        private val migration10To11 = object:Migration(10,11){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("CREATE TABLE IF NOT EXISTS info_dontshow " +
                        "(id INTEGER PRIMARY KEY, " +
                        "rut TEXT, " +
                        "type TEXT, " +
                        "dontShow INTEGER)")
            }
        }

        // Recreates info_dontshow with id marked NOT NULL. After migrating, Room checks each table
        // against its entity, so these column definitions have to match the entity. Existing rows
        // are dropped.
        private val migration11To12 = object:Migration(11,12){
            override fun migrate(database: SupportSQLiteDatabase) {
                database.execSQL("DROP TABLE IF EXISTS info_dontshow")
                database.execSQL("CREATE TABLE IF NOT EXISTS info_dontshow " +
                        "(id INTEGER PRIMARY KEY NOT NULL, " +
                        "rut TEXT, " +
                        "type TEXT, " +
                        "dontShow INTEGER)")
            }
        }

        // Alias for getDatabase with the same caching.
        fun getInstance(context: Context): RoomAppDb? = getDatabase(context)

        // Only the first call builds the database; later calls ignore the context passed in. The
        // return type is nullable, so callers have to handle null even though a built instance is
        // stored before returning.
        fun getDatabase(context: Context): RoomAppDb? {
            if (instance == null) {

                // Builds from the application context so that no Activity is held by the
                // singleton, and opens the file "AppDBB". For example, a device at version 9 runs
                // 9→10, 10→11 and 11→12 in that order. allowMainThreadQueries stops Room from
                // throwing when DAOs are called on the UI thread.
                instance = Room.databaseBuilder(
                    context.applicationContext, RoomAppDb::class.java, "AppDBB"
                )
                    .addMigrations(migration1To2, migration2To3, migration3To4, migration4To5,
                        migration5To6, migration6To7, migration7To8,
                        migration8To9, migration9To10, migration10To11, migration11To12)
                    .fallbackToDestructiveMigration()
                    .allowMainThreadQueries()
                    .build()
            }

            return instance
        }
    }
}
