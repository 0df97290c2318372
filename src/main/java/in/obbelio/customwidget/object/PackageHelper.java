/*
 * Reports whether a package is installed. It returns true when the package manager yields info for
 * the name, and false when it throws NameNotFoundException.
 */
package in.obbelio.customwidget.object;

import android.content.Context;
import android.content.pm.PackageManager;

public class PackageHelper{
	
	public boolean isPackageInstalled(Context context, String packagename) {
	    PackageManager pm = context.getPackageManager();
	    try {
	        pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES);
	        return true;
	    } catch (PackageManager.NameNotFoundException e) {
	        return false;
	    }
	}
}
