/*
 * Edits a skin's background from a list of editor items, turning each item action into a change on
 * the skin's BackgroundProperties. onSkinChanged caches those properties and asks
 * SkinBackgroundViewModel to rebuild its items, and the items LiveData feeds the base list through
 * updateList. Most actions change the cached object and then call refresh(). Images arrive from a
 * picker (request code 4) or a crop activity and are saved through the view model. Its imageSaved
 * and isSaving LiveData drive the preview request and the activity's loading state, and tutorial
 * changes rebuild the items.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.start.skin_background

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.observe
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import androidx.navigation.fragment.findNavController
import com.theartofdev.edmodo.cropper.CropImage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.OptionsItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ToggleItemData
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.command_dailogs.SliderDialog
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.UccwSkin
import `in`.obbelio.customwidget.uccw_model.new_model.properties.BackgroundProperties
import `in`.obbelio.customwidget.util.MyIntentUtils
import java.io.File

class SkinBackgroundFragment : EditorBaseFragment() {

    /**
     * Cached from the current skin in onSkinChanged. It is null when the skin has no background,
     * and then every action below that goes through a safe call does nothing.
     */
    private var backgroundProperties: BackgroundProperties? = null

    private val skinBackgroundViewModel: SkinBackgroundViewModel by viewModels()

    override fun onSkinChanged(uccwSkin: UccwSkin) {
        // The safe call and the nullable cast give null when background is absent instead of
        // throwing.
        backgroundProperties = uccwSkin.background?.properties as BackgroundProperties?
        viewModel4.refreshItems(uccwSkin)
    }

    override fun onDestroyHook() {

    }

    /**
     * Rebuilds items from the current skin. Nothing happens until a skin has been loaded.
     */
    override fun onEditorStateChanged() {
        uccwSkin?.let {
            viewModel4.refreshItems(it)
        }
    }

    val viewModel4: SkinBackgroundViewModel
        get() {
            return skinBackgroundViewModel
        }

    /**
     * The save runs in the view model's scope, so it is tied to the view model's lifetime rather
     * than the view's.
     */
    fun saveBackgroundImage(imageUri: Uri) {
        uccwSkin?.let { uccwSkin ->
            viewModel4.viewModelScope.launch {
                viewModel4.saveBackgroundImage(uccwSkin, imageUri)
            }
        }
    }

    override fun onItemAction(pos: Int, wrapperItem: EditorItem, itemData: ItemData) {
        super.onItemAction(pos, wrapperItem, itemData)

        // Dispatches on the id of the wrapped item, not on the list position.
        when (wrapperItem.item.id) {
            // background mode: image or colour
            0 -> {
                backgroundProperties?.let {
                    // A checked toggle selects mode 1, which points background at the skin's image
                    // path. Unchecked selects mode 0, which stores the colour int as a string.
                    val mode = if ((itemData as ToggleItemData).isChecked) 1 else 0
                    it.mode = mode
                    if (mode != 0) {
                        uccwSkin?.let { uccwSkin ->
                            it.background = SkinBackgroundViewModel.getBackgroundImagePath(
                                uccwSkin
                            )
                        }

                    } else {
                        it.background =
                            SkinBackgroundViewModel.getBackgroundColor(it).toString()
                    }
                }
                refresh()
            }

            // pick background image
            1 -> {
                // The request code 4 must match the check in onActivityResult.
                MyIntentUtils.pickImage(this, 4)
            }

            // crop background image
            2 -> backgroundProperties?.background?.let {
                // Crops the file at the stored background path. The result comes back in
                // onActivityResult under CropImage's request code.
                CropImage.activity(Uri.fromFile(File(it))).start(requireContext(), this)
            }

            // alpha
            3 -> {
                // Requires backgroundProperties to be non-null. The dialog is shown for the
                // selected index, or -1 when none is selected.
                SliderDialog(
                    requireContext(),
                    getString(R.string.alpha_transparency),
                    backgroundProperties!!.alpha,
                    3,
                    object : SliderDialog.Listener {
                        override fun onValueChanged(value: Int, normalisedValue: Int) {
                            // Each slider change is written straight away and then redrawn.
                            backgroundProperties?.alpha = value
                            refresh()
                        }
                    },
                    null
                ).show(editorActivityViewModel.selectedIndex.value ?: -1, true)
            }

            // background colour
            4 -> {
                // Passes the current colour to the colour picker destination under the key
                // "abw_co_or".
                val bundle = Bundle()
                bundle.putInt(
                    "abw_co_or",
                    SkinBackgroundViewModel.getBackgroundColor(backgroundProperties)
                )
                findNavController().navigate(R.id.colourPickerDialogFragment, bundle)
            }

            // image scale type
            5 -> {
                backgroundProperties?.let {
                    // Options 0 and 1 map to themselves, and any other index maps to 2. For
                    // example, option 7 gives scale type 2.
                    it.imageScaleType = when ((itemData as OptionsItemData).optionClicked) {
                        0 -> 0
                        1 -> 1
                        else -> 2
                    }
                    refresh()
                }
            }

            // fill homescreen widget
            6 -> {
                backgroundProperties?.let {
                    it.isFillHomescreenWidget = (itemData as ToggleItemData).isChecked
                }
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both result paths require RESULT_OK and non-null data. Any other result is ignored.
        if (data != null && resultCode == Activity.RESULT_OK) {
            if (requestCode == 4) {
                // A picker result that has no URI is dropped.
                data.data?.let {
                    saveBackgroundImage(it)
                }
            } else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
                // The cropped image's URI is saved the same way as a picked image.
                val result: CropImage.ActivityResult = CropImage.getActivityResult(data)
                when (resultCode) {
                    Activity.RESULT_OK -> saveBackgroundImage(result.uri)
                    CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> Toast.makeText(
                        requireContext(),
                        "Error processing image",
                        Toast.LENGTH_SHORT
                    ).show()
                    else -> {

                    }
                }
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        skinBackgroundViewModel.items.observe(viewLifecycleOwner) {
            updateList(it)
        }

        // imageSaved works as a one-shot flag. Setting it back to false after requesting a preview
        // stops a re-observation, such as after the view is recreated, from requesting the preview
        // again.
        skinBackgroundViewModel.imageSaved.observe(viewLifecycleOwner) {
            if (it) {
                editorActivityViewModel.requestPreview()
                viewModel4.imageSaved.value = false
            }
        }

        // Mirrors the save progress into the activity-wide loading indicator.
        skinBackgroundViewModel.isSaving.observe(viewLifecycleOwner) {
            editorActivityViewModel.isLoading.value = it
        }

        //Listening for tutorials
        tutorialViewModel.tutorial.observe(viewLifecycleOwner) {
            // Stores the tutorial first and then rebuilds the items, so items that depend on the
            // tutorial reflect the new value.
            viewModel4.tutorial = it
            onEditorStateChanged()
        }
    }

    companion object {
        const val DEFAULT_POSITION: Int = 0
    }
}
