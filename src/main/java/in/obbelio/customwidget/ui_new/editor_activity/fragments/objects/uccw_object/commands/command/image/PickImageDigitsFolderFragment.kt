/*
 * Finishes folder browsing for an image-digits object. When the explorer reports a non-blank path,
 * it stores that path's URI path part on the object being edited, tells the shared editor view
 * model the skin changed, and returns to the object editor.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects.uccw_object.commands.command.image

import androidx.core.net.toUri
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.uccw_model.new_model.properties.ImageDigitsProperties
import `in`.obbelio.customwidget.ui_new.editor_activity.EditorActivityViewModel

class PickImageDigitsFolderFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    /**
     * Scoped to the activity, so it is the same view model instance the editor screens share.
     */
    private val viewModel by activityViewModels<EditorActivityViewModel>()

    override fun onPathSelected(path: String) {
        if (path.isNotBlank()) {
            val properties = viewModel.editObjectLiveData.value?.properties as ImageDigitsProperties
            properties.path = path.toUri().path
            viewModel.notifySkinUpdated()
            // Passing false pops every destination above editObjectFragment but keeps it, so the
            // user lands back on the object editor.
            findNavController().popBackStack(
                R.id.editObjectFragment,
                false
            )
            fileViewModel.selectedPath.value = ""
        }
    }
}
