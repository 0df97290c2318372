/*
 * Shows a storage-permission screen whose button requests access through PermissionsManager. Once
 * access exists, it navigates up and advances the activity-scoped AppStageViewModel past
 * GET_STORAGE_PERMISSION. Results from the system prompt are forwarded to EasyPermissions, which
 * calls onPermissionsGranted or onPermissionsDenied. A denial asks again, unless it is permanent,
 * in which case a dialog leading to app settings is shown. onResume checks the permission again
 * when the user returns.
 */
package `in`.obbelio.customwidget.ui_new.fragments

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import `in`.sytatra.core_module.viewbinding_utils.fragmentViewBinding
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.databinding.FragmentStoragePermissionBinding
import `in`.obbelio.customwidget.permisssions.PermissionsManager
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStage
import `in`.obbelio.customwidget.ui_new.viewmodels.app_stage.AppStageViewModel
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

class StoragePermissionFragment : ToolbarFragment(R.layout.fragment_storage_permission),
    EasyPermissions.PermissionCallbacks {

    private val binding by fragmentViewBinding(FragmentStoragePermissionBinding::bind)

    /**
     * Activity scope means the stage advance is seen by the activity and by other fragments that
     * share this view model.
     */
    private val viewModel by activityViewModels<AppStageViewModel>()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.button.setOnClickListener {
            PermissionsManager.requestStoragePermission(this)
        }
    }

    override fun onResume() {
        super.onResume()
        // This covers a grant made outside the prompt, for example in system settings (from
        // Android 11 the only way), and leaves and moves the app stage on once storage access is
        // available.
        if (PermissionsManager.hasStoragePermission(requireContext())) {
            findNavController().navigateUp()
            viewModel.nextAppStage(AppStage.GET_STORAGE_PERMISSION)
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Handing the result to EasyPermissions is what triggers the onPermissionsGranted and
        // onPermissionsDenied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        // These are the same two steps as in onResume: leave this screen, then advance the stage.
        findNavController().navigateUp()
        viewModel.nextAppStage(AppStage.GET_STORAGE_PERMISSION)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // After a permanent denial the system prompt is no longer shown, so asking again would
        // fail at once. The settings dialog lets the user grant access by hand, and onResume picks
        // that up on return.
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this)
                .build()
                .show()
        } else {
            // ask again
            PermissionsManager.requestStoragePermission(this)
        }
    }
}
