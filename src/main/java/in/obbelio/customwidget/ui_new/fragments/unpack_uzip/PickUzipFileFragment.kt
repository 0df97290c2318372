/*
 * Reacts to a path picked in the file explorer by navigating to the unpack screen with that path,
 * then clearing the selected path.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2

class PickUzipFileFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {
    override fun onPathSelected(path: String) {
        // Blank paths are ignored, including the empty value posted below.
        if (path.isBlank()) return
        findNavController().navigate(
            PickUzipFileFragmentDirections.actionPickUzipFragmentToUnpackUzipFragment2(
                path
            )
        )
        fileViewModel.selectedPath.postValue("")
    }
}
