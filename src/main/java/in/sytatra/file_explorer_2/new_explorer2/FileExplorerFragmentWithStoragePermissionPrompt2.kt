/*
 * Adds a storage permission flow, built on EasyPermissions, to the explorer fragment. Each resume
 * asks for read access if it is missing. The system result is handed to EasyPermissions, which
 * calls onPermissionsGranted or onPermissionsDenied. A grant rebuilds the pager adapter so the
 * storage pages load again; a permanent denial opens the app settings dialog, and any other denial
 * asks again.
 */
package `in`.sytatra.file_explorer_2.new_explorer2

import android.annotation.SuppressLint
import android.view.View
import `in`.sytatra.core_module.logMessage
import `in`.sytatra.file_explorer_2.R
import pub.devrel.easypermissions.AppSettingsDialog
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.PermissionRequest
import pub.devrel.easypermissions.helper.PermissionHelper

open class FileExplorerFragmentWithStoragePermissionPrompt2: NewFileExplorerFragment2(),
    EasyPermissions.PermissionCallbacks {
    val promptViewCache = mutableMapOf<Int, View>()

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so a missing permission is requested each time the fragment comes
        // back.
        requestStoragePermission()

    }

    /**
     * The base onDestroyView calls this, so with this override only promptViewCache is cleared
     * there, not the inherited viewCache.
     */
    override fun clearViewCache() {
        promptViewCache.clear()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        promptViewCache.clear()
    }

    fun requestStoragePermission(){
        if (!EasyPermissions.hasPermissions(
                requireContext(), android.Manifest.permission.READ_EXTERNAL_STORAGE)) {
            EasyPermissions.requestPermissions(
                PermissionRequest.Builder(this, 1, android.Manifest.permission.READ_EXTERNAL_STORAGE)
                    .setRationale(R.string.storage_rationale)
                    .setTheme(R.style.RationaleDialogTheme)
                    .build()
            )
        }

    }
    @SuppressLint("ResourceType")
    fun reload(){
        requireContext().logMessage("NewFileExplorerFragment:reload")
        // A new adapter makes ViewPager2 drop its pages and create fresh child fragments through
        // createFragment.
        viewPager.adapter = ViewPagerAdapter(
            childFragmentManager, lifecycle
        )
    }


    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarding lets EasyPermissions dispatch to the granted and denied callbacks below.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
        reload()
    }

    override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
        // After a permanent denial a new request would not show the system dialog, so the user is
        // sent to app settings.
        if (PermissionHelper.newInstance(this).somePermissionPermanentlyDenied(perms)) {
            AppSettingsDialog.Builder(this).build().show()
        } else {
            requestStoragePermission()
        }

    }
}
