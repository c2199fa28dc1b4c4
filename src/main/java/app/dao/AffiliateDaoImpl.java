/*
 * Maps affiliate records onto rows of affiliateDataTable in a Room database. The constructor
 * builds two statements against the shared RoomDatabase and keeps them for reuse. One is an upsert
 * that binds each entity field to a column by position. The other is a delete keyed on the pair of
 * affiliate rut and license type. The delete method binds its two arguments into that shared
 * statement, runs it inside a transaction, then hands the statement back for the next call.
 */
package app.dao;

import androidx.room.RoomDatabase;
import androidx.room.EntityInsertionAdapter;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class AffiliateDaoImpl implements AffiliateDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<AffiliateDataEntity> __insertionAdapterOfAffiliateDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteByRutAndLicenseType;

  public AffiliateDaoImpl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE removes any row that conflicts on a key or unique constraint and then
    // writes the new one. nullif turns an id of 0 into NULL, so a new entity can let SQLite pick
    // its key.
    this.__insertionAdapterOfAffiliateDataEntity = new EntityInsertionAdapter<AffiliateDataEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `affiliateDataTable` (`id`,`rutAffiliate`,`licenseType`,`rutMother`,`rutFather`,`periodFrom`,`periodUntil`,`mobilePhone`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, AffiliateDataEntity value) {
        // Positions 1 to 8 follow the column order in the INSERT text. Each null string is bound
        // as SQL NULL instead of being passed to bindString.
        stmt.bindLong(1, value.getId());
        if (value.getRutAffiliate() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getRutAffiliate());
        }
        if (value.getLicenseType() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLicenseType());
        }
        if (value.getRutMother() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getRutMother());
        }
        if (value.getRutFather() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getRutFather());
        }
        if (value.getPeriodFrom() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPeriodFrom());
        }
        if (value.getPeriodUntil() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getPeriodUntil());
        }
        if (value.getMobilePhone() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getMobilePhone());
        }
      }
    };
    this.__preparedStmtOfDeleteByRutAndLicenseType = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM affiliateDataTable WHERE rutAffiliate = ? AND licenseType = ?";
        return _query;
      }
    };
  }

  @Override
  public void deleteByRutAndLicenseType(final String rutAffiliate, final String licenseType) {
    __db.assertNotSuspendingTransaction();
    // acquire hands out the one cached statement. Releasing it in the finally block lets the next
    // call reuse it instead of compiling another.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteByRutAndLicenseType.acquire();
    int _argIndex = 1;
    if (rutAffiliate == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, rutAffiliate);
    }
    _argIndex = 2;
    // A null argument binds NULL, and NULL = NULL is not true in SQL, so a null rut or license
    // type matches no row and deletes nothing.
    if (licenseType == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, licenseType);
    }
    // If executeUpdateDelete throws, endTransaction runs without the success flag and the delete
    // is rolled back.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteByRutAndLicenseType.release(_stmt);
    }
  }

  // The list is empty because none of these columns needs a type converter.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
