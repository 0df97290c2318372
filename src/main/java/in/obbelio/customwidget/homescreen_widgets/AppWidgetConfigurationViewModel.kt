/*
 * Holds the skin picked during widget setup in LiveData, so it outlives the fragment and observers
 * can react to it.
 */
package `in`.obbelio.customwidget.homescreen_widgets

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import `in`.obbelio.customwidget.uccw_model.UccwSkinInfo

class AppWidgetConfigurationViewModel : ViewModel(){

    val skinSelection = MutableLiveData<UccwSkinInfo>()
}
