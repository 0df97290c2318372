/*
 * Shows a ValueSliderView in a Material dialog for editing an integer, forwarding each value and
 * seek bar progress the view reports to Listener; the dialog has only Close. In init, type picks
 * the custom min..max and the absolute bounds the slider may extend to. The companion factories
 * either pass a type or, for a Range, overwrite all four bounds after construction. show copies
 * these values into the view and calls refresh, so bounds changed after show do not reach a dialog
 * already open.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs

import android.content.Context

import androidx.appcompat.app.AlertDialog

import com.google.android.material.dialog.MaterialAlertDialogBuilder

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.controller.AlertDialogHelper
import `in`.obbelio.customwidget.controller.ValueSliderView
import `in`.obbelio.customwidget.util.math_utils.Range

/**
 * Built by the factory methods or directly with a type. The type sets the custom range min..max and the
 * absolute bounds it may extend to.
 */
class SliderDialog(private val context: Context,
                   private val title: String,
                   private val currentValue: Int,
                   type: Int,
                   private val listener: Listener) {

    private var absoluteMin: Int
    private var absoluteMax: Int
    private var min: Int
    private var max: Int

    init {
        when(type) {
            TYPE_ALPHA -> {
                min = -100
                max = 100
                absoluteMin = -255
                absoluteMax = 255
            }
            TYPE_SCALE -> {
                min = 0
                max = 500
                absoluteMin = 0
                absoluteMax = 500
            }
            TYPE_TILT -> {
                min = -180
                max = 180
                absoluteMax = 180
                absoluteMin = -180
            }
            // Unlike TYPE_ALPHA, this starts at 0 with a default span of 0..100 but may extend up
            // to 255.
            TYPE_ALPHA_OVERRIDES -> {
                min = 0
                max = 100
                absoluteMax = 255
                absoluteMin = 0
            }
            // Percentage range
            else -> {
                min = 0
                max = 100
                absoluteMin = 0
                absoluteMax = 100
            }
        }
    }

    fun show(position: Int, seekBarVisible: Boolean) {
        val contentView = ValueSliderView(context)

        contentView.apply {
            // this@SliderDialog is needed because the view's own properties share these names and
            // would shadow them inside apply.
            currentValue = this@SliderDialog.currentValue
            absoluteMin = this@SliderDialog.absoluteMin
            absoluteMax = this@SliderDialog.absoluteMax
            this.seekBarVisible = seekBarVisible
            customMin = this@SliderDialog.min
            customMax = this@SliderDialog.max
            valueChangeListener = ValueSliderView.OnValueChangedListener { value: Int, seekBarProgress: Int ->
                listener.onValuesChanged(value, seekBarProgress)
            }
            // Called after every field is set, so the view draws with the final bounds and value.
            refresh()
        }


        val dialog: AlertDialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(contentView)
            .setPositiveButton(R.string.close) { dialogInterface, _ ->
                dialogInterface.dismiss()
            }
            .create()

        // -1 means the dialog is shown without positioning
        if (position != -1) {
            AlertDialogHelper.showPositionedDialog(dialog, position, false)
        } else {
            dialog.show()
        }
    }

    companion object {

        private const val TYPE_ALPHA = 0
        private const val TYPE_TILT = 1
        private const val TYPE_SCALE = 2
        private const val TYPE_ALPHA_OVERRIDES = 3
        /**
         * Matches no branch in init, so it gets the 0..100 percentage default, which
         * createRangeDialog then replaces.
         */
        private const val TYPE_ELSE = -1

        fun createAlphaDialog(context: Context, currentValue: Int, listener: Listener):
                SliderDialog {
            return SliderDialog(context,context.getString(R.string.alpha_transparency),
            currentValue, TYPE_ALPHA,
            listener)
        }

        fun createScaleDialog(context: Context, currentValue: Int, listener: Listener):
                SliderDialog {
            return SliderDialog(context,
                context.getString(R.string.scale),
                currentValue, TYPE_SCALE,
            listener)
        }

        fun createRangeDialog(context: Context, currentValue: Int, dialogTitle: String,
                              range: Range,
                              listener: Listener): SliderDialog {
            val sliderDialog = SliderDialog(context, dialogTitle,
                currentValue, TYPE_ELSE,
            listener
            )

            // Custom and absolute bounds are both set to the range, so the slider cannot extend
            // past it. For example, min 1 and max 10 give 1..10 for both.
            with (range) {
                sliderDialog.apply {
                    min = range.min
                    absoluteMin = range.min
                    max = range.max
                    absoluteMax = range.max
                }
            }

            return sliderDialog
        }
    }

    /**
     * Called each time ValueSliderView reports a change. Close gives no separate final result.
     */
    interface Listener {
        fun onValuesChanged(value: Int, seekBarProgress: Int)
    }
}
