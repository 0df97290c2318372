/*
 * Edits one widget object in the editor. The fragment holds the object and the current tutorial
 * and pushes both into its own EditObjectViewModel, and submitItems passes item rows on to the
 * base list. Row actions run each row's command against this fragment; for two row ids, a tutorial
 * page opens first when the matching tutorial is active. Images picked or cropped in other
 * activities come back through onActivityResult and are saved through the editor view model. The
 * back press clears the editor's edit object before leaving.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object

import android.app.Activity.RESULT_OK
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.canhub.cropper.CropImage
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.weather.WeatherIconsViewModel
import `in`.obbelio.customwidget.ui_new.fragments.help.Tutorial
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialDetailFragmentDirections
import `in`.obbelio.customwidget.ui_new.fragments.help.TutorialViewModel

class EditObjectFragment : EditorBaseFragment() {
    /**
     * Set from outside before loadUccwObject is called; while it is null, loading and row actions
     * do nothing.
     */
    var uccwObject: UccwObject<*, *>? = null
    private val editObjectViewModel by viewModels<EditObjectViewModel>()
    private val weatherIconsViewModel by viewModels<WeatherIconsViewModel>()
    private val tutorialViewModel by activityViewModels<TutorialViewModel>()
    /**
     * Defaults to ZERO, is handed to the view model on each load, and decides whether rows 103 and
     * 18 open a tutorial page first.
     */
    var tutorial: Tutorial = Tutorial.ZERO

    fun loadUccwObject() {
        uccwObject?.let { uccwObject ->
            editObjectViewModel.tutorialValue = tutorial
            editObjectViewModel.setCurrentObject(uccwObject)
        }
    }

    /**
     * After a command changed the object: rebuilds the rows and redraws the skin.
     */
    fun refresh() {
        loadUccwObject()
        requestUpdate()
    }

    fun submitItems(items: List<EditorItem>, scrollPosition: Int) {
        submitList(items, scrollPosition)
    }

    fun getSelectedIndex(): Int {
        // Falls back to -1 when the editor's int value has not been set yet.
        return editorViewModel.editorIntLiveData.value ?: -1
    }

    override fun onActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results that have no data or are not RESULT_OK are dropped for every request code, the
        // crop code included.
        if (data != null && resultCode == RESULT_OK) {
            when (requestCode) {
                // Request codes 0, 2 and 3 each route the returned URI to a different setter: the
                // image object, the analog clock hour image and its minute image. A result without
                // a URI does nothing.
                0 -> {
                    data.data?.let {
                        editorViewModel.saveImageForImageObject(it)
                    }
                }
                2 -> {
                    data.data?.let {
                        editorViewModel.saveAnalogClockHourImage(it)
                    }
                }
                3 -> {
                    data.data?.let {
                        editorViewModel.saveAnalogClockMinuteImage(it)
                    }
                }
                CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE -> {
                    // For a crop, the URI comes from the crop result's uriContent rather than
                    // data.data. It goes to the same image-object setter as code 0.
                    val result = CropImage.getActivityResult(data)
                    when (resultCode) {
                        RESULT_OK -> {
                            result?.uriContent?.let {
                                editorViewModel.saveImageForImageObject(it)
                            }
                        }
                        CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE -> {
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
    }

    @SuppressWarnings("unchecked")
    override fun onItemAction(
        index: Int,
        item: EditorItem,
        itemInputData: ItemData
    ) {
        super.onItemAction(index, item, itemInputData)
        val uccwObject = uccwObject
        // Row actions are ignored until an object whose properties are non-null is loaded.
        if (uccwObject != null && uccwObject.properties != null) {
            when(item.item.stableId) {
                // During the IMAGE_DIGITS tutorial, row 103 opens the tutorial steps first. The
                // command still runs afterwards, as it does in every branch.
                103 -> {
                    if (tutorial == Tutorial.IMAGE_DIGITS) {
                        findNavController().navigate(
                            TutorialDetailFragmentDirections.actionGlobalTutorialDetailFragment(
                                20,
                                getString(R.string.image_digits_steps)
                            )
                        )
                    }
                    item.command.execute(this, itemInputData)
                }
                18 -> {
                    // Follows the same pattern as row 103, here for row 18 and the TASKER_VARIABLE
                    // tutorial.
                    if (tutorial == Tutorial.TASKER_VARIABLE) {
                        findNavController().navigate(
                            TutorialDetailFragmentDirections.actionGlobalTutorialDetailFragment(
                                21,
                                getString(R.string.tasker_tutorial_string))
                        )
                    }
                    item.command.execute(this, itemInputData)
                }
                else -> {
                    item.command.execute(this, itemInputData)
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Registered with this fragment as lifecycle owner. On back press it clears the editor's
        // edit object and then pops the back stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            editorViewModel.setEditObject(null)
            findNavController().popBackStack()
        }
    }


    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // One observer class serves all three sources, told apart by index 0, 1 or 2. Observing
        // with viewLifecycleOwner stops updates once the view is destroyed.
        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner, EditObjectObserver(this, 0))
        editObjectViewModel.itemsLiveData.observe(viewLifecycleOwner, EditObjectObserver(this, 1))
        tutorialViewModel.currentTutorial.observe(viewLifecycleOwner, EditObjectObserver(this, 2))
    }

    companion object

}
