/*
 * Reads the Google+ deep link ID from the launching intent, keeps the last path segment only when
 * the link is absolute and its path starts with /uzip/, then finishes immediately.
 */
package in.obbelio.customwidget.android_activity;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;

import com.google.android.gms.plus.PlusShare;

public class ParseDeepLinkActivity extends Activity {

	private String uzipName;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Uri deepLink = Uri.parse(PlusShare.getDeepLinkId(getIntent()));
        if (deepLink.isAbsolute() &&
                deepLink.getPath().startsWith("/uzip/")) {
            uzipName = deepLink.getLastPathSegment();
        }
        finish();
    }
}
