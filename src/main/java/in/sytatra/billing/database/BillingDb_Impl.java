/*
 * Room database implementation for a single table, purchase_local, at schema version 1.
 * createOpenHelper hands Room a delegate that creates, drops and validates the table and records
 * the schema's identity hash in room_master_table, which RoomOpenHelper compares against the
 * expected hash on open. onOpen stores the opened database and starts the invalidation tracker,
 * which watches only purchase_local. clearAllTables empties that table and compacts the file. The
 * remaining overrides declare no auto migrations and no type converters.
 */
package in.sytatra.billing.database;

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

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public final class BillingDb_Impl extends BillingDb {

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        // Every column is NOT NULL and uid alone is the primary key; IF NOT EXISTS lets a repeated
        // call leave an existing table untouched.
        db.execSQL("CREATE TABLE IF NOT EXISTS `purchase_local` (`uid` INTEGER NOT NULL, `purchaseState` INTEGER NOT NULL, `product` TEXT NOT NULL, `originalJson` TEXT NOT NULL, `purchaseToken` TEXT NOT NULL, `purchaseTime` INTEGER NOT NULL, `isAcknowledged` INTEGER NOT NULL, `developerPayload` TEXT NOT NULL, `isAutoRenewing` INTEGER NOT NULL, `orderId` TEXT NOT NULL, `packageName` TEXT NOT NULL, `quantity` INTEGER NOT NULL, `signature` TEXT NOT NULL, PRIMARY KEY(`uid`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash, and OR REPLACE overwrites that row rather than failing
        // when it already exists. The value must match the first hash passed to RoomOpenHelper
        // below.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '9c324a156ed12c5ca195b30a2e6eb718')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `purchase_local`");
        // Each registered callback is only checked for null here, and a null entry throws
        // NullPointerException.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            Objects.requireNonNull(mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // Stores the opened database and initialises invalidation tracking on it before any
        // registered callback's onOpen runs, so callbacks start with tracking in place.
        BillingDb_Impl.this.mDatabase = db;
        BillingDb_Impl.this.internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase db) {
        // This runs before validation in onValidateSchema, so leftover FTS sync triggers never take part in the
        // schema check.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
        // Arguments are name, SQL type, not-null flag, primary key position, default value and
        // origin; uid is the only column at position 1 and all others are 0, matching PRIMARY
        // KEY(uid).
        final HashMap<String, TableInfo.Column> _columnsPurchaseLocal = new HashMap<String, TableInfo.Column>(13);
        _columnsPurchaseLocal.put("uid", new TableInfo.Column("uid", "INTEGER", true, 1, null, 1));
        _columnsPurchaseLocal.put("purchaseState", new TableInfo.Column("purchaseState", "INTEGER", true, 0, null, 1));
        _columnsPurchaseLocal.put("product", new TableInfo.Column("product", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("originalJson", new TableInfo.Column("originalJson", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("purchaseToken", new TableInfo.Column("purchaseToken", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("purchaseTime", new TableInfo.Column("purchaseTime", "INTEGER", true, 0, null, 1));
        _columnsPurchaseLocal.put("isAcknowledged", new TableInfo.Column("isAcknowledged", "INTEGER", true, 0, null, 1));
        _columnsPurchaseLocal.put("developerPayload", new TableInfo.Column("developerPayload", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("isAutoRenewing", new TableInfo.Column("isAutoRenewing", "INTEGER", true, 0, null, 1));
        _columnsPurchaseLocal.put("orderId", new TableInfo.Column("orderId", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 0, null, 1));
        _columnsPurchaseLocal.put("quantity", new TableInfo.Column("quantity", "INTEGER", true, 0, null, 1));
        _columnsPurchaseLocal.put("signature", new TableInfo.Column("signature", "TEXT", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPurchaseLocal = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPurchaseLocal = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPurchaseLocal = new TableInfo("purchase_local", _columnsPurchaseLocal, _foreignKeysPurchaseLocal, _indicesPurchaseLocal);
        // Reads the table's actual structure from the file. Any difference, for example a missing
        // column, a column typed TEXT instead of INTEGER, or a nullable column, makes equals fail
        // and rejects the open with both descriptions in the message.
        final TableInfo _existingPurchaseLocal = TableInfo.read(db, "purchase_local");
        if (! _infoPurchaseLocal.equals(_existingPurchaseLocal)) {
          return new RoomOpenHelper.ValidationResult(false, "purchase_local(in.sytatra.billing.database.PurchaseLocal).\n"
                  + " Expected:\n" + _infoPurchaseLocal + "\n"
                  + " Found:\n" + _existingPurchaseLocal);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "9c324a156ed12c5ca195b30a2e6eb718", "d6bfef7beb3ac4f26492f0c9e7c317a9");
    // The helper is created by the configured factory, named from the configuration, and uses the
    // RoomOpenHelper above as its callback.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Rejects calls on the main thread unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `purchase_local`");
      super.setTransactionSuccessful();
    } finally {
      // Cleanup runs even if the delete fails: the transaction is ended, a full WAL checkpoint
      // writes logged pages back into the main file, and VACUUM runs only when no outer
      // transaction is still open, because SQLite refuses VACUUM inside a transaction.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // With no shadow tables or views, only writes to purchase_local notify observers.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "purchase_local");
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // Version 1 has no auto migrations, so the spec map is ignored and an empty list is returned.
    return Arrays.asList(new Migration[0]);
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // PurchaseLocalDao is registered with an empty list, meaning it needs no type converters.
    _typeConvertersMap.put(PurchaseLocalDao.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }
}
