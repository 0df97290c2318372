/*
 * Stores two backup settings, a folder string and the last backup time, in a Preferences DataStore
 * file named backup_skins that belongs to the application context. Each value is exposed as a Flow
 * that emits again whenever the store changes, with a default when the key is unset. Each value is
 * written through a suspend setter that runs a DataStore edit.
 */
package `in`.obbelio.customwidget.ui_new.fragments.migrate_skins

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import `in`.obbelio.customwidget.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

internal object BackupSkinsRepository {
    /**
     * The delegate gives one shared DataStore for this file; DataStore does not allow two active
     * instances for the same file in one process.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "backup_skins")

    private val backupSkinsFolderKey = stringPreferencesKey("BACKUP_SKINS_FOLDER")
    private val lastBackupTimeKey = longPreferencesKey("LAST_BACKUP_TIME_KEY")

    /**
     * An empty string stands for no folder chosen yet.
     */
    val backupSkinsFolderFlow: Flow<String> =
        MyApplication.appContext.dataStore.data.map { prefs ->
            prefs[backupSkinsFolderKey] ?: ""
        }


    /**
     * Zero stands for no backup yet; callers treat it as never backed up.
     */
    val lastBackupTimeFlow: Flow<Long> =
        MyApplication.appContext.dataStore.data.map { prefs ->
            prefs[lastBackupTimeKey] ?: 0L
        }

    suspend fun setBackupSkinsFolder(folder: String) {
        // edit is an atomic read-modify-write that suspends until the change is persisted, and
        // then the flows above emit the new value.
        MyApplication.appContext.dataStore.edit { prefs ->
            prefs[backupSkinsFolderKey] = folder
        }
    }

    suspend fun setLastBackupTime(lastBackupTime: Long) {
        MyApplication.appContext.dataStore.edit { prefs ->
            prefs[lastBackupTimeKey] = lastBackupTime
        }
    }

}
