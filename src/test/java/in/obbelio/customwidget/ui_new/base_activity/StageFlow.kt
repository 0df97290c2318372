/*
 * Test helpers that reach into AppStageRepository by reflection. reread puts the stage held in its
 * current-stage flow back to NULL and then writes to the repository's preference store, and
 * freshInstall empties that store. Both writes go through edit, which fetches the store with the
 * application context and blocks until the edit is done.
 */
package `in`.obbelio.customwidget.ui_new.base_activity

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.longPreferencesKey
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageRepository
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.runBlocking

/**
 * The app-wide stage flow outlives each test's application and keeps the stage it derived for it.
 * As in a new process, it starts again from NULL; a write to the stage store (under a key the app
 * does not read) makes it derive the stage for the current application if earlier tests' observers
 * keep it running, and otherwise it does so when the next activity observes it.
 */
object StageFlow {
    @JvmStatic
    fun reread() {
        val flow = AppStageRepository.currentStage
        // Reflection reads the MutableStateFlow that the current-stage flow wraps, so its value
        // can be set from outside.
        @Suppress("UNCHECKED_CAST")
        val state = flow.javaClass.getDeclaredField("\$\$delegate_0").apply { isAccessible = true }
            .get(flow) as MutableStateFlow<AppStage>
        // The reset comes before the write, so a stage derived from the write replaces NULL and is
        // not overwritten by it.
        state.value = AppStage.NULL
        // nanoTime differs on every call, so each reread changes the stored preferences.
        edit { it[longPreferencesKey("test_reread")] = System.nanoTime() }
    }

    /** The store is kept from test to test too: a fresh install has no stage saved. */
    @JvmStatic
    fun freshInstall() = edit { it.clear() }

    private fun edit(change: (MutablePreferences) -> Unit) {
        val getter = AppStageRepository::class.java.getDeclaredMethod("getDataStore", Context::class.java)
        getter.isAccessible = true
        @Suppress("UNCHECKED_CAST")
        val store = getter.invoke(AppStageRepository, MyApplication.appContext) as DataStore<Preferences>
        // runBlocking returns only once the edit is written, so the test goes on with the store
        // already changed.
        runBlocking { store.edit(change) }
    }
}
