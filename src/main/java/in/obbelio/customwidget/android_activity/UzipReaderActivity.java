package in.obbelio.customwidget.android_activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import in.obbelio.customwidget.R;
import in.obbelio.utility.UccwFileUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import org.apache.commons.io.FilenameUtils;

import unnamed.ActionClickListener;
import unnamed.ThumbnailLoadTask;
import unnamed.ShowButtonClickListener;
import unnamed.UnzipTask;

/**
 * Opens a .uccw file received by ACTION_VIEW and unpacks it into the UCCW folder in a background
 * task. The static helpers give the listeners and tasks access to its fields.
 */
public class UzipReaderActivity extends Activity {

	private ImageView thumbnailView;
	private TextView nameView;
	private String uzipPath;
	private ProgressDialog progressDialog;

	public static ImageView getThumbnailView(UzipReaderActivity uzipReaderActivity) {
		return uzipReaderActivity.thumbnailView;
	}

	public static TextView getNameView(UzipReaderActivity uzipReaderActivity) {
		return uzipReaderActivity.nameView;
	}

	public static String getUzipPath(UzipReaderActivity uzipReaderActivity) {
		return uzipReaderActivity.uzipPath;
	}

	public static ProgressDialog getProgressDialog(UzipReaderActivity uzipReaderActivity) {
		return uzipReaderActivity.progressDialog;
	}

	public static void setProgressDialog(UzipReaderActivity uzipReaderActivity, ProgressDialog progressDialog) {
		uzipReaderActivity.progressDialog = progressDialog;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_uzip_reader);
		thumbnailView = (ImageView) findViewById(R.id.thumbnail);
		nameView = (TextView) findViewById(R.id.uzip_label);

		findViewById(2131165378).setOnClickListener(new ActionClickListener(this));
		
		Intent intent = getIntent();
		String action = intent.getAction();
		
		// Only ACTION_VIEW launches start unpacking. Other launches just show the layout.
		if (Intent.ACTION_VIEW.equals(action)) {
			Uri uri = intent.getData();
			new UnzipTask(this, uri).execute(uri);
		}
	}

	public static void loadThumbnail(UzipReaderActivity uzipReaderActivity, Uri uri) {
		new ThumbnailLoadTask(uzipReaderActivity).execute(uri);
	}

	public static void showActionButton(UzipReaderActivity uzipReaderActivity) {
		Button actionButton = (Button) uzipReaderActivity.findViewById(2131165377);
		actionButton.setVisibility(View.VISIBLE);
		actionButton.setOnClickListener(new ShowButtonClickListener(uzipReaderActivity));
	}
	
	public static void unzip(UzipReaderActivity uzipReaderActivity, Uri uri) {

		try {
			// If the uri cannot be opened, the outer catch logs the error and nothing is unpacked.
			// An IOException later ends the loop, and entries already written stay on disk.
			ZipInputStream inputStream = new ZipInputStream(new BufferedInputStream(uzipReaderActivity.getContentResolver().openInputStream(uri)));

			try {
				ZipEntry zipEntry;
				int count;
				final int BUFFER = 1024;
				byte data[] = new byte[BUFFER];

				while ((zipEntry = inputStream.getNextEntry()) != null) {
					// Skip entries that would be written outside the target folder
					if (hasParentReference(zipEntry.getName())) {
						inputStream.closeEntry();
						continue;
					}
					if (zipEntry.isDirectory()) {
						inputStream.closeEntry();
						continue;
					}
					// Each entry keeps its relative path under the UCCW folder.
					File destinationFile = new File(
							UccwFileUtils.getUccwFolder(), zipEntry.getName());
					
					File destinationParent = new File(FilenameUtils
					    .getPath(destinationFile.toString()));
					
					// create the enclosing directories if need be
					if (!destinationParent.isDirectory()) {
						destinationParent.mkdirs();
					}

					// write the current file out and close the output streams
					BufferedOutputStream outputStream = new BufferedOutputStream(
							new FileOutputStream(destinationFile));
					// Copies 1024 bytes at a time until read returns -1 at the end of the current
					// entry.
					while ((count = inputStream.read(data)) != -1) {
						outputStream.write(data, 0, count);
					}
					outputStream.close();
					inputStream.closeEntry();
				}

			} catch (FileNotFoundException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				try {
					inputStream.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		} catch (FileNotFoundException e1) {
			e1.printStackTrace();
		}
	}

	/**
	 * Splits on both "/" and "\", so "a/../b" and "a\..\b" are both caught. Only a whole ".." part
	 * counts, so "..skin" passes.
	 */
	private static boolean hasParentReference(String entryName) {
		for (String part : entryName.split("[/\\\\]")) {
			if (part.equals("..")) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Keeps the path only when its extension is exactly "uccw". For example, "skin.uccw" is kept
	 * and "skin.zip" is rejected.
	 */
	public static boolean acceptUzipPath(UzipReaderActivity uzipReaderActivity,
			String uzipPath) {
		if (FilenameUtils.isExtension(uzipPath, "uccw")) {
			uzipReaderActivity.uzipPath = uzipPath;
			return true;
		} else {
			return false;
		}
	}

}
