package `in`.obbelio.customwidget.ui_new.viewmodels

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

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

    /** A skin just created or copied, offered for editing on the skins screen. */
    val skinToEdit = MutableLiveData<UccwSkinInfo?>()

    /** Shows the free-skins screen's progress bar. */
    val primaryEvent = MutableLiveData<Boolean>()

    /** True asks the free-skins list to rebind its rows. */
    val secondaryEvent = MutableLiveData<Boolean>()
}
