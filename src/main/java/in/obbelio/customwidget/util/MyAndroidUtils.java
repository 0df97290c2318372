package in.obbelio.customwidget.util;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentTransaction;

public class MyAndroidUtils {

    public static boolean isSdkAtLeast(int sdkInt) {
        return Build.VERSION.SDK_INT >= sdkInt;
    }

    public static boolean isPackageInstalled(Context context, String packageName) {
        if (packageName == null) {
            return false;
        }
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    @SuppressWarnings("deprecation")
    public static boolean isServiceRunning(Context context, String serviceClassName) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (serviceClassName.equals(service.service.getClassName())) {
                return true;
            }
        }
        return false;
    }

    /**
     * A transaction for showing a dialog fragment under the tag: a dialog already shown under it is
     * removed first, and the change goes on the back stack.
     */
    public static FragmentTransaction prepareDialogFragment(FragmentActivity activity, String tag) {
        FragmentTransaction ft = activity.getSupportFragmentManager().beginTransaction();
        Fragment previous = activity.getSupportFragmentManager().findFragmentByTag(tag);
        if (previous != null) {
            ft.remove(previous);
        }
        ft.addToBackStack(null);
        return ft;
    }
}
