package `in`.obbelio.customwidget.prefs

import `in`.obbelio.customwidget.MyApplication
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The location text the app shows, kept as a flow so screens see each update. It is empty until
 * the first update.
 */
object PrefsRepository {

    private val locationFlow = MutableStateFlow("")

    val location: Flow<String> = locationFlow

    /** Reads the location again: the saved address when automatic, else the manual setting. */
    fun updateLocation() {
        locationFlow.value = MyApplication.locationWrapper.getLocation()
    }
}
