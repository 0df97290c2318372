/*
 * Stores the current tutorial stage as a single integer id in a Preferences DataStore named
 * "tutorial" and exposes it as a shared flow of Tutorial values. Writes go through
 * saveCurrentTutorialState, and readers see the change only when DataStore emits the edited
 * preferences on tutorialFlow.
 */
package `in`.obbelio.customwidget.ui_new.fragments.help

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import `in`.obbelio.customwidget.MyApplication
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.shareIn

object TutorialRepository {

    private val Context.dataStore: DataStore<Preferences> by preferencesDataStore(name = "tutorial")

    private val currentTutorialIdKey = intPreferencesKey("currentTutorialId")

    /**
     * Collection upstream starts with the first subscriber and stops when none remain. With replay
     * 1, each new collector gets the latest stage at once. A missing key is read as id 0.
     */
    val tutorialFlow: SharedFlow<Tutorial> = MyApplication.appContext.dataStore.data
        .map { Tutorial.fromId(it[currentTutorialIdKey] ?: 0) }
        .shareIn(
            GlobalScope,
            SharingStarted.WhileSubscribed(),
            replay = 1
        )

    suspend fun saveCurrentTutorialState(tutorial: Tutorial) {
        MyApplication.appContext.dataStore.edit {
            it[currentTutorialIdKey] = tutorial.id
        }
    }
}
