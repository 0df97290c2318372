/*
 * Serves as one dialog button handler for three actions, chosen by kind. Kind 0 asks the
 * fragment's user for location permission when it is missing. Kind 1 asks the fragment to refresh
 * the skin. Any other kind runs a stored lambda. The private constructor keeps target untyped, so
 * each branch casts target back to the type its kind expects.
 */
package `in`.obbelio.customwidget.ui_new.editor_activity.fragments.objects

import android.Manifest
import android.content.DialogInterface
import android.os.Build

import `in`.obbelio.customwidget.R
import `in`.obbelio.customwidget.permisssions.PermissionsManager

import pub.devrel.easypermissions.EasyPermissions

/**
 * The fragment constructor lets the caller choose kind 0 or 1; target is then the fragment.
 */
class ObjectsDialogClickListener private constructor(val kind: Int, val target: Any) : DialogInterface.OnClickListener {

    constructor(fragment: ObjectsFragment, kind: Int): this(kind, fragment)

    /**
     * A lambda always gets kind 2, which falls into the else branch.
     */
    constructor(onCancel: () -> Unit): this(2, onCancel)

    override fun onClick(dialog: DialogInterface?, which: Int) {
        when(kind) {
            0 -> {
                val action = target as ObjectsFragment
                val context = action.requireContext()
                // If permission is already held, the click does nothing.
                if (!PermissionsManager
                        .hasLocationPermission(context)
                ) {
                    // Background location becomes a separate permission from API 29. Below that,
                    // and from API 30 where it must be requested on its own, coarse location alone is requested.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q || Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                        EasyPermissions.requestPermissions(
                            action,
                            context.getString(R.string.str_location_rationale),
                            16,
                            Manifest.permission.ACCESS_COARSE_LOCATION
                        )
                    } else {
                        EasyPermissions.requestPermissions(
                            action,
                            context.getString(R.string.str_location_rationale),
                            16,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                    }
                }
            }
            1 -> {
                val action = target  as ObjectsFragment
                action.onSkinRefresh() // refresh skin
            }
            else -> {
                // The lambda's parameter types are erased at runtime, so this cast only checks
                // that target is a function object.
                val action = target as () -> Unit
                action()
            }
        }
    }
}
