/*
 * Builds the flat row list for the shadow editor on a background coroutine and posts it to items,
 * which ShadowFragment observes. Each call adds a presets heading, six fixed presets, a shadow
 * heading, then radius, dx, dy and colour rows that read the given shadow. The first number passed
 * to each row is the stable id that ShadowFragment.onItemAction switches on, so a change here
 * needs the same change there. Only the last four rows depend on the argument. Each call starts
 * its own coroutine, and calls that overlap are not ordered against each other.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import android.app.Application
import android.graphics.Color
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.helper.Shadow
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.HeadingItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.IncrementDecrementItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.PresetShadowItem
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ShadowFragmentViewModel(app: Application) : AndroidViewModel(app) {
    private val application = app
    /**
     * Holds the whole row list; each loadItems call replaces it rather than editing it.
     */
    val items = MutableLiveData<List<EditorItem>>()

    companion object {
        // An extension on the view model declared in the companion, so loadItems can call it
        // without a qualifier; it turns whole-number arguments into the float fields, so radius =
        // 2 gives 2.0f.
        fun ShadowFragmentViewModel.createShadow(radius: Int, dx: Int, dy: Int, color: Int) =
            Shadow().apply {
                this.radius = radius.toFloat()
                this.dx = dx.toFloat()
                this.dy = dy.toFloat()
                this.color = color
            }
    }

    fun loadItems(shadow: Shadow) {
        // Runs on the default dispatcher inside viewModelScope, so the build stops if the view
        // model is cleared, and the result has to be posted rather than set.
        viewModelScope.launch(Dispatchers.Default) {

            val newItems = mutableListOf<EditorItem>()


            // Both headings use id 4, which has no branch in onItemAction.
            newItems.add(
                EditorItem(
                    HeadingItem(
                        4,
                        application.getString(R.string.presets)
                    )
                )
            )

            // Presets 5 to 7 use light text and background with a darker shadow colour; 8 to 10
            // repeat the same three radius and offset values with darker text and background and a
            // light shadow colour.
            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        5,
                        application.getString(R.string.shadow),
                        ShadowInfo(
                            textColor = Color.parseColor("#fafafa"),
                            backgroundColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(
                                radius = 2,
                                dx = 1,
                                dy = 1,
                                color = Color.parseColor("#686766")
                            )
                        )
                    )
                )
            )
            // Etched offsets by -1 on both axes, the opposite side from the plain shadow's +1,
            // with a smaller radius of 1.
            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        6,
                        application.getString(R.string.etched),
                        ShadowInfo(
                            textColor = Color.parseColor("#fafafa"),
                            backgroundColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(radius = 1, dx = -1, dy = -1, color = Color.parseColor("#686766"))
                        )
                    )
                )
            )

            // Glow has zero offset and radius 30, so the shadow is centred on the text rather than
            // pushed to one side.
            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        7,
                        application.getString(R.string.glow),
                        ShadowInfo(
                            textColor = Color.parseColor("#fafafa"),
                            backgroundColor = Color.parseColor("#fafafa"),
                            shadow = createShadow(radius = 30, dx = 0, dy = 0, color = Color.parseColor("#686766"))
                        )
                    )
                )
            )

            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        8,
                        application.getString(R.string.shadow),
                        ShadowInfo(
                            textColor = Color.parseColor("#333333"),
                            backgroundColor = Color.parseColor("#686766"),
                            shadow = createShadow(
                                radius = 2,
                                dx = 1,
                                dy = 1,
                                color = Color.parseColor("#fafafa")
                            )
                        )
                    )
                )
            )
            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        9,
                        application.getString(R.string.etched),
                        ShadowInfo(
                            textColor = Color.parseColor("#333333"),
                            backgroundColor = Color.parseColor("#686766"),
                            shadow = createShadow(
                                radius = 1,
                                dx = -1,
                                dy = -1,
                                color = Color.parseColor("#fafafa")
                            )
                        )
                    )
                )
            )
            newItems.add(
                EditorItem(
                    PresetShadowItem(
                        10,
                        application.getString(R.string.glow),
                        ShadowInfo(
                            textColor = Color.parseColor("#333333"),
                            backgroundColor = Color.parseColor("#686766"),
                            shadow = createShadow(
                                radius = 30,
                                dx = 0,
                                dy = 0,
                                color = Color.parseColor("#fafafa")
                            )
                        )
                    )
                )
            )

            // This second heading starts the rows that read the passed shadow.
            newItems.add(
                EditorItem(
                    HeadingItem(
                        4,
                        application.getString(R.string.shadow)
                    )
                )

            )


            // toInt truncates toward zero, so a radius of 2.7f shows as 2 and a dx of -1.5f as -1;
            // the fragment then writes the row's value back as a whole-number float.
            newItems.add(
                EditorItem(
                    IncrementDecrementItem(
                        0,
                        application.getString(R.string.radius),
                        R.drawable.ic_baseline_all_out_24,
                        shadow.radius.toInt()
                    )
                )
            )

            newItems.add(
                EditorItem(
                    IncrementDecrementItem(
                        1,
                        application.getString(R.string.dx),
                        R.drawable.ic_outline_arrow_right_24,
                        shadow.dx.toInt()
                    )
                )
            )

            newItems.add(
                EditorItem(
                    IncrementDecrementItem(
                        2,
                        application.getString(R.string.dy),
                        R.drawable.ic_baseline_arrow_downward_24,
                        shadow.dy.toInt()
                    )
                )
            )

            // Carries the colour as its packed int; id 3 makes a tap call the subclass's
            // pickColor.
            newItems.add(
                EditorItem(
                    ImageSummaryItem(
                        3,
                        application.getString(R.string.color),
                        R.drawable.ic_baseline_color_lens_24,
                        1,
                        shadow.color
                    )
                )
            )

            // toList posts a copy rather than the builder list; postValue is needed off the main
            // thread, and if two posts land before the main thread runs, only the later one is
            // delivered.
            items.postValue(newItems.toList())
        }
    }
}
