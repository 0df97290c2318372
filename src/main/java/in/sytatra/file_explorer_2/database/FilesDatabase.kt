/*
 * Room database for the FilesTable cache, shared through one lazily built instance kept in a
 * volatile field.
 */
package `in`.sytatra.file_explorer_2.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [FilesTable::class], version = 1)
abstract class FilesDatabase : RoomDatabase() {
    abstract fun filesDao(): FilesDao

    companion object {
        @Volatile
        private var INSTANCE: FilesDatabase? = null
        /**
         * Returns the stored instance when it is set, else builds one inside a lock on the
         * companion and stores it. Using applicationContext keeps the database from holding an
         * Activity.
         */
        fun getInstance(context: Context): FilesDatabase {
            return INSTANCE ?: synchronized(this) {
                Room.databaseBuilder(
                    context.applicationContext,
                    FilesDatabase::class.java,
                    "files_database"
                )
                    .build()
                    .also { INSTANCE = it }
            }
        }
    }
}
