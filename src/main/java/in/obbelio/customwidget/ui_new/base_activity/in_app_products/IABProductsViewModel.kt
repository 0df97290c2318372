/*
 * Reads and writes the remove-ads purchase flag in the preferences DataStore reached through the
 * repository's data source. Reads arrive as LiveData. Writes run in viewModelScope, so they are
 * cancelled once the view model is cleared.
 */
package `in`.obbelio.customwidget.ui_new.base_activity.in_app_products

import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import androidx.datastore.preferences.core.edit
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.fonts.dataStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.withContext

class IABProductsViewModel(private val repository: IABProductsRepository) : ViewModel() {

    /**
     * A missing key maps to false, so the flag reads as not purchased until a write stores a
     * value.
     */
    val removeAdsPurchased = repository.dataSource.run {
        context.dataStore
            .data.map { preferences ->
                preferences[removeAdsKey] ?: false
            }
    }.asLiveData()

    fun setRemoveAdsPurchased(isPurchased: Boolean) {
        viewModelScope.launch(Dispatchers.IO) {
            repository.dataSource.run {
                // Only the data source's context decides the dispatcher here, unless that context
                // has none, in which case IO from launch stays.
                withContext(coroutineContext) {
                    context.dataStore.edit { preferences ->
                        preferences[removeAdsKey] = isPurchased
                    }
                }
            }
        }
    }

}
