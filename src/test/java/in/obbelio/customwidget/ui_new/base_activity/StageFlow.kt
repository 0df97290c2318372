package `in`.obbelio.customwidget.ui_new.base_activity

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageRepository
import kotlinx.coroutines.runBlocking

/**
 * Robolectric keeps earlier tests' activities, whose observers keep the app-wide stage flow
 * running, so it does not re-read the stage when a later test's application starts. A write to the
 * stage store (under a key the app does not read) makes it derive the stage for the current
 * application, as a new process would.
 */
object StageFlow {
    @JvmStatic
    fun reread() = edit { it[longPreferencesKey("test_reread")] = System.nanoTime() }

    /** The store is kept from test to test too: a fresh install has no stage saved. */
    @JvmStatic
    fun freshInstall() = edit { it.clear() }

    private fun edit(change: (MutablePreferences) -> Unit) {
        val getter = AppStageRepository::class.java.getDeclaredMethod("getDataStore", Context::class.java)
        getter.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val store = getter.invoke(AppStageRepository, MyApplication.appContext) as DataStore<Preferences>
        runBlocking { store.edit(change) }
    }
}
