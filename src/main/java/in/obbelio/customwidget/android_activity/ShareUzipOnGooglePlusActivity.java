package in.obbelio.customwidget.android_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.IntentSender;
import android.os.Build;
import android.os.Bundle;
import android.widget.Toast;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesClient.ConnectionCallbacks;
import com.google.android.gms.common.GooglePlayServicesClient.OnConnectionFailedListener;
import com.google.android.gms.plus.PlusClient;
import com.google.android.gms.plus.PlusShare;

import in.obbelio.customwidget.R;

/**
 * Signs in to Google+ and then opens the share dialog for one skin. The skin's Drive URL, file
 * name and description arrive as intent extras under the keys below.
 */
public class ShareUzipOnGooglePlusActivity extends Activity implements
		ConnectionCallbacks, OnConnectionFailedListener {

	private PlusClient plusClient;
	private ConnectionResult connectionResult;
	private ProgressDialog progressDialog;

	public static final String DRIVE_URL = "drive_url";
	public static final String FILE_NAME = "file_name";
	public static final String DESCRIPTION = "description";

	private String driveUrl;
	private String fileName;
	private String description;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_uzip_on_google_plus);
		
		driveUrl = getIntent().getStringExtra(DRIVE_URL);
		fileName = getIntent().getStringExtra(FILE_NAME);
		description = getIntent().getStringExtra(DESCRIPTION);
		
		// Initialize the PlusClient connection.
		plusClient = new PlusClient.Builder(this, this, this)
				.setActions("http://schemas.google.com/AddActivity")
				.setScopes("https://www.googleapis.com/auth/plus.login").build();
		// Progress dialog shown while signing in.
		progressDialog = new ProgressDialog(this);
		progressDialog.setMessage("Signing in...");
	}

	@Override
	protected void onStart() {
		super.onStart();
		// check if the api version is greater than or equal to 9
		int currentapiVersion = Build.VERSION.SDK_INT;
		
		// Below API 9, neither the dialog nor the connection starts. onConnected then never runs
		// and nothing is shared.
		if (currentapiVersion >= Build.VERSION_CODES.GINGERBREAD) {
			progressDialog.show();
			plusClient.connect();
		}
	}

	@Override
	protected void onStop() {
		super.onStop();
		// Pairs with connect() in onStart.
		plusClient.disconnect();
	}

	@Override
	public void onActivityResult(int requestCode, int responseCode,
			Intent intent) {
		// 9000 is the request code given to startResolutionForResult. A successful resolution
		// clears the stored failure and connects again. 0 is the share dialog: once it returns,
		// shared or cancelled, the activity is done.
		if (requestCode == 9000 && responseCode == RESULT_OK) {
			connectionResult = null;
			plusClient.connect();
		} else if (requestCode == 0) {
			finish();
		}
	}

	@Override
	public void onConnectionFailed(ConnectionResult result) {
		// While signing in, try to resolve the failure; the result is
		// kept either way.
		if (progressDialog.isShowing()) {
			if (result.hasResolution()) {
				try {
					result.startResolutionForResult(this, 9000);
				} catch (IntentSender.SendIntentException e) {
					// If the resolution intent cannot be sent, connecting is simply retried.
					plusClient.connect();
				}
			}
		}
		connectionResult = result;
	}

	@Override
	public void onConnected(Bundle arg0) {
		progressDialog.dismiss();
		String accountName = plusClient.getAccountName();
		Toast.makeText(this, accountName + " is connected.", Toast.LENGTH_LONG).show();
		shareUzipOnGooglePlus();
	}

	@Override
	public void onDisconnected() {
	}

	/**
	 * Nothing is shared without a non-empty Drive URL. The URL becomes the content deep link id,
	 * with the file name as title and the description as text.
	 */
	public void shareUzipOnGooglePlus() {
		if (driveUrl != null && driveUrl.length() > 0) {
			Intent shareIntent = new PlusShare.Builder(this, plusClient)
					.setText("Uccw skin - ")
					.setType("text/plain")
					.setContentDeepLinkId(driveUrl, fileName,
							description, null).getIntent();
			
			// Open the Google+ share dialog.
			startActivityForResult(shareIntent, 0);
		}
	}
}
