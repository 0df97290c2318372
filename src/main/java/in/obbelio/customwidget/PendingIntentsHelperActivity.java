/*
 * A short-lived activity started with extras. It reads a request type, and for type 1 shows a
 * white text message and sends the user to the store listing of the package named in pkg_name.
 * isPackageInstalled decides whether the store is opened at all, and the activity finishes
 * whatever the type.
 */
package in.obbelio.customwidget;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.TextView;

/**
 * Shows a message, opens the store page for a widget's missing skin package, then closes at once.
 */
public class PendingIntentsHelperActivity extends Activity {
	/* requests */
	public static final int INTENT_TYPE_OPEN_GOOGLE_PLAY_TO_INSTALL_SKIN = 1;

	/* keys */
	public static final String REQUEST_TYPE = "request_type";
	public static final String APP_WIDGET_ID = "app_widget_id";

	private Context context;

	private TextView textView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// context is this activity, so the store intents below start from an activity context and
		// need no new-task flag.
		context = this;
		textView = new TextView(context);
		textView.setTextColor(Color.WHITE);
		setContentView(textView);

		// The intent must carry extras. A missing REQUEST_TYPE reads as 0 and falls to the default
		// case.
		int request_type = getIntent().getExtras().getInt(REQUEST_TYPE);

		switch (request_type) {
		case INTENT_TYPE_OPEN_GOOGLE_PLAY_TO_INSTALL_SKIN:
			textView.setText(R.string.skin_apk_not_installed);

			// A missing pkg_name gives null, which TextUtils.isEmpty treats as empty, so the store
			// is skipped.
			String skinPackageName = getIntent().getExtras().getString("pkg_name");
			// The store opens only when the skin names a package that is not installed.
			if (!TextUtils.isEmpty(skinPackageName)) {
				if (!isPackageInstalled(skinPackageName)) {

					// The market scheme is tried first. If no app handles it, the web store page
					// is opened, and a failure there is not caught.
					try {
						context.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("market://details?id="
										+ skinPackageName)));
					} catch (ActivityNotFoundException anfe) {
						context.startActivity(new Intent(
								Intent.ACTION_VIEW,
								Uri.parse("http://play.google.com/store/apps/details?id="
										+ skinPackageName)));
					}
				}
			}

			break;
		default:
			break;
		}

		// Runs in every case, so the activity never stays open.
		finish();

	}

	/**
	 * getPackageInfo with flags 0 throws NameNotFoundException for an absent package, so reaching
	 * the return means the package is installed.
	 */
	private boolean isPackageInstalled(String packageName) {
		try {
			getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
