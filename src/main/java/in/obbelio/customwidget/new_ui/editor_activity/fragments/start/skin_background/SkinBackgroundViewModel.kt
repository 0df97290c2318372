/*
 * Builds the rows of the skin background editor and publishes them, along with save-progress
 * flags, through LiveData. refreshItems reads the skin's BackgroundProperties on a background
 * dispatcher and chooses its rows by mode: image rows for mode 1, color rows otherwise, with an
 * alpha row always added last. The companion helpers turn the stored background string into a
 * color int and give the image file path that saveBackgroundImage writes to before posting
 * imageSaved and isSaving.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.skin_background

import android.app.Application
import android.graphics.Color

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.GeneralUtils
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties

import java.io.File

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkinBackgroundViewModel(app: Application) : AndroidViewModel(app){

    val app: Application
    val items = MutableLiveData<List<EditorItem>>()
    /**
     * saveBackgroundImage posts true here and false to isSaving once the write attempt ends,
     * whether or not decoding succeeded.
     */
    val imageSaved = MutableLiveData<Boolean>()
    val isSaving = MutableLiveData<Boolean>()

    init {
        this.app = app
    }

    /**
     * Only Tutorial.CHANGE_COLOR changes any highlight flag in refreshItems; every other value
     * leaves all rows unhighlighted.
     */
    var tutorial: Tutorial = Tutorial.ZERO


    fun refreshItems(uccwSkin: UccwSkin) {

        // The work runs off the main thread, so results go out through postValue. If
        // backgroundObject is null or its properties are not BackgroundProperties, nothing is
        // posted and items keeps its previous list.
        viewModelScope.launch(Dispatchers.Default) {
            uccwSkin.backgroundObject?.let {

                val versionInfo = it.properties as? BackgroundProperties ?: return@launch
                // Item ids are fixed per row kind rather than list positions: image mode gives ids
                // 0, 1, 2, 5, 3, and color mode gives 0, 4, 6, 3.
                val list = arrayListOf<EditorItem>()
                val properties = it.properties as BackgroundProperties
                // mode 1 means the background is an image
                val isImageMode = properties.mode == 1
                // The toggle is highlighted only when the tutorial asks for a color change while
                // the skin is still in image mode, steering the user back to color mode.
                val isHighlighted =
                        listOf(Tutorial.CHANGE_COLOR).contains(tutorial) && isImageMode
                val toggleItem = ToggleItem(
                        0,
                        app.getString(R.string.use_image_as_background), 2131230975,
                        isImageMode, isHighlighted
                )
                list.add(EditorItem(toggleItem, NullUccwObjectCommand(), isHighlighted))

                if (versionInfo.mode == 1) {

                    val editImageItem = SimpleItem(
                        1,
                        app.getString(R.string.image), 2131230975, false
                    )
                    list.add(EditorItem(editImageItem, null, false))

                    val tuneItem = SimpleItem(
                        2, app.getString(R.string.tune),
                        2131230975, false
                    )
                    list.add(EditorItem(tuneItem, null, false))

                    // Any stored value other than 0 or 1, for example 7 or -1, selects option
                    // index 2, the last of the three icons.
                    val scaleType: Int =  when (properties.imageScaleType) {
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }

                    val imageScaleItem = OptionsItem(
                        5,
                        app.getString(R.string.scale), 2131231054,
                        scaleType,
                        listOf(2131230983, 2131230984, 2131231056), false
                    )
                    list.add(EditorItem(imageScaleItem, null, false))

                } else {
                    val color = getBackgroundColor(properties)
                    val shouldHighlightColor = listOf(Tutorial.CHANGE_COLOR).contains(tutorial)
                    val colorItem = ImageSummaryItem(
                        4,
                        app.getString(R.string.color),
                        2131230995, 1, color, shouldHighlightColor
                    )
                    list.add(EditorItem(colorItem, NullUccwObjectCommand(), shouldHighlightColor))

                    // The fill-homescreen toggle appears only in color mode.
                    val fillHomescreenWidget =  ToggleItem(
                            6,
                        app.getString(2131886323), 2131231056,
                            properties.isFillHomescreenWidget, false
                    )
                    list.add(EditorItem(fillHomescreenWidget, null, false))
                }

                val objectProperties = it.properties as BackgroundProperties
                // The alpha row is highlighted only when it is nearly transparent during the color
                // tutorial. For example, alpha 50 is highlighted, while 51 is not.
                val isAlphaHighlighted =
                        listOf(Tutorial.CHANGE_COLOR).contains(tutorial) && objectProperties.alpha < 51
                val alphaItem = TextSummaryItem(
                    3,
                    app.getString(R.string.alpha_transparency),
                    2131230962,
                    GeneralUtils.toPercentText(objectProperties.alpha),
                    isAlphaHighlighted
                )
                list.add(EditorItem(alphaItem, NullUccwObjectCommand(), isAlphaHighlighted))

                items.postValue(list)
            }
        }
    }

    companion object {

        /**
         * In color mode the background string holds a decimal color int, for example "-16777216".
         * Null properties, a null background, or text that toInt rejects, such as "#ff0000" or the
         * image path that saveBackgroundImage stores, all fall back to white.
         */
        fun getBackgroundColor(properties: BackgroundProperties?): Int{
            return try {
                if (properties?.background != null) {
                    properties.background!!.toInt()
                } else
                    Color.parseColor("#ffffff")
            } catch (e: NumberFormatException) {
                Color.parseColor("#ffffff")
            }
        }

        /**
         * If skinFolder is null, this returns an empty string. Otherwise it returns
         * skinFolder/background_image.png, which saveBackgroundImage overwrites on each save.
         */
        fun getBackgroundImagePath(uccwSkin: UccwSkin): String {
            return uccwSkin.skinInfo.skinFolder?.let {
                File(it, "background_image.png").toString()
            } ?: ""
        }
    }
}
