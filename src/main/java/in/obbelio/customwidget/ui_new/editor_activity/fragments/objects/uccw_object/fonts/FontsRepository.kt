/*
 * Persists the chosen fonts directory as a string in a Preferences DataStore named "settings". The
 * value is exposed as a Flow that emits an empty string until a value has been saved.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "settings")

class FontsRepository(val context: Context) {

    val fontsDirKey = stringPreferencesKey("fontsDir")

    val fontsDir: Flow<String> = context.dataStore.data.map { preferences ->
        preferences[fontsDirKey] ?: ""
    }

    // Suspends until the edit is written, so later reads of fontsDir see the new value.
    suspend fun setFontsDir(uri: String) {
        context.dataStore.edit { preferences ->
            preferences[fontsDirKey] = uri
        }
    }
}
