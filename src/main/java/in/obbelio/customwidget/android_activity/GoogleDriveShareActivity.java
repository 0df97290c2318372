/*
 * Shares a .uzip skin through Google Drive. onCreate reads the skin and thumbnail paths from the
 * intent and opens an account picker for an OAuth2 credential with the drive and plus.me scopes.
 * The picker's result, request code 1, sets the chosen account and calls uploadSkin, which builds
 * a Drive client and runs UploadSkinRunnable on a new thread. Status text is always posted with
 * runOnUiThread, so showStatus may be called from any thread.
 */
package in.obbelio.customwidget.android_activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import com.google.api.client.extensions.android.http.AndroidHttp;
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential;
import com.google.api.client.json.gson.GsonFactory;
import com.google.api.services.drive.Drive;
import com.google.api.services.drive.model.File;

import in.obbelio.customwidget.R;

import java.io.ByteArrayOutputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.util.ArrayList;

import org.apache.commons.io.FilenameUtils;

import unnamed.StatusUpdateRunnable;
import unnamed.UploadSkinRunnable;

public class GoogleDriveShareActivity extends Activity {

	private GoogleAccountCredential credential;

	/**
	 * Intent extra keys for the skin path and its thumbnail image path.
	 */
	public static final String SHARED_FILE = "shared_file";

	public static final String THUMBNAIL = "thumbnail";

	private String skinPath;
	private String thumbnailPath;

	private TextView statusView;
	
	public static String getSkinPath(GoogleDriveShareActivity activity) {
		return activity.skinPath;
	}
	
	public static TextView getStatusView(GoogleDriveShareActivity activity) {
		return activity.statusView;
	}

	@Override
	// Entry point of activity
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		skinPath = intent.getStringExtra(SHARED_FILE);
		thumbnailPath = intent.getStringExtra(THUMBNAIL);

		String createMessage = "GoogleDriveShareActivity.onCreate() : " + skinPath;

		// FilenameUtils.isExtension compares the text after the last dot, so a/skin.uzip passes
		// while a/skin.zip or a null path leads to finish().
		if(skinPath == null || !FilenameUtils.isExtension(skinPath, "uzip"))
			finish();

		setContentView(R.layout.activity_googledrive);
		statusView = (TextView) findViewById(R.id.status);
		updateStatus("Sharing file: " + getSkinName());

		initGoogleDriveShare();
	}
	
	public void initGoogleDriveShare() {
		// Choose account
		ArrayList<String> list = new ArrayList<String>();
		list.add("https://www.googleapis.com/auth/drive");
		list.add("https://www.googleapis.com/auth/plus.me");
		credential = GoogleAccountCredential.usingOAuth2(this, list);

		updateStatus("Choose account");
		// Request code 1 routes the picker's result to the first case in onActivityResult.
		startActivityForResult(credential.newChooseAccountIntent(),
				1);
	}
	
	public static void showStatus(GoogleDriveShareActivity activity, String text) {
		activity.updateStatus(text);
	}

	private void updateStatus(String text) {
		runOnUiThread(new StatusUpdateRunnable(this, text));
	}

	public String getSkinName() {
		return FilenameUtils.getName(skinPath);
	}

	// Handle account chooser activity result here.
	@Override
	public void onActivityResult(final int requestCode, final int resultCode,
			final Intent data) {
		switch (requestCode) {
		// account picker
		case 1:
			if (data != null) {
				Bundle b = null;
				b = data.getExtras();
				if (b != null) {
					// authAccount is the account manager's key for the picked name; with no data,
					// extras or name nothing further happens and the status stays at Choose
					// account.
					String accountName = b.getString("authAccount");
					String accountMessage = "GoogleDriveShareActivity.onActivityResult() account name: "
							+ accountName;
					if(accountName != null) {
						credential.setSelectedAccountName(accountName);
						uploadSkin();
					}
				}
			}
			break;

		// authorization
		case 2:
			// On RESULT_OK a toast asks the user to repeat the action, and any other result
			// reopens the account picker with request code 1.
			if(resultCode == RESULT_OK) {
				
				Toast.makeText(this, "Click the button again to perform chosen action.", Toast.LENGTH_LONG).show();
			} else {
				startActivityForResult(credential.newChooseAccountIntent(), 1);
			}
			break;
		}
	}

	public void uploadSkin() {
		updateStatus("Uploading skin...");

		// This is only reached after setSelectedAccountName, so the client carries the chosen
		// account. The upload runs on its own thread because Android forbids network calls on the
		// main thread.
		Drive drive = new Drive.Builder(AndroidHttp.newCompatibleTransport(),
				new GsonFactory(), credential).build();
		
		new Thread(new UploadSkinRunnable(this, drive)).start();
	}

	// Reads an image file and returns it as JPEG bytes
	protected byte[] getThumbnailData(String imagePath) {
		byte[] inArray = null;

		try {
			Bitmap b = BitmapFactory
					.decodeStream(new FileInputStream(imagePath));

			ByteArrayOutputStream stream = new ByteArrayOutputStream();
			b.compress(Bitmap.CompressFormat.JPEG, 100, stream);
			inArray = stream.toByteArray();
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		}

		return inArray;

	}

	/**
	 * Passes the Drive file's download URL, original file name and description as extras to
	 * ShareUzipOnGooglePlusActivity.
	 */
	public void startGooglePlusShare(File file) {
		Intent intent = new Intent(getApplicationContext(), ShareUzipOnGooglePlusActivity.class);
		intent.putExtra("drive_url", file.getDownloadUrl());
		intent.putExtra("file_name", file.getOriginalFilename());
		intent.putExtra("description", file.getDescription());
		startActivity(intent);
	}
}
