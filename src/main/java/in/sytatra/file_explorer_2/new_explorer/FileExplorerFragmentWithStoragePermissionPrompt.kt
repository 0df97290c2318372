/*
 * Wraps the tabbed explorer fragment in a storage-read permission flow built on EasyPermissions.
 * Each onResume asks for READ_EXTERNAL_STORAGE if it is missing. The system result is handed to
 * EasyPermissions, which then calls onPermissionsGranted or onPermissionsDenied. Granting rebuilds
 * the pager adapter. Denial either asks again or, once the permission is permanently denied, opens
 * the app settings dialog.
 */
package `in`.sytatra.file_explorer_2.new_explorer

import android.Manifest
import android.view.View
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.file_explorer_2.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.PermissionHelper

class FileExplorerFragmentWithStoragePermissionPrompt : NewFileExplorerFragment(), EasyPermissions.PermissionCallbacks {

    private val cachedViews2: MutableMap<Int, View> = mutableMapOf()

    /**
     * This does nothing when the permission is already held, so it can run on every resume.
     * Request code 1 is sent, but neither callback looks at requestCode.
     */
    fun requestStoragePermission() {
        if(!EasyPermissions.hasPermissions(requireContext(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 1, Manifest.permission.READ_EXTERNAL_STORAGE)
                        .setRationale(R.string.storage_rationale)
                        .setTheme(R.style.RationaleDialogTheme)
                        .build()
            )
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // After a permanent denial a new request shows no prompt, so the user is sent to settings
        // instead of being asked again.
        if(PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms))
            AppSettingsDialog.Builder(this).build().show()
        else
            requestStoragePermission()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        cachedViews2.clear()
    }

    override fun clearViews() {
        cachedViews2.clear()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Without this forwarding, neither EasyPermissions callback would ever run.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()
        requestStoragePermission()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        requireContext().logMessage("NewFileExplorerFragment:reload")
        // A fresh adapter instance makes the pager build its pages again now that storage can be
        // read. This relies on viewPager having been set in the base onCreateView.
        viewPager.adapter = ViewPagerAdapter(childFragmentManager, lifecycle)
    }

}
