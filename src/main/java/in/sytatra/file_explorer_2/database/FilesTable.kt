/*
 * One cached row per name, holding the name, its folder path and a directory flag, with fields
 * exposed to Room through @JvmField.
 */
package `in`.sytatra.file_explorer_2.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity

class FilesTable(

    @JvmField
    @PrimaryKey
    val id: Int,

    @JvmField
    @ColumnInfo
    val file: String,

    @JvmField
    @ColumnInfo
    val dirPath: String,

    @JvmField
    @ColumnInfo
    val isDirectory: Boolean
)
