/*
 * Room DAO implementation over files_table. insertFile and deleteFilesIn run as suspending calls
 * through CoroutinesRoom.execute, each inside its own transaction, while findFileNamesIn is a
 * blocking query that returns the file column as strings. Inserts go through one prepared INSERT
 * OR REPLACE adapter built in the constructor.
 */
package in.sytatra.file_explorer_2.database;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings("unchecked")
public final class FilesDao_Impl implements FilesDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<FilesTable> __insertionAdapterOfFilesTable;

  public FilesDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFilesTable = new EntityInsertionAdapter<FilesTable>(__db) {
      @Override
      public String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns a fresh autoincrement _id. For
        // example, id 0 inserts a new row, while id 5 replaces the existing row 5.
        return "INSERT OR REPLACE INTO `files_table` (`_id`,`file`,`dir`,`fav`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement statement, FilesTable value) {
        statement.bindLong(1, value.id);
        if (value.file == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.file);
        }
        if (value.dirPath == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.dirPath);
        }
        final int _tmp;
        // The isDirectory flag is stored in the fav column as 1 for true and 0 for false.
        _tmp = value.isDirectory ? 1 : 0;
        statement.bindLong(4, _tmp);
      }
    };
  }

  @Override
  public Object insertFile(final FilesTable table, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Begin, mark successful, then end in finally: if insert throws, endTransaction runs
        // without the success mark and the insert is rolled back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfFilesTable.insert((FilesTable)table);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object deleteFilesIn(final String dirPath, Continuation<? super Unit> continuation) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Deletes every row whose dir equals dirPath exactly, with no pattern matching, unlike
        // findFileNamesIn.
        final SupportSQLiteStatement _stmt = __db.compileStatement("DELETE FROM files_table WHERE dir = ?");
        _stmt.bindString(1, dirPath);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public List<String> findFileNamesIn(final String filePath) {
    // LIKE treats % and _ in filePath as wildcards, and SQLite's LIKE ignores ASCII case by
    // default, so this can match more dir values than an equality test.
    final String _sql = "SELECT file from files_table WHERE dir LIKE ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindString(_argIndex, filePath);
    // Room throws here if the call happens inside a suspending transaction, since this query
    // blocks its thread.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final String _item;
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
