/*
 * Builds editor rows for the series settings of a text object. Each row pairs a display item with
 * a command that edits the same properties instance. The display item holds a fixed integer, a
 * localized title, an icon, and either a summary string or a selected option index. Summaries and
 * selected indexes are read when the row is built, so they reflect the values at that moment.
 * Titles come through getString, which delegates to the context given at construction.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.series

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.TextObjectSeriesProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.SeriesFontCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.SeriesStyleCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.SeriesTextCaseCommand

class SeriesCommandFactory(private val context: Context) {

    /**
     * The " 2" suffix on the title marks the secondary font, and the summary is that font's label.
     */
    fun createSecondaryFontItem(properties: TextObjectSeriesProperties) : EditorItem{

        return EditorItem(
            TextSummaryItem(
                68,
                getString(R.string.font) + " 2",
                R.drawable.font,
                properties.secondaryFont.label
            ),
            SeriesFontCommand(properties)
        )

    }

    /**
     * The summary is the left series length as a decimal string. Editing goes through
     * SeriesLeftLengthCommand.
     */
    fun createLeftLengthItem(properties: TextObjectSeriesProperties) : EditorItem{

        return EditorItem(
            TextSummaryItem(
                76,
                getString(R.string.left_length),
                R.drawable.width,
                properties.seriesEffectProperties.leftSeriesLength.toString()
            ),
            SeriesLeftLengthCommand(properties)
        )

    }

    /**
     * The radius is shown as its string form and edited by SeriesRadiusCommand.
     */
    fun createRadiusItem(properties: TextObjectSeriesProperties) : EditorItem{

        return EditorItem(
            TextSummaryItem(
                79,
                getString(R.string.radius),
                R.drawable.ic_lens_black_24dp,
                properties.seriesEffectProperties.radius.toString()
            ),
            SeriesRadiusCommand(properties)
        )

    }

    /**
     * The summary is the right series length, and changes go through SeriesRightLengthCommand.
     */
    fun createRightLengthItem(properties: TextObjectSeriesProperties) : EditorItem{

        return EditorItem(
            TextSummaryItem(
                77,
                getString(R.string.right_length),
                R.drawable.flip_to_back,
                properties.seriesEffectProperties.rightSeriesLength.toString()
            ),
            SeriesRightLengthCommand(properties)
        )

    }

    /**
     * A SimpleItem carries no summary, so this row shows only a title and an icon.
     */
    fun createSecondaryShadowItem(properties: TextObjectSeriesProperties) : EditorItem{

        return EditorItem(
            SimpleItem(
                66,
                getString(R.string.shadow) + " 2",
                R.drawable.shadow
            ),
            SeriesShadowCommand(properties)
        )

    }

    fun createStyleItem(properties: TextObjectSeriesProperties) : EditorItem {
        val options = listOf(
            R.drawable.series_style_dash,
            R.drawable.series_style_full,
            R.drawable.series_style_copy_text
        )
        // The stored style maps to an option position. 1 and 2 keep their position, and any other
        // value, such as 0, -1 or 5, selects index 0, the dash icon.
        val selectedIndex = when (properties.seriesEffectProperties.style) {
            1 -> 1
            2 -> 2
            else -> 0
        }
        return EditorItem(
            OptionsItem(
                78,
                getString(R.string.style),
                R.drawable.ic_style_black_24dp,
                selectedIndex,
                options
            ),
            SeriesStyleCommand(properties)
        )

    }

    fun createSecondaryTextCaseItem(properties: TextObjectSeriesProperties) : EditorItem{


        val options = listOf(
            R.drawable.abc,
            R.drawable.all_caps,
            R.drawable.capitalize
        )
        // The case code maps the same way. 1 shows all caps and 2 shows capitalize, and every
        // other code falls back to index 0, the abc icon.
        val selectedIndex = when(properties.secondaryTextCase.textCase){
            1 -> 1
            2 -> 2
            else -> 0
        }

        return EditorItem(
            OptionsItem(
                67,
                getString(R.string.text_case) + " 2",
                R.drawable.ic_text_case_24dp,
                selectedIndex,
                options
            ),
            SeriesTextCaseCommand(properties)
        )
    }


    /**
     * This resolves the string through the context passed to the constructor.
     */
    fun getString(@StringRes stringId: Int) = context.getString(stringId)
}
