/*
 * Exposes the location stored by PrefsRepository as LiveData for the UI. Refresh requests run in
 * viewModelScope, so they are cancelled when the view model is cleared.
 */
package `in`.obbelio.customwidget.new_ui.viewmodels

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.prefs.PrefsRepository
import kotlinx.coroutines.launch

class UccwServiceViewModel : ViewModel() {

    val locationData: LiveData<String> = PrefsRepository.run {
        locationFlow.asLiveData()
    }

    fun updateLocation() {
        viewModelScope.launch {
            PrefsRepository.updateLocation()
        }
    }

}
