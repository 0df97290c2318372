/*
 * Builds the analog clock editor rows for time zone, hour mode and step mode. Each row is an
 * EditorItem that pairs a display item with a command, and both read or write the same
 * AnalogClockProperties object. A display item reads its value once, when it is built. When a row
 * is used, its command writes the new value straight into the shared properties and then calls
 * refresh on the EditObjectFragment.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock

import android.content.Context

import androidx.annotation.StringRes

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.AnalogClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.TimezoneBaseCommand

class AnalogClockCommandsFactory(val context: Context) {

    /**
     * The summary is the stored time zone id as plain text. The picking comes from
     * TimezoneBaseCommand, and AnalogClockTimezoneCommand overrides onTimeZoneChosen to store the
     * result.
     */
    fun createTimezoneItem(properties: AnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                108,
                getString(R.string.time_zone),
                R.drawable.ic_editor_timezone,
                properties.timeZoneId),
            AnalogClockTimezoneCommand(properties)
        )
    }

    /**
     * Option index 1 is the 24-hour icon and index 0 the 12-hour icon. Any hourMode other than
     * _24_HOUR_MODE shows as index 0.
     */
    fun createHourModeItem(properties: AnalogClockProperties): EditorItem {
        return EditorItem(
            OptionsItem(
                34,
                getString(R.string.hour_mode),
                R.drawable.ic_editor_time_format,
                if (properties.hourMode == AnalogClockProperties._24_HOUR_MODE) 1 else 0,
                listOf(
                    R.drawable.ic_hour_12,
                    R.drawable.ic_hour_24
                )
            ),
            AnalogCommandHourModeCommand(
                properties
            )
        )
    }

    /**
     * Only stepMode 1 selects index 1, the smooth icon. A stored 0, or any other value such as 2,
     * shows as index 0, stepped.
     */
    fun createStepModeItem(properties: AnalogClockProperties): EditorItem {
        return EditorItem(
            OptionsItem(33,
                getString(R.string.step_mode),
                R.drawable.ic_editor_mode_step,
                if (properties.stepMode == 1) 1 else 0,
                listOf(
                    R.drawable.ic_stepped,
                    R.drawable.ic_smooth
                )
            ),
            AnalogCommandStepModeCommand(properties)
        )
    }

    class AnalogCommandHourModeCommand(
        val properties: AnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(
            editObjectFragment: EditObjectFragment, itemData: ItemData
        ) {
            // The cast expects the OptionsItemData produced by the hour mode OptionsItem. Any
            // clicked index other than 1 means 12-hour mode.
            properties.hourMode =
                if ((itemData as OptionsItemData).optionClicked == 1) AnalogClockProperties._24_HOUR_MODE
                else AnalogClockProperties._12_HOUR_MODE
            editObjectFragment.refresh()
        }
    }

    class AnalogCommandStepModeCommand(
        val properties: AnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(
            editObjectFragment: EditObjectFragment, itemData: ItemData
        ) {
            // Collapses the clicked index to 0 or 1, so this command only ever stores one of those
            // two values.
            properties.stepMode = if ((itemData as OptionsItemData).optionClicked == 1) {
                1
            } else {
                0
            }
            editObjectFragment.refresh()
        }
    }

    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    class AnalogClockTimezoneCommand(val properties: AnalogClockProperties) :
        TimezoneBaseCommand() {
        // Stores the chosen id as given, without checking it, and then refreshes.
        override fun onTimeZoneChosen(timezone: String, editObjectFragment: EditObjectFragment) {
            properties.timeZoneId = timezone
            editObjectFragment.refresh()
        }
    }
}
