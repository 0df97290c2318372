package `in`.obbelio.customwidget.permisssions

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.fragment.app.Fragment
import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.prefs.AppPrefs
import `in`.obbelio.customwidget.uccw_model.new_model.text_providers.TextProviderInfo
import pub.devrel.easypermissions.EasyPermissions

object PermissionsManager {

    /** The request code storage permission results come back with. */
    const val STORAGE_PERMISSION_REQUEST_CODE = 11

    /** Text providers that show weather, which is looked up for the device's location. */
    private val weatherTextProviderIds = setOf(
        24, 25, 26, 27, 29, 30, 31, 33, 34, 35, 37, 38, 39, 41, 42, 43, 45, 46, 47
    )

    /**
     * Skins live in shared storage: from Android 11 that takes all-files access, below it the
     * write permission.
     */
    fun hasStoragePermission(context: Context): Boolean {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager()
        } else {
            EasyPermissions.hasPermissions(context, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
    }

    /**
     * Asks for storage access. From Android 11 this opens the system's all-files access screen,
     * and the fragment checks again when it resumes.
     */
    fun requestStoragePermission(fragment: Fragment) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val context = fragment.requireContext()
            val intent = Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION,
                Uri.parse("package:" + context.packageName))
            try {
                fragment.startActivity(intent)
            } catch (e: Exception) {
                fragment.startActivity(Intent(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION))
            }
        } else {
            EasyPermissions.requestPermissions(
                fragment,
                fragment.getString(R.string.storage_rationale),
                STORAGE_PERMISSION_REQUEST_CODE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        }
    }

    fun hasLocationPermission(context: Context): Boolean {
        return EasyPermissions.hasPermissions(context, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    /**
     * True when the text provider shows data for the device's location (weather, or the location
     * provider when the device location is used) and location permission is not granted yet.
     */
    fun needsLocationPermission(context: Context, textProviderInfo: TextProviderInfo): Boolean {
        val id = textProviderInfo.id
        val usesLocation = id in weatherTextProviderIds ||
                (id == 52 && AppPrefs(context).locationPrefs.isAutoLocation)
        return usesLocation && !hasLocationPermission(context)
    }
}
