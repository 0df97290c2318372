/*
 * Shows the image digit folders in a list and lets the user choose one as the path of the image
 * digits object being edited. The fragment's own view model loads the folders and feeds the
 * adapter, while the activity-wide editor view model supplies the object being edited and receives
 * update requests. A tap writes the chosen path into the stored properties. A long press on a
 * custom folder offers a delete dialog. Picking a document tree copies its digit icons through the
 * view model, then reloads the list.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.image_digits

import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.provider.DocumentsContract
import android.util.Log
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import `in`.sytatra.core_module.ClickActionListener
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentImageDigitsPickerBinding
import `in`.obbelio.customwidget.uccw_model.new_model.objects.ImageMappingObject
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

class ImageDigitsPickerFragment: Fragment(R.layout.fragment_image_digits_picker),
    ImageDigitsAdpater.Listener {

    val binding by fragmentViewBinding(FragmentImageDigitsPickerBinding::bind)
    val editorViewModel by activityViewModels<EditorActivityViewModel>()
    /**
     * Scoped to this fragment, so the folder list and loading state are separate from the editor
     * view model, which is shared with the activity.
     */
    val viewModel by viewModels<ImageDigitsViewModel>()

    /**
     * Null until editObjectLiveData delivers an ImageMappingObject; the click handlers and the
     * copy callback all go through this reference.
     */
    var digitsProperties: ImageDigitsProperties? = null

    /**
     * Assigned in onViewCreated before the folder observer is registered, so submitList never sees
     * it uninitialised.
     */
    lateinit var adapter: ImageDigitsAdpater

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.recyclerView.layoutManager =
            LinearLayoutManager(requireContext())
        adapter = ImageDigitsAdpater(requireContext(), this)
        binding.recyclerView.adapter = adapter

        // Let the user pick a folder of digit images; handled in onActivityResult
        binding.button.setOnClickListener {
            // Request code 30 must match the check in onActivityResult, or the picked folder is
            // ignored.
            startActivityForResult(Intent(Intent.ACTION_OPEN_DOCUMENT_TREE), 30)
        }

        // Results arrive through the imageDigitsFolders observer registered below, which LiveData
        // serves once the view lifecycle is active.
        viewModel.refreshImageDigitsFolders()

        editorViewModel.editObjectLiveData.observe(viewLifecycleOwner) { item ->
            if (item is ImageMappingObject) {
                // An image digits object is expected to carry ImageDigitsProperties, or this cast
                // throws. Other item types keep the previous properties.
                digitsProperties = item.properties as ImageDigitsProperties
            }
        }

        viewModel.imageDigitsFolders.observe(viewLifecycleOwner) { imageDigitsItems ->
            adapter.submitList(imageDigitsItems)
        }

        viewModel.loading.observe(viewLifecycleOwner) {
            // Loading state is only logged; no progress UI is driven by it.
            Log.i(ImageDigitsPickerFragment::class.simpleName, "loading = $it)")
        }
    }

    override fun onItemClick(item: ImageDigitsItem) {
        // Clicks do nothing until an image digits object has been observed. Default items store an
        // empty path, and custom items store their folder path.
        digitsProperties?.let {
            it.path =
                when (item) {
                    is ImageDigitsItem.CustomImageDigitsItem -> {
                        item.path
                    }
                    is ImageDigitsItem.DefaultImageDigitsItem -> {
                        ""
                    }
                }
            // The path is changed in place, so the editor must be told to update for the change to
            // show.
            editorViewModel.requestUpdate()
        }
    }

    override fun onItemLongClick(item: ImageDigitsItem) {
        digitsProperties?.let {
            // Only custom folders can be deleted; long presses on default items do nothing.
            if (item is ImageDigitsItem.CustomImageDigitsItem) {
                MaterialAlertDialogBuilder(requireContext())
                    .setMessage("${getString(R.string.delete)} ${item.title}?")
                    .setPositiveButton(R.string.delete, ClickActionListener(item, this))
                    .setNegativeButton(R.string.dimiss) { dialog, _ ->
                        dialog.dismiss()
                    }
                    .show()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (resultCode == Activity.RESULT_OK && requestCode == 30) {
            // A null intent means there is no result to handle.
            data ?: return
            data.data?.also { parentDocsUri ->
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
                    return
                }
                // Turns the tree URI from the picker into a document URI for the root directory of
                // that tree.
                val subDirDocsUri = DocumentsContract.buildDocumentUriUsingTree(
                    parentDocsUri,
                    DocumentsContract.getTreeDocumentId(parentDocsUri)
                )

                // Once the copy finishes, the new folder name becomes the object's path and the
                // list is reloaded to show it. If no image digits object has been received yet,
                // only the list is reloaded.
                viewModel.copyImageDigitIcons(subDirDocsUri) { folderName ->
                    digitsProperties?.path = folderName
                    editorViewModel.requestUpdate()
                    // Reloads the folders so the newly copied folder appears in the list.
                    viewModel.refreshImageDigitsFolders()
                }
            }
        }
    }

    companion object
}
