/*
 * Builds the rows for the editor's start screen from a skin and publishes them through
 * editorItems. refreshItems works on a background dispatcher and reads the skin's background
 * properties, the hotspot preference and the editor background info. It assembles the rows in a
 * fixed order. The tutorial field decides which rows get their isShown flag.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorBackgroundInfo
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.skin_background.SkinBackgroundViewModel
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class StartFragmentViewModel(
        private val app: Application
) : AndroidViewModel(app) {

    companion object {
    }

    /**
     * Replaced with a whole new list on each refreshItems call, and only once the coroutine posts
     * it.
     */
    val editorItems = MutableLiveData<List<EditorItem>>()

    /**
     * Read when the coroutine runs, not when refreshItems is called, so a change made right after
     * the call can still affect the list.
     */
    var tutorial: Tutorial = Tutorial.ZERO

    /**
     * The row order is ids 0, 1, 2, 6, then 3 (only for skins that are not fixed size), then 4 and
     * 5. A fixed-size skin gets six rows, any other skin seven.
     */
    fun refreshItems(uccwSkin: UccwSkin) {

        // Runs on Dispatchers.Default inside viewModelScope. Overlapping calls each post their own
        // list.
        viewModelScope.launch(Dispatchers.Default) {

            val finalList = mutableListOf<EditorItem>()

            // Throws if the skin has no background object, if its properties are null, or if they
            // are of another type. The mode picks row 0's image: mode 1 gives the transparent
            // drawable and an uncolored icon. Any other mode gives the color from
            // SkinBackgroundViewModel.getBackgroundColor and a colored icon, so imageMarginDp
            // holds either a drawable resource or a color.
            val backgroundProperties = (uccwSkin.backgroundObject!!.properties as BackgroundProperties?)!!

            // Each of these four rows puts the same isShown value on both the inner item and the
            // EditorItem. Background (id 0) is flagged only at CHANGE_COLOR, and objects (id 1) at
            // every step except the five listed. Actions (id 2) is flagged only at SET_HOTSPOT.
            // The hotspot toggle (id 6) reads the preference once and shows it as isOn; it is
            // flagged only at SET_HOTSPOT while the preference is off, so SET_HOTSPOT with
            // hotspots already enabled leaves it unflagged.
            finalList.addAll(listOf(

                        EditorItem(
                                item = ImageSummaryItem(
                                        id = 0,
                                        title = app.getString(R.string.background),
                                        iconResource = R.drawable.ic_editor_background,
                                        isColoredIcon = backgroundProperties.mode != 1,
                                        imageMarginDp = if (backgroundProperties.mode == 1) R.drawable.transparent_background
                                                else SkinBackgroundViewModel.getBackgroundColor(backgroundProperties),
                                        isShown = listOf(Tutorial.CHANGE_COLOR).contains(tutorial)

                                ),
                                uccwObjectCommand = NullUccwObjectCommand(),
                                isShown = listOf(Tutorial.CHANGE_COLOR).contains(tutorial)
                        ),
                        EditorItem(

                                item = SimpleItem(
                                        id = 1,
                                        title = app.getString(R.string.objects),
                                        iconResource = R.drawable.ic_editor_objects,
                                        isShown = !listOf(
                                                Tutorial.ZERO,
                                                Tutorial.PUT_WIDGET_ON_HOMESCREEN,
                                                Tutorial.SET_HOTSPOT,
                                                Tutorial.EDIT_WIDGETS,
                                                Tutorial.EDIT_APK_WIDGETS
                                        ).contains(tutorial)

                                ),
                                uccwObjectCommand = NullUccwObjectCommand(),
                                isShown = !listOf(
                                        Tutorial.ZERO,
                                        Tutorial.PUT_WIDGET_ON_HOMESCREEN,
                                        Tutorial.SET_HOTSPOT,
                                        Tutorial.EDIT_WIDGETS,
                                        Tutorial.EDIT_APK_WIDGETS
                                ).contains(tutorial)
                        ),
                        EditorItem(
                                item = SimpleItem(
                                        id = 2,
                                        title = app.getString(R.string.widget_actions),
                                        iconResource = R.drawable.ic_editor_actions,
                                        isShown = tutorial == Tutorial.SET_HOTSPOT
                                ),
                                uccwObjectCommand = NullUccwObjectCommand(),
                                isShown = tutorial == Tutorial.SET_HOTSPOT
                        ),


                        AppPrefs(app.applicationContext).isHotspotsOnHomescreenEnabled().let { hotspotsOnHomescreen ->
                            EditorItem(
                                    item = ToggleItem(
                                            id = 6,
                                            title = app.getString(R.string.enable_hotspots_on_homescreen),
                                            iconResource = R.drawable.ic_hotspots_on_home_screen,
                                            isOn = hotspotsOnHomescreen,
                                            isShown = tutorial == Tutorial.SET_HOTSPOT && !hotspotsOnHomescreen
                                    ),
                                    uccwObjectCommand = NullUccwObjectCommand(),
                                    isShown = tutorial == Tutorial.SET_HOTSPOT && !hotspotsOnHomescreen
                            )
                        }

                )
            )

            // The size row (id 3) is added only for skins that are not fixed size. Its summary is
            // width x height from meta, for example "400 x 200", and it throws if meta is null.
            if (!uccwSkin.isFixedSize) {
                finalList.add(
                        EditorItem(
                                item = TextSummaryItem(
                                        id = 3,
                                        title = app.getString(R.string.widget_size),
                                        iconResource = R.drawable.ic_editor_dimension,
                                        summary = "${uccwSkin.meta!!.width} x ${uccwSkin.meta!!.height}"
                                )
                        )
                )
            }

            // The offset row (id 4) and the editor background row (id 5) are always appended.
            finalList.addAll(
                    listOf(

                            EditorItem(
                                    item = SimpleItem(
                                            id = 4,
                                            title = app.getString(R.string.offset_objects),
                                            iconResource = R.drawable.ic_preview_offsets
                                    )
                            ),
                            EditorItem(
                                    item = with(EditorBackgroundInfo.of(app)) {
                                        // EditorBackgroundInfo type 0 shows ic_remove_dark, type 2
                                        // shows the transparent drawable, and any other type shows
                                        // its color. Only those other types get a colored icon;
                                        // for example, type 1 yields the color with a colored
                                        // icon.
                                        ImageSummaryItem(
                                                id = 5,
                                                title = app.getString(R.string.editor_background),
                                                iconResource = R.drawable.ic_editor_background,
                                                isColoredIcon = type != 2 &&
                                                        type != 0,
                                                imageMarginDp = when (type) {
                                                    0 -> R.drawable.ic_remove_dark
                                                    2 -> R.drawable.transparent_background
                                                    else -> color
                                                }
                                        )
                                    }
                            )

                    )
            )


            // postValue is used because this runs off the main thread. If several posts arrive
            // before the main thread handles them, observers receive only the latest.
            editorItems.postValue(finalList)

        }

    }


}
