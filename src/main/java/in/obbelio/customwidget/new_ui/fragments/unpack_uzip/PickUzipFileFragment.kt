/*
 * Lets the user choose a file in the inherited file explorer. A non-blank picked path is passed as
 * an argument to the unpack screen, and the explorer view model's picked path is then reset to an
 * empty string.
 */
package `in`.obbelio.customwidget.new_ui.fragments.unpack_uzip

import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2

class PickUzipFileFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    override fun onExplorerReady() {

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onFilePicked(uriPath: String) {
        if (uriPath.isBlank()) {
            return
        }
        PickUzipFileFragmentDirections.actionPickUzipFragmentToUnpackUzipFragment2().apply {
            setUzipFilePath(uriPath)
        }.run {
            // The labelled receiver is used because, inside run, this refers to the navigation
            // directions object rather than the fragment.
            this@PickUzipFileFragment.findNavController().navigate(this)
        }
        //Clear the picked path so it is not handled again
        getExplorerViewModel().setPickedPath("")
    }
}
