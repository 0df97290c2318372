/*
 * Keeps three message states in one Preferences DataStore file named "messages", reached through
 * the application context: a migration-dismissed flag, a backup-dismissed flag and a remove-ads
 * shown time. Each flag can be watched as a Flow or read once with a suspend getter, and is
 * written with a suspend setter. All of them share the same DataStore, so a write shows up in the
 * flows. Missing values read as false or 0L.
 */
package `in`.obbelio.customwidget.ui_new.fragments.installed_skins

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.booleanPreferencesKey
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import `in`.obbelio.customwidget.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

object MessagesRepository {

    /**
     * Declared once inside this object so every read and write shares a single DataStore for the
     * file.
     */
    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "messages")

    //
    // Skins migration
    //

    private val skinsMigrationMessageKey = booleanPreferencesKey("SKINS_MIGRATION_MESSAGE")

    /**
     * Built on first access to this object, so MyApplication.appContext must already be set. Emits
     * false until a dismissal is stored, then again on every change.
     */
    val skinsMigrationMessageFlow: Flow<Boolean> = MyApplication.appContext.dataStore.data
        .map { preferences ->
            preferences[skinsMigrationMessageKey] ?: false
        }


    suspend fun hasUserDismissedSkinsMigrationMessage(): Boolean {
        // first() suspends until the stored data is loaded and returns one snapshot, without the
        // later updates the flow gives.
        val preferences = MyApplication.appContext.dataStore.data.first()
        return preferences[skinsMigrationMessageKey] ?: false
    }

    /**
     * edit completes only after the change is saved, after which skinsMigrationMessageFlow emits
     * the new value.
     */
    suspend fun setUserDismissedSkinsMigrationMessage(value: Boolean) {
        MyApplication.appContext.dataStore.edit { preferences ->
            preferences[skinsMigrationMessageKey] = value
        }
    }


    //
    // Skins backup
    //

    private val skinsBackupMessageKey = booleanPreferencesKey("SKINS_BACKUP_MESSAGE")

    /**
     * Same first-access precondition on MyApplication.appContext as the migration flow.
     */
    val skinsBackupMessageFlow: Flow<Boolean> = MyApplication.appContext.dataStore.data
        .map { preferences ->
            preferences[skinsBackupMessageKey] ?: false
        }


    suspend fun hasUserDismissedSkinsBackupMessage(): Boolean {
        val preferences = MyApplication.appContext.dataStore.data.first()
        return preferences[skinsBackupMessageKey] ?: false
    }



    /**
     * Writes the key that skinsBackupMessageFlow and hasUserDismissedSkinsBackupMessage read.
     */
    suspend fun setUserDismissedBackupSkinsMessage(value: Boolean) {
        MyApplication.appContext.dataStore.edit { preferences ->
            preferences[skinsBackupMessageKey] = value
        }
    }


    //
    // Remove ads
    //

    private val removeAdsShownTimeKey = longPreferencesKey("REMOVE_ADS_MESSAGE_SHOWN_TIME")

    /**
     * Returns 0L when no time has ever been stored.
     */
    suspend fun getRemoveAdsShownTime(): Long {
        val preferences = MyApplication.appContext.dataStore.data.first()
        return preferences[removeAdsShownTimeKey] ?: 0L
    }

    /**
     * The value is stored as given, with no unit or range enforced here.
     */
    suspend fun setRemoveAdsShownTime(value: Long) {
        MyApplication.appContext.dataStore.edit { preferences ->
            preferences[removeAdsShownTimeKey] = value
        }

    }
}
