/*
 * True only when the Google Play services check returns ConnectionResult.SUCCESS; every other
 * status counts as unavailable.
 */
package in.obbelio.customwidget.util;

import android.content.Context;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

public class LocationUtils {

    public static boolean isGooglePlayServicesAvailable(Context context) {
	return (
		GooglePlayServicesUtil.isGooglePlayServicesAvailable(context) ==
		ConnectionResult.SUCCESS);
    }
}
