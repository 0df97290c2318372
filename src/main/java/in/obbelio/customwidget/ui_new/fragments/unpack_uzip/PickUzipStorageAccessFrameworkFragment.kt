/*
 * Opens the system document picker as soon as the view is created and passes the chosen file's
 * content URI, as a string, to the unpack screen. The launcher is registered at construction,
 * before the fragment is created, as the Activity Result API requires.
 */
package `in`.obbelio.customwidget.ui_new.fragments.unpack_uzip

import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.viewbinding_utils.FragmentViewBindingDelegate
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentPickUzipStorageAccessFrameworkBinding
import `in`.obbelio.customwidget.ui_new.fragments.ToolbarFragment

class PickUzipStorageAccessFrameworkFragment : ToolbarFragment(R.layout.fragment_pick_uzip_storage_access_framework) {

    private val binding by FragmentViewBindingDelegate(this, FragmentPickUzipStorageAccessFrameworkBinding::bind)

    val openDocumentLauncher: ActivityResultLauncher<Array<String>> =
        registerForActivityResult(ActivityResultContracts.OpenDocument(), ::onDocumentSelected)

    private fun onDocumentSelected(zipUri: Uri?) {
        // A cancelled picker delivers null, and the user stays on this screen.
        zipUri ?: return
        findNavController().navigate(
            PickUzipStorageAccessFrameworkFragmentDirections.ActionPickUzipStorageAccessFrameworkFragmentToUnpackUzipFragment2()
                .apply { arguments.put("uzipFilePath", zipUri.toString()) }
        )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Because this runs on each view creation, the picker opens again whenever the view is
        // recreated.
        openDocumentLauncher.launch(arrayOf("*/*"), null)
    }
}
