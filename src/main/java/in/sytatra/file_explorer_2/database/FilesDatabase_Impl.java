/*
 * Room database implementation for one table, files_table, at schema version 1. createOpenHelper
 * builds a RoomOpenHelper delegate that creates the table, checks the on-disk schema against the
 * expected columns, and passes open events to registered callbacks; the helper comes from the
 * configured factory. filesDao lazily creates one FilesDao_Impl for this database, and
 * clearAllTables empties the table and then compacts the file.
 */
package in.sytatra.file_explorer_2.database;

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

@SuppressWarnings("unchecked")
public final class FilesDatabase_Impl extends FilesDatabase {
  /**
   * volatile lets filesDao read this field without locking and still see a fully built instance.
   */
  public volatile FilesDao _filesDao;

  // builds the open helper for the files database
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate describes schema version 1. The hash strings passed after it must match the one
    // stored in room_master_table by createAllTables.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // This schema must match the TableInfo built in onValidateSchema column for column, or
        // validation rejects the opened database.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `files_table` (`_id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `file` TEXT NOT NULL, `dir` TEXT NOT NULL, `fav` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Records the schema identity; it is the same string given to RoomOpenHelper below, so a
        // freshly created database matches.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c88828907021f1d66c45949cb2b2781')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only files_table is dropped; each registered callback is only checked for null here.
        _db.execSQL("DROP TABLE IF EXISTS `files_table`");
        if (FilesDatabase_Impl.this.mCallbacks != null) {
          int _size = FilesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(FilesDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (FilesDatabase_Impl.this.mCallbacks != null) {
          int _size = FilesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            Objects.requireNonNull(FilesDatabase_Impl.this.mCallbacks.get(_i));
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the invalidation tracker starts and before callbacks run, so all
        // of them see the opened database.
        FilesDatabase_Impl.this.mDatabase = _db;
        FilesDatabase_Impl.this.internalInitInvalidationTracker(_db);
        if (FilesDatabase_Impl.this.mCallbacks != null) {
          int _size = FilesDatabase_Impl.this.mCallbacks.size();
          for (int _i = 0; _i < _size; _i++) {
            FilesDatabase_Impl.this.mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS sync triggers before a migration runs.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsFilesTable = new HashMap<String, TableInfo.Column>(4);
        // Arguments are name, type, NOT NULL, primary key position, default and origin: only _id
        // holds key position 1, and every column is NOT NULL, matching the CREATE TABLE statement.
        _columnsFilesTable.put("_id", new TableInfo.Column("_id", "INTEGER", true, 1, null, 1));
        _columnsFilesTable.put("file", new TableInfo.Column("file", "TEXT", true, 0, null, 1));
        _columnsFilesTable.put("dir", new TableInfo.Column("dir", "TEXT", true, 0, null, 1));
        _columnsFilesTable.put("fav", new TableInfo.Column("fav", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFilesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFilesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFilesTable = new TableInfo("files_table", _columnsFilesTable, _foreignKeysFilesTable, _indicesFilesTable);
        // Reads the actual table layout from the opened database file for comparison.
        final TableInfo _existingFilesTable = TableInfo.read(_db, "files_table");
        if (! _infoFilesTable.equals(_existingFilesTable)) {
          // A mismatch is reported with both the expected and the found layout, and the open
          // fails.
          return new RoomOpenHelper.ValidationResult(false, "files_table(in.sytatra.file_explorer_2.database.FilesTable).\n"
                  + " Expected:\n" + _infoFilesTable + "\n"
                  + " Found:\n" + _existingFilesTable);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "4c88828907021f1d66c45949cb2b2781", "3b60d5af9f0bf73289b9aaafd4fa3255");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // invalidation tracker over files_table
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Change tracking covers files_table alone, with no shadow tables or views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "files_table");
  }

  // required type converters per DAO
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // FilesDao needs no type converters.
    _typeConvertersMap.put(FilesDao.class, Collections.emptyList());
    return _typeConvertersMap;
  }

  // required auto migration specs
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto migrations are defined.
    return Arrays.asList();
  }

  @Override
  public void clearAllTables() {
    // Room throws here if called on the main thread.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `files_table`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // After the transaction ends, a full WAL checkpoint flushes the log; VACUUM runs only
      // outside a transaction, because SQLite rejects it inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FilesDao filesDao() {
    // Double-checked locking: the unsynchronized fast path returns an existing DAO, and the
    // synchronized recheck ensures only one FilesDao_Impl is built when threads race.
    if (_filesDao != null) {
      return _filesDao;
    } else {
      synchronized(this) {
        if(_filesDao == null) {
          _filesDao = new FilesDao_Impl(this);
        }
        return _filesDao;
      }
    }
  }
}
