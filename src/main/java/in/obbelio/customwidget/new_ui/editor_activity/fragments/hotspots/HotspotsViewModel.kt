/*
 * Holds the hotspot objects of the skin being edited and turns them into editor list items off the
 * main thread. Calling setSkin, or assigning hotspots and then calling updateItems, rebuilds the
 * list, and the results arrive through the items and itemCount LiveData.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.hotspots

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotspotsViewModel(app: Application): AndroidViewModel(app) {

    /**
     * Null until a skin is set; while null, updateItems posts nothing.
     */
    var hotspots: List<UccwObject<*, *>>? = null

    val items = MutableLiveData<List<EditorItem>>()

    val itemCount = MutableLiveData<Int>()

    /**
     * When this equals Tutorial.SET_HOTSPOT, every item is built with its touch animation shown.
     */
    var tutorial = Tutorial.ZERO

    fun setSkin(uccwSkin: UccwSkin) {
        hotspots = uccwSkin.hotspots
        updateItems()
    }

    fun updateItems() {
        // Runs on the Default dispatcher, so results must go out through postValue rather than
        // being set directly.
        viewModelScope.launch(Dispatchers.Default) {
            hotspots?.let {
                val items = it.mapIndexed { index, hotspot ->
                    val showTouchAnim = tutorial == Tutorial.SET_HOTSPOT
                    EditorItem(
                        HotspotItem(
                            index, hotspot.properties.name,
                            hotspot, showTouchAnim = showTouchAnim
                        ),
                        NullUccwObjectCommand(),
                        showTouchAnim
                    )
                }
                this@HotspotsViewModel.items.postValue(items)
                this@HotspotsViewModel.itemCount.postValue(items.size)
            }
        }
    }
}
