/*
 * Implements the Room database over twelve tables, most with an autoincrement `id` key and a `rut`
 * text column. createOpenHelper builds a RoomOpenHelper delegate at schema version 12 that
 * creates, drops, opens and validates those tables, then passes it to the configured SQLite helper
 * factory. Each DAO accessor builds one implementation bound to this database on first use and
 * caches it in a volatile field, so all callers of one database instance share it. The same twelve
 * table names appear in the CREATE, DROP and DELETE statements, the validator and the invalidation
 * tracker, so adding or renaming a table means changing every one of those places together.
 */
package cl.rentabex.mobile.droid.data.db;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import androidx.annotation.NonNull;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;

import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;

import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.dao.AffiliateDao;
import app.dao.AffiliateDaoImpl;
import app.dao.BankDaoImpl;
import app.dao.BankDataDao;
import app.dao.DocumentDao;
import app.dao.DocumentDaoImpl;
import app.dao.MLDataDao;
import app.dao.MLTutorDao;
import app.dao.MedicalLicenseDao;
import app.dao.MedicalLicenseDaoImpl;
import app.dao.MlDataDaoImpl;
import app.dao.MlTutorDaoImpl;
import app.dao.SendRequestDao;
import licencias.SendRequestDaoImpl;

import app.dao2.CentroRepository;
import app.dao2.ReservaDaoImpl;
import app.dao2.ReservaRepository;
import app.dao2.TouristCenterDaoImpl;

import ahorros.EntityDao;
import ahorros.EntityDaoImpl;
import ahorros.InfoDontShowDao;
import ahorros.InfoDontShowDaoImpl;

import cytavan.CargaDao;
import cytavan.CargaDaoImpl;

/**
 * Concrete database class returned for RoomAppDb; every abstract DAO accessor of the parent is
 * answered here with a cached implementation, and the open helper built below decides whether an
 * existing file is accepted, created or rebuilt.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class RoomAppDb_Impl extends RoomAppDb {
  // Cached AffiliateDao, filled by affiliateDao() with an AffiliateDaoImpl; volatile so a thread
  // that sees it non-null also sees the fully constructed object, which the unlocked first check
  // in the getter depends on.
  private volatile AffiliateDao affiliateDao;

  // Cached BankDataDao; the getter fills it with a BankDaoImpl, whose name differs from the
  // interface, so search by interface when tracing its queries.
  private volatile BankDataDao bankDataDao;

  // Cached DocumentDao, built as a DocumentDaoImpl on the first documentDao() call and reused
  // afterwards.
  private volatile DocumentDao documentDao;

  // Cached SendRequestDao; its implementation class comes from the `licencias` package, not
  // `app.dao` like the interface.
  private volatile SendRequestDao sendRequestDao;

  // Cached EntityDao, filled with an EntityDaoImpl by entityDao().
  private volatile EntityDao entityDao;

  // Cached MedicalLicenseDao, filled with a MedicalLicenseDaoImpl by medicalLicenseDao().
  private volatile MedicalLicenseDao medicalLicenseDao;

  // Cached MLDataDao, filled with an MlDataDaoImpl by mlDataDao().
  private volatile MLDataDao mlDataDao;

  // Cached InfoDontShowDao, filled with an InfoDontShowDaoImpl by infoDontShowDao().
  private volatile InfoDontShowDao infoDontShowDao;

  // Cached CentroRepository; the getter fills it with a TouristCenterDaoImpl.
  private volatile CentroRepository centroRepository;

  // Cached CargaDao, filled with a CargaDaoImpl by cargaDao().
  private volatile CargaDao cargaDao;

  // Cached MLTutorDao, filled with an MlTutorDaoImpl by mlTutorDao().
  private volatile MLTutorDao mlTutorDao;

  // Cached ReservaRepository; the getter fills it with a ReservaDaoImpl.
  private volatile ReservaRepository reservaRepository;

  // Called by the Room base class during initialization; the returned helper opens the file
  // lazily, and only then do the delegate callbacks below run.
  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 12 given to the delegate is the schema version; RoomOpenHelper compares it and the two
    // hash strings passed after the delegate with what the existing file records, to choose
    // between opening, migrating or rebuilding.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(12) {
      // Runs on a brand-new file, and again after dropAllTables during a destructive rebuild; IF
      // NOT EXISTS keeps it harmless if a table is already there.
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        // Each CREATE here must match its validator block below column for column (type, NOT NULL,
        // key position), or the next open fails validation even on a fresh install.
        db.execSQL("CREATE TABLE IF NOT EXISTS `documentInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `fileNameLocal` TEXT NOT NULL, `idRequest` TEXT NOT NULL, `fileNameServer` TEXT NOT NULL, `urlServer` TEXT, `extension` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `medicalLicenseTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `licenseType` TEXT, `folioNumber` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `affiliateDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rutAffiliate` TEXT, `licenseType` TEXT, `rutMother` TEXT, `rutFather` TEXT, `periodFrom` TEXT, `periodUntil` TEXT, `mobilePhone` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `bankDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `bankName` TEXT, `accountType` TEXT, `accountNumber` TEXT, `emailAccount` TEXT, `isCheck` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `userSavingsTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `bankId` INTEGER, `bankName` TEXT, `accountTypeId` TEXT, `accountType` TEXT, `accountNumber` TEXT, `email` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `sendRequestTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `email` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mlDataTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `licenseType` TEXT, `employerId` TEXT, `employer` TEXT, `regionId` TEXT, `region` TEXT, `cityId` TEXT, `city` TEXT, `communeId` TEXT, `commune` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `familyAllowanceTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `email` TEXT, `expirationDate` TEXT)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `mlTutorTable` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `rutMadre` TEXT NOT NULL, `rutPadre` TEXT NOT NULL, `fechaDesde` TEXT, `fechaHasta` TEXT, `celularPostulante` TEXT)");
        // Unlike most tables, `reserva` has no AUTOINCREMENT: `idRsv` is a plain declared primary
        // key, so inserts must supply it and an equal key collides with an existing row.
        db.execSQL("CREATE TABLE IF NOT EXISTS `reserva` (`idRsv` INTEGER NOT NULL, `rut` TEXT, `apellidoUsrGrab` TEXT, `checkIN` TEXT NOT NULL, `checkInSinFormato` TEXT, `checkOUT` TEXT NOT NULL, `codigoPromocional` TEXT, `codigoRsv` TEXT, `descripcionCentro` TEXT, `estadoRsv` TEXT, `estadoRsvDesc` TEXT, `estadoRsvHist` TEXT, `fechaRsv` TEXT, `fotoCentro` TEXT, `urlImagen` TEXT, `idCentro` INTEGER, `idSource` INTEGER, `idUsrGrab` INTEGER, `montoAdicional` INTEGER, `montoCampania` INTEGER, `montoCodigoPromocional` INTEGER, `montoDescuento` INTEGER, `montoDev` INTEGER, `montoLiberado` INTEGER, `montoPagado` INTEGER, `montoPagar` INTEGER, `montoRack` INTEGER, `nombreCentro` TEXT, `nombreSource` TEXT, `nombreUsrGrab` TEXT, `numAdicionales` INTEGER NOT NULL, `numAdultos` INTEGER NOT NULL, `numHabitaciones` INTEGER NOT NULL, `numInfantes` INTEGER NOT NULL, `numNinios` INTEGER NOT NULL, `numNoches` INTEGER NOT NULL, `operaciones` TEXT, `unidadesAlojamiento` TEXT, `urlCentro` TEXT, `timeStamp` TEXT, PRIMARY KEY(`idRsv`))");
        // `centro_turistico` keys on `id` without NOT NULL, and its validator block matches that
        // by expecting notNull false for `id`.
        db.execSQL("CREATE TABLE IF NOT EXISTS `centro_turistico` (`id` INTEGER, `orden` INTEGER, `nombre` TEXT, `codigo` TEXT, `descripcion` TEXT, `ciudad` TEXT, `urlImagen` TEXT, `idZona` INTEGER, `nombreZona` TEXT, `codigoZona` TEXT, `direccion` TEXT, `latitud` TEXT, `longitud` TEXT, `centroCaja` INTEGER, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `info_dontshow` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `rut` TEXT NOT NULL, `type` TEXT, `dontShow` INTEGER)");
        // Holds the schema hash that RoomOpenHelper reads on later opens; INSERT OR REPLACE keeps
        // a single row even if this runs more than once.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '53e1659b6a8d8c2821ce6b34cbdead05')");
      }

      // Used when Room discards the old schema instead of migrating; the tables are dropped before
      // callbacks run, so an onDestructiveMigration callback sees an empty file and
      // createAllTables then rebuilds it.
      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `documentInfo`");
        db.execSQL("DROP TABLE IF EXISTS `medicalLicenseTable`");
        db.execSQL("DROP TABLE IF EXISTS `affiliateDataTable`");
        db.execSQL("DROP TABLE IF EXISTS `bankDataTable`");
        db.execSQL("DROP TABLE IF EXISTS `userSavingsTable`");
        db.execSQL("DROP TABLE IF EXISTS `sendRequestTable`");
        db.execSQL("DROP TABLE IF EXISTS `mlDataTable`");
        db.execSQL("DROP TABLE IF EXISTS `familyAllowanceTable`");
        db.execSQL("DROP TABLE IF EXISTS `mlTutorTable`");
        db.execSQL("DROP TABLE IF EXISTS `reserva`");
        db.execSQL("DROP TABLE IF EXISTS `centro_turistico`");
        db.execSQL("DROP TABLE IF EXISTS `info_dontshow`");
        // mCallbacks is the list of callbacks registered on the builder and may be null when none
        // were added; the size is read once before the loop.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      // Fires after createAllTables on a new file, only to forward the event; no seed rows are
      // written here.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      // Order matters: mDatabase must be set and the invalidation tracker initialized on this
      // connection before user callbacks run, so a callback that queries or observes tables
      // already sees change tracking in place.
      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      // Removes any full-text-search sync triggers before migrations run so a migration can alter
      // tables freely; this schema declares no such tables, so it normally finds nothing to drop.
      @Override
      public void onPreMigrate(@NonNull final SupportSQLiteDatabase db) {
        DBUtil.dropFtsSyncTriggers(db);
      }

      // Intentionally empty: no follow-up work is needed after migrations for this schema.
      @Override
      public void onPostMigrate(@NonNull final SupportSQLiteDatabase db) {
      }

      // Checks each table in turn by building the expected TableInfo, reading the real one from
      // the file with TableInfo.read and comparing them; it returns at the first mismatch, so
      // later tables are not examined once one fails. A false result makes the open fail with the
      // message text.
      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(
          @NonNull final SupportSQLiteDatabase db) {
        // Each Column takes name, type, notNull, primary key position (1 for the key, 0
        // otherwise), default value and origin; for example `id` is INTEGER, not null, key
        // position 1, no default. The map size is only an initial capacity equal to the column
        // count.
        final HashMap<String, TableInfo.Column> _columnsDocumentInfo = new HashMap<String, TableInfo.Column>(7);
        _columnsDocumentInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("fileNameLocal", new TableInfo.Column("fileNameLocal", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("idRequest", new TableInfo.Column("idRequest", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("fileNameServer", new TableInfo.Column("fileNameServer", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("urlServer", new TableInfo.Column("urlServer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDocumentInfo.put("extension", new TableInfo.Column("extension", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Empty foreign-key and index sets mean the file must have neither on this table; adding
        // an index to the CREATE statement alone would make this comparison fail.
        final HashSet<TableInfo.ForeignKey> _foreignKeysDocumentInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDocumentInfo = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDocumentInfo = new TableInfo("documentInfo", _columnsDocumentInfo, _foreignKeysDocumentInfo, _indicesDocumentInfo);
        final TableInfo _existingDocumentInfo = TableInfo.read(db, "documentInfo");
        // equals compares names, columns, foreign keys and indices; a single column whose
        // nullability or type differs from what was created is enough for a mismatch.
        if (!_infoDocumentInfo.equals(_existingDocumentInfo)) {
          // The message names the table, the entity class it maps to, then both descriptions, so
          // the differing column can be read straight from the log.
          return new RoomOpenHelper.ValidationResult(false, "documentInfo(cl.rentabex.mobile.droid.data.db.licencias.DocumentEntity).\n"
                  + " Expected:\n" + _infoDocumentInfo + "\n"
                  + " Found:\n" + _existingDocumentInfo);
        }
        // Only `id` and `rut` are required here; `licenseType` and `folioNumber` are nullable,
        // matching the CREATE statement.
        final HashMap<String, TableInfo.Column> _columnsMedicalLicenseTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMedicalLicenseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalLicenseTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalLicenseTable.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMedicalLicenseTable.put("folioNumber", new TableInfo.Column("folioNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMedicalLicenseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMedicalLicenseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMedicalLicenseTable = new TableInfo("medicalLicenseTable", _columnsMedicalLicenseTable, _foreignKeysMedicalLicenseTable, _indicesMedicalLicenseTable);
        final TableInfo _existingMedicalLicenseTable = TableInfo.read(db, "medicalLicenseTable");
        if (!_infoMedicalLicenseTable.equals(_existingMedicalLicenseTable)) {
          return new RoomOpenHelper.ValidationResult(false, "medicalLicenseTable(cl.rentabex.mobile.droid.data.db.licencias.MedicalLicenseEntity).\n"
                  + " Expected:\n" + _infoMedicalLicenseTable + "\n"
                  + " Found:\n" + _existingMedicalLicenseTable);
        }
        // This table has no `rut` column at all and `rutAffiliate` is nullable, so every column
        // except `id` accepts null.
        final HashMap<String, TableInfo.Column> _columnsAffiliateDataTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAffiliateDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("rutAffiliate", new TableInfo.Column("rutAffiliate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("rutMother", new TableInfo.Column("rutMother", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("rutFather", new TableInfo.Column("rutFather", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("periodFrom", new TableInfo.Column("periodFrom", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("periodUntil", new TableInfo.Column("periodUntil", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsAffiliateDataTable.put("mobilePhone", new TableInfo.Column("mobilePhone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAffiliateDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAffiliateDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAffiliateDataTable = new TableInfo("affiliateDataTable", _columnsAffiliateDataTable, _foreignKeysAffiliateDataTable, _indicesAffiliateDataTable);
        final TableInfo _existingAffiliateDataTable = TableInfo.read(db, "affiliateDataTable");
        if (!_infoAffiliateDataTable.equals(_existingAffiliateDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "affiliateDataTable(cl.rentabex.mobile.droid.data.db.licencias.AffiliateDataEntity).\n"
                  + " Expected:\n" + _infoAffiliateDataTable + "\n"
                  + " Found:\n" + _existingAffiliateDataTable);
        }
        // `isCheck` is expected as a nullable INTEGER, so its stored value can be 0, 1 or null and
        // the entity side must cope with all three.
        final HashMap<String, TableInfo.Column> _columnsBankDataTable = new HashMap<String, TableInfo.Column>(7);
        _columnsBankDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("emailAccount", new TableInfo.Column("emailAccount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBankDataTable.put("isCheck", new TableInfo.Column("isCheck", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysBankDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesBankDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBankDataTable = new TableInfo("bankDataTable", _columnsBankDataTable, _foreignKeysBankDataTable, _indicesBankDataTable);
        final TableInfo _existingBankDataTable = TableInfo.read(db, "bankDataTable");
        if (!_infoBankDataTable.equals(_existingBankDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "bankDataTable(cl.rentabex.mobile.droid.data.db.licencias.BankDataEntity).\n"
                  + " Expected:\n" + _infoBankDataTable + "\n"
                  + " Found:\n" + _existingBankDataTable);
        }
        // `bankId` is an INTEGER while `accountTypeId` is TEXT; swapping either type in the entity
        // changes the declared column type and fails this check.
        final HashMap<String, TableInfo.Column> _columnsUserSavingsTable = new HashMap<String, TableInfo.Column>(8);
        _columnsUserSavingsTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("bankId", new TableInfo.Column("bankId", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("bankName", new TableInfo.Column("bankName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("accountTypeId", new TableInfo.Column("accountTypeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("accountType", new TableInfo.Column("accountType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("accountNumber", new TableInfo.Column("accountNumber", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserSavingsTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserSavingsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserSavingsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserSavingsTable = new TableInfo("userSavingsTable", _columnsUserSavingsTable, _foreignKeysUserSavingsTable, _indicesUserSavingsTable);
        final TableInfo _existingUserSavingsTable = TableInfo.read(db, "userSavingsTable");
        if (!_infoUserSavingsTable.equals(_existingUserSavingsTable)) {
          return new RoomOpenHelper.ValidationResult(false, "userSavingsTable(cl.rentabex.mobile.droid.data.db.ahorros.UserSavingsDataEntity).\n"
                  + " Expected:\n" + _infoUserSavingsTable + "\n"
                  + " Found:\n" + _existingUserSavingsTable);
        }
        // Smallest table: key, required `rut` and a nullable `email`, three columns in all.
        final HashMap<String, TableInfo.Column> _columnsSendRequestTable = new HashMap<String, TableInfo.Column>(3);
        _columnsSendRequestTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendRequestTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsSendRequestTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSendRequestTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSendRequestTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSendRequestTable = new TableInfo("sendRequestTable", _columnsSendRequestTable, _foreignKeysSendRequestTable, _indicesSendRequestTable);
        final TableInfo _existingSendRequestTable = TableInfo.read(db, "sendRequestTable");
        if (!_infoSendRequestTable.equals(_existingSendRequestTable)) {
          return new RoomOpenHelper.ValidationResult(false, "sendRequestTable(cl.rentabex.mobile.droid.data.db.licencias.SendRequestEntity).\n"
                  + " Expected:\n" + _infoSendRequestTable + "\n"
                  + " Found:\n" + _existingSendRequestTable);
        }
        // Eleven columns, only `id` and `rut` required; each place field (employer, region, city,
        // commune) is paired with a nullable TEXT id column.
        final HashMap<String, TableInfo.Column> _columnsMlDataTable = new HashMap<String, TableInfo.Column>(11);
        _columnsMlDataTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("licenseType", new TableInfo.Column("licenseType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("employerId", new TableInfo.Column("employerId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("employer", new TableInfo.Column("employer", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("regionId", new TableInfo.Column("regionId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("region", new TableInfo.Column("region", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("cityId", new TableInfo.Column("cityId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("city", new TableInfo.Column("city", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("communeId", new TableInfo.Column("communeId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlDataTable.put("commune", new TableInfo.Column("commune", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMlDataTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMlDataTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMlDataTable = new TableInfo("mlDataTable", _columnsMlDataTable, _foreignKeysMlDataTable, _indicesMlDataTable);
        final TableInfo _existingMlDataTable = TableInfo.read(db, "mlDataTable");
        if (!_infoMlDataTable.equals(_existingMlDataTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mlDataTable(cl.rentabex.mobile.droid.data.db.licencias.MLDataEntity).\n"
                  + " Expected:\n" + _infoMlDataTable + "\n"
                  + " Found:\n" + _existingMlDataTable);
        }
        // The failure text below maps this table to an entity in the `cytavan` package; the
        // matching DAO here is cargaDao, whose converters are listed under CargaDao.
        final HashMap<String, TableInfo.Column> _columnsFamilyAllowanceTable = new HashMap<String, TableInfo.Column>(4);
        _columnsFamilyAllowanceTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyAllowanceTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyAllowanceTable.put("email", new TableInfo.Column("email", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFamilyAllowanceTable.put("expirationDate", new TableInfo.Column("expirationDate", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFamilyAllowanceTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFamilyAllowanceTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFamilyAllowanceTable = new TableInfo("familyAllowanceTable", _columnsFamilyAllowanceTable, _foreignKeysFamilyAllowanceTable, _indicesFamilyAllowanceTable);
        final TableInfo _existingFamilyAllowanceTable = TableInfo.read(db, "familyAllowanceTable");
        if (!_infoFamilyAllowanceTable.equals(_existingFamilyAllowanceTable)) {
          return new RoomOpenHelper.ValidationResult(false, "familyAllowanceTable(cl.rentabex.mobile.droid.data.db.cytavan.FamilyAllowanceEntity).\n"
                  + " Expected:\n" + _infoFamilyAllowanceTable + "\n"
                  + " Found:\n" + _existingFamilyAllowanceTable);
        }
        // Unlike the other tables, three identifiers are required here: `rut`, `rutMadre` and
        // `rutPadre` are all not null, so inserts lacking any of them are rejected by SQLite.
        final HashMap<String, TableInfo.Column> _columnsMlTutorTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMlTutorTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("rutMadre", new TableInfo.Column("rutMadre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("rutPadre", new TableInfo.Column("rutPadre", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("fechaDesde", new TableInfo.Column("fechaDesde", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("fechaHasta", new TableInfo.Column("fechaHasta", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMlTutorTable.put("celularPostulante", new TableInfo.Column("celularPostulante", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMlTutorTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMlTutorTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMlTutorTable = new TableInfo("mlTutorTable", _columnsMlTutorTable, _foreignKeysMlTutorTable, _indicesMlTutorTable);
        final TableInfo _existingMlTutorTable = TableInfo.read(db, "mlTutorTable");
        if (!_infoMlTutorTable.equals(_existingMlTutorTable)) {
          return new RoomOpenHelper.ValidationResult(false, "mlTutorTable(cl.rentabex.mobile.droid.data.db.licencias.MLTutorEntity).\n"
                  + " Expected:\n" + _infoMlTutorTable + "\n"
                  + " Found:\n" + _existingMlTutorTable);
        }
        // Forty columns, with `idRsv` at key position 1; the required ones are `idRsv`, `checkIN`,
        // `checkOUT` and the six `num*` counts, and every `monto*` amount is a nullable INTEGER.
        final HashMap<String, TableInfo.Column> _columnsReserva = new HashMap<String, TableInfo.Column>(40);
        _columnsReserva.put("idRsv", new TableInfo.Column("idRsv", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("rut", new TableInfo.Column("rut", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("apellidoUsrGrab", new TableInfo.Column("apellidoUsrGrab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("checkIN", new TableInfo.Column("checkIN", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("checkInSinFormato", new TableInfo.Column("checkInSinFormato", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("checkOUT", new TableInfo.Column("checkOUT", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("codigoPromocional", new TableInfo.Column("codigoPromocional", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("codigoRsv", new TableInfo.Column("codigoRsv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("descripcionCentro", new TableInfo.Column("descripcionCentro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("estadoRsv", new TableInfo.Column("estadoRsv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("estadoRsvDesc", new TableInfo.Column("estadoRsvDesc", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("estadoRsvHist", new TableInfo.Column("estadoRsvHist", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("fechaRsv", new TableInfo.Column("fechaRsv", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("fotoCentro", new TableInfo.Column("fotoCentro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("urlImagen", new TableInfo.Column("urlImagen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("idCentro", new TableInfo.Column("idCentro", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("idSource", new TableInfo.Column("idSource", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("idUsrGrab", new TableInfo.Column("idUsrGrab", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoAdicional", new TableInfo.Column("montoAdicional", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoCampania", new TableInfo.Column("montoCampania", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoCodigoPromocional", new TableInfo.Column("montoCodigoPromocional", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoDescuento", new TableInfo.Column("montoDescuento", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoDev", new TableInfo.Column("montoDev", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoLiberado", new TableInfo.Column("montoLiberado", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoPagado", new TableInfo.Column("montoPagado", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoPagar", new TableInfo.Column("montoPagar", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("montoRack", new TableInfo.Column("montoRack", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("nombreCentro", new TableInfo.Column("nombreCentro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("nombreSource", new TableInfo.Column("nombreSource", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("nombreUsrGrab", new TableInfo.Column("nombreUsrGrab", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numAdicionales", new TableInfo.Column("numAdicionales", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numAdultos", new TableInfo.Column("numAdultos", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numHabitaciones", new TableInfo.Column("numHabitaciones", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numInfantes", new TableInfo.Column("numInfantes", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numNinios", new TableInfo.Column("numNinios", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("numNoches", new TableInfo.Column("numNoches", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("operaciones", new TableInfo.Column("operaciones", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("unidadesAlojamiento", new TableInfo.Column("unidadesAlojamiento", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("urlCentro", new TableInfo.Column("urlCentro", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsReserva.put("timeStamp", new TableInfo.Column("timeStamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysReserva = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesReserva = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoReserva = new TableInfo("reserva", _columnsReserva, _foreignKeysReserva, _indicesReserva);
        final TableInfo _existingReserva = TableInfo.read(db, "reserva");
        if (!_infoReserva.equals(_existingReserva)) {
          return new RoomOpenHelper.ValidationResult(false, "reserva(cl.rentabex.mobile.droid.data.db.turismo.ReservaEntity).\n"
                  + " Expected:\n" + _infoReserva + "\n"
                  + " Found:\n" + _existingReserva);
        }
        // `id` is expected with notNull false yet key position 1, mirroring the CREATE that
        // declares PRIMARY KEY(`id`) without NOT NULL.
        final HashMap<String, TableInfo.Column> _columnsCentroTuristico = new HashMap<String, TableInfo.Column>(14);
        _columnsCentroTuristico.put("id", new TableInfo.Column("id", "INTEGER", false, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("orden", new TableInfo.Column("orden", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("nombre", new TableInfo.Column("nombre", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("codigo", new TableInfo.Column("codigo", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("descripcion", new TableInfo.Column("descripcion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("ciudad", new TableInfo.Column("ciudad", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("urlImagen", new TableInfo.Column("urlImagen", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("idZona", new TableInfo.Column("idZona", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("nombreZona", new TableInfo.Column("nombreZona", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("codigoZona", new TableInfo.Column("codigoZona", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("direccion", new TableInfo.Column("direccion", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("latitud", new TableInfo.Column("latitud", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("longitud", new TableInfo.Column("longitud", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsCentroTuristico.put("centroCaja", new TableInfo.Column("centroCaja", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCentroTuristico = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCentroTuristico = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCentroTuristico = new TableInfo("centro_turistico", _columnsCentroTuristico, _foreignKeysCentroTuristico, _indicesCentroTuristico);
        final TableInfo _existingCentroTuristico = TableInfo.read(db, "centro_turistico");
        if (!_infoCentroTuristico.equals(_existingCentroTuristico)) {
          return new RoomOpenHelper.ValidationResult(false, "centro_turistico(cl.rentabex.mobile.droid.data.db.turismo.CentroTuristicoEntity).\n"
                  + " Expected:\n" + _infoCentroTuristico + "\n"
                  + " Found:\n" + _existingCentroTuristico);
        }
        // `type` is nullable TEXT and `dontShow` a nullable INTEGER, so a row may exist for a
        // `rut` with neither value set.
        final HashMap<String, TableInfo.Column> _columnsInfoDontShow = new HashMap<String, TableInfo.Column>(4);
        _columnsInfoDontShow.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoDontShow.put("rut", new TableInfo.Column("rut", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoDontShow.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInfoDontShow.put("dontShow", new TableInfo.Column("dontShow", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInfoDontShow = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInfoDontShow = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInfoDontShow = new TableInfo("info_dontshow", _columnsInfoDontShow, _foreignKeysInfoDontShow, _indicesInfoDontShow);
        final TableInfo _existingInfoDontShow = TableInfo.read(db, "info_dontshow");
        if (!_infoInfoDontShow.equals(_existingInfoDontShow)) {
          return new RoomOpenHelper.ValidationResult(false, "info_dontshow(cl.rentabex.mobile.droid.data.db.ahorros.DontShowInfoDataEntity).\n"
                  + " Expected:\n" + _infoInfoDontShow + "\n"
                  + " Found:\n" + _existingInfoDontShow);
        }
        // Reached only when all twelve tables matched; the null message is unused on success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "53e1659b6a8d8c2821ce6b34cbdead05", "712f2bf1f60e6c6a516869b1bbad99de");
    // config.name is forwarded unchanged; with SupportSQLiteOpenHelper a null name gives an
    // in-memory database instead of a file.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the builder configuration, so the SQLite implementation is chosen
    // there; this method only supplies name and callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Empties every table in one transaction, then checkpoints the log and reclaims the space.
  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since the deletes, checkpoint and VACUUM can take
    // long on large tables.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // If any DELETE throws, setTransactionSuccessful is skipped and endTransaction in finally
    // rolls all deletions back, so tables are never left partly emptied.
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `documentInfo`");
      _db.execSQL("DELETE FROM `medicalLicenseTable`");
      _db.execSQL("DELETE FROM `affiliateDataTable`");
      _db.execSQL("DELETE FROM `bankDataTable`");
      _db.execSQL("DELETE FROM `userSavingsTable`");
      _db.execSQL("DELETE FROM `sendRequestTable`");
      _db.execSQL("DELETE FROM `mlDataTable`");
      _db.execSQL("DELETE FROM `familyAllowanceTable`");
      _db.execSQL("DELETE FROM `mlTutorTable`");
      _db.execSQL("DELETE FROM `reserva`");
      _db.execSQL("DELETE FROM `centro_turistico`");
      _db.execSQL("DELETE FROM `info_dontshow`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The FULL checkpoint copies write-ahead log pages into the main file first, so the
      // following VACUUM can actually shrink the file; the cursor is closed at once because only
      // the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction; when the caller already holds an outer
      // transaction, endTransaction above leaves it open and this step is skipped rather than
      // failing.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  // The tracker watches exactly the twelve listed tables and tells observers when a write touches
  // one of them; a table left out here would change without notifying anyone. The empty maps mean
  // no full-text shadow tables and no views.
  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "documentInfo","medicalLicenseTable","affiliateDataTable","bankDataTable","userSavingsTable","sendRequestTable","mlDataTable","familyAllowanceTable","mlTutorTable","reserva","centro_turistico","info_dontshow");
  }

  // Maps each DAO interface to the converter classes its implementation declares it needs, so Room
  // can check at build time that the builder supplied them; twelve entries, one per DAO accessor.
  @Override
  @NonNull
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _result = new HashMap<Class<?>, List<Class<?>>>();
    _result.put(MedicalLicenseDao.class, MedicalLicenseDaoImpl.getRequiredConverters());
    _result.put(AffiliateDao.class, AffiliateDaoImpl.getRequiredConverters());
    _result.put(BankDataDao.class, BankDaoImpl.getRequiredConverters());
    _result.put(DocumentDao.class, DocumentDaoImpl.getRequiredConverters());
    _result.put(InfoDontShowDao.class, InfoDontShowDaoImpl.getRequiredConverters());
    _result.put(SendRequestDao.class, SendRequestDaoImpl.getRequiredConverters());
    _result.put(MLDataDao.class, MlDataDaoImpl.getRequiredConverters());
    _result.put(CargaDao.class, CargaDaoImpl.getRequiredConverters());
    _result.put(MLTutorDao.class, MlTutorDaoImpl.getRequiredConverters());
    // Keyed by the repository interfaces, not by implementation classes, matching how the
    // accessors are declared.
    _result.put(ReservaRepository.class, ReservaDaoImpl.getRequiredConverters());
    _result.put(CentroRepository.class, TouristCenterDaoImpl.getRequiredConverters());
    _result.put(EntityDao.class, EntityDaoImpl.getRequiredConverters());
    return _result;
  }

  // Returns an empty set: this database declares no automatic migration specs that the builder
  // would need to supply.
  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  // Contributes no automatic migrations, so any upgrade from an older version has to come from
  // migrations or fallback settings given on the builder.
  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return Arrays.asList(new Migration[0]);
  }

  // Double-checked lazy creation: the unlocked read returns quickly once set, and the second null
  // check inside the lock stops two threads that both saw null from building two instances.
  @Override
  public AffiliateDao affiliateDao() {
    if (affiliateDao != null) {
      return affiliateDao;
    } else {
      synchronized(this) {
        if(affiliateDao == null) {
          // The implementation receives this database, so it runs its queries through this
          // instance's open helper and transactions.
          affiliateDao = new AffiliateDaoImpl(this);
        }
        return affiliateDao;
      }
    }
  }

  // Same lazy pattern as affiliateDao(), locking on this database object shared by every accessor.
  @Override
  public BankDataDao bankDataDao() {
    if (bankDataDao != null) {
      return bankDataDao;
    } else {
      synchronized(this) {
        if(bankDataDao == null) {
          bankDataDao = new BankDaoImpl(this);
        }
        return bankDataDao;
      }
    }
  }

  // Same lazy pattern; the returned DocumentDaoImpl is reused for the life of this database
  // instance.
  @Override
  public DocumentDao documentDao() {
    if (documentDao != null) {
      return documentDao;
    } else {
      synchronized(this) {
        if(documentDao == null) {
          documentDao = new DocumentDaoImpl(this);
        }
        return documentDao;
      }
    }
  }

  // Same lazy pattern; creates a SendRequestDaoImpl on the first call only.
  @Override
  public SendRequestDao sendRequestDao() {
    if (sendRequestDao != null) {
      return sendRequestDao;
    } else {
      synchronized(this) {
        if(sendRequestDao == null) {
          sendRequestDao = new SendRequestDaoImpl(this);
        }
        return sendRequestDao;
      }
    }
  }

  // Same lazy pattern; the accessor's interface name differs from the TouristCenterDaoImpl it
  // returns.
  @Override
  public CentroRepository centroRepository() {
    if (centroRepository != null) {
      return centroRepository;
    } else {
      synchronized(this) {
        if(centroRepository == null) {
          centroRepository = new TouristCenterDaoImpl(this);
        }
        return centroRepository;
      }
    }
  }

  // Same lazy pattern; creates an EntityDaoImpl once and caches it.
  @Override
  public EntityDao entityDao() {
    if (entityDao != null) {
      return entityDao;
    } else {
      synchronized(this) {
        if(entityDao == null) {
          entityDao = new EntityDaoImpl(this);
        }
        return entityDao;
      }
    }
  }

  // Same lazy pattern; creates a MedicalLicenseDaoImpl once and caches it.
  @Override
  public MedicalLicenseDao medicalLicenseDao() {
    if (medicalLicenseDao != null) {
      return medicalLicenseDao;
    } else {
      synchronized(this) {
        if(medicalLicenseDao == null) {
          medicalLicenseDao = new MedicalLicenseDaoImpl(this);
        }
        return medicalLicenseDao;
      }
    }
  }

  // Same lazy pattern; creates an MlDataDaoImpl once and caches it.
  @Override
  public MLDataDao mlDataDao() {
    if (mlDataDao != null) {
      return mlDataDao;
    } else {
      synchronized(this) {
        if(mlDataDao == null) {
          mlDataDao = new MlDataDaoImpl(this);
        }
        return mlDataDao;
      }
    }
  }

  // Same lazy pattern; creates an InfoDontShowDaoImpl once and caches it.
  @Override
  public InfoDontShowDao infoDontShowDao() {
    if (infoDontShowDao != null) {
      return infoDontShowDao;
    } else {
      synchronized(this) {
        if(infoDontShowDao == null) {
          infoDontShowDao = new InfoDontShowDaoImpl(this);
        }
        return infoDontShowDao;
      }
    }
  }

  // Same lazy pattern; creates a CargaDaoImpl once and caches it.
  @Override
  public CargaDao cargaDao() {
    if (cargaDao != null) {
      return cargaDao;
    } else {
      synchronized(this) {
        if(cargaDao == null) {
          cargaDao = new CargaDaoImpl(this);
        }
        return cargaDao;
      }
    }
  }

  // Same lazy pattern; creates an MlTutorDaoImpl once and caches it.
  @Override
  public MLTutorDao mlTutorDao() {
    if (mlTutorDao != null) {
      return mlTutorDao;
    } else {
      synchronized(this) {
        if(mlTutorDao == null) {
          mlTutorDao = new MlTutorDaoImpl(this);
        }
        return mlTutorDao;
      }
    }
  }

  // Same lazy pattern; the accessor's interface name differs from the ReservaDaoImpl it returns,
  // and because all accessors share one lock, first calls from different threads wait on one
  // another briefly.
  @Override
  public ReservaRepository reservaRepository() {
    if (reservaRepository != null) {
      return reservaRepository;
    } else {
      synchronized(this) {
        if(reservaRepository == null) {
          reservaRepository = new ReservaDaoImpl(this);
        }
        return reservaRepository;
      }
    }
  }
}
