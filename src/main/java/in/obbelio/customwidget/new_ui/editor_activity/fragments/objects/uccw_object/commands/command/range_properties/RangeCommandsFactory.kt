/*
 * Builds the editor list entries for a range object's value source, division thresholds, shadow,
 * height and width, and pairs each entry with a command that runs when it is tapped. Every command
 * holds the same RangeObjectProperties instance the entry was built from. A command changes those
 * properties in place and then calls fragment.refresh() to redraw. Numbers are edited in dialogs,
 * while division colours and shadow settings open other screens through the navigation controller.
 * Picking a new value source overwrites every division threshold with that source's defaults, so a
 * later division edit starts from those numbers.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.range_properties

import android.content.Context
import android.os.Bundle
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
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SingleChoiceDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragmentDirections
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.new_ui.editor_activity.utils.UccwSkinUtils
import `in`.obbelio.customwidget.uccw_model.new_model.properties.Division
import `in`.obbelio.customwidget.uccw_model.new_model.properties.RangeObjectProperties
import `in`.obbelio.customwidget.uccw_model.new_model.value_providers.ValueProviderFactory
import `in`.obbelio.customwidget.util.math_utils.Range

/**
 * The context is used only to resolve string resources for item titles; the commands use the
 * fragment's own context when they show dialogs.
 */
class RangeCommandsFactory(val context: Context) {

    fun getValueProviderItem(
        objectProperties: RangeObjectProperties,
        isDoubleLine: Boolean
    )
            : EditorItem {
        // The summary shows the display name of the current provider, so after a change the entry
        // shows the new source only once the list is rebuilt by refresh().
        return EditorItem(
            item = TextSummaryItem(
                id = 47,
                title = getString(R.string.source),
                iconResourceId = R.drawable.ic_info_outline_24px,
                summary = ValueProviderFactory.getValueProviderName(
                    context,
                    objectProperties.valueProvider
                ),
                isDoubleLine = isDoubleLine
            ),
            uccwObjectCommand = RangeValueProviderCommand(objectProperties),
            isDoubleLine = isDoubleLine

        )
    }

    class RangeValueProviderCommand(
        private val objectProperties: RangeObjectProperties
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The dialog callback gets the chosen position in this same list, and that position is
            // mapped back to the provider id stored in each entry's value.
            val names = ValueProviderFactory.getValueProviders(fragment.requireContext())
            SingleChoiceDialog(
                context = fragment.requireContext(),
                title = fragment.getString(R.string.source),
                list = names,
            ) { which ->
                objectProperties.valueProvider = names[which].value
                // Reset the division thresholds to the defaults of the chosen value provider
                for (index in objectProperties.divisions.indices) {
                    val division = objectProperties.divisions[index]
                    // The defaults depend on the provider id and the division index. For provider
                    // 2 the thresholds become 12, 6, 3 and then 0 for every later index. Provider
                    // 1 gives 6, 3, 2 and then 1. Provider 3 gives 30, 15, 5, 0. Any other id
                    // falls to 50, 15, 5, 0.
                    division.div = when (objectProperties.valueProvider) {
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
                        else -> when (index) {
                            0 -> 50
                            1 -> 15
                            2 -> 5
                            else -> 0
                        }
                    }
                }
                // The refresh runs only after all thresholds are rewritten, so the titles show the
                // new "(> n)" values together.
                fragment.refresh()
            }.show()
        }
    }

    fun getDivisionItem(
        objectProperties: RangeObjectProperties,
        id: Int,
        divisionIndex: Int
    ) : EditorItem {
        // divisionIndex must be a valid index into divisions. The title adds the threshold, for
        // example "(> 15)" when div is 15.
        val division = objectProperties.divisions[divisionIndex]!!
        return EditorItem(
            item = ImageSummaryItem(
                id = id,
                title = "${getString(R.string.division)} (> ${division.div})",
                iconResourceId = R.drawable.ic_color_lens_24px,
                imageLevel = 1,
                imageColor = division.color
            ),
            uccwObjectCommand = DivisionCommand(
                objectProperties,
                divisionIndex
            )
        )
    }

    /**
     * Edits one division. It opens a dialog with a numeric field for the threshold and a colour
     * swatch that leads to the colour picker.
     */
    private class DivisionCommand(
        private val objectProperties: RangeObjectProperties,
        private val divisionIndex: Int
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            val division: Division =
                objectProperties.divisions[divisionIndex]
            val range =
                objectProperties.range
            val view = LayoutInflater.from(fragment.requireContext())
                .inflate(R.layout.dialog_edit_division, null)
            val divisionText: EditText = view.findViewById(R.id.division)
            divisionText.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    charSequence: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                // Validation only shows a toast. It never blocks the input or reverts it. Empty or
                // non-numeric text returns early with no message.
                override fun afterTextChanged(editable: Editable) {
                    val value: Int
                    value = try {
                        editable.toString().toInt()
                    } catch (ignored: NumberFormatException) {
                        return
                    }
                    // The bounds come from the neighbouring divisions. Index 2 must lie between
                    // divisions[3].div and divisions[1].div, and index 1 between divisions[2].div
                    // and divisions[0].div. Index 0 may be at most range.max. With thresholds 50,
                    // 15, 5, 0, typing 60 for index 1 warns "between 5 - 50".
                    when (divisionIndex) {
                        3 -> checkValueInRange(fragment, value, range.max,
                            objectProperties.divisions[2].div)

                        2 -> checkDivisions(fragment, value,1,  3, objectProperties)
                        1 -> checkDivisions(fragment, value,0, 2, objectProperties)
                        0 -> if (value > range.max) {
                            val message = fragment.getString(R.string.must_be_less_than_equal_to)+ " <= " + range.max
                            Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
                        }
                    }
                }
            })
            // The last division always starts at the range minimum and cannot be edited
            if (divisionIndex == 3) {
                division.div = range.min
                divisionText.isEnabled = false
            } else if (divisionIndex == 0) {
                // Index 0 is clamped down to range.max before it is shown, so a stored 50 with a
                // maximum of 40 becomes 40. This write happens even if the dialog is then
                // dismissed.
                if (division.div > range.max) {
                    division.div = range.max
                }
            }
            // The watcher is already attached, so setting the initial text runs the validation at
            // once. An out-of-bounds stored value shows its toast as soon as the dialog opens.
            divisionText.setText("${division.div}")
            val dialog = MaterialAlertDialogBuilder(fragment.requireContext()).run {
                setView(view)
                // On Done the typed number is stored even if a toast warned that it was out of
                // bounds. Unparsable text keeps the old value, and the list is refreshed in either
                // case.
                setPositiveButton(R.string.done) { _, _ ->
                    val mValue = divisionText.text.toString()
                    try {
                        division.div = mValue.toInt()
                    } catch (ignored: NumberFormatException) {
                    }
                    fragment.refresh()
                }
                create()
            }
            // The swatch shows the division's current colour.
            val colorView = view.findViewById<View>(R.id.color)
            colorView.setBackgroundColor(division.color)
            colorView.setOnClickListener {
                // The dialog is closed before the app navigates, so a threshold typed but not
                // confirmed with Done is lost. RangeDivisionColorFragment reads the "index"
                // argument to know which division to recolour.
                dialog.dismiss()
                val args = Bundle().apply {
                    putInt("abw_co_or", objectProperties.divisions[divisionIndex].color)
                    putInt("index", divisionIndex)
                }
                fragment.findNavController().navigate(
                    R.id.uccw_abw_co_or,
                    args
                )
            }
            // The third argument is passed as false here, while the slider dialogs below pass true
            // to their show call.
            AlertDialogHelper.showEvenInIME(dialog, fragment.editorViewMode, false)
        }

        /**
         * Both bounds are inclusive. For example, a value of 5 with a minimum of 5 passes without
         * a toast.
         */
        private fun checkValueInRange(
            fragment: Fragment, value: Int,
            maxVal: Int,
            minVal: Int
        ) {
            if (value < minVal || value > maxVal) {
                val message = fragment.getString(R.string.must_be_between) + " $minVal - $maxVal"
                Toast.makeText(fragment.requireContext(), message, Toast.LENGTH_SHORT).show()
            }
        }

        /**
         * The threshold of divisions[position] is the upper bound and the threshold of
         * divisions[position1] is the lower bound.
         */
        private fun checkDivisions(
            fragment: Fragment,
            value: Int,
            position: Int,
            position1: Int,
            objectProperties: RangeObjectProperties
        ) {
            val max = objectProperties.divisions[position].div
            val min = objectProperties.divisions[position1].div
            checkValueInRange(fragment, value, max, min)
        }
    }

    fun getShadowItem(objectProperties: RangeObjectProperties) : EditorItem {
        return EditorItem(
            item = SimpleItem(
                id = 50,
                title = getString(R.string.shadow),
                iconResourceId = R.drawable.ic_shadow_24px
            ),
            uccwObjectCommand = RangeShadowCommand(objectProperties)
        )
    }

    private class RangeShadowCommand(
        private val objectProperties: RangeObjectProperties
    ) : UccwObjectCommand() {

        /**
         * If a shadow exists, its radius, offsets and colour are passed to the shadow editor so it
         * opens with the current values. Without a shadow, the add-shadow destination opens
         * instead.
         */
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            if (objectProperties.shadow != null) {
                val shadow = objectProperties.shadow
                val action =
                    EditObjectFragmentDirections.actionEditObjectFragmentToRangeShadowFragment(
                        shadow!!.radius,
                        shadow.dx,
                        shadow.dy,
                        shadow.color
                    )
                fragment.findNavController()
                    .navigate(action)
            } else {
                fragment.findNavController().navigate(R.id.add_shadow)
            }
        }
    }

    fun getHeightItem(objectProperties: RangeObjectProperties) : EditorItem {
        return EditorItem(
            item = TextSummaryItem(
                id = 49,
                title = getString(R.string.height),
                iconResourceId = R.drawable.ic_height_24px,
                summary = (objectProperties.height).toString()
            ),
            uccwObjectCommand = ArcClockHeightCommand(objectProperties)
        )
    }

    private class ArcClockHeightCommand(
        private val objectProperties: RangeObjectProperties
    ) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The slider runs from 1 up to a limit that UccwSkinUtils.maxDiagonalSize works out
            // from the skin metadata, which may be null, and from the current height. Each slider
            // change is written straight into the properties and redrawn, with no confirm step.
            SliderDialog.createRangeDialog(
                context = fragment.requireContext(),
                initialValue = objectProperties.height,
                title = fragment.getString(R.string.height),
                range = Range(
                    1,
                    UccwSkinUtils.maxDiagonalSize(
                        fragment.uccwSkin?.metaData,
                        objectProperties.height
                    )
                ),
                listener = object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        objectProperties.height = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.editorViewMode, true)
        }
    }

    fun getWidthItem(objectProperties: RangeObjectProperties): EditorItem {
        return EditorItem(
            item = TextSummaryItem(
                id = 48,
                title = getString(R.string.width),
                iconResourceId = R.drawable.ic_width_normal_24px,
                summary = objectProperties.width.toString()
            ),
            uccwObjectCommand = ArcClockWidthCommand(objectProperties)
        )
    }

    private class ArcClockWidthCommand(private val objectProperties: RangeObjectProperties) : UccwObjectCommand() {

        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // This is the same flow as the height command. The upper limit is derived from the
            // current width, and each change is applied and redrawn at once.
            SliderDialog.createRangeDialog(
                context = fragment.requireContext(),
                initialValue = objectProperties.width,
                title = fragment.getString(R.string.width),
                range = Range(
                    1,
                    UccwSkinUtils.maxDiagonalSize(
                        fragment.uccwSkin?.metaData,
                        objectProperties.width
                    )
                ),
                listener = object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        objectProperties.width = value
                        fragment.refresh()
                    }
                }
            ).show(fragment.editorViewMode, true)
        }
    }

    /**
     * Resolves resources through the factory's context and not through a fragment.
     */
    fun getString(@StringRes stringId: Int): String = context.getString(stringId)

    companion object
}
