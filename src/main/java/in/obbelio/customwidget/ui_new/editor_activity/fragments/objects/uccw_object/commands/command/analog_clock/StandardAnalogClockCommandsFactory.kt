/*
 * Builds the standard analog clock editor rows for hour image, minute image and scale. Each row
 * pairs a display item with a command, and both share the same StandardAnalogClockProperties. The
 * image commands open a SetDefaultCustomDialog: the first choice stores a bundled asset path and
 * refreshes, while the other choice starts an image picker from the fragment and writes nothing.
 * The scale command converts between the stored fraction and a whole percent for the slider.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.analog_clock

import android.content.Context

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.StandardAnalogClockProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SetDefaultCustomDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.MyIntentUtils

class StandardAnalogClockCommandsFactory(val context: Context) {

    companion object

    fun createHourImageItem(properties: StandardAnalogClockProperties): EditorItem {
        return EditorItem(
            SimpleItem(
                35,
                context.getString(R.string.hour) + " " + context.getString(R.string.image),
                R.drawable.ic_editor_hour_image),
            HourImageCommand(properties)
        )
    }

    fun createMinuteImageItem(properties: StandardAnalogClockProperties): EditorItem {
        return EditorItem(
            SimpleItem(
                36,
                context.getString(R.string.minute) + " " + context.getString(R.string.image),
                R.drawable.ic_editor_minute_image),
            MinuteImageCommand(properties)
        )
    }

    /**
     * Scale is stored as a fraction and shown as a truncated percent. For example, 1.5 shows
     * "150%" and 0.333 shows "33%".
     */
    fun createScaleItem(properties: StandardAnalogClockProperties): EditorItem {
        return EditorItem(
            TextSummaryItem(
                37,
                context.getString(R.string.scale),
                R.drawable.ic_editor_scale,
                "${(properties.scale * 100).toInt()}" + "%"),
            StandardAnalogClockScaleCommand(properties)
        )
    }

    class HourImageCommand(
        val properties: StandardAnalogClockProperties
    ) : UccwObjectCommand() {
        /**
         * Inside with, `this` is the EditObjectFragment, so requireContext, getString, refresh and
         * the picker all act on that fragment.
         */
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            with(editObjectFragment) {
                SetDefaultCustomDialog(
                    requireContext(),
                    getString(R.string.hour) + " " + getString(R.string.image),
                    R.drawable.default_image_analog_clock,
                    R.drawable.ic_custom_image,
                    {
                        // Choice 0 sets the hour hand to the bundled asset path and refreshes. Any
                        // other choice calls MyIntentUtils.pickImage with the fragment and 2 and
                        // leaves hourHandImageAddress unchanged.
                        if (it == 0) {
                            properties.hourHandImageAddress =
                                "assets://defaultAnalogClockHands/hour.png"
                            refresh()
                        } else {
                            MyIntentUtils.pickImage(this, 2)
                        }
                    }).show()
            }
        }
    }

    class MinuteImageCommand(
        val properties: StandardAnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            with(editObjectFragment) {
                SetDefaultCustomDialog(
                    requireContext(),
                    getString(R.string.minute) + " " + getString(R.string.image),
                    R.drawable.default_image_analog_clock,
                    R.drawable.ic_custom_image,
                    {
                        // Same as the hour case, but with the minute asset path, and 3 is passed
                        // to pickImage instead of 2.
                        if (it == 0) {
                            properties.minuteHandImageAddress =
                                "assets://defaultAnalogClockHands/minute.png"
                            refresh()
                        } else {
                            MyIntentUtils.pickImage(this, 3)
                        }
                    }).show()
            }
        }
    }

    class StandardAnalogClockScaleCommand(
        val properties: StandardAnalogClockProperties
    ) : UccwObjectCommand() {
        override fun execute(editObjectFragment: EditObjectFragment, itemData: ItemData) {
            // The slider starts from the truncated percent, so a stored 0.333 opens at 33.
            SliderDialog.createScaleDialog(
                editObjectFragment.requireContext(),
                (properties.scale * 100).toInt(),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(minValue: Int, maxValue: Int) {
                        // Only minValue is used, divided by 100 as a float. For example, 150
                        // becomes 1.5, and a scale first read as 0.333 comes back as 0.33.
                        properties.scale = minValue.toFloat() / 100
                        editObjectFragment.refresh()
                    }
                }
            ).show(editObjectFragment.getSelectedIndex(), true)
        }
    }
}
