package `in`.obbelio.customwidget.ui_new.fragments.create_apk

import android.net.Uri
import androidx.navigation.fragment.findNavController
import `in`.sytatra.file_explorer_2.new_explorer2.FileExplorerFragmentWithStoragePermissionPrompt2
import java.io.File

/**
 * The create-APK form's icon screen (destination skinIconFragment): the picked image (a file: URI)
 * becomes the icon file that ApkInfoFragment shows on return and ApkCreator scales for each density.
 */
class SkinIconFragment : FileExplorerFragmentWithStoragePermissionPrompt2() {

    override fun onPathSelected(path: String) {
        File(Uri.parse(path).path!!).copyTo(File(requireContext().getExternalFilesDir(null), "createApkAppIcon.png"), true)
        findNavController().navigateUp()
    }
}
