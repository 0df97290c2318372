/*
 * Builds the editor rows for an image object and the commands they run when tapped. Each create
 * function pairs a display item with a command. The item's summary is read from ImageProperties
 * when the item is built, and the command holds that same ImageProperties instance. Commands edit
 * the instance directly and then call fragment.refresh(), which is how new values reach the
 * screen. Numeric edits go through SliderDialog, option choices arrive in the item data passed to
 * execute, and the image and tune rows hand off to a picker or crop screen.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.image

import android.content.Context
import android.graphics.BitmapFactory
import android.net.Uri

import androidx.annotation.StringRes

import com.theartofdev.edmodo.cropper.CropImage

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageEnableCornersItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ImageEnableCornersItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.EditObjectFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.UccwObjectCommand
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageProperties
import `in`.obbelio.customwidget.util.MyIntentUtils

import java.io.File

class ImageCommandsFactory(val context: Context) {

    /**
     * Row for the corner size. Its summary is the raw corner number as text, so it only changes
     * when the row is rebuilt.
     */
    fun createAnglesItem(
        properties: ImageProperties,
        showTouchAnim: Boolean,
        ): EditorItem =
        EditorItem(
            TextSummaryItem(
                110,
                getString(R.string.corner),
                R.drawable.ic_dsin_large,
                properties.corner.toString(),
                showTouchAnim
            ),
                ImageCornerDimensCommand(properties),
                showTouchAnim
            )

    /**
     * Opens a slider seeded with the current corner. Each value the slider reports is written
     * straight into properties and refreshed at once, so the preview follows the slider.
     */
    class ImageCornerDimensCommand(val properties: ImageProperties) : UccwObjectCommand() {
            override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
                SliderDialog.createScaleDialog(
                    fragment.requireContext(),
                    properties.corner,
                    object : SliderDialog.Listener {
                        override fun onValueChanged(value: Int, normalisedValue: Int) {
                            properties.corner = value
                            fragment.refresh()
                        }
                    }
                ).show(fragment.parentFragmentManager, true)
            }
        }

    fun createAnglesStyleItem(
        properties: ImageProperties,
        showTouchAnim: Boolean
    ): EditorItem = EditorItem(
        OptionsItem(
            111,
            getString(R.string.corner_style),
            R.drawable.ic_style_corners,
            when(properties.cornerStyle){
                // These indexes must match the order of the drawable list below: none is 0, round
                // is 1 and cut is 2. Any unknown style is shown as none.
                ImageProperties.CORNER_STYLE_ROUND -> 1
                ImageProperties.CORNER_STYLE_CUT -> 2
                else -> 0
            },
            listOf(
                R.drawable.ic_angle_style_none,
                R.drawable.ic_angle_style_round,
                R.drawable.ic_angle_style_cut
            ),
            showTouchAnim
        ),
        ImageCornerStyleCommand(properties),
        showTouchAnim
    )

    /**
     * Maps the tapped option back to a style using the same index order as the item build, so any
     * index other than 1 or 2 becomes none.
     */
    class ImageCornerStyleCommand(val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            // The item built for this command is an OptionsItem, so its data arrives as
            // OptionsItemData.
            val optionsItemData = itemData as OptionsItemData
            properties.cornerStyle = when(optionsItemData.optionClicked){
                1 -> ImageProperties.CORNER_STYLE_ROUND
                2 -> ImageProperties.CORNER_STYLE_CUT
                else -> ImageProperties.CORNER_STYLE_NONE
            }
            // When no corner size is set yet, a default of a quarter of the image's shorter side
            // is picked, so a newly chosen style has a size to show.
            if(properties.corner == 0){
                val option = BitmapFactory.Options()
                // Only the bounds are decoded, which fills outWidth and outHeight without
                // allocating pixels.
                option.inJustDecodeBounds = true
                BitmapFactory.decodeFile(
                    properties.path, option
                )
                // Example: a 400x300 image gives min 300 times 0.25 = 75. If the file cannot be
                // decoded, the sizes are -1, which gives -0.25; that truncates to 0.
                val d = Math.min(option.outWidth, option.outHeight) * 0.25f
                properties.corner = d.toInt()
            }
            fragment.refresh()
        }
    }

    fun createCornersEnabledItem(properties: ImageProperties): EditorItem =
        EditorItem(
            ImageEnableCornersItem(
                112,
                getString(R.string.corners_enabled),
                R.drawable.ic__enable_corners,
                properties
            ),
            CornersEnabledCommand(properties)
        )

    /**
     * Toggles one corner flag per tap: 0 is top-left, 1 is top-right, 2 is bottom-left and 3 is
     * bottom-right. Any other selectedCorner changes nothing and skips the refresh.
     */
    class CornersEnabledCommand(val objectProperties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            when((itemData as ImageEnableCornersItemData).selectedCorner){
                0 -> {
                    objectProperties.topLeftCorner = !objectProperties.topLeftCorner
                    fragment.refresh()
                }
                1 -> {
                    objectProperties.topRightCorner = !objectProperties.topRightCorner
                    fragment.refresh()
                }
                2 -> {
                    objectProperties.bottomLeftCorner = !objectProperties.bottomLeftCorner
                    fragment.refresh()
                }
                3 -> {
                    objectProperties.bottomRightCorner = !objectProperties.bottomRightCorner
                    fragment.refresh()
                }
            }
        }
    }

    fun createImageItem(properties: ImageProperties):EditorItem =
        EditorItem(
            SimpleItem(
                56,
                context.getString(R.string.image),
                R.drawable.ic_image_large,
            ),
            ImageCommand(properties)
        )

    /**
     * Starts the image picker with the fragment as caller. The chosen image is not written to
     * properties in this command.
     */
    class ImageCommand(properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            MyIntentUtils.pickImage(fragment, 0)
        }
    }

    /**
     * The summary shows scale as a whole percentage, so 1.25 becomes 125%. Fractions are
     * truncated, so 0.335 shows as 33%.
     */
    fun createScaleItem(properties: ImageProperties):EditorItem =
        EditorItem(
            TextSummaryItem(
                57,
                context.getString(R.string.scale),
                R.drawable.scale_large,
                "${(properties.scale * 100).toInt()}%"
            ),
            ImageScaleCommand(properties)
        )

    class ImageScaleCommand(val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            SliderDialog.createScaleDialog(
                fragment.requireContext(),
                (properties.scale * 100).toInt(),
                object : SliderDialog.Listener {
                    override fun onValueChanged(value: Int, normalisedValue: Int) {
                        // Turns the slider percentage back into a factor, the inverse of the
                        // times-100 seed above: 80 becomes 0.8.
                        properties.scale = value / 100f
                        fragment.refresh()
                    }
                }
            ).show(fragment.parentFragmentManager, true)
        }
    }

    fun createTuneItem(properties: ImageProperties): EditorItem =
        EditorItem(
            SimpleItem(
                104,
                context.getString(R.string.tune),
                    R.drawable.ic_tune
            ),
            ImageTuneCommand(properties)
        )

    /**
     * Opens the crop screen on the current image file. The crop library delivers its result to the
     * passed fragment, not to this command.
     */
    class ImageTuneCommand(val properties: ImageProperties) : UccwObjectCommand() {
        override fun execute(fragment: EditObjectFragment, itemData: ItemData) {
            CropImage
                .activity(Uri.fromFile(File(properties.path)))
                .start(fragment.requireContext(), fragment)
        }
    }

    private fun getString(@StringRes stringId: Int): String =
        context.getString(stringId)

    companion object
}
