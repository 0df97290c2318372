/*
 * Room access to the cached listing rows, keyed by folder path: add one name, read a folder's
 * names, or clear its rows.
 */
package `in`.sytatra.file_explorer_2.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface FilesDao {
    @Insert
    suspend fun insertFile(filesTable: FilesTable)

    @Query("SELECT file FROM FilesTable WHERE dirPath = :dirPath")
    fun findFileNamesIn(dirPath: String): List<String>

    @Query("DELETE FROM FilesTable WHERE dirPath = :dirPath")
    suspend fun deleteFilesIn(dirPath: String)

}
