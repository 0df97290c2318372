package `in`.obbelio.customwidget.ui_new.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/**
 * State shared by the main activity and its screens.
 */
class MainActivityViewModel : ViewModel() {

    /** Package name of an app just installed. */
    val packageAdded = MutableLiveData<String>()

    /** Package name of an app just removed. */
    val packageRemoved = MutableLiveData<String>()

    /** True when ads are removed for this user. */
    val isPremiumUser = MutableLiveData<Boolean>()
}
