/*
 * Shows the skin background settings as a list of editor items and applies each item's action to
 * the cached BackgroundProperties of the loaded skin. onSkinLoaded caches the properties and has
 * the fragment-scoped view model build the items, which onViewCreated observes and submits.
 * Actions either edit the properties in place and call requestUpdate, or open the colour screen,
 * image picker, cropper or slider dialog. Picker and cropper results come back through
 * onActivityResult and are saved by the view model, and its imageSaved signal triggers another
 * update. A tutorial observer opens the tips screen when the colour lesson starts.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.start.skin_background

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ToggleItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.util.MyIntentUtils
import java.io.File

class SkinBackgroundFragment : EditorBaseFragment() {
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    companion object {
        const val defaultIndex = 0
    }

    private var backgroundProperties: BackgroundProperties? = null

    /**
     * Row of the background tips; the tips open once, while the colour lesson runs.
     */
    private var position: Int? = null
    private var isTutorialOpened = false

    override fun onSkinLoaded(skin: UccwSkin) {
        // This is a nullable cast, so a missing background or null properties leaves the field
        // null and the item handlers below skip their edits. A properties value of another type
        // would throw.
        backgroundProperties = skin.background?.properties as BackgroundProperties?
        viewModel.refreshItems(skin)
    }

    /**
     * Rebuilds the items from the current skin so the list reflects a changed mode. It does
     * nothing before a skin is loaded.
     */
    fun reloadSkin() {
        skin?.let { viewModel.refreshItems(it) }
    }

    /**
     * Scoped to this fragment.
     **/
    private val viewModel: SkinBackgroundViewModel by viewModels(ownerProducer = { this })

    private fun saveBackgroundImage(uri: Uri) {
        skin?.let {
            viewModel.saveBackgroundImage(it, uri)
        }
    }

    @Suppress("deprecation")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both branches read from the Intent, so a result delivered without one is dropped before
        // the request code is checked.
        if (data == null) {
            return
        }

        // These request codes match the ones used at launch: 4 for the picker in item 1 and 203
        // for the cropper in item 2.
        when (requestCode) {
            // Background image picked
            4 -> {
                if (resultCode == Activity.RESULT_OK) {
                    data.data?.let { saveBackgroundImage(it) }
                }
            }
            // Background image cropped
            203 -> {
                when (resultCode) {
                    Activity.RESULT_OK -> {
                        val result = CropImage.getActivityResult(data)
                        result?.uriContent?.let { saveBackgroundImage(it) }
                    }
                    // Any other crop result code, such as a cancel, falls through without action.
                    com.canhub.cropper.CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
                        Toast.makeText(
                            requireContext(),
                            "Error processing image",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.items.observe(viewLifecycleOwner, {
            submitList(it)
        })
        // Once the view model reports the image saved, the preview is refreshed. No update runs if
        // there is no skin.
        viewModel.imageSaved.observe(viewLifecycleOwner, {
            skin?.let {
                requestUpdate()
            }
        })
        viewModel.saving.observe(viewLifecycleOwner, {
        })
        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner, {
            // Navigation happens only when a tips row is known and the current tutorial is the
            // colour lesson. The row is passed to the tips screen as "position".
            position?.let { position ->
                when (it) {
                    Tutorial.CHANGE_COLOR -> {
                        isTutorialOpened = true
                        val bundle = Bundle()
                        bundle.putInt("position", position)
                        findNavController().navigate(
                            R.id.action_skinBackgroundFragment_to_skinBackgroundTipsFragment,
                            bundle
                        )
                    }
                    else -> Unit
                }
            }
        })


    }

    @Suppress("DEPRECATION")
    override fun onItemAction(adapterPosition: Int, item: EditorItem, itemData: ItemData) {
        super.onItemAction(adapterPosition, item, itemData)
        when (item.item.stableId) {
            // Background type: color or image
            0 -> {
                backgroundProperties?.apply {
                    // A checked toggle means image mode, and an unchecked one means colour mode.
                    mode = (itemData as ToggleItemData).isChecked.let {
                        if (it) {
                            BackgroundProperties.IMAGE_MODE
                        } else {
                            BackgroundProperties.COLOR_MODE
                        }
                    }

                    // Switching mode also overwrites the background string with the matching kind
                    // of value. In colour mode it becomes the colour as a decimal string, for
                    // example -16777216 becomes "-16777216". In image mode it becomes the image
                    // path the view model derives from the skin.
                    if (mode == BackgroundProperties.COLOR_MODE) {
                        background = SkinBackgroundViewModel.getBackgroundColor(this).toString()
                    } else {
                        skin?.let {
                            background = SkinBackgroundViewModel.getBackgroundImagePath(it)
                        }
                    }
                }
                // The preview is updated first, then the item list is rebuilt for the new mode.
                requestUpdate()
                reloadSkin()
            }
            // Pick background color
            4 -> {
                // Opens the colour screen seeded with the current colour, and
                // SkinBackgroundColorFragment writes each pick into the editor's skin.
                findNavController().navigate(
                    R.id.action_skinBackgroundFragment_to_skinBackgroundColorFragment,
                    Bundle().apply {
                        putInt("abw_co_or", SkinBackgroundViewModel.getBackgroundColor(backgroundProperties))
                    })
            }
            // Pick background image
            1 -> {
                MyIntentUtils.startPickBackgroundImageActivity(this, 4)
            }
            // Crop background image
            2 -> {
                // The background string is treated as a local file path, and nothing is launched
                // when no background is set.
                backgroundProperties?.background?.let { path ->
                    val uri = Uri.fromFile(File(path))
                    @Suppress("DEPRECATION")
                    startActivityForResult(
                        CropImage.ActivityBuilder(uri)
                            .getIntent(requireContext()),
                        203
                    )
                }
            }
            // Background alpha
            3 -> {
                val context = requireContext()
                // Starts from the current alpha and writes each new slider value back live with a
                // preview update. It expects the properties to be loaded, since the !! throws
                // otherwise.
                SliderDialog(
                    context,
                    context.getString(R.string.alpha_transparency),
                    backgroundProperties!!.alpha,
                    3,
                    object : SliderDialog.Listener {
                        override fun onValuesChanged(
                            firstDialogValue: Int,
                            seconddialogValue: Int
                        ) {
                            backgroundProperties?.alpha = firstDialogValue
                            requestUpdate()
                        }
                    },
                ).show(
                    -1,
                    true
                )
            }
            // Background image scale type
            5 -> {
                backgroundProperties?.apply {
                    // Options 0 and 1 map to themselves and every other index maps to 2, so an
                    // index of 5 gives scale type 2.
                    imageScaleType = when ((itemData as OptionsItemData).optionClicked) {
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }
                    requestUpdate()
                }
            }
            // Fill the home screen widget
            6 -> {
                // Stores the toggle state on the properties.
                backgroundProperties?.setIsFillHomescreenWidget(
                    (itemData as ToggleItemData).isChecked
                )
            }
        }
    }
}
