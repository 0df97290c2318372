/*
 * A file-explorer screen for choosing a keystore: the selected path is written to statusMessage in
 * the view model shared across create_apk_nav_graph, and then the screen closes.
 */
package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R

class PickKeystoreFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    private val viewModel: CreateApkViewModel by navGraphViewModels(R.id.create_apk_nav_graph)


    override fun onPathSelected(path: String) {
        viewModel.statusMessage.value = path
        findNavController().navigateUp()
    }
}
