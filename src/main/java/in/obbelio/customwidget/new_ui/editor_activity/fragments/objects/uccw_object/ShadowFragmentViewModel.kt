/*
 * Builds the rows of the shadow editor on a background dispatcher and publishes them through
 * LiveData. The list holds a presets heading, six preset rows, a shadow heading, the radius, dx
 * and dy steppers, and a color row. Its ids are the keys ShadowFragment.onItemAction dispatches
 * on. Preset shadows come from createShadow, and the stepper and color rows take their values from
 * the shadow passed in.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.HeadingItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.IncrementDecrementItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.PresetShadowItem
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Being an AndroidViewModel gives access to the Application, which is needed for the string
 * resources.
 */
class ShadowFragmentViewModel(val app: Application) : AndroidViewModel(app) {

    /**
     * Has no value until the first loadItems finishes, and each later call replaces the whole
     * list.
     */
    val items = MutableLiveData<List<EditorItem>>()

    // Item ids: 0 radius, 1 dx, 2 dy, 3 color, 4 headings, 5..10 presets
    fun loadItems(shadow: Shadow) {
        // Every call launches its own coroutine. Two quick calls each post a full list, and the
        // one that posts last is the one observers keep.
        viewModelScope.launch(Dispatchers.Default) {
            // Order matters for the grid. The three light-background presets (5 to 7) and the
            // three dark-background ones (8 to 10) each fill one row of three. Stepper values are
            // truncated by toInt, e.g. a radius of 2.7 shows as 2.
            val itemList: List<EditorItem> = listOf(
                EditorItem(
                    HeadingItem(4, app.getString(R.string.presets))
                ),
                EditorItem(
                    PresetShadowItem(
                        5, app.getString(R.string.shadow),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#fafafa"),
                            textColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(2, 1, 1, Color.parseColor("#686766"))
                        )
                    )
                ),
                EditorItem(
                    PresetShadowItem(
                        6, app.getString(R.string.etched),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#fafafa"),
                            textColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(1, -1, -1, Color.parseColor("#686766"))
                        )
                    )
                ),
                EditorItem(
                    PresetShadowItem(
                        7, app.getString(R.string.glow),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#fafafa"),
                            textColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(30, 0, 0, Color.parseColor("#686766"))
                        )
                    )
                ),
                EditorItem(
                    PresetShadowItem(
                        8, app.getString(R.string.shadow),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#686766"),
                            textColor = Color.parseColor("#333333"),
                            shadow = createShadow(2, 1, 1, Color.parseColor("#fafafa"))
                        )
                    )
                ),
                EditorItem(
                    PresetShadowItem(
                        9, app.getString(R.string.etched),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#686766"),
                            textColor = Color.parseColor("#333333"),
                            shadow = createShadow(1, -1, -1, Color.parseColor("#fafafa"))
                        )
                    )
                ),
                EditorItem(
                    PresetShadowItem(
                        10, app.getString(R.string.glow),
                        ShadowInfo(
                            backgroundColor = Color.parseColor("#686766"),
                            textColor = Color.parseColor("#333333"),
                            shadow = createShadow(30, 0, 0, Color.parseColor("#fafafa"))
                        )
                    )
                ),
                EditorItem(
                    HeadingItem(4, app.getString(R.string.shadow))
                ),
                EditorItem(
                    IncrementDecrementItem(
                        0,
                        app.getString(R.string.radius),
                        R.drawable.ic_fluent_local_hospital_24_regular,
                        shadow.radius.toInt()
                    )
                ),
                EditorItem(
                    IncrementDecrementItem(
                        1,
                        app.getString(R.string.dx),
                        R.drawable.ic_fluent_mirror_20_regular,
                        shadow.dx.toInt()
                    )
                ),
                EditorItem(
                    IncrementDecrementItem(
                        2,
                        app.getString(R.string.dy),
                        R.drawable.ic_fluent_flip_vertical_24_regular,
                        shadow.dy.toInt()
                    )
                ),
                EditorItem(
                    ImageSummaryItem(
                        3,
                        app.getString(R.string.color),
                        R.drawable.ic_fluent_color_24_regular,
                        color = shadow.color,
                        tintId = 1
                    )
                )
            )
            // postValue is used because this runs off the main thread, where setValue may not be
            // called.
            items.postValue(itemList)
        }
    }

    /**
     * Converts integer arguments to the float fields. For example, createShadow(30, 0, 0, c) gives
     * radius 30f with no offset.
     */
    private fun createShadow(radius: Int, dx: Int, dy: Int, color: Int) =
        Shadow().apply {
            this.radius = radius.toFloat()
            this.dx = dx.toFloat()
            this.dy = dy.toFloat()
            this.color = color
        }

    companion object
}
