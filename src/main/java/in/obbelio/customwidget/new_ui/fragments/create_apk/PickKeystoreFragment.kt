/*
 * File explorer screen that writes the picked file's path into apkPath on a view model shared
 * across the create-APK nav graph, then pops itself to return to the previous screen.
 */
package `in`.obbelio.customwidget.new_ui.fragments.create_apk

import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navGraphViewModels
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import `in`.obbelio.customwidget.R

/**
 * File explorer used to pick a keystore file for APK creation.
*/
class PickKeystoreFragment: FileExplorerFragmentWithStoragePermissionPrompt2() {

    /**
     * Scoped to nav_graph_create_apk, so every destination in that graph shares this instance.
     */
    private val viewModel by navGraphViewModels<CreateApkViewModel>(R.id.nav_graph_create_apk)

    override fun onFilePicked(uriPath: String) {
        viewModel.apkPath.value = uriPath
        // The value is set before popping, so the returning screen can already read it.
        NavHostFragment.findNavController(this).popBackStack()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
