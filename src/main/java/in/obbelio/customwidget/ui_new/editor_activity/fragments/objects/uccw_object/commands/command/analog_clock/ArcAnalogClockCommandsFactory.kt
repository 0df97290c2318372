/*
 * Builds the arc analog clock editor rows for hour and minute color, radius and stroke width,
 * together with the commands behind them. Radius and width commands open a SliderDialog seeded
 * with the current value. On each reported change they write the slider's minValue into the shared
 * ArcAnalogClockProperties and call refresh on the fragment. Color commands write nothing; they
 * navigate through the NavController and pass the current color in a Bundle. The width limit is
 * read from the matching radius when the dialog opens, so the radius bounds the width.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock

import android.content.Context
import android.os.Bundle

import androidx.annotation.StringRes
import androidx.navigation.fragment.findNavController

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ArcAnalogClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class ArcAnalogClockCommandsFactory(val context: Context) {

    /**
     * showTouchAnimation is passed to both the ImageSummaryItem and the EditorItem. The item shows
     * hourColor as it was read at build time.
     */
    fun createHourColorItem(
        properties: ArcAnalogClockProperties,
        showTouchAnimation: Boolean
    ): EditorItem {
        return EditorItem(
            ImageSummaryItem(
                38,
                "${getString(R.string.hour)} ${getString(R.string.color)}",
                R.drawable.ic_editor_fill_color,
                1,
                properties.hourColor,
                showTouchAnimation
            ),
            HourColorCommand(properties),
            showTouchAnimation
        )
    }

    /**
     * The summary is the radius as integer text, fixed when the item is built. For example, 48
     * becomes "48".
     */
    fun createHourRadiusItem(properties: ArcAnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                40,
                "${getString(R.string.hour)} ${getString(R.string.radius)}",
                R.drawable.ic_editor_radius,
                properties.hourRadius.toString()
            ),
            HourRadiusCommand(properties)
        )
    }

    /**
     * The summary is the hour stroke width as integer text, read at build time.
     */
    fun createHourWidthItem(properties: ArcAnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                42,
                "${getString(R.string.hour)} ${getString(R.string.stroke_width)}",
                R.drawable.ic_editor_stroke_width,
                properties.hourWidth.toString()
            ),
            HourStrokeCommand(properties)
        )
    }

    /**
     * Mirrors createHourColorItem but uses minuteColor and MinuteColorCommand.
     */
    fun createMinuteColorItem(
        properties: ArcAnalogClockProperties,
        showTouchAnimation: Boolean
    ): EditorItem {
        return EditorItem(
            ImageSummaryItem(
                39,
                "${getString(R.string.minute)} ${getString(R.string.color)}",
                R.drawable.ic_editor_fill_color,
                1,
                properties.minuteColor,
                showTouchAnimation
            ),
            MinuteColorCommand(properties),
            showTouchAnimation
        )
    }

    fun createMinuteRadiusItem(properties: ArcAnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                41,
                "${getString(R.string.minute)} ${getString(R.string.radius)}",
                R.drawable.ic_editor_radius,
                properties.minuteRadius.toString()
            ),
            MinuteRadiusCommand(properties)
        )
    }

    fun createMinuteWidthItem(properties: ArcAnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                43,
                "${getString(R.string.minute)} ${getString(R.string.stroke_width)}",
                R.drawable.ic_editor_stroke_width,
                properties.minuteWidth.toString()
            ),
            MinuteStrokeCommand(properties)
        )
    }

    /**
     * Uses the factory's context. The nested command classes are not inner, so they cannot reach
     * this context and call getString on the fragment instead.
     */
    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    /**
     * Holds only the properties; the fragment is supplied on each execute call.
     */
    class HourRadiusCommand(val properties: ArcAnalogClockProperties)
        : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // The lower bound of 1 keeps the radius positive. The upper bound comes from
            // UccwSkinUtils.getRequiredSize, given the skin metadata and the current radius. The
            // metadata is null when the fragment has no skin.
            SliderDialog.createRangeDialog(
                editObjectFragment.requireContext(),
                properties.hourRadius,
                "${editObjectFragment.getString(R.string.hour)} ${editObjectFragment.getString(R.string.radius)}",
                Range(
                    1, UccwSkinUtils.getRequiredSize(
                        editObjectFragment.skin?.metaData, properties.hourRadius
                    )
                ),
                object : SliderDialog.Listener {
                    // Only minValue is kept and maxValue is ignored. Every report writes the
                    // radius and triggers a refresh.
                    override fun onValuesChanged(minValue: Int, maxValue: Int) {
                        properties.hourRadius = minValue
                        editObjectFragment.refresh()
                    }
                }
            ).show(editObjectFragment.getSelectedIndex(), true)
        }
    }

    class MinuteRadiusCommand(val properties: ArcAnalogClockProperties)
        : UccwObjectCommand() {
        /**
         * Same flow as HourRadiusCommand, bound to minuteRadius. The hour and minute radii are
         * limited independently.
         */
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                editObjectFragment.requireContext(),
                properties.minuteRadius,
                "${editObjectFragment.getString(R.string.minute)} ${editObjectFragment.getString(R.string.radius)}",
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        editObjectFragment.skin?.metaData,
                        properties.minuteRadius
                    )
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(minValue: Int, maxValue: Int) {
                        properties.minuteRadius = minValue
                        editObjectFragment.refresh()
                    }
                }
            ).show(editObjectFragment.getSelectedIndex(), true)
        }
    }

    class HourStrokeCommand(val properties: ArcAnalogClockProperties)
        : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // Width is capped at the current hour radius: with hourRadius 30 the slider spans 1 to
            // 30. The cap is read only when the dialog opens, so a later change to the radius
            // leaves a stored width unchanged.
            SliderDialog.createRangeDialog(
                editObjectFragment.requireContext(),
                properties.hourWidth,
                "${editObjectFragment.getString(R.string.hour)} ${editObjectFragment.getString(R.string.stroke_width)}",
                Range(1, properties.hourRadius),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(minValue: Int, maxValue: Int) {
                        properties.hourWidth = minValue
                        editObjectFragment.refresh()
                    }
                }
            ).show(editObjectFragment.getSelectedIndex(), true)
        }
    }

    class MinuteStrokeCommand(val properties: ArcAnalogClockProperties)
        : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // Width is capped at minuteRadius in the same way. For example, minuteRadius 20 limits
            // the slider to 1 to 20.
            SliderDialog.createRangeDialog(
                editObjectFragment.requireContext(),
                properties.minuteWidth,
                "${editObjectFragment.getString(R.string.minute)} ${editObjectFragment.getString(R.string.stroke_width)}",
                Range(1, properties.minuteRadius),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(minValue: Int, maxValue: Int) {
                        properties.minuteWidth = minValue
                        editObjectFragment.refresh()
                    }
                }
            ).show(editObjectFragment.getSelectedIndex(), true)
        }
    }

    class HourColorCommand(
        val properties: ArcAnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // Passes the current hour color in the Bundle, under the same key that
            // MinuteColorCommand uses. The value is written back elsewhere, not here.
            editObjectFragment.findNavController().navigate(
                R.id.action_global_arcClockHourColorFragment,
                Bundle().apply {
                    putInt("abw_co_or", properties.hourColor)
                },
                null,
                null
            )
        }
    }

    class MinuteColorCommand(
        val properties: ArcAnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // Same as HourColorCommand but uses the minute action and minuteColor.
            editObjectFragment.findNavController().navigate(
                R.id.action_global_arcClockMinuteColorFragment,
                Bundle().apply {
                    putInt("abw_co_or", properties.minuteColor)
                },
                null,
                null
            )
        }
    }
}
