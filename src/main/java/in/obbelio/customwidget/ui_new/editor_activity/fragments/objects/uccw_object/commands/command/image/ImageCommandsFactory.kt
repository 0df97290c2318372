/*
 * Builds the editor rows for an image object and the commands that act on the same ImageProperties
 * instance when a row is tapped. Slider, option and corner-toggle commands change the properties
 * and then call fragment.refresh(). The image and tune rows instead start an image picker or a
 * crop activity for the fragment. Scale is stored as a fraction but shown and edited as a whole
 * percent, so createScaleItem and ImageScaleCommand both convert by 100 and must stay in step.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.annotation.StringRes

import com.canhub.cropper.CropImage

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageEnableCornersItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageEnableCornersItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.util.MyIntentUtils

import java.io.File

import kotlin.math.min

class ImageCommandsFactory(private val context: Context) {

    /**
     * The summary shows the raw integer corner value, with no unit. A tap opens
     * ImageCornerDimensCommand's slider.
     */
    fun createCornerItem(
        imageProperties: ImageProperties,
        showsTouchAnimation: Boolean
    ): EditorItem {
        return EditorItem(
            TextSummaryItem(
                110, getString(R.string.command_corners_dimension),
                R.drawable.ic_corners_24, imageProperties.corner.toString(),
                showsTouchAnimation
            ),
            ImageCornerDimensCommand(imageProperties),
            showsTouchAnimation
        )

    }

    /**
     * CUT maps to 2, ROUND to 1, and any other style to 0. The icon list order (none, rounded,
     * cut) must match the indices that ImageCornerStyleCommand maps back to styles.
     */
    fun createCornerStyleItem(
        imageProperties: ImageProperties,
        showsTouchAnimation: Boolean
    ): EditorItem {
        return EditorItem(
            OptionsItem(
                111,
                getString(R.string.command_corner_style),
                R.drawable.ic_corner_style_24,
                when (imageProperties.cornerStyle) {
                    ImageProperties.CORNER_STYLE_CUT -> 2
                    ImageProperties.CORNER_STYLE_ROUND -> 1
                    else -> 0
                },
                listOf(
                    R.drawable.ic_uccw_none_24,
                    R.drawable.ic_corner_style_rounded_24,
                    R.drawable.ic_corner_style_cut_24
                ),
                showsTouchAnimation
            ),
            ImageCornerStyleCommand(imageProperties),
            showsTouchAnimation
        )
    }

    /**
     * The item gets the properties object itself. CornersEnabledCommand flips one corner flag each
     * time it receives a tap.
     */
    fun createCornersEnabledItem(emitterProperties: ImageProperties): EditorItem {
        return EditorItem(
            ImageEnableCornersItem(
                112, getString(R.string.command_corners_enable),
                R.drawable.ic_corners_enabled_24, emitterProperties
            ),
            CornersEnabledCommand(emitterProperties)
        )
    }

    /**
     * A tap starts image selection through ImageCommand. The properties are not read when the row
     * is built.
     */
    fun createImageItem(iconProperties: ImageProperties): EditorItem {
        return EditorItem(
            SimpleItem(56, context.getString(R.string.image), R.drawable.ic_image_24),
            ImageCommand(iconProperties)
        )
    }

    fun createScaleItem(imageProperties: ImageProperties): EditorItem {
        // The percentage is truncated, not rounded: a scale of 1.257 shows as 125%.
        val scalePercent: Int = (imageProperties.scale * 100).toInt()
        return EditorItem(
            TextSummaryItem(
                57, context.getString(R.string.scale),
                R.drawable.ic_photo_ruler_24, "$scalePercent%"
            ),
            ImageScaleCommand(imageProperties)
        )
    }

    private fun getString(@StringRes resId: Int): String {
        return context.getString(resId)
    }

    /**
     * A tap opens the crop screen for the image file at properties.path.
     */
    fun createTuneItem(imageProperties: ImageProperties): EditorItem {
        return EditorItem(
            SimpleItem(104, context.getString(R.string.tune), R.drawable.ic_tune_24),
            ImageTuneCommand(imageProperties)
        )
    }

    class ImageCornerDimensCommand(private val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The corner value goes through the scale dialog, and value is stored back unchanged,
            // with no percent conversion.
            SliderDialog.createScaleDialog(
                fragment.requireContext(),
                properties.corner,
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        properties.corner = value
                        fragment.refresh()
                    }
                }).show(fragment.getSelectedIndex(), true)
        }
    }

    class ImageCornerStyleCommand(private val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The cast assumes data from an OptionsItem. Any index other than 1 or 2 stores
            // CORNER_STYLE_NONE.
            properties.cornerStyle = when ((itemData as OptionsItemData).optionClicked) {
                1 -> ImageProperties.CORNER_STYLE_ROUND
                2 -> ImageProperties.CORNER_STYLE_CUT
                else -> ImageProperties.CORNER_STYLE_NONE
            }
            // While corner is still 0, it is seeded to a quarter of the image's shorter side. This
            // also happens when NONE is chosen.
            if (properties.corner == 0) {
                val options = BitmapFactory.Options()
                // With inJustDecodeBounds set, only the image size is read into outWidth and
                // outHeight, and no pixels are loaded.
                options.inJustDecodeBounds = true
                BitmapFactory.decodeFile(properties.path, options)
                // For example, an 800x600 image gives 0.25 * 600 = 150.
                properties.corner = (0.25f * min(options.outWidth, options.outHeight)).toInt()
            }
            fragment.refresh()
        }
    }

    class CornersEnabledCommand(private val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Indices 0 to 3 stand for top-left, top-right, bottom-left and bottom-right. A second
            // tap on the same corner flips it back. Any other index changes nothing and skips the
            // refresh.
            when ((itemData as ImageEnableCornersItemData).selectedCorner) {
                0 -> {
                    properties.topLeftCorner = !properties.topLeftCorner
                    fragment.refresh()
                }
                1 -> {
                    properties.topRightCorner = !properties.topRightCorner
                    fragment.refresh()
                }
                2 -> {
                    properties.bottomLeftCorner = !properties.bottomLeftCorner
                    fragment.refresh()
                }
                3 -> {
                    properties.bottomRightCorner = !properties.bottomRightCorner
                    fragment.refresh()
                }
            }
        }
    }

    class ImageScaleCommand(private val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The dialog edits a whole percent: a scale of 0.75 opens at 75.
            SliderDialog.createScaleDialog(
                fragment.requireContext(),
                (properties.scale * 100).toInt(),
                object : SliderDialog.Listener {
                    override fun onValuesChanged(value: Int, seekBarProgress: Int) {
                        // Dividing by 100 turns the percent back into a fraction, so 120 is stored
                        // as 1.2.
                        properties.scale = value.toFloat() / 100.0f
                        fragment.refresh()
                    }
                }).show(fragment.getSelectedIndex(), true)
        }
    }

    class ImageCommand(properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // Hands the fragment and request code 0 to MyIntentUtils.pickImage. This method does
            // not write the image back into the properties.
            MyIntentUtils.pickImage(fragment, 0)
        }
    }

    class ImageTuneCommand(private val properties: ImageProperties) : UccwObjectCommand() {
        /**
         * The crop source is the file at properties.path, passed as a file Uri.
         */
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // 203 is the request code under which the crop result comes back to the fragment
            fragment.startActivityForResult(
                CropImage.ActivityBuilder(Uri.fromFile(File(properties.path))).getIntent(fragment.requireContext()),
                203
            )
        }
    }

    companion object {

    }
}
