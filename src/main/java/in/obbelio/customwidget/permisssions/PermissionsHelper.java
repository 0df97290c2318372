/*
 * Maps integer permission codes to runtime checks against the given Context. isPermissionGranted
 * turns most codes into a ContextCompat.checkSelfPermission call. Code 6 is different: it checks
 * that this app's package is among the enabled notification listeners. Codes without a case report
 * false. MissingPermissionsInfo collects the codes a caller found ungranted and drops duplicates.
 */
package in.obbelio.customwidget.permisssions;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Set;

public class PermissionsHelper {


    public static class MissingPermissionsInfo {
        public ArrayList<Integer> missingPermissions = new ArrayList<>();

        /**
         * Appends the code only when it is absent, so adding 3 twice leaves one entry. The list
         * keeps first-insertion order.
         */
        public static void addMissingPermission(MissingPermissionsInfo permissionsInfo, int missingPermission) {

            if (!permissionsInfo.missingPermissions.contains(missingPermission)) {
                permissionsInfo.missingPermissions.add(missingPermission);
            }
        }
    }

    /**
     * Returns true only when the permission for permissionType is granted. Code 4, negative codes
     * and any code above 6 reach the empty default and return the initial false.
     */
    public static boolean isPermissionGranted(Context context, int permissionType) {
        boolean result = false;
        switch (permissionType) {
            case 0:
                result = (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED);
                break;
            case 1:
                result = (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_CALENDAR) == PackageManager.PERMISSION_GRANTED);
                break;
            case 2:
                result = (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED);
                break;
            case 3:
                result = (ContextCompat.checkSelfPermission(context,
                        Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED);
                break;
            // Checks a content-provider read permission named by its full string, not a Manifest
            // constant.
            case 5:
                result = (ContextCompat.checkSelfPermission(context,
                        "com.google.android.gm.permission.READ_CONTENT_PROVIDER") == PackageManager.PERMISSION_GRANTED);
                break;
            case 6:
                // Notification access is not a manifest permission: it is granted per package in
                // system settings. The check therefore looks for this app's package name in the
                // enabled-listener set.
                final Set<String> enabledListeners = NotificationManagerCompat.getEnabledListenerPackages(context);
                return enabledListeners.contains(context.getPackageName());
            default:
        }
        return result;
    }
}
