/*
 * Builds the editor rows for a range object's properties, and the commands that run when a row is
 * tapped. Each item function pairs a summary item, filled from the current RangeObjectProperties,
 * with a command object that holds the same properties instance. When a command executes, it opens
 * a slider, a single-choice list, a number dialog or a navigation destination. The slider and
 * choice commands write straight into the shared properties object and then call
 * fragment.refresh(). The division dialog hands its OK button to DialogConfirmListener, and the
 * shadow row only navigates.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.annotation.SuppressLint
import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.Toast

import androidx.annotation.StringRes
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.controller.SingleChoiceControlNew
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.util.math_utils.Range

class RangeCommandsFactory(private val context: Context) {

    fun widthItem(properties: RangeObjectProperties) = EditorItem(
        TextSummaryItem(
            48,
            text(R.string.width),
            R.drawable.vd_width,
            properties.width.toString()
        ),
        ArcClockWidthCommand(
            properties
        )
    )

    class ArcClockWidthCommand(private val properties: RangeObjectProperties) :
        UccwObjectCommand() {

        // Opens a slider that starts at the current width. The slider is bounded from 1 up to the
        // size UccwSkinUtils.getRequiredSize returns for the skin's metadata and this width. If
        // skin is null, null is passed as the metadata. The dialog is shown at the selected row's
        // index.
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.width,
                fragment.getString(R.string.width),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.width
                    )
                ),
                object : SliderDialog.Listener {
                    // Only value is written. seekBarProgress is ignored because width is a single value.
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.width = value
                        // refresh() follows the write so the fragment rebuilds its rows and
                        // summary from the changed width.
                        fragment.refresh()
                    }
                }).show(fragment.getSelectedIndex(), true)
        }
    }

    fun heightItem(properties: RangeObjectProperties) = EditorItem(
        TextSummaryItem(
            49,
            text(R.string.height),
            R.drawable.vd_height,
            properties.height.toString()
        ),
        ArcClockHeightCommand(properties)
    )

    class ArcClockHeightCommand(private val properties: RangeObjectProperties) :
        UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // This works the same way as the width dialog: the bound is 1 up to the required size,
            // and only value is used.
            SliderDialog.createRangeDialog(
                fragment.requireContext(),
                properties.height,
                fragment.getString(R.string.height),
                Range(
                    1,
                    UccwSkinUtils.getRequiredSize(
                        fragment.skin?.metaData,
                        properties.height
                    )
                ),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.height = value
                        fragment.refresh()
                    }
                }).show(fragment.getSelectedIndex(), true)
        }
    }

    /**
     * Builds the row for one colour band. The label shows the band's threshold as "> div" and the
     * image shows the band's colour. index picks the entry of divisions that both the row and its
     * command refer to, so it must lie inside that list.
     */
    fun divisionItem(properties: RangeObjectProperties, itemId: Int, index: Int): EditorItem {
        val division = properties.divisions[index]
        return EditorItem(
            ImageSummaryItem(
                itemId,
                "${text(R.string.division)} (> ${division.div})",
                R.drawable.vd_color,
                1,
                division.color
            ),
            DivisionCommand(
                properties,
                index
            )
        )
    }

    class DivisionCommand(
        val properties: RangeObjectProperties,
        val index: Int
    ) : UccwObjectCommand() {

        /**
         * Opens a number-entry dialog for the threshold of division index, with a colour swatch
         * beside it. Typed values are only checked, never blocked: an out-of-range value raises a
         * toast, and the text stays as typed. The OK button is given DialogConfirmListener with
         * the field and the division.
         */
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val division = properties.divisions[index]
            val range = properties.range

            // The layout is inflated with no parent because the dialog, not a view group, hosts
            // it.
            @SuppressLint("InflateParams")
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.edit_text_number, null)

            val editText = view.findViewById<EditText>(R.id.edit_text)

            editText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {

                }

                override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

                }

                override fun afterTextChanged(s: Editable) {
                    // Text that is not an integer, including an emptied field, ends the check with
                    // no message.
                    val value =try { s.toString().toInt() } catch (e: NumberFormatException) {
                        return
                    }
                    // Thresholds are expected to fall as the index rises, so a middle band is
                    // checked against its neighbours. Index 2 must lie between divisions[3].div
                    // and divisions[1].div, and index 1 between divisions[2].div and
                    // divisions[0].div. With the percent presets 50, 15, 5, 0, typing 20 for index
                    // 2 exceeds 15, so a toast reads "… 0 - 15".
                    when (index) {
                        3 -> {
                            showRangeError(fragment,value, range.max,properties.divisions[2].div)
                        }
                        2 -> {
                            checkDivision(fragment,value, 1, 3,properties)
                        }
                        1 -> {
                            checkDivision(fragment,value, 0, 2,properties)
                        }
                        0 -> {
                            // The first band has no neighbour above it, so it is checked only
                            // against range.max.
                            if (value > range.max) {
                                val message = "${fragment.getString(R.string.max_value)} <= ${range.max}"
                                Toast.makeText(
                                   fragment.requireContext(),
                                    message,
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                                return
                            }
                        }
                    }
                }
            })

            // Index 3 is the lowest band: its threshold is set to range.min in the model at once,
            // and the field is locked. Index 0 is clamped down to range.max before display, so a
            // stored 120 with range.max 100 opens as 100.
            if (index == 3) {
                division.div = range.min
                editText.isEnabled = false
            } else if (index == 0) {
                if (division.div > range.max) {
                    division.div = range.max
                }
            }

            // The text is set after the watcher is attached, so the starting value also runs
            // through the checks above and can raise a toast as soon as the dialog opens.
            editText.setText(division.div.toString())

            val builder = MaterialAlertDialogBuilder(fragment.requireContext())

            builder.setView(view)

            builder.setPositiveButton(R.string.ok, DialogConfirmListener(editText,division,fragment))

            val dialog = builder.create()

            // The dialog is created before the swatch listener is set, because
            // DialogActionListener receives that dialog together with the fragment and this
            // command.
            val colorView = view.findViewById<View>(R.id.color_view)

            colorView.setBackgroundColor(division.color)
            colorView.setOnClickListener(
                DialogActionListener(
                    dialog,
                    fragment,
                    this
                )
            )

            // The dialog is shown through AlertDialogHelper at the selected row's index, not with
            // dialog.show().
            AlertDialogHelper.showPositionedDialog(dialog, fragment.getSelectedIndex(), false)
        }

        /**
         * Looks up the two neighbour thresholds by their indices and passes them on. The div at
         * index min becomes the upper bound, and the div at index max becomes the lower bound.
         */
        private fun checkDivision(
            fragment: Fragment,
            value: Int,
            min: Int,
            max: Int,
            properties: RangeObjectProperties,
        ) {
            showRangeError(
                fragment,
                value,
                properties.divisions[min].div,
                properties.divisions[max].div
            )
        }

        private fun showRangeError(
            fragment: Fragment,
            value: Int,
            min: Int,
            max: Int
        ) {
            // In this check min acts as the upper bound and max as the lower bound, as
            // checkDivision fills them, and the message prints the lower bound first. Only a toast
            // appears; the field and the model are left unchanged.
            if ((value < max) or (value > min)) {
                val message = "${fragment.getString(R.string.value_should_be)} $max - $min"
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT)
                    .show()
            }
        }
    }


    fun valueProviderItem(properties: RangeObjectProperties, locked: Boolean): EditorItem {
        val source = text(R.string.source)

        // Maps the stored provider code to the subtitle shown under the row. A code outside 0 to 3
        // gives an empty subtitle.
        val subtext = when (properties.valueProvider) {
            0 -> context.getString(R.string.percent)
            1 -> context.getString(R.string.hour_format) + " (12)"
            2 -> context.getString(R.string.hour_format) + " (24)"
            3 -> context.getString(R.string.current_temperature_c)
            else -> ""
        }

        return EditorItem(
            TextSummaryItem(
                47,
                source,
                R.drawable.vd_val_provider,
                subtext,
                locked
            ),
            RangeValueProviderCommand(properties),
            locked
        )
    }

    class RangeValueProviderCommand(private val properties: RangeObjectProperties) :
        UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val context = fragment.requireContext()
            // The lambda below uses value as a position in group. Each id equals its position, so
            // the stored code matches the chosen entry.
            val group = listOf(
                SingleChoiceControlNew.Item(0, context.getString(R.string.percentage)),
                SingleChoiceControlNew.Item(1, context.getString(R.string.hour_format) + "(12)"),
                SingleChoiceControlNew.Item(2, context.getString(R.string.hour_format) + "(24)"),
                SingleChoiceControlNew.Item(3, context.getString(R.string.current_temperature_c)),
            )

            SingleChoiceDialog(
                fragment.requireContext(),
                fragment.getString(R.string.source),
                group,
                { value ->
                    properties.valueProvider = group[value].id
                    // Choosing a source overwrites every division threshold with that source's
                    // presets, discarding edited values. For example, 24-hour gives 12, 6, 3, 0
                    // and 12-hour gives 6, 3, 2, 1. Entries past index 3 take the same value as
                    // index 3.
                    properties.divisions.forEachIndexed { index, division ->
                        division.div = when (properties.valueProvider) {
                            0 -> when (index) {
                                0 -> 50
                                1 -> 15
                                2 -> 5
                                else -> 0
                            }
                            1 -> when (index) {
                                0 -> 6
                                1 -> 3
                                2 -> 2
                                else -> 1
                            }
                            2 -> when (index) {
                                0 -> 12
                                1 -> 6
                                2 -> 3
                                else -> 0
                            }
                            3 -> when (index) {
                                0 -> 30
                                1 -> 15
                                2 -> 5
                                else -> 0
                            }
                            else -> 0
                        }
                    }
                    // Rebuilds the rows so the new source label and the reset thresholds show.
                    fragment.refresh()
                }
            ).show()
        }
    }

    fun shadowItem(properties: RangeObjectProperties) = EditorItem(
        SimpleItem(
            50,
            text(R.string.shadow),
            R.drawable.vd_shadow
        ),
        RangeShadowCommand(properties)
    )

    class RangeShadowCommand(private val properties: RangeObjectProperties) :
        UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {

            val shadow = properties.shadow

            // If a shadow is present, the shadow editor opens with its radius, offsets and colour
            // as arguments. If there is none, a separate destination is opened by its id instead.
            if (shadow != null) {
                val action = EditObjectFragmentDirections.actionEditObjectFragmentToRangeShadowFragment(
                    shadow.radius,
                    shadow.dx,
                    shadow.dy,
                    shadow.color
                )

                fragment.findNavController().navigate(action)
            } else {
                fragment.findNavController().navigate(R.id.rangeDisableShadowDialogFragment)
            }
        }

    }

    /**
     * Resolves row labels with the factory's context; the item builders use this, while commands
     * use the fragment's context.
     */
    fun text(@StringRes stringId: Int) = context.getString(stringId)

    companion object
}
