/*
 * Holds the current hotspot objects and tutorial step, and turns them into editor list items.
 * setSkin, onTutorialStateChange and addHotspot each update this state and then call updateItems.
 * updateItems builds the list on Dispatchers.Default and posts both the items and their count, so
 * observers receive them later on the main thread.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.hotspots

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObjectFactory
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class HotspotsViewModel(app: Application) : AndroidViewModel(app) {

    /**
     * Stays ZERO until the fragment passes on the activity's current tutorial.
     */
    var tutorial = Tutorial.ZERO
    var hotspots: List<UccwObject<*, *>>? = null

    val items = MutableLiveData<List<EditorItem>>()
    val hotspotCount = MutableLiveData<Int>()

    fun setSkin(skin: UccwSkin) {
        hotspots = skin.hotspots
        updateItems()
    }

    /**
     * Does nothing while hotspots is null. For three hotspots, the items get stableIds 0, 1 and 2,
     * and the posted count is 3.
     */
    fun updateItems() {
        viewModelScope.launch(Dispatchers.Default) {
            hotspots?.let { objects ->
                var index = 0

                val list: List<EditorItem> = objects.map {
                    val item = HotspotItem(
                        stableId = index++,
                        title = it.properties.name,
                        uccwObject = it,
                        showDeleteButton = tutorial == Tutorial.SET_HOTSPOT,
                    )
                    EditorItem(
                        item = item,
                        command = NullUccwObjectCommand(),
                        showTouchAnim = tutorial == Tutorial.SET_HOTSPOT
                    )
                }
                items.postValue(list)
                hotspotCount.postValue(list.size)
            }
        }
    }

    fun onTutorialStateChange(tutorial: Tutorial) {
        this.tutorial = tutorial
        updateItems()
    }

    fun addHotspot(uccwSkin: UccwSkin) {
        viewModelScope.launch(Dispatchers.Default) {
            val newObject = UccwObjectFactory.createHotspotObject(
                uccwSkin,
                null
            )

            // A skin holds at most 15 hotspots
            if (uccwSkin.hotspots.size < 15) {
                // With 14 hotspots the new one is added, making 15. With 15, the new object is
                // created but not added.
                uccwSkin.objects?.add(newObject)
            }

            // Re-read after the add, so the list reflects the skin's actual contents.
            hotspots = uccwSkin.hotspots

            updateItems()
        }
    }
}
