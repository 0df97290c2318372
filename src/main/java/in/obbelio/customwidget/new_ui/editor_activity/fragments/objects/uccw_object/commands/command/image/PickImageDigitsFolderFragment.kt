/*
 * Folder picker screen that stores the chosen folder as the image-digits path of the object being
 * edited. It reaches that object through the activity-scoped EditorActivityViewModel, so it
 * changes the same properties the editor shows. It then asks for a redraw and returns to the edit
 * screen.
 */
package `in`.obbelio.customwidget.new_ui.editor_activity.fragments.objects.uccw_object.commands.command.image

import android.net.Uri

import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController

import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.new_ui.editor_activity.EditorActivityViewModel
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties

class PickImageDigitsFolderFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    private val viewModel: EditorActivityViewModel by activityViewModels()

    override fun onNoPathSelected() {

    }

    override fun onUriPathSelected(uriPath: String) {
        if (uriPath.isNotBlank()) {
            val imageProperties =
                viewModel.editObject.value?.properties as ImageDigitsProperties
            val uri = Uri.parse(uriPath)
            imageProperties.path = uri.path
            viewModel.notifyRedraw()
            // Pops back to the edit screen and keeps it on the stack. Only after that is the
            // explorer's path reset.
            findNavController().popBackStack(R.id.editObjectFragment, false)
            fileExplorerViewModel.setPath("")
        }
    }
}
