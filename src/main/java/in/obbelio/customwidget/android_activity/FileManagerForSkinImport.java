/*
 * Lets the user browse external storage starting at its root, listing subfolders and .uzip files,
 * and returns the path of the chosen file to the caller with RESULT_OK. The path field holds the
 * current directory. Tapping a folder appends its name and rebuilds the adapter, and Back strips
 * the last segment. The first listing is built in an AsyncTask behind a progress dialog.
 * getListOfFoldersAndSkins fills the shared listOfSkins, which getView reads. If the user leaves
 * via a leave hint, onPause unlocks homescreen widget updates and requests a refresh.
 */
package in.obbelio.customwidget.android_activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockListActivity;

import in.obbelio.customwidget.AppConstants;
import in.obbelio.customwidget.R;
import in.obbelio.utility.AppMessages;
import in.obbelio.utility.HomescreenWidgetsManager;
import in.obbelio.utility.IgnoreCaseComparator;
import in.obbelio.utility.Utility;

import java.io.File;
import java.io.FilenameFilter;
import java.util.ArrayList;
import java.util.Collections;

public class FileManagerForSkinImport extends SherlockListActivity{

	ArrayAdapter<String> adapter;
	/**
	 * Absolute path of the directory currently listed; every tap and Back press rebuilds the list
	 * from it.
	 */
	String path;

	private ListView listView = null;
	/**
	 * Replaced on each listing; getView indexes into it, so it must hold the same entries as the
	 * current adapter.
	 */
	ArrayList<String> listOfSkins;
	Context context;
	/**
	 * Set only by onUserLeaveHint, so cancelling or picking a file via finish does not trigger the
	 * widget refresh in onPause.
	 */
	private boolean bLeaveApp;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
		bLeaveApp = false;
		setContentView(R.layout.skins_import_activity_layout);
		listView = getListView();
		path = Environment.getExternalStorageDirectory().toString();
		new PopulateListViewAsyncTask().execute();
		listView.setItemsCanFocus(true);
		listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

		listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int pos, long id) {
				// Entries are names relative to path, so the full path is rebuilt before testing
				// whether it is a folder.
				if (new File(path + File.separator + parent.getItemAtPosition(pos).toString())
						.isDirectory()) {
					path = path + File.separator + parent.getItemAtPosition(pos).toString();
					populateListView();
				} else {
					Intent intent = new Intent();
					intent.putExtra(
							AppConstants.INTENT_EXTRA_FOR_UZIP_FILE_ADDRESS,
							path + File.separator
									+ parent.getItemAtPosition(pos).toString());
					setResult(RESULT_OK, intent);
					finish();
				}
			}
		});
		Button cancelButton = (Button) findViewById(R.id.cancelButton);
		cancelButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setResult(RESULT_CANCELED, new Intent());
				finish();
			}
		});
		Button backButton = (Button) findViewById(R.id.backButton);
		backButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// With no separator, lastIndexOf gives -1 and substring throws; the catch leaves
				// pathTemp empty, so path is unchanged. Example: "/mnt/sdcard" becomes "/mnt", but
				// "/mnt" yields "" and stays put.
				String pathTemp = new String();
				try {
					pathTemp = path.substring(0,
							path.lastIndexOf(File.separator));
				} catch (StringIndexOutOfBoundsException e) {

				}
				if (pathTemp != null && pathTemp.length() > 0) {
					path = pathTemp;
					populateListView();
				}
			}
		});
	}

	private void populateListView() {
		adapter = new SkinsAdapter();
		listView.setAdapter(adapter);
	}

	class SkinsAdapter extends ArrayAdapter<String> {
		public SkinsAdapter() {
			// getListOfFoldersAndSkins returns null when storage is unmounted, the path is missing
			// or listing fails; emptyIfNull gives the adapter an empty array instead.
			super(FileManagerForSkinImport.this, R.layout.list_of_skins,
					emptyIfNull(getListOfFoldersAndSkins(path)));
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {

			View row = convertView;
			if (row == null) {
				LayoutInflater inflater = getLayoutInflater();
				row = inflater.inflate(R.layout.import_uzip_view, parent,
						false);
			}

			TextView label = (TextView) row.findViewById(R.id.textView);
			String temp = listOfSkins.get(position);
			label.setText(temp);

			// The holder is created once per inflated row and reused when convertView is recycled.
			ViewHolder viewHolder = (ViewHolder) row.getTag();
			if (viewHolder == null) {
				viewHolder = new ViewHolder(row);
				row.setTag(viewHolder);
			}

			// If loading the icon runs out of memory, the row keeps its text and whatever image it
			// already had.
			try {
				if (temp.endsWith(".uzip")) {
					viewHolder.skinThumbnail
							.setImageDrawable(getResources().getDrawable(
									R.drawable.icon));
				} else {
					viewHolder.skinThumbnail
							.setImageDrawable(getResources().getDrawable(
									R.drawable.folder_icon));
				}
			} catch (OutOfMemoryError e) {

			}
			return row;
		}
	}

	private static String[] emptyIfNull(String[] entries) {
		return entries != null ? entries : new String[0];
	}

	public String[] getListOfFoldersAndSkins(String path) {

		String extState = Environment.getExternalStorageState();
		if (extState.contentEquals(Environment.MEDIA_MOUNTED)
				|| extState.contentEquals(Environment.MEDIA_MOUNTED_READ_ONLY)) {
			File file = new File(path);
			if (file.exists()) {
				FilenameFilter filter = new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// Directories pass whatever their name; files pass only with a .uzip
						// ending in any case, e.g. "Skin.UZIP".
						if (new File(dir, name).isDirectory())
							return true;
						else
							return name.toLowerCase().endsWith(".uzip");
					}
				};
				// File.list returns null on an I/O error, which leads to the null return below.
				String[] listOfFoldersAndskins = file.list(filter);
				listOfSkins = new ArrayList<String>();
				if (listOfFoldersAndskins != null) {
					for (String temp : listOfFoldersAndskins)
						listOfSkins.add(temp);

					// Folders and skin files are sorted together, ignoring case, not grouped.
					Collections.sort(listOfSkins, new IgnoreCaseComparator());
					return listOfSkins.toArray(new String[0]);
				}
			}
		}
		return null;
	}

	@Override
	protected void onPause() {
		super.onPause();
		SharedPreferences prefs = PreferenceManager
				.getDefaultSharedPreferences(this);
		SharedPreferences.Editor editor = prefs.edit();

		if (bLeaveApp) {
			HomescreenWidgetsManager.lockWidgetUpdate(false, editor);
			AppMessages.sendIntentToUpdateHomescreenWidgets(context);
		}
	}

	@Override
	protected void onUserLeaveHint() {
		super.onUserLeaveHint();
		bLeaveApp = true;
	}

	private class PopulateListViewAsyncTask extends AsyncTask<Void, Void, Void> {

		private ProgressDialog mDialog;

		@Override
		protected void onPreExecute() {
			// Dialog is obtained before the background work and dismissed in onPostExecute.
			mDialog = Utility.getProgressDialog(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			// Building the adapter reads the file system off the UI thread; it is attached to the
			// ListView only in onPostExecute, on the UI thread.
			adapter = new SkinsAdapter();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			mDialog.dismiss();
			listView.setAdapter(adapter);
		}

	}

}
