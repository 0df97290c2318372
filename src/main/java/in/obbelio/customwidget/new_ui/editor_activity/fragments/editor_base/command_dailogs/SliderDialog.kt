/*
 * Builds a dialog around a value slider and passes each slider change to the listener as a raw
 * value and a normalised value. Each preset fixes the slider's raw bounds and its normalised
 * bounds. The range factory instead overwrites both pairs from a Range after init has run. show
 * builds the view from these values, then either places the dialog through a helper relative to
 * the editor's bottom edge or shows it normally.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.controller.ValueSliderView
import `in`.obbelio.customwidget.util.math_utils.Range

class SliderDialog private constructor(
    private val context: Context,
    private val title: String,
    private val currentValue: Int,
    private val presetType: Int,
    private val listener: Listener
) {
    /**
     * rangeMin and rangeMax become the slider's raw min and max. selectedMin and selectedMax
     * become its normalised min and max.
     */
    private var rangeMin = 0
    private var rangeMax = 0
    private var selectedMin = 0
    private var selectedMax = 0

    init {
        when (presetType) {
            // For alpha, the raw bounds -255..255 are paired with the normalised bounds -100..100.
            TYPE_ALPHA -> {
                rangeMin = -255
                rangeMax = 255

                selectedMin = -100
                selectedMax = 100
            }

            // For angle, both the raw and the normalised bounds are -180..180.
            TYPE_ANGLE -> {
                rangeMin = -180
                selectedMin = rangeMin
                selectedMax = 180
                rangeMax = selectedMax
            }

            // For scale, both pairs are 0..500.
            TYPE_SCALE -> {
                rangeMin = 0
                selectedMin = rangeMin
                selectedMax = 500
                rangeMax = selectedMax
            }

            TYPE_TRANSLATE -> {
                rangeMin = 0
                rangeMax = 255

                selectedMin = 0
                selectedMax = 100
            }

            else -> {
                // This branch covers TYPE_UNKNOWN, which createRangeDialog passes. Its 0..100
                // defaults are replaced right after construction.
                rangeMin = 0
                selectedMin = 0
                selectedMax = 100
                rangeMax = selectedMax
            }
        }
    }

    /**
     * A bottomOfEditorView of -1 shows the dialog normally. Any other value goes to
     * AlertDialogHelper.showAtHalf.
     */
    fun show(bottomOfEditorView: Int, showSlider: Boolean) {
        val view = ValueSliderView(context).apply {
            value = currentValue
            minValue = rangeMin
            maxValue = rangeMax
            this.showSlider = showSlider
            minNormalisedValue = selectedMin
            maxNormalisedValue = selectedMax
            onValueChangedListener = ValueSliderView.OnValueChangedListener { value, normalisedValue ->
                listener.onValueChanged(value, normalisedValue)
            }
            build()
        }

        val dialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(view)
            .setPositiveButton(R.string.generic_close) { _, _ -> }
            .create()
        if (bottomOfEditorView != -1) {
            AlertDialogHelper.showAtHalf(dialog, bottomOfEditorView, false)
        } else {
            dialog.show()
        }
    }

    /**
     * The constructor is private, so instances come only from these factories.
     */
    companion object {
        private const val TYPE_UNKNOWN = -1
        private const val TYPE_ALPHA = 0
        private const val TYPE_ANGLE = 1
        private const val TYPE_SCALE = 2
        private const val TYPE_TRANSLATE = 3

        fun createAlphaDialog(
            context: Context,
            currentValue: Int,
            listener: Listener
        ): SliderDialog {
            return SliderDialog(
                context,
                context.getString(R.string.alpha_transparency),
                currentValue,
                TYPE_ALPHA,
                listener
            )
        }

        fun createRangeDialog(
            context: Context,
            currentValue: Int,
            dialogTitle: String,
            range: Range,
            listener: Listener
        ): SliderDialog {
            return SliderDialog(
                context,
                dialogTitle,
                currentValue,
                TYPE_UNKNOWN,
                listener
            ).apply {
                // Raw and normalised bounds are set to the same pair. For example, a Range of
                // 10..40 gives raw bounds 10..40 and normalised bounds 10..40.
                selectedMin = range.min
                rangeMin = selectedMin
                selectedMax = range.max
                rangeMax = selectedMax
            }
        }

        fun createScaleDialog(
            context: Context,
            currentValue: Int,
            listener: Listener
        ): SliderDialog {
            return SliderDialog(
                context,
                context.getString(R.string.scale),
                currentValue,
                TYPE_SCALE,
                listener
            )
        }
    }

    interface Listener {
        fun onValueChanged(value: Int, normalisedValue: Int)
    }
}
