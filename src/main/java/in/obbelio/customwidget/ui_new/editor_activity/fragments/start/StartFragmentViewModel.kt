/*
 * Builds the rows of the editor's start screen and publishes them through items. refreshItems runs
 * on the IO dispatcher in viewModelScope and reads the skin, the tutorial field and the stored
 * settings. It assembles an ordered list of EditorItem rows and posts it, so observers receive the
 * list on the main thread. The tutorial field decides which rows are highlighted, so it must be
 * set before refreshItems is called.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorBackgroundInfo
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background.SkinBackgroundViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartFragmentViewModel(val app: Application) : AndroidViewModel(app){

    /**
     * Holds the most recent list; its value stays null until the first refreshItems finishes.
     */
    val items: MutableLiveData<List<EditorItem>> = MutableLiveData()

    /**
     * Current tutorial step, read during each refreshItems; with ZERO no row is highlighted.
     */
    var tutorial: Tutorial = Tutorial.ZERO

    fun refreshItems(skin: UccwSkin) {

        // Rows are added in display order: skin background, objects, widget actions, hotspots
        // toggle, size (non-APK skins only), offset objects, editor background.
        viewModelScope.launch(Dispatchers.IO) {

            val items = ArrayList<EditorItem>()

            // Both non-null assertions throw if the skin has no background or the background has
            // no properties, and the cast fails for any other properties type.
            val backgroundProperties =
                skin.background!!.properties!! as BackgroundProperties

            val isSkinBackgroundPhotoEditable =
                backgroundProperties.mode != BackgroundProperties.IMAGE_MODE

            // In modes other than image mode the row previews the background colour and passes 1;
            // in image mode it shows a fixed drawable and passes 0.
            val skinBackgroundResourceId =
                if (isSkinBackgroundPhotoEditable)
                    SkinBackgroundViewModel.getBackgroundColor(backgroundProperties)
                else R.drawable.ic_melon

            val changePhotoHighlighted =
                tutorial in listOf(Tutorial.CHANGE_COLOR)


            items.add(
                EditorItem(
                    ImageSummaryItem(
                        SKIN_BACKGROUND_BUTTON_ID,
                        app.getString(R.string.background),
                        R.drawable.ic_image_all,
                        if (isSkinBackgroundPhotoEditable) 1 else 0,
                        skinBackgroundResourceId,
                        changePhotoHighlighted
                    ),
                    NullUccwObjectCommand(),
                    changePhotoHighlighted
                )
            )



            // Highlighted for every tutorial outside these five; for example, CHANGE_COLOR
            // highlights both this row and the background row.
            val setModeHighlighted =
                (tutorial in listOf(
                    Tutorial.ZERO,
                    Tutorial.PUT_WIDGET_ON_HOMESCREEN,
                    Tutorial.SET_HOTSPOT,
                    Tutorial.EDIT_WIDGETS,
                    Tutorial.EDIT_APK_WIDGETS
                )).not()

            items.add(
                EditorItem(
                    SimpleItem(
                        OBJECTS_ID,
                        app.getString(R.string.objects),
                        R.drawable.ic_widget_settings,
                        setModeHighlighted
                    ),
                    NullUccwObjectCommand(),
                    setModeHighlighted
                )
            )


            val isNewLocationHighlighted =
                tutorial == Tutorial.SET_HOTSPOT

            items.add(
                EditorItem(
                    SimpleItem(
                        WIDGET_ACTIONS_ID,
                        app.getString(R.string.widget_actions),
                        R.drawable.ic_map_marker_radius,
                        isNewLocationHighlighted
                    ),
                    NullUccwObjectCommand(),
                    isNewLocationHighlighted
                )
            )

            // The toggle shows the stored hotspots setting; during SET_HOTSPOT it is highlighted
            // only while that setting is still off.
            val hotspotsMode = AppPrefs(app.applicationContext).isHotspotsMode()
            val isUseHotspotsHighlighted =
                tutorial == Tutorial.SET_HOTSPOT && !hotspotsMode

            items.add(
                EditorItem(
                    ToggleItem(
                        HOTSPOTS_ID,
                        app.getString(R.string.enable_hotspots_on_homescreen),
                        R.drawable.ic_alarm,
                        hotspotsMode,
                        isUseHotspotsHighlighted
                    ),
                    NullUccwObjectCommand(),
                    isUseHotspotsHighlighted
                )
            )

            // APK-based skins don't show the widget size


            if (!skin.isApkBased) {
                // Throws if a non-APK skin has no metadata; the summary reads like "300 x 200".
                val metaData = skin.metaData!!
                items.add(
                    EditorItem(
                        TextSummaryItem(
                            WIDGET_DIMENSIONS_ID,
                            app.getString(R.string.widget_size),
                            R.drawable.ic_image_size_select_large,
                            "${metaData.width} x ${metaData.height}"
                        )
                    )
                )
            }



            items.add(
                EditorItem(
                    SimpleItem(
                        OFFSET_OBJECTS_ID,
                        app.getString(R.string.offset_objects),
                        R.drawable.ic_add
                    )
                )
            )



            // Loads the last chosen editor background; for any type other than 0 or 2, its colour
            // value is passed as the preview and the flag is 1.
            val lastSelectedBackground = EditorBackgroundInfo.load(app)

            val type = lastSelectedBackground.type

            // Types 0 and 2 show a fixed icon instead of a colour
            val isActual = type != 2
                    && type != 0


            val resId= when (type){
                0 -> R.drawable.ic_not_interested_black_24dp
                2 -> R.drawable.ic_melon
                else -> lastSelectedBackground.color
            }


            items.add(
                EditorItem(
                    ImageSummaryItem(
                        EDITOR_BACKGROUND_ID,
                        app.getString(R.string.editor_background),
                        R.drawable.ic_image_all,
                        if (isActual) 1 else 0,
                        resId
                    )
                )
            )
            // postValue hands the list to the main thread; if a new list is posted before
            // delivery, only the latest one reaches observers.
            this@StartFragmentViewModel.items.postValue(items)
        }
    }

    companion object {
        /**
         * Row ids given to the items; each value is distinct, so an id identifies exactly one row.
         */
        const val SKIN_BACKGROUND_BUTTON_ID = 0
        const val OBJECTS_ID = 1
        const val WIDGET_ACTIONS_ID = 2
        const val WIDGET_DIMENSIONS_ID = 3
        const val OFFSET_OBJECTS_ID = 4
        const val EDITOR_BACKGROUND_ID = 5
        const val HOTSPOTS_ID = 6
    }
}
