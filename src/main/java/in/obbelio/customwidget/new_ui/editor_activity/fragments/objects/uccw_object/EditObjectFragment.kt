/*
 * Shows the editable properties of the object chosen in the editor and routes row taps, image
 * picks and back presses. The activity-scoped editObject LiveData supplies the object. The
 * fragment stores it and hands it to its own EditObjectViewModel, which rebuilds the rows; they
 * come back through listItemsLiveData and go to submitList with a scroll position. The active
 * tutorial is also copied into that view model, and each change triggers a rebuild. Row taps run
 * the row's command, after first opening a tutorial detail page for two row ids while the matching
 * tutorial is active. Activity results carry picked or cropped image URIs, which are saved through
 * the editor view model by request code.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Toast

import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController

import com.theartofdev.edmodo.cropper.CropImage

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorBaseFragment
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.EditorItem
import `in`.obbelio.customwidget.new_ui.editor_activity.fragments.editor_base.ItemData
import `in`.obbelio.customwidget.new_ui.fragments.help.Tutorial
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialDetailFragmentDirections
import `in`.obbelio.customwidget.new_ui.fragments.help.TutorialViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.objects.UccwObject

class EditObjectFragment : EditorBaseFragment() {


    companion object{
        const val DEFAULT_INDEX = 0
    }

    val viewModel: EditObjectViewModel by viewModels()
    private val tutorialViewModel: TutorialViewModel by activityViewModels()

    /**
     * Stays null until editObject first emits, so onItemAction and onEditorStateChanged do nothing
     * before then.
     */
    var uccwObject: UccwObject<*, *>? = null
    /**
     * Starts as Tutorial.ZERO until tutorialLiveData delivers a value. It decides whether rows 18
     * and 103 open a tutorial page.
     */
    var tutorial: Tutorial = Tutorial.ZERO

    override fun initialize() {
    }

    /**
     * Rebuilds the row list from the current object. The tutorial observer calls this so the rows
     * reflect the tutorial that was just set.
     */
    override fun onEditorStateChanged() {
        uccwObject?.let {
            viewModel.uccwObject = it
            viewModel.updateList()
        }
    }

    /**
     * Falls back to -1 when the selected editor view has no value yet.
     */
    fun getEditorViewMode(): Int = editorActivityViewModel.selectedItemOfEditorView.value ?: -1

    override fun onItemAction(
        pos: Int,
        item: EditorItem,
        itemData: ItemData
    ) {
        super.onItemAction(pos, item, itemData)
        // Without a loaded object, no row command runs at all.
        val properties = uccwObject?.properties ?: return

        when (item.item.id) {
            18 -> {
                // The tutorial page opens first, but the command below still runs, so the tap
                // keeps its normal effect.
                if (tutorial == Tutorial.TASKER_VARIABLE) {
                    findNavController().navigate(
                        TutorialDetailFragmentDirections.action(
                            21,
                            getString(R.string.tutorial_detail_set_image_tasker)
                        )
                    )
                }
                item.command.invoke(this, itemData)
            }
            103 -> {
                if (tutorial == Tutorial.IMAGE_DIGITS)
                    findNavController().navigate(
                        TutorialDetailFragmentDirections.action(
                            20,
                            getString(R.string.tutorial_detail_image_digits_image_set)
                        )
                    )
                item.command.invoke(this, itemData)
            }
            else -> {
                item.command.invoke(this, itemData)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled picks and results with no Intent are ignored for every request code.
        if (data == null || resultCode != Activity.RESULT_OK) return

        // Request code 0 saves the picked URI as the image of the edited image object. A result
        // with no data URI is dropped.
        if (requestCode == 0) {
            val imageUri: Uri = data.data ?: return
            editorActivityViewModel.saveImageForImageObject(imageUri)
        }

        else if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            // The cropper packs its output URI inside the Intent, so it is read through
            // CropImage.getActivityResult, not data.data.
            val result: CropImage.ActivityResult = CropImage.getActivityResult(data)
            if (resultCode == Activity.RESULT_OK) {
                editorActivityViewModel.saveImageForImageObject(result.uri)
            } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                Toast.makeText(
                    requireContext(),
                    "Error processing image",
                    Toast.LENGTH_SHORT
                ).show()
            }
        }

        else if (requestCode == 2) {
            // Request codes 2 and 3 save the picked URI as the analog clock hour hand and minute
            // hand image.
            val imageUri: Uri = data.data ?: return
            editorActivityViewModel.saveAnalogClockHourImage(imageUri)
        }

        else if (requestCode == 3) {
            val imageUri: Uri = data.data ?: return
            editorActivityViewModel.saveAnalogClockMinuteImage(imageUri)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The callback is tied to this fragment's lifecycle. Clearing editObject before popping
        // keeps the observer below from re-adopting the object if the view comes back.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            editorActivityViewModel.setEditObject(null)
            findNavController().popBackStack()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A null emission is skipped, so the last object stays in place.
        editorActivityViewModel.editObject.observe(viewLifecycleOwner) {
            it?.let { obj ->
                uccwObject = obj
                requireActivity().title = obj.properties.name
                viewModel.uccwObject = obj
                viewModel.updateList()
            }

        }
        viewModel.listItemsLiveData.observe(viewLifecycleOwner) {
            Log.d("EditObjectFragment", "scroll pos: ${it.scrollPosition}")
            // The scroll position travels with the items so the list can be restored after a
            // rebuild.
            submitList(it.items, it.scrollPosition)
        }
        tutorialViewModel.tutorialLiveData.observe(viewLifecycleOwner) {
            tutorial = it
            viewModel.tutorial = it
            onEditorStateChanged()
        }
    }
}
