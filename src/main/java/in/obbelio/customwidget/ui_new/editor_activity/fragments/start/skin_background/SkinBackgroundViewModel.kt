/*
 * Builds the editor rows for a skin's background and saves a picked image as that background.
 * refreshItems reads the background properties off the main thread and posts a list of EditorItem
 * rows to items. The rows depend on whether the background is in image mode, and tutorial decides
 * which rows get a touch animation. saveBackgroundImage writes the picked image into the skin
 * folder, switches the properties to image mode, rebuilds the rows, clears the bitmap cache and
 * then posts to imageSaved and saving.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background

import android.app.Application
import android.graphics.Color
import android.net.Uri
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import `in`.obbelio.customwidget.MyApplication
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ImageSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.SimpleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.TextSummaryItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.NullUccwObjectCommand
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.GeneralUtils
import `in`.obbelio.customwidget.ui_new.editor_activity.utils.ImageUtils
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class SkinBackgroundViewModel(
    val app: Application
) : AndroidViewModel(app) {

    /**
     * Posted true after every save attempt. The kind 1 observer then requests an editor update and
     * posts false back here.
     */
    val imageSaved = MutableLiveData<Boolean>()
    /**
     * Posted false when a save finishes.
     */
    val saving = MutableLiveData<Boolean>()

    val items = MutableLiveData<List<EditorItem>>()

    /**
     * The observer sets this before reloading the skin, so the next refreshItems builds its
     * highlight flags from it.
     */
    var tutorial = Tutorial.ZERO

    /**
     * Runs on Dispatchers.Default, so it must use postValue. If the background or its properties
     * are null, nothing is posted and items keeps its previous list.
     */
    fun refreshItems(uccwSkin: UccwSkin) {
        viewModelScope.launch(Dispatchers.Default) {
            val backgroundProperties =
                uccwSkin.background?.properties as BackgroundProperties?

            if (backgroundProperties != null) {
                items.postValue(ArrayList<EditorItem>().apply {
                    val backgroundType = (uccwSkin.background!!
                        .properties!! as BackgroundProperties).mode

                    // Mode 1 means an image is used as background
                    val isSolidColor = (backgroundType == 1)

                    // Row id 0 is always first. It is animated only when isSolidColor is true and
                    // the tutorial is CHANGE_COLOR.
                    add(EditorItem(
                        ToggleItem(
                            0,
                            app.getString(R.string.use_image_as_background),
                            R.drawable.ic_color_lens,
                            isSolidColor,
                            isSolidColor && tutorial in listOf(Tutorial.CHANGE_COLOR)
                        ), NullUccwObjectCommand(),
                        showTouchAnim = isSolidColor && tutorial in listOf(Tutorial.CHANGE_COLOR)
                    ))

                    // Image mode adds rows 1, 2 and 5, and any other mode adds rows 4 and 6. The
                    // alpha row 3 always comes last, so a colour-mode list reads 0, 4, 6, 3.
                    if (backgroundProperties.mode == BackgroundProperties.IMAGE_MODE) {
                        add(EditorItem(
                            SimpleItem(
                                1,
                                app.getString(R.string.image),
                                R.drawable.ic_color_lens
                            )
                        ))

                        add(EditorItem(
                            SimpleItem(
                                2,
                                app.getString(R.string.tune),
                                R.drawable.ic_color_lens,
                            )
                        ))

                        // Maps the scale type to an index into the three icons below. Types 0 and
                        // 1 keep their value, and any other value, such as 7 or -1, selects index
                        // 2.
                        val scaleOptionPosition = when (backgroundProperties.imageScaleType) {
                            0 -> 0
                            1 -> 1
                            else -> 2
                        }

                        add(EditorItem(
                            OptionsItem(
                                5,
                                app.getString(R.string.scale),
                                R.drawable.ic_aspect_ratio,
                                scaleOptionPosition,
                                listOf(
                                    R.drawable.ic_width,
                                    R.drawable.ic_height,
                                    R.drawable.ic_unique
                                )
                            )
                        ))

                    } else {
                        // Falls back to white when the stored colour is missing or is not a
                        // number.
                        val backgroundColor = getBackgroundColor(backgroundProperties)

                        val chooseColorItemHighlight =
                            tutorial in listOf(Tutorial.CHANGE_COLOR)

                        add(EditorItem(
                            ImageSummaryItem(
                                4,
                                app.getString(R.string.color),
                                R.drawable.ic_choose_color,
                                imageSummaryType = 1,
                                imageOrColor = backgroundColor,
                                showTouchAnim = chooseColorItemHighlight
                            ),
                            NullUccwObjectCommand(),
                            showTouchAnim = chooseColorItemHighlight
                        ))

                        add(EditorItem(
                            ToggleItem(
                                6,
                                app.getString(R.string.fill_background_on_homescreen),
                                R.drawable.ic_unique,
                                backgroundProperties.isFillHomescreenWidget
                            )
                        ))
                    }

                    // The threshold is 0.2 × 255 = 51.0, so an alpha of 50 is highlighted under
                    // CHANGE_COLOR and an alpha of 51 is not.
                    val changeAlphaItemHighlight =
                        tutorial in listOf(Tutorial.CHANGE_COLOR) &&
                                backgroundProperties.alpha < 0.2f * 255


                    // Row id 3 shows the alpha as a percentage string built by
                    // GeneralUtils.toPercentString.
                    add(EditorItem(
                        TextSummaryItem(
                            3,
                            app.getString(R.string.alpha_transparency),
                            R.drawable.ic_alpha,
                            GeneralUtils.toPercentString(backgroundProperties.alpha),
                            showTouchAnim = changeAlphaItemHighlight
                        ),
                        NullUccwObjectCommand(),
                        showTouchAnim = changeAlphaItemHighlight
                    ))

                })
            }
        }
    }

    /**
     * Runs on Dispatchers.IO because it decodes the image and writes a file.
     */
    fun saveBackgroundImage(
        uccwSkin: UccwSkin,
        uri: Uri
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            // If the skin folder is null the path is an empty string, and the File is built from
            // that.
            val destFile = File(getBackgroundImagePath(uccwSkin))
            // The skin's width and height cap the saved bitmap, and each defaults to 500 when
            // metaData is null.
            val maxWidth = uccwSkin.metaData?.width ?: 500
            val maxHeight = uccwSkin.metaData?.height ?: 500

            val saved = ImageUtils(
                app,
                uri,
                maxWidth,
                maxHeight,
                destFile
            ).loadAndSaveBitmap()

            // When the save fails or the properties are null, the properties stay unchanged, but
            // the rows are still refreshed and imageSaved is still posted.
            if (saved) (uccwSkin.background?.properties as BackgroundProperties?)?.apply {
                // Properties switch to image mode only when the bitmap was written, with alpha
                // reset to fully opaque (255).
                mode = BackgroundProperties.IMAGE_MODE
                background = destFile.toString()
                alpha = 255
            }

            // refreshItems starts its own coroutine on Default, so the new list may be posted
            // after imageSaved and saving.
            refreshItems(uccwSkin)
            // The image always goes to the same background_image.png path, so the new file
            // replaces the old one at that path. The whole bitmap cache is then emptied.
            MyApplication.bitmapCache.cache.evictAll()

            imageSaved.postValue(true)
            saving.postValue(false)
        }
    }

    companion object {
        /**
         * Parses the stored background string as a decimal ARGB int, so "-1" gives opaque white.
         * Null properties, a null string or a non-numeric string all yield white.
         */
        fun getBackgroundColor(
            backgroundProperties: BackgroundProperties?
        ): Int = try {
            backgroundProperties?.background?.toInt() ?: Color.parseColor("#ffffff")
        } catch (e: NumberFormatException) {
            Color.parseColor("#ffffff")
        }

        /**
         * Builds background_image.png inside the skin folder, or returns an empty string when
         * getSkinFolder gives null.
         */
        fun getBackgroundImagePath(uccwSkin: UccwSkin): String =
            uccwSkin.skinInfo.getSkinFolder()?.let {
                File(it, "background_image.png").toString()
            } ?: ""
    }
}
